/*
 * Carries the raw fields of the new-auction form, named like the request parameters the controller
 * test posts to /auctions/new. Times stay as text here, while Auction keeps epoch milliseconds:
 * the test expects "2026-01-01T10:00" to become 1767261600000, which is that moment read as UTC.
 */
package it.pelsarex.ttst.controllers;

public class AuctionForm {
    private Long itemId;
    private double startPrice;
    private double bidIncrement;
    /**
     * Kept as text so that a blank or malformed value still binds, and the test then expects the
     * page to report "The time is not valid".
     */
    private String startTime;
    private String endTime;

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }

    public double getBidIncrement() {
        return bidIncrement;
    }

    public void setBidIncrement(double bidIncrement) {
        this.bidIncrement = bidIncrement;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
