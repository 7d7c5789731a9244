/*
 * A serializable bean describing one bool query condition. It records the index and field it
 * targets, how it matches (query type, wildcard type, value type), and its single value or start
 * and end range. It also holds the request parameter it binds to, plus its connector and block
 * number.
 */
package com.zenronix.qry.bo;

import lombok.Data;

import java.io.Serializable;

@Data
public class BoolQueryConfigBo implements Serializable {
    private static final long serialVersionUID = -4294126738348816540L;
    /**
     * 配置id
     */
    private Long boolId;

    /**
     * 查询元数据id
     */
    private Long matedataId;
    /**
     * 索引名称
     */
    private String indexName;
    /**
     * 字段名称
     */
    private String fieldName;
    /**
     * 別名
     */
    private String boolBoName;
    /**
     * 查询类型
     */
    private Integer queryType;
    /**
     * 通配符类型
     */
    private Integer wildCardType;
    /**
     * 取值类型
     */
    private Integer valType;
    /**
     * 取值
     */
    private String val;
    /**
     * 开始值
     */
    private String startVal;
    /**
     * 结束值
     */
    private String endVal;
    /**
     * 请求参数字段
     */
    private String reqParamField;
    /**
     * 生效类型
     */
    private Integer rangeFlag;
    /**
     * 数据类型
     */
    private String dataType;
    /**
     * 查询表达式
     */
    private String qryType;


    /**
     * 连接符
     */
    private Integer connectType;
    /**
     * 分块号
     */
    private Integer block;
}
