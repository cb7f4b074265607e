/*
 * Unit tests for User.placeBid, with auctions built directly and not persisted. Their time windows
 * are set relative to the current time.
 */
package it.pelsarex.ttst.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import it.pelsarex.ttst.exceptions.AuctionExpiredException;
import it.pelsarex.ttst.exceptions.LowPriceException;
import it.pelsarex.ttst.exceptions.NotOpenedAuctionException;

import org.junit.jupiter.api.Test;

class UserTest {
    User ann = new User("ann", "x");
    User bob = new User("bob", "x");
    long now = System.currentTimeMillis();
    /**
     * One hour in milliseconds, the unit that Auction times use.
     */
    long hour = 3600000;

    @Test
    void bidsOutsideTheAuctionTimeAreRefused() {
        // A null item is enough here, because placeBid reads only prices and times.
        Auction future = new Auction(null, 10, 1, now + hour, now + 2 * hour);
        assertThrows(NotOpenedAuctionException.class, () -> ann.placeBid(future, 20));
        Auction past = new Auction(null, 10, 1, now - 2 * hour, now - hour);
        assertThrows(AuctionExpiredException.class, () -> ann.placeBid(past, 20));
        // A refused bid leaves the auction without a bidder.
        assertNull(past.getHighestBidder());
    }

    @Test
    void aBidMustReachTheStartPriceThenTopTheHighestByTheIncrement() throws Exception {
        Auction auction = new Auction(null, 10, 5, now - hour, now + hour);
        // 9 is below the start price of 10.
        assertThrows(LowPriceException.class, () -> ann.placeBid(auction, 9));
        ann.placeBid(auction, 10);
        // 14 is below the required minimum of 10 + 5 = 15, so ann keeps the lead.
        assertThrows(LowPriceException.class, () -> bob.placeBid(auction, 14));
        assertEquals(ann, auction.getHighestBidder());
        bob.placeBid(auction, 15);
        assertEquals(bob, auction.getHighestBidder());
        assertEquals(15, auction.getHighestBid());
    }
}
