/*
 * Serializable data holder for one bool-query condition setting, the object the strategy factory
 * passes to each strategy; Lombok generates accessors, equals, hashCode and toString over all
 * fields.
 */
package com.zenronix.qry.po;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class BoolQueryConfigPO implements Serializable {


    /**
     * Fixed so that recompiling the class keeps its serialized form readable; changing it breaks
     * reading instances serialized earlier.
     */
    private static final long serialVersionUID = -4294126738348816540L;
    private Long boolId;
    private Long matedataId;
    private String indexName;
    private String fieldName;
    private String boolBoName;
    private Integer queryType;
    private Integer wildCardType;
    private Integer valType;
    private String val;
    private String startVal;
    private String endVal;
    private String reqParamField;
    private Integer rangeFlag;
    private String dataType;
    private String qryType;
    private Integer connectType;
    private Integer block;
    private JSONObject paramsLinkage;
    private String valueLinkage;
}
