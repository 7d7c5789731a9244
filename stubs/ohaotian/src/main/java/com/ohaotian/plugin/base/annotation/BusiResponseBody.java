/*
 * Stand-in for the ohaotian plugin framework (not served by any registry): marks a controller method
 * whose return value is the response body (the RestController already writes it as JSON).
 */
package com.ohaotian.plugin.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BusiResponseBody {
}
