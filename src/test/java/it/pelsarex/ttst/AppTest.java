/*
 * Starts the application twice and then checks that the sample data exists only once. It reads the
 * data through a separate EntityManager on the "AuctionDB" persistence unit. It expects exactly
 * two items, ordered by id, and one user named "user". The finally block deletes items and users
 * so that later tests start empty.
 */
package it.pelsarex.ttst;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

import org.junit.jupiter.api.Test;

class AppTest {
    @Test
    void startStoresTheSampleDataOnce() {
        // Port 0 makes each start bind a free port, so the second start does not clash with the
        // server left by the first.
        App.main(new String[] {"--server.port=0"});
        App.main(new String[] {"--server.port=0"});
        EntityManager em = Persistence.createEntityManagerFactory("AuctionDB").createEntityManager();
        try {
            assertEquals(List.of("Monalisa by Leonardo da Vinci", "The scream by Edvard Munch"),
                    em.createQuery("select i.description from Item i order by i.id", String.class).getResultList());
            assertEquals(List.of("user"), em.createQuery("select u.username from User u", String.class).getResultList());
        } finally {
            // Items are deleted before users because an item may reference a User as its owner.
            em.getTransaction().begin();
            em.createQuery("delete from Item").executeUpdate();
            em.createQuery("delete from User").executeUpdate();
            em.getTransaction().commit();
        }
    }
}
