/*
 * Checks that setting tesla.config.swagger.enabled to false turns the documentation endpoint off.
 */
package testapp;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(properties = "tesla.config.swagger.enabled=false")
@AutoConfigureMockMvc
class SwaggerDisabledTest {

    @Autowired
    private MockMvc mvc;

    @Test
    void enabledFalseTurnsTheDocsOff() throws Exception {
        // Expects a 404: with the flag off, nothing answers /v2/api-docs.
        mvc.perform(get("/v2/api-docs")).andExpect(status().isNotFound());
    }
}
