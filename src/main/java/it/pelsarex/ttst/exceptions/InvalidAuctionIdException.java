/*
 * Checked exception with no message; toString reports an invalid auction id.
 */
package it.pelsarex.ttst.exceptions;

public class InvalidAuctionIdException extends Exception {
    private static final long serialVersionUID = 1L;

    public String toString() {
        return "The auction id is not valid";
    }
}
