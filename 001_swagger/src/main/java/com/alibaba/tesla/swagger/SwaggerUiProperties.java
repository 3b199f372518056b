/*
 * Holds Swagger UI settings bound from tesla.config.swagger.ui, with Lombok-generated accessors;
 * docExpansion, which uiConfiguration reads, defaults to FULL.
 */
package com.alibaba.tesla.swagger;

import java.io.Serializable;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

import springfox.documentation.swagger.web.DocExpansion;

/**
 * Swagger UI 配置参数
 */
@ConfigurationProperties("tesla.config.swagger.ui")
@Data
public class SwaggerUiProperties implements Serializable {
	private static final long serialVersionUID = -6242995950770711907L;

	/**
	 * 配置UI方式 默认是展开所有
	 */
	private DocExpansion docExpansion = DocExpansion.FULL;

}
