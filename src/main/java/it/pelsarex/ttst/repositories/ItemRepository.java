/*
 * Spring Data repository giving CRUD and flush operations for Item entities keyed by Long.
 */
package it.pelsarex.ttst.repositories;

import it.pelsarex.ttst.model.Item;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ItemRepository extends JpaRepository<Item, Long> {
}
