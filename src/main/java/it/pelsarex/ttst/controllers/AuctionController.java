/*
 * Serves the auction pages: listing, creating and viewing auctions, and placing bids. Creation and
 * bidding each run in one transaction, read their input from bound form objects and save through
 * AuctionRepository. Time strings are parsed as UTC into epoch milliseconds. The three expected
 * bid failures become a flash error, and the browser is always redirected to the auction page,
 * which then shows the message.
 */
package it.pelsarex.ttst.controllers;

import it.pelsarex.ttst.exceptions.AuctionExpiredException;
import it.pelsarex.ttst.exceptions.LowPriceException;
import it.pelsarex.ttst.exceptions.NotOpenedAuctionException;
import it.pelsarex.ttst.model.Auction;
import it.pelsarex.ttst.model.Item;
import it.pelsarex.ttst.model.User;
import it.pelsarex.ttst.repositories.AuctionRepository;
import it.pelsarex.ttst.repositories.ItemRepository;
import it.pelsarex.ttst.repositories.UserRepository;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.Model;
import org.springframework.validation.Errors;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.server.ResponseStatusException;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
public class AuctionController {
    @Autowired
    AuctionRepository auctionRepository;
    @Autowired
    UserRepository userRepository;
    @Autowired
    ItemRepository itemRepository;

    /**
     * Adds "auctions" under the key module to the model of every handler in this controller.
     */
    @ModelAttribute("module")
    String module() {
        return "auctions";
    }

    @GetMapping("/auctions")
    public String auctions(Model model) {
        model.addAttribute("auctions", auctionRepository.findAll());

        return "pages/auctions";
    }

    @GetMapping("/auctions/new")
    public String newAuction(Model model) {
        model.addAttribute("items", itemRepository.findAll());
        // Stored under the default name auctionForm, which the view binds its fields to.
        model.addAttribute(new AuctionForm());

        return "pages/new_auction";
    }

    @PostMapping("/auctions/new")
    @Transactional
    public String newAuction(@ModelAttribute AuctionForm form, Errors errors, RedirectAttributes ra, Model model) {
        // getById returns a reference without querying the row here, so a missing item is not
        // caught at this point.
        Item item = itemRepository.getById(form.getItemId());
        long startTime = 0, endTime = 0;
        try {
            // Each string is read as a local date-time and taken as UTC before being converted to
            // milliseconds. If a field is null or unparsable, the catch records one global error,
            // and endTime is not parsed if startTime fails.
            startTime = LocalDateTime.parse(form.getStartTime()).toInstant(ZoneOffset.UTC).toEpochMilli();
            endTime = LocalDateTime.parse(form.getEndTime()).toInstant(ZoneOffset.UTC).toEpochMilli();
        }
        catch (NullPointerException | DateTimeParseException e) {
            errors.reject("invalidTime", "The time is not valid");
        }
        // Errors also holds any type-conversion failures from binding the form, such as a
        // non-numeric price, so those return the form as well. The item list is added again
        // because the form view needs it.
        if (errors.hasErrors()) {
            model.addAttribute("items", itemRepository.findAll());
            return "pages/new_auction";
        }
        auctionRepository.saveAndFlush(new Auction(item, form.getStartPrice(), form.getBidIncrement(), startTime, endTime));

        // Redirecting after the POST keeps a browser refresh from submitting the auction a second
        // time.
        return "redirect:/auctions";
    }

    @GetMapping("/auctions/{id}")
    public String auction(@PathVariable("id") Long id, Model model) {
        // An unknown id answers with HTTP 404 instead of rendering an empty page.
        Auction auction = auctionRepository.findById(id)
                .orElseThrow(() -> new ResponseStatusException(HttpStatus.NOT_FOUND));

        model.addAttribute("auction", auction);
        model.addAttribute(new BidForm());

        return "pages/auction";
    }

    @PostMapping("/auctions/{id}/bids")
    @Transactional
    public String addBid(@PathVariable("id") Long id, @ModelAttribute BidForm form, Errors errors, RedirectAttributes ra) {
        Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        // A principal that is not UserDetails, such as an anonymous one, places no bid and is just
        // redirected.
        if (principal instanceof UserDetails) {
            User user = userRepository.findOneByUsername(((UserDetails)principal).getUsername());
            try {
                Auction auction = auctionRepository.getById(id);
                // Only the three listed exceptions are caught; their toString text becomes the
                // flash error, and any other exception propagates out of the transaction.
                user.placeBid(auction, form.getPrice());
                auctionRepository.saveAndFlush(auction);
            }
            catch (NotOpenedAuctionException | LowPriceException | AuctionExpiredException e) {
                ra.addFlashAttribute("error", e.toString());
            }
        }

        // Used for success and failure alike, so a flash error shows up on the same auction page.
        return "redirect:/auctions/" + id;
    }
}
