package com.zenronix.qry.bo;

import com.ohaotian.plugin.base.bo.ReqPage;
import lombok.Data;

import java.io.Serializable;

/**
 * Lombok generates accessors, equals, hashCode and toString, but equals and hashCode cover only
 * the fields declared here, not those inherited from ReqPage.
 */
@Data
public class BoolQueryConfigReqBo extends ReqPage implements Serializable {

    /**
     * Changing this value stops instances serialized earlier from deserializing into this class.
     */
    private static final long serialVersionUID = -4294126738348816540L;
    private Long boolId;
    /**
     * 元数据表主键
     */
    private Long matedataId;
    /**
     * 索引名
     */
    private String indexName;
    /**
     * 所属字段定义
     */
    private String fieldName;
    /**
     * 前置BO
     */
    private String boolBoName;
    /**
     * 数据拼接方式： 1.must and查询 2.must not not查询 3.filter 过滤 5 shold or查询 6.range 范围查询 7.wildcard 模糊查询
     */
    private Integer queryType;
    /**
     * 模糊查询方式 1.*XXX 2.XXX* 3.*XXX*
     */
    private Integer wildCardType;
    /**
     * 查询值来源 1=入参,2=请求头 3=常量 4=指定参数 5=上一节点id
     */
    private Integer valType;
    /**
     * 匹配值
     */
    private String val;
    /**
     * 范围开始值
     */
    private String startVal;
    /**
     * 范围结束值
     */
    private String endVal;
    /**
     * 查询字段
     */
    private String reqParamField;
    /**
     * 范围参数 0-gt 大于开始值 1-gte 大于等于开始值 2-lt 小于结束值  3- lte 小于等于结束值
     */
    private Integer rangeFlag;
    /**
     * 参数类型
     */
    private String dataType;
    /**
     * 前置的查询类型
     */
    private String qryType;
}
