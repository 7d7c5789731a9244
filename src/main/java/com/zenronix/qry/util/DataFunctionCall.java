/*
 * Lets callers get a fallback value instead of null or an exception when a computation is
 * optional. getData is the single abstract method, so any supplier lambda fits the interface.
 */
package com.zenronix.qry.util;

import java.util.concurrent.Callable;

import org.slf4j.Logger;

@FunctionalInterface
public interface DataFunctionCall<D> {
    D getData();

    /**
     * 条件成立时调用 function；结果为 null 或调用异常时返回 defaultData
     */
    static <D> D run(boolean condition, Callable<D> function, D defaultData, Logger log) {
        D data = defaultData;
        if (condition) {
            try {
                data = function.call();
                if (data == null) {
                    data = defaultData;
                }
            } catch (Exception e) {
                // Only the exception message reaches the logger; with no logger, the full stack
                // trace is printed instead.
                if (log != null) {
                    log.error(e.getMessage());
                } else {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * Passes a null logger, so failures go to printStackTrace.
     */
    static <D> D run(boolean condition, Callable<D> function, D defaultData) {
        return run(condition, function, defaultData, null);
    }

}
