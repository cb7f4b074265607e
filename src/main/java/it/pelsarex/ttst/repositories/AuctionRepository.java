/*
 * Spring Data repository giving CRUD, paging and flush operations for Auction entities keyed by
 * Long.
 */
package it.pelsarex.ttst.repositories;

import it.pelsarex.ttst.model.Auction;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface AuctionRepository extends JpaRepository<Auction, Long> {
}
