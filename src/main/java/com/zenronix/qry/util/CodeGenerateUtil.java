/*
 * Spring bean that returns the next id from the plugin library's shared Sequence instance.
 */
package com.zenronix.qry.util;

import com.ohaotian.plugin.db.Sequence;

import org.springframework.stereotype.Component;

/**
 * 编码生成
 */
@Component
public class CodeGenerateUtil {

    public long nextId() {
        return Sequence.getInstance().nextId();
    }
}
