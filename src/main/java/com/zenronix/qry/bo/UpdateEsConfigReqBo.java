/*
 * Update request for an ES query configuration: every field of the add request plus the id of the
 * configuration to change.
 */
package com.zenronix.qry.bo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 更新查询服务配置(es)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UpdateEsConfigReqBo extends AddEsConfigReqBo {
    private static final long serialVersionUID = -3165024915407738213L;

    /**
     * 查询配置主键id
     */
    private Long id;
}
