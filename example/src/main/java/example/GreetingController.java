/*
 * Serves two plain-text endpoints for the example host app: GET /greetings/ann returns hello ann,
 * and GET /status returns ok.
 */
package example;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class GreetingController {

    @GetMapping("/greetings/{name}")
    public String greet(@PathVariable String name) {
        return "hello " + name;
    }

    @GetMapping("/status")
    public String status() {
        return "ok";
    }
}
