/*
 * Checked exception with no message; toString reports an empty username.
 */
package it.pelsarex.ttst.exceptions;

public class EmptyUsernameException extends Exception {
    private static final long serialVersionUID = 1L;

    public String toString() {
        return "The username is empty";
    }
}
