package com.alibaba.tesla.web.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Tesla 环境配置参数
 */
@ConfigurationProperties("tesla.config.env")
public class TeslaEnvProperties {
}
