/*
 * JPA entity for one auction of an Item. The constructor fixes its terms: start price, bid
 * increment, and opening and closing times in epoch milliseconds. The current lead changes only
 * through setHighestBid, which User.placeBid calls once a bid passes its checks. A null
 * highestBidder means no bid has been accepted yet, and highestBid is then still 0.
 */
package it.pelsarex.ttst.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Auction {
    @Id
    @GeneratedValue
    private Long id;
    @ManyToOne
    private Item item;
    private double startPrice;
    private double bidIncrement;
    /**
     * Compared with System.currentTimeMillis() in User.placeBid, so it must be epoch milliseconds,
     * not seconds.
     */
    private long startTime;
    private long endTime;
    private double highestBid;
    @ManyToOne
    private User highestBidder;

    /**
     * Required by JPA to build instances when loading rows; it leaves every field at its default.
     */
    protected Auction() {
    }

    public Auction(Item item, double startPrice, double bidIncrement, long startTime, long endTime) {
        this.item = item;
        this.startPrice = startPrice;
        this.bidIncrement = bidIncrement;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Does no validation of its own and overwrites both fields together, so callers must check the
     * time window and minimum price first, as placeBid does.
     */
    public void setHighestBid(User bidder, double price) {
        highestBidder = bidder;
        highestBid = price;
    }

    public Long getId() {
        return id;
    }

    public Item getItem() {
        return item;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public double getBidIncrement() {
        return bidIncrement;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getHighestBid() {
        return highestBid;
    }

    public User getHighestBidder() {
        return highestBidder;
    }
}
