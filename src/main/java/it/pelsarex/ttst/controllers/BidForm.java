/*
 * Holds the single price parameter posted to an auction's /bids endpoint.
 */
package it.pelsarex.ttst.controllers;

public class BidForm {
    private double price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
