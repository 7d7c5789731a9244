/*
 * Request for reading index settings, either for one index by name or for every index name.
 */
package com.zenronix.qry.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * 获取索引配置接口入参
 */
@Data
public class EsGetIndexReqBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 索引名称，为空时查询全部索引名
     */
    private String indexName;
}
