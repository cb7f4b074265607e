/*
 * Checked exception with no message; toString reports an invalid bid increment.
 */
package it.pelsarex.ttst.exceptions;

public class InvalidBidIncrementException extends Exception {
    private static final long serialVersionUID = 1L;

    public String toString() {
        return "The bid increment is not valid";
    }
}
