/*
 * Codes for where a query condition gets its value: 0 for none, 1 for a request parameter, 3 for a
 * constant; only the numeric code has a getter.
 */
package com.zenronix.qry.constant;

/**
 * 查询条件传值类型
 */
public enum QueryValTypeEnum {
    NULL_VAL(0, "空值"),
    CUSTOM_VAL(1, "入参"),
    FIX_VAL(3, "常量"),
    ;

    private Integer type;

    private String desc;

    QueryValTypeEnum(Integer type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public Integer getType() {
        return type;
    }
}
