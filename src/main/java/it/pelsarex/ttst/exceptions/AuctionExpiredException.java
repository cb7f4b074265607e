/*
 * Checked exception whose toString text is shown to bidders as the flash error.
 */
package it.pelsarex.ttst.exceptions;

public class AuctionExpiredException extends Exception {
    private static final long serialVersionUID = 1L;

    public String toString() {
        return "Auction has expired";
    }
}
