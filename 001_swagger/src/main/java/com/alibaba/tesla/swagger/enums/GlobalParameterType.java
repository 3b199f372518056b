/*
 * Places a global parameter can go; buildGlobalParams passes the constant's name as the parameter
 * type.
 */
package com.alibaba.tesla.swagger.enums;

public enum GlobalParameterType {

    header,
    query,
    path,
    body,
    form
}
