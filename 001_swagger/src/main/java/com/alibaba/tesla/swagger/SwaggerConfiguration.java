/*
 * Unless tesla.config.swagger.enabled is false, scans com.alibaba.tesla.swagger so the Swagger
 * auto-configuration component is picked up. It also enables binding of the core and UI Swagger
 * properties, and logs once after it is initialized.
 */
package com.alibaba.tesla.swagger;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@ComponentScan("com.alibaba.tesla.swagger")
@Configuration
@ConditionalOnProperty(value = "tesla.config.swagger.enabled", matchIfMissing = true)
@EnableConfigurationProperties({SwaggerConfigProperties.class, SwaggerUiProperties.class})
public class SwaggerConfiguration {
	private static final Logger log = LoggerFactory.getLogger(SwaggerConfiguration.class);

	@PostConstruct
	private void init() {
		log.info("init tesla-swagger-spring-boot-starter success #########");
	}
}
