/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.alibaba.tesla.web.exception;

/**
 * 指定应用已下线异常
 */
public class AppOfflineException extends RuntimeException {
    public AppOfflineException(String message) {
        super(message);
    }
}
