/*
 * Supplies the documented endpoints. hidden maps two paths, so exclusion and base-package
 * filtering are checked against several entries.
 */
package testapp.api;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ItemController {
    @GetMapping("/api/items")
    public String items() {
        return "items";
    }

    @GetMapping({"/api/hidden/item", "/checkpreload.htm"})
    public String hidden() {
        return "hidden";
    }
}
