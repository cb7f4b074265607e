/*
 * Checked exception with no message; toString reports an invalid item description.
 */
package it.pelsarex.ttst.exceptions;

public class InvalidDescriptionException extends Exception {
    private static final long serialVersionUID = 1L;

    public String toString() {
        return "The description is not valid";
    }
}
