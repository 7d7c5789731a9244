/*
 * Bundles one index query's configuration, query string, count flag, result and source field
 * mappings with paging values, serializable as a whole.
 */
package com.zenronix.qry.po.bo;

import com.zenronix.qry.po.EsQueryConfigPO;
import com.zenronix.qry.po.SourceQueryConfigPO;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class CacheQueryEsDataBo implements Serializable {

    private static final long serialVersionUID = 3997997742662155254L;

    private EsQueryConfigPO esQueryConfigPO;

    // 查询字符串
    private String queryString;

    // 查询记录数标识（true：查，false：不查）
    private Boolean queryCountFlag;

    // 查询结果
    private EsQueryRspBo esQueryRspBo;

    // 数据源查询配置
    private List<SourceQueryConfigPO> sourceQueryConfigPOS;

    // 页码
    private Integer pageNo = 0;

    // 页大小
    private Integer pageSize = 10;
}
