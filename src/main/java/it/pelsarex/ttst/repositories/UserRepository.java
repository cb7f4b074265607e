/*
 * Spring Data repository for User entities keyed by Long, with a lookup by username.
 */
package it.pelsarex.ttst.repositories;

import it.pelsarex.ttst.model.User;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserRepository extends JpaRepository<User, Long> {
    /**
     * Derived query that returns null when no user has that name.
     */
    User findOneByUsername(String username);
}
