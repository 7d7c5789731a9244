/*
 * Pairs each numeric query-type code with a Chinese description and a name string, and
 * getName(int) turns a code into that name string.
 */
package com.zenronix.qry.constant;

public enum QueryTypeEnum {
    TERM_QUERY(1, "精准匹配", "esQueryTermQueryStrategy"),
    TERMS_QUERY(2, "多精准匹配", "esQueryTermsQueryStrategy"),
    WILDCARD_QUERY(3, "模糊匹配", "esQueryWildCardQueryStrategy"),
    RANGE_QUERY(4, "范围匹配", "esQueryRangeQueryStrategy"),
    RANGEEXT_QUERY(5, "范围衍生匹配", "esQueryRangeExtQueryStrategy"),
    TERMS_NOT_QUERY(6, "过滤多精准匹配", "esNotQueryTermsQueryStrategy"),
    TERMS_NOTALL_QUERY(7, "过滤单精准匹配", "esNotSingleQueryTermsQueryStrategy"),
    WILDCARD_LIST_QUERY(8, "列表模糊匹配", "esQueryWildCardListQueryStrategy"),
    LINKAGE_LIST_QUERY(9, "列表联动匹配", "esQueryWildCardListQueryStrategy"),
    ;

    private Integer type;

    private String desc;

    private String name;

    QueryTypeEnum(Integer type, String desc, String name) {
        this.type = type;
        this.desc = desc;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Scans the constants in declaration order and returns the name of the first one whose type
     * equals index. Codes 8 and 9 both yield the same string, and a code with no constant, such as
     * 0, yields null.
     */
    public static String getName(int index) {
        for (QueryTypeEnum value : QueryTypeEnum.values()) {
            if (value.getType() == index) {
                return value.getName();
            }
        }
        return null;
    }
}
