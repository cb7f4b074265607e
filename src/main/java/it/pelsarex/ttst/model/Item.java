/*
 * JPA entity for something that can be auctioned, holding a description, an owning User and an int
 * category. The generated id stays null until the entity is persisted, and the tests save items
 * with a null owner.
 */
package it.pelsarex.ttst.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Item {
    @Id
    @GeneratedValue
    private Long id;
    private String description;
    @ManyToOne
    private User owner;
    private int category;

    /**
     * Required by JPA to build instances when loading rows.
     */
    protected Item() {
    }

    public Item(String description, User owner, int category) {
        this.description = description;
        this.owner = owner;
        this.category = category;
    }

    public Long getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
