/*
 * Drives the web layer through MockMvc against the full Spring context. Each test starts with user
 * bob and an item called "Blue vase" already saved. The tests cover form login, creating and
 * listing an auction, and placing bids. Because the class is @Transactional, each test's data is
 * rolled back afterwards.
 */
package it.pelsarex.ttst.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user;
import static org.springframework.security.test.web.servlet.response.SecurityMockMvcResultMatchers.authenticated;
import static org.springframework.security.test.web.servlet.response.SecurityMockMvcResultMatchers.unauthenticated;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import it.pelsarex.ttst.model.Auction;
import it.pelsarex.ttst.model.Item;
import it.pelsarex.ttst.model.User;
import it.pelsarex.ttst.repositories.AuctionRepository;
import it.pelsarex.ttst.repositories.ItemRepository;
import it.pelsarex.ttst.repositories.UserRepository;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.security.crypto.factory.PasswordEncoderFactories;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@AutoConfigureMockMvc
@Transactional
class AuctionControllerTest {
    @Autowired
    MockMvc mvc;
    @Autowired
    AuctionRepository auctionRepository;
    @Autowired
    ItemRepository itemRepository;
    @Autowired
    UserRepository userRepository;
    /**
     * Saved before each test so its generated id can be used in request parameters and expected
     * HTML.
     */
    Item vase;

    @BeforeEach
    void store() {
        // The password is encoded with the delegating encoder so that a form login with "secret"
        // can match the stored value.
        userRepository.save(new User("bob", PasswordEncoderFactories.createDelegatingPasswordEncoder().encode("secret")));
        vase = itemRepository.save(new Item("Blue vase", null, 4));
    }

    @Test
    void signInChecksThePassword() throws Exception {
        mvc.perform(formLogin().user("bob").password("secret")).andExpect(authenticated().withUsername("bob"));
        mvc.perform(formLogin().user("bob").password("wrong")).andExpect(unauthenticated());
    }

    @Test
    void createdAuctionIsListed() throws Exception {
        // The new-auction page must offer the saved item as a select option whose value is its id.
        mvc.perform(get("/auctions/new").with(user("bob"))).andExpect(content().string(Matchers.containsString(
                "<option value=\"" + vase.getId() + "\">Blue vase</option>")));
        // Blank times must be rejected, and the form page is shown again with an error instead of
        // a redirect.
        mvc.perform(post("/auctions/new").with(user("bob")).with(csrf()).param("itemId", vase.getId().toString())
                .param("startPrice", "100").param("bidIncrement", "10").param("startTime", "").param("endTime", ""))
                .andExpect(content().string(Matchers.containsString("The time is not valid")));
        // Valid local date-times lead to a redirect to the list page.
        mvc.perform(post("/auctions/new").with(user("bob")).with(csrf()).param("itemId", vase.getId().toString())
                .param("startPrice", "100").param("bidIncrement", "10")
                .param("startTime", "2026-01-01T10:00").param("endTime", "2026-01-02T10:30"))
                .andExpect(redirectedUrl("/auctions"));
        // Index 0 is the only auction, because the request with blank times stored nothing.
        Auction auction = auctionRepository.findAll().get(0);
        // 2026-01-01T10:00 read as UTC gives 1767261600000. The end, 2026-01-02T10:30, is
        // 88,200,000 ms later, giving 1767349800000.
        assertEquals(1767261600000L, auction.getStartTime());
        assertEquals(1767349800000L, auction.getEndTime());
        // The listing must show the link, item, start price and UTC timestamps in this order.
        mvc.perform(get("/auctions").with(user("bob"))).andExpect(content().string(Matchers.stringContainsInOrder(
                "/auctions/" + auction.getId(), "Blue vase", "100.0", "2026-01-01T10:00:00Z", "2026-01-02T10:30:00Z")));
    }

    @Test
    void bidIsStoredOrItsErrorShown() throws Exception {
        long now = System.currentTimeMillis();
        // The window opens a minute ago and closes a minute from now, so bids are accepted.
        Auction auction = auctionRepository.save(new Auction(vase, 100, 10, now - 60000, now + 60000));
        // The id after the saved one belongs to no auction, so that page must answer 404.
        mvc.perform(get("/auctions/" + (auction.getId() + 1)).with(user("bob"))).andExpect(status().isNotFound());
        String bids = "/auctions/" + auction.getId() + "/bids";
        mvc.perform(post(bids).with(user("bob")).with(csrf()).param("price", "100"));
        // The saved object is read without reloading. This relies on the request running inside
        // the test's transaction and updating the same managed Auction.
        assertEquals("bob", auction.getHighestBidder().getUsername());
        // 105 is below 100 + 10, so the bid is refused. The result is kept for its flash
        // attributes.
        var refused = mvc.perform(post(bids).with(user("bob")).with(csrf()).param("price", "105")).andReturn();
        // MockMvc does not follow the redirect, so the flash map is passed by hand to show the
        // error message next to the unchanged lead.
        mvc.perform(get("/auctions/" + auction.getId()).with(user("bob")).flashAttrs(refused.getFlashMap()))
                .andExpect(content().string(Matchers.stringContainsInOrder(
                        "The price is too low", "Highest bid: <span>100.0</span>", "bob")));
    }
}
