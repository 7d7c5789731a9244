/*
 * Describes one index field as a pair of plain strings: its name and its type.
 */
package com.zenronix.qry.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * 索引字段及其类型
 */
@Data
public class EsindexBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 字段名称
     */
    private String indexField;
    /**
     * 字段类型
     */
    private String type;
}
