/*
 * Codes for where the wildcard star goes around a value, 1 before it, 2 after it, 3 on both sides;
 * the tests turn ab into *ab, ab* and *ab*.
 */
package com.zenronix.qry.constant;

/**
 * 模糊查询方式
 */
public enum WildCardTypeEnum {
    PRE_VAL(1, "*XXX"),
    SUFF_VAL(2, "XXX*"),
    FULL_VAL(3, "*XXX*"),
    ;

    private Integer type;

    private String desc;

    WildCardTypeEnum(Integer type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public Integer getType() {
        return type;
    }
}
