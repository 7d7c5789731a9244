package com.zenronix.qry.util;

@FunctionalInterface
public interface BeanUtilCopyListCallBack<S, T> {

    void callBack(S t, T s);
}
