/*
 * Checked exception with no message; toString reports an item not owned by the user.
 */
package it.pelsarex.ttst.exceptions;

public class InvalidOwnerException extends Exception {
    private static final long serialVersionUID = 1L;

    public String toString() {
        return "The item is not owned by this user";
    }
}
