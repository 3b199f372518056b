/*
 * Builds the Springfox Swagger 2 setup for the application. createRestApi turns the bound
 * SwaggerConfigProperties into Docket objects: one ungrouped Docket when no groups are configured,
 * otherwise one per group, where a group's empty fields fall back to the top-level values. Each
 * Docket is returned in a list bean and also registered by hand in the bean factory that
 * setBeanFactory supplies. Every Docket gets the same path filter from paths and its own copy of
 * the global parameters from buildGlobalParams, which lays configured parameters over three
 * default headers.
 */
package com.alibaba.tesla.swagger;

import com.alibaba.tesla.swagger.enums.GlobalParameterType;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.ParameterBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.schema.ModelRef;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.Parameter;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger.web.UiConfiguration;
import springfox.documentation.swagger.web.UiConfigurationBuilder;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * With no havingValue given, the condition turns this component off only when
 * tesla.config.swagger.enabled is set to false; a missing property counts as enabled.
 */
@ConditionalOnProperty(value = "tesla.config.swagger.enabled", matchIfMissing = true)
@EnableSwagger2
@Component
public class SwaggerAutoConfiguration implements BeanFactoryAware {
    private static final Logger log = LoggerFactory.getLogger(SwaggerAutoConfiguration.class);

    /**
     * Comma-separated ant patterns that paths always appends to the configured exclusions, so
     * these endpoints never appear in the docs.
     */
    private static final String DEFAULT_EXCLUDE_PATH = "/error,/checkpreload.htm,/status.taobao";

    /**
     * Set by Spring through setBeanFactory. createRestApi casts it to ConfigurableBeanFactory to
     * register each Docket, so it must be set before that method runs, and the factory must be
     * configurable or the cast throws.
     */
    private BeanFactory beanFactory;

    @Autowired
    private SwaggerConfigProperties properties;

    /**
     * Only docExpansion is read from it, by uiConfiguration.
     */
    @Autowired
    private SwaggerUiProperties uiProperties;

    @Bean
    public SwaggerConfigProperties swaggerConfigProperties() {
        return new SwaggerConfigProperties();
    }

    @Bean
    public SwaggerUiProperties swaggerUiProperties() {
        return new SwaggerUiProperties();
    }

    @Override
    public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
        this.beanFactory = beanFactory;
    }

    /**
     * Only the expansion mode is set; every other UI option keeps the builder's default.
     */
    @Bean
    public UiConfiguration uiConfiguration() {
        log.info("create swagger ui configuration");
        return UiConfigurationBuilder
                .builder()
                .docExpansion(uiProperties.getDocExpansion())
                .build();
    }

    @Bean
    public List<Docket> createRestApi() {
        log.info("create swagger resat api");
        ConfigurableBeanFactory configurableBeanFactory = (ConfigurableBeanFactory) beanFactory;
        List<Docket> dockets = new LinkedList<>();
        // With an empty group map, one Docket with no group name is built from the top-level
        // settings alone and registered as defaultDocket, and the method returns before the group
        // loop.
        if (properties.getDocket().size() == 0) {
            ApiInfo apiInfo = new ApiInfoBuilder()
                    .title(properties.getTitle())
                    .description(properties.getDescription())
                    .version(properties.getVersion())
                    .contact(new springfox.documentation.service.Contact(properties.getContact().getNicName(),
                            properties.getContact().getUrl(),
                            properties.getContact().getEmail()))
                    .build();

            Docket docket = new Docket(DocumentationType.SWAGGER_2)
                    .globalOperationParameters(buildGlobalParams(properties.getGlobalOperatorParams()))
                    .apiInfo(apiInfo)
                    .select()
                    .apis(RequestHandlerSelectors.basePackage(properties.getBasePackage()))
                    .paths(paths(properties.getExcludePath()))
                    .build();
            configurableBeanFactory.registerSingleton("defaultDocket", docket);
            dockets.add(docket);
            return dockets;
        }

        // The returned list follows the key order of the group map.
        for (String groupName : properties.getDocket().keySet()) {
            SwaggerConfigProperties.DocketInfo docketInfo = properties.getDocket().get(groupName);
            // Each group field goes through defaultIfEmpty, so a null or empty value falls back to
            // the top-level one; for example, a group with no title and version 2.0 gets the
            // top-level title and 2.0. The group's contact object is read directly, so each group
            // needs one.
            ApiInfo apiInfo = new ApiInfoBuilder()
                    .title(StringUtils.defaultIfEmpty(docketInfo.getTitle(), properties.getTitle()))
                    .description(StringUtils.defaultIfEmpty(docketInfo.getDescription(), properties.getDescription()))
                    .version(StringUtils.defaultIfEmpty(docketInfo.getVersion(), properties.getVersion()))
                    .contact(new springfox.documentation.service.Contact(
                            StringUtils.defaultIfEmpty(docketInfo.getContact().getNicName(), properties.getContact().getNicName()),
                            StringUtils.defaultIfEmpty(docketInfo.getContact().getUrl(), properties.getContact().getUrl()),
                            StringUtils.defaultIfEmpty(docketInfo.getContact().getEmail(), properties.getContact().getEmail())
                    ))
                    .build();

            Docket docket = new Docket(DocumentationType.SWAGGER_2)
                    .groupName(groupName)
                    .globalOperationParameters(buildGlobalParams(properties.getGlobalOperatorParams()))
                    .apiInfo(apiInfo)
                    .select()
                    .apis(RequestHandlerSelectors.basePackage(StringUtils.defaultIfEmpty(docketInfo.getBasePackage(), properties.getBasePackage())))
                    .paths(paths(properties.getExcludePath()))
                    .build();
            // The group name becomes the singleton's bean name, so a name already registered as a
            // singleton makes the bean factory throw.
            configurableBeanFactory.registerSingleton(groupName, docket);
            dockets.add(docket);
        }
        return dockets;
    }

    private Predicate<String> paths(String excludePaths) {
        excludePaths = Optional.ofNullable(excludePaths).orElse("");
        excludePaths = excludePaths.isEmpty() ? DEFAULT_EXCLUDE_PATH : excludePaths.concat(",").concat(DEFAULT_EXCLUDE_PATH);
        List<Predicate<String>> excludePathPredicate = new ArrayList<>();
        if (StringUtils.isNotBlank(excludePaths)) {
            // Entries are not trimmed, so "/a, /b" yields the pattern " /b" with a leading space.
            // distinct drops repeats, such as a configured /error that the defaults add again.
            String[] paths = excludePaths.split(",");
            List<String> collectPaths = Arrays.asList(paths).stream().distinct().collect(Collectors.toList());
            for (String path : collectPaths) {
                excludePathPredicate.add(PathSelectors.ant(path));
            }
        }
        // A path is kept only if it matches none of the patterns.
        return Predicates.not(Predicates.or(excludePathPredicate));
    }


    /**
     * Builds a fresh map on each call, starting from the default headers. Configured entries with
     * a null or empty name are skipped, and a null model reference becomes "string".
     */
    private List<Parameter> buildGlobalParams(List<SwaggerConfigProperties.GlobalOperatorParam> globalOperatorParams) {
        //默认包含了Tesla必带header
        Map<String, Parameter> params = buildTeslaDefaultParams();
        if (!CollectionUtils.isEmpty(globalOperatorParams)) {
            for (SwaggerConfigProperties.GlobalOperatorParam globalOperatorParam : globalOperatorParams) {
                if (StringUtils.isNotEmpty(globalOperatorParam.getName())) {
                    // Keyed by lowercased name like the defaults, so a configured parameter
                    // replaces a default whatever the case of its name.
                    params.put(globalOperatorParam.getName().toLowerCase(), new ParameterBuilder()
                            .name(globalOperatorParam.getName())
                            .parameterType(globalOperatorParam.getParameterType().name())
                            .description(globalOperatorParam.getDescription())
                            .modelRef(new ModelRef(StringUtils.defaultString(globalOperatorParam.getModelRef(), "string")))
                            .required(globalOperatorParam.getRequired())
                            .build());
                }
            }
        }
        // The list comes from HashMap values, so parameter order is not fixed.
        return new ArrayList<>(params.values());
    }

    /**
     * Holds three string-typed header parameters, keyed by lowercased name so buildGlobalParams
     * can replace them whatever the case. X-EmpId and X-Auth-User are marked optional, and
     * X-BIZ-APP keeps the builder's default for required.
     */
    private Map<String, Parameter> buildTeslaDefaultParams() {
        Map<String, Parameter> map = new HashMap<>(8);
        map.put("X-EmpId".toLowerCase(), new ParameterBuilder()
                .name("X-EmpId")
                .description("工号")
                .modelRef(new ModelRef("string"))
                .parameterType(GlobalParameterType.header.name())
                .required(false)
                .build());
        map.put("X-Auth-User".toLowerCase(), new ParameterBuilder()
                .name("X-Auth-User")
                .description("用户")
                .modelRef(new ModelRef("string"))
                .parameterType(GlobalParameterType.header.name())
                .required(false)
                .build());
        map.put("X-BIZ-APP".toLowerCase(), new ParameterBuilder()
                .name("X-BIZ-APP")
                .description("应用标识")
                .modelRef(new ModelRef("string"))
                .parameterType(GlobalParameterType.header.name())
                .build());
        return map;
    }
}
