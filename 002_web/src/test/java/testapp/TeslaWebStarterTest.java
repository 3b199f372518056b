/*
 * Boots the web starter without a servlet server. It checks that the starter's configuration and
 * environment properties are each registered once, and that shared constants and exception
 * messages keep fixed values.
 */
package testapp;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.tesla.web.config.TeslaWebConfiguration;
import com.alibaba.tesla.web.constant.HttpAttrs;
import com.alibaba.tesla.web.exception.AppOfflineException;
import com.alibaba.tesla.web.properties.TeslaEnvProperties;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.NONE)
class TeslaWebStarterTest {

    /**
     * This nested boot class gives the test its configuration root inside testapp.
     */
    @SpringBootApplication
    static class TestApplication {
    }

    @Autowired
    private ApplicationContext context;

    @Test
    void starterLoadsAndBindsEnvProperties() {
        // hasSize(1) also catches a second registration of either bean, not only a missing one.
        assertThat(context.getBeansOfType(TeslaWebConfiguration.class)).hasSize(1);
        assertThat(context.getBeansOfType(TeslaEnvProperties.class)).hasSize(1);
    }

    @Test
    void sharedTypesKeepTheirNamesAndMessages() {
        // containsExactly pins both the values and their order.
        assertThat(new String[]{HttpAttrs.USER_NAME, HttpAttrs.CLIENT_IP, HttpAttrs.START_TIME})
                .containsExactly("userName", "clientIP", "startTime");
        assertThat(new AppOfflineException("app offline")).hasMessage("app offline");
    }
}
