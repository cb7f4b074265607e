/*
 * Starts the Spring Boot auction application and wires JPA and login for it. The entity manager
 * factory is built from the AuctionDB persistence unit and shared with the transaction manager, so
 * repositories and @Transactional methods draw on one factory. Logins are resolved through
 * UserRepository. After the context is running, main seeds two items and one user, but only into
 * empty tables, so a restart adds no duplicates.
 */
package it.pelsarex.ttst;

import it.pelsarex.ttst.model.Item;
import it.pelsarex.ttst.model.User;
import it.pelsarex.ttst.repositories.ItemRepository;
import it.pelsarex.ttst.repositories.UserRepository;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.factory.PasswordEncoderFactories;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@SpringBootApplication
@EnableJpaRepositories("it.pelsarex.ttst.repositories")
@EnableTransactionManagement
public class App {
    @Bean
    public EntityManagerFactory entityManagerFactory() {
        // Connection and entity settings come from the persistence unit named AuctionDB, which JPA
        // reads from its persistence configuration.
        return Persistence.createEntityManagerFactory("AuctionDB");
    }

    @Bean
    public PlatformTransactionManager transactionManager() {
        JpaTransactionManager transactionManager = new JpaTransactionManager();
        // App is a configuration class, so this call returns the same singleton factory bean
        // rather than creating a second one.
        transactionManager.setEntityManagerFactory(entityManagerFactory());
        return transactionManager;
    }

    @Bean
    public UserDetailsService userDetailsService(UserRepository userRepository) {
        // Each login looks the user up by name, and an unknown name raises
        // UsernameNotFoundException, which Spring Security reports as a failed login. Every found
        // user gets the single role USER, and the stored password hash is handed over unchanged.
        return username -> {
            User user = userRepository.findOneByUsername(username);
            if (user == null) {
                throw new UsernameNotFoundException(username);
            }
            return org.springframework.security.core.userdetails.User.withUsername(username)
                    .password(user.getPassword()).roles("USER").build();
        };
    }

    public static void main( String[] args ) {
        ConfigurableApplicationContext context = SpringApplication.run(App.class, args);

        // Insert sample data
        ItemRepository itemRepository = context.getBean(ItemRepository.class);
        // Seeding happens only after SpringApplication.run returns, because the repositories exist
        // only as beans of the running context.
        if (itemRepository.findAll().size() == 0) {
            itemRepository.saveAndFlush(new Item("Monalisa by Leonardo da Vinci", null, 4));
            itemRepository.saveAndFlush(new Item("The scream by Edvard Munch", null, 4));
        }
        UserRepository userRepository = context.getBean(UserRepository.class);
        if (userRepository.count() == 0) {
            // The delegating encoder prefixes its output with an {id} naming the hashing
            // algorithm, so the stored value can be matched at login.
            String password = PasswordEncoderFactories.createDelegatingPasswordEncoder().encode("password");
            userRepository.saveAndFlush(new User("user", password));
        }


    }

}
