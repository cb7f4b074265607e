/*
 * Checked exception with no message; toString reports a description that is too long.
 */
package it.pelsarex.ttst.exceptions;

public class LongDescriptionException extends Exception{
    private static final long serialVersionUID = 1L;

    public String toString() {
        return "The description is too long";
    }
}
