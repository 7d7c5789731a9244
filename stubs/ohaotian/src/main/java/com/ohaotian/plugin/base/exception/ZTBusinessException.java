/*
 * Stand-in for the ohaotian plugin framework (not served by any registry): the business exception.
 */
package com.ohaotian.plugin.base.exception;

public class ZTBusinessException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ZTBusinessException(String message) {
        super(message);
    }
}
