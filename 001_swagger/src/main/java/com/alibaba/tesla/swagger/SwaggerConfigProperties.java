/*
 * Binds the tesla.config.swagger properties into a top-level docket description, named per-group
 * dockets and extra global operation parameters. Nested objects are created up front so that
 * dotted keys bind without a null parent.
 */
package com.alibaba.tesla.swagger;

import com.alibaba.tesla.swagger.enums.GlobalParameterType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Swagger 配置参数
 */
@ConfigurationProperties("tesla.config.swagger")
@Data
public class SwaggerConfigProperties {

    private String title;

    private String description;

    private String version;

    private Contact contact = new Contact();

    /**
     * Empty documents every controller; springfox fails on a null base package.
     */
    private String basePackage = "";

    /**
     * Comma-separated ant patterns left out of the docs.
     */
    private String excludePath;

    /**
     * Entries with an empty name are dropped from the generated operations, as the second entry in
     * SwaggerDocsTest shows.
     */
    private List<GlobalOperatorParam> globalOperatorParams;

    /**
     * Group name to docket; insertion order is kept.
     */
    private Map<String, DocketInfo> docket = new LinkedHashMap<>();

    @Data
    public static class Contact {
        private String nicName;

        private String url;

        private String email;
    }

    @Data
    public static class GlobalOperatorParam {
        private String name;

        /**
         * An entry that leaves this unset documents a header parameter; the value query moves it
         * to the query string.
         */
        private GlobalParameterType parameterType = GlobalParameterType.header;

        private String description;

        private String modelRef;

        private Boolean required = false;
    }

    @Data
    public static class DocketInfo {
        /**
         * Per NamedDocketsTest, a docket whose title is unset falls back to the top-level title.
         */
        private String title;

        private String description;

        private String version;

        private Contact contact = new Contact();

        private String basePackage;
    }
}
