/*
 * Response form of a returned-field rule, with exactly the fields of SourceQueryConfigBo.
 */
package com.zenronix.qry.bo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询结果字段配置返回
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SourceQueryConfigRspBo extends SourceQueryConfigBo {
    private static final long serialVersionUID = 1L;
}
