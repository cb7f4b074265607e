/*
 * Checked exception; the controller shows its toString text when a bid is too low.
 */
package it.pelsarex.ttst.exceptions;

public class LowPriceException extends Exception {
    private static final long serialVersionUID = 1L;

    public String toString() {
        return "The price is too low";
    }
}
