/*
 * Extends ReqPage with raw request parameters, a count flag, sort and boolean query configuration
 * lists, aggregation text and grouping options.
 */
package com.zenronix.qry.po.bo;

import com.ohaotian.plugin.base.bo.ReqPage;
import com.zenronix.qry.po.BoolQueryConfigPO;
import com.zenronix.qry.po.SortQueryConfigPO;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = true)
public class PageReqBo extends ReqPage {
    private static final long serialVersionUID = 7242665190638598147L;

    // 请求参数
    private String reqParams;

    // 查询记录数标识（true：查，false：不查）
    private Boolean queryCountFlag;

    // 排序字段
    List<SortQueryConfigPO> sortQueryConfigList;

    // 布尔查询配置
    List<BoolQueryConfigPO> boolQueryConfigPOS;

    // 聚合参数（aggs）
    private String aggs;

    // 动态排序值
    private String sortDynamicValue;

    // 多条件分组字段连接类型
    private String groupConnectType;

}
