/*
 * JPA entity for an account, mapped to the table "users". Its username and password are stored
 * exactly as given; the controller test passes an already encoded password. placeBid carries the
 * bidding rules: it rejects bids made outside the auction's time window or below the required
 * minimum. Only when every check passes does it record this user as the auction's highest bidder.
 */
package it.pelsarex.ttst.model;

import it.pelsarex.ttst.exceptions.AuctionExpiredException;
import it.pelsarex.ttst.exceptions.LowPriceException;
import it.pelsarex.ttst.exceptions.NotOpenedAuctionException;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "users")
public class User {
    @Id
    @GeneratedValue
    private Long id;
    private String username;
    private String password;

    protected User() {
    }

    public User(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The checks run in order: not yet open, then expired, then too low. A bid that fails any
     * check throws and leaves the auction unchanged.
     */
    public void placeBid(Auction auction, double price) throws NotOpenedAuctionException, LowPriceException, AuctionExpiredException {
        // The clock is read once, so both time checks judge the same instant. The bounds are
        // inclusive, so a bid landing exactly on the start or end time is accepted.
        long now = System.currentTimeMillis();
        if (now < auction.getStartTime()) {
            throw new NotOpenedAuctionException();
        }
        if (now > auction.getEndTime()) {
            throw new AuctionExpiredException();
        }
        // With no bidder yet, the start price itself is enough. After a lead exists, the bid must
        // beat it by the increment. For example, with start 10 and increment 5, the first bid
        // needs 10, and after a bid of 10 the next needs 15.
        double minimum = auction.getHighestBidder() == null ? auction.getStartPrice() : auction.getHighestBid() + auction.getBidIncrement();
        if (price < minimum) {
            throw new LowPriceException();
        }
        auction.setHighestBid(this, price);
    }
}
