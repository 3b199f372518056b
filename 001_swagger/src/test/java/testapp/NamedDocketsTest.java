/*
 * Checks that entries under the docket map become separate documentation groups, each with its own
 * settings, and that unset fields come from the top level.
 */
package testapp;

import static org.hamcrest.Matchers.aMapWithSize;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasKey;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(properties = {
        "tesla.config.swagger.title=Top",
        "tesla.config.swagger.base-package=testapp.api",
        "tesla.config.swagger.docket.alpha.title=Alpha",
        "tesla.config.swagger.docket.beta.base-package=com.nothing"})
@AutoConfigureMockMvc
class NamedDocketsTest {

    @Autowired
    private MockMvc mvc;

    @Test
    void eachGroupHasItsOwnDocketWithFallbacks() throws Exception {
        mvc.perform(get("/swagger-resources"))
                .andExpect(jsonPath("$[*].name").value(contains("alpha", "beta")));
        mvc.perform(get("/v2/api-docs").param("group", "alpha"))
                .andExpect(jsonPath("$.info.title").value("Alpha"))
                .andExpect(jsonPath("$.paths").value(aMapWithSize(2)))
                .andExpect(jsonPath("$.paths").value(hasKey("/api/hidden/item")));
        mvc.perform(get("/v2/api-docs").param("group", "beta"))
                .andExpect(jsonPath("$.info.title").value("Top"))
                .andExpect(jsonPath("$.paths").doesNotExist());
    }
}
