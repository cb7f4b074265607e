/*
 * Checked exception with no message; toString reports a user that does not exist.
 */
package it.pelsarex.ttst.exceptions;

public class UnexistingUserException extends Exception {
    private static final long serialVersionUID = 1L;

    public String toString() {
        return "The user does not exist";
    }
}
