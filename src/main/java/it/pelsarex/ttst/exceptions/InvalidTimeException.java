/*
 * Checked exception with no message; toString reports an invalid time.
 */
package it.pelsarex.ttst.exceptions;

public class InvalidTimeException extends Exception {
    private static final long serialVersionUID = 1L;

    public String toString() {
        return "The time is not valid";
    }
}
