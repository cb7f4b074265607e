/*
 * Checked exception with no message; toString gives the item-in-auction text.
 */
package it.pelsarex.ttst.exceptions;

public class AuctionAlreadyPresentException extends Exception {
    private static final long serialVersionUID = 1L;

    public String toString() {
        return "The item is in an auction";
    }
}
