/*
 * Checked exception; the controller shows its toString text when bidding on an auction that has
 * not started.
 */
package it.pelsarex.ttst.exceptions;

public class NotOpenedAuctionException extends Exception {
        private static final long serialVersionUID = 1L;

        public String toString() {
            return "The auction has not yet started";
        }
}
