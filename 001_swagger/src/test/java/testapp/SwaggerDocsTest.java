/*
 * Drives the default docket end to end through MockMvc. One set of properties covers info, base
 * package, excluded paths, UI settings and three global parameters, and each test asserts on the
 * generated JSON.
 */
package testapp;

import static org.hamcrest.Matchers.aMapWithSize;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasKey;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.test.web.servlet.MockMvc;

import springfox.documentation.spring.web.plugins.Docket;

@SpringBootTest(properties = {
        "tesla.config.swagger.title=Items",
        "tesla.config.swagger.version=2",
        "tesla.config.swagger.contact.nic-name=N",
        "tesla.config.swagger.base-package=testapp.api",
        "tesla.config.swagger.exclude-path=/api/hidden/**",
        "tesla.config.swagger.ui.doc-expansion=list",
        "tesla.config.swagger.global-operator-params[0].name=X-EmpId",
        "tesla.config.swagger.global-operator-params[0].required=true",
        "tesla.config.swagger.global-operator-params[1].name=",
        "tesla.config.swagger.global-operator-params[2].name=tenant",
        "tesla.config.swagger.global-operator-params[2].parameter-type=query"})
@AutoConfigureMockMvc
class SwaggerDocsTest {

    // JSON path of the single GET operation on /api/items, the only path left after base-package
    // and exclude filtering.
    private static final String OPERATION = "$.paths['/api/items'].get";

    @Autowired
    private MockMvc mvc;

    @Autowired
    private ApplicationContext context;

    @Test
    void defaultDocketShowsInfoAndOnlyBasePackagePaths() throws Exception {
        mvc.perform(get("/v2/api-docs"))
                .andExpect(jsonPath("$.info.title").value("Items"))
                .andExpect(jsonPath("$.info.version").value("2"))
                .andExpect(jsonPath("$.info.contact.name").value("N"))
                .andExpect(jsonPath("$.paths").value(aMapWithSize(1)))
                .andExpect(jsonPath("$.paths").value(hasKey("/api/items")));
        // getBean throws if no Docket is registered under that name, so this line acts as an
        // assertion.
        context.getBean("defaultDocket", Docket.class);
    }

    @Test
    void globalParametersReplaceBuiltInsCaseInsensitivelyAndSkipEmptyNames() throws Exception {
        // Entry 1 has an empty name and is skipped. X-EmpId replaces the built-in header of the
        // same name regardless of case, while the built-ins X-Auth-User and X-BIZ-APP stay.
        mvc.perform(get("/v2/api-docs"))
                .andExpect(jsonPath(OPERATION + ".parameters[*].name")
                        .value(containsInAnyOrder("X-EmpId", "X-Auth-User", "X-BIZ-APP", "tenant")))
                .andExpect(jsonPath(OPERATION + ".parameters[?(@.name == 'X-EmpId')].required").value(contains(true)))
                .andExpect(jsonPath(OPERATION + ".parameters[?(@.name == 'tenant')].in").value(contains("query")))
                .andExpect(jsonPath(OPERATION + ".parameters[?(@.name == 'X-BIZ-APP')].in").value(contains("header")));
    }

    @Test
    void swaggerUiIsServedWithConfiguredDocExpansion() throws Exception {
        // The ui.doc-expansion property appears in the UI configuration endpoint that the Swagger
        // UI page reads.
        mvc.perform(get("/swagger-resources/configuration/ui"))
                .andExpect(jsonPath("$.docExpansion").value("list"));
        mvc.perform(get("/swagger-ui.html")).andExpect(status().isOk());
    }
}
