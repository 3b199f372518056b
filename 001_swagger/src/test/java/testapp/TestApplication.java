/*
 * Boots the swagger test context. OtherController sits outside testapp.api, so its /other mapping
 * must stay out of docs limited to that base package.
 */
package testapp;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@SpringBootApplication
public class TestApplication {

    @RestController
    public static class OtherController {
        @GetMapping("/other")
        public String other() {
            return "other";
        }
    }
}
