/*
 * Checked exception with no message; toString reports an end date before the start date.
 */
package it.pelsarex.ttst.exceptions;

public class EndDateBeforeStartDateException extends Exception {
    private static final long serialVersionUID = 1L;

    public String toString() {
        return "The end date is before the start date";
    }
}
