/*
 * Response that lists ES query configurations in rows, one EsQueryConfigBo per entry, on top of
 * RspBaseBO's inherited fields.
 */
package com.zenronix.qry.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 查询配置(es)返回
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class QueryEsConfigRspBo extends RspBaseBO {
    private static final long serialVersionUID = 1L;

    /**
     * 按元数据id排列的配置
     */
    private List<EsQueryConfigBo> rows;
}
