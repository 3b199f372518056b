/*
 * Spring Boot configuration that enables binding of TeslaEnvProperties and scans
 * com.alibaba.tesla.web so that package's components are registered, logging one line once the
 * bean is initialized.
 */
package com.alibaba.tesla.web.config;

import com.alibaba.tesla.web.properties.TeslaEnvProperties;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(TeslaEnvProperties.class)
@ComponentScan(basePackages = {"com.alibaba.tesla.web"})
public class TeslaWebConfiguration {

    private static final Logger log = LoggerFactory.getLogger(TeslaWebConfiguration.class);

    // Spring runs this once after constructing the bean; @PostConstruct also accepts a private
    // method.
    @PostConstruct
    private void init() {
        log.info("init tesla-web-spring-boot-starter ######");
    }
}
