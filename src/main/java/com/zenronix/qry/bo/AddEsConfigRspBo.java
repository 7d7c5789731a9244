/*
 * Response for adding an ES query service configuration, adding no fields to those inherited from
 * RspBaseBO.
 */
package com.zenronix.qry.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 新增查询服务配置(es)返回
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AddEsConfigRspBo extends RspBaseBO {
    private static final long serialVersionUID = 1L;
}
