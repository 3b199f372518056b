package example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * The host app: the starters load through their spring.factories, not through this package's scan.
 */
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        // Arguments go to Spring, so --key=value overrides a property.
        SpringApplication.run(ExampleApplication.class, args);
    }
}
