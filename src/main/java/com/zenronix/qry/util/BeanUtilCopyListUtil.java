/*
 * Property-copy helpers built on Spring BeanUtils.copyProperties, which copies same-named
 * properties from the source's getters to the target's setters.
 */
package com.zenronix.qry.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.springframework.beans.BeanUtils;

/**
 * 对象及列表属性拷贝
 */
public class BeanUtilCopyListUtil {

    /**
     * 逐个拷贝列表中的对象，源列表为空时返回空列表
     */
    public static <S, T> List<T> copyListProperties(List<S> sources, Supplier<T> target) {
        List<T> list = new ArrayList<>();
        if (sources != null) {
            for (S source : sources) {
                // Creating a new target for each element keeps the list entries from sharing one
                // object.
                T t = target.get();
                BeanUtils.copyProperties(source, t);
                list.add(t);
            }
        }
        return list;
    }

    public static void copyProperties(Object source, Object target) {
        BeanUtils.copyProperties(source, target);
    }
}
