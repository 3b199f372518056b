/*
 * Shared string constants naming the user name, client IP and start time attributes.
 */
package com.alibaba.tesla.web.constant;

public class HttpAttrs {

    public static final String USER_NAME = "userName";

    public static final String CLIENT_IP = "clientIP";

    public static final String START_TIME = "startTime";
}
