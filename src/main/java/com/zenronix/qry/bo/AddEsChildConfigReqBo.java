/*
 * A request bo for adding child query configs, holding one metadata id plus the related query
 * entries to create. The list starts empty rather than null, so callers can add to it directly.
 */
package com.zenronix.qry.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增查询子服务配置(es)
 */
@Data
public class AddEsChildConfigReqBo implements Serializable {
    private static final long serialVersionUID = 500143546964318200L;
    /**
     * 查询元数据id
     */
    private Long matedataId;
    /**
     * 查询子服务列表
     */
    private List<RelatQueryConfigBo> relateQuery = new ArrayList<>();
}
