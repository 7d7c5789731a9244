/*
 * Functional callback that receives a source object and a target object and returns nothing; both
 * types are generic.
 */
package com.zenronix.qry.util;

@FunctionalInterface
public interface BeanUtilCopyListCallBack<S, T> {

    void callBack(S source, T target);
}
