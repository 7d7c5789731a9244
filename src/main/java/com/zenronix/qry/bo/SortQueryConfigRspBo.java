/*
 * Response form of a sort rule, with exactly the fields of SortQueryConfigBo.
 */
package com.zenronix.qry.bo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询排序配置返回
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SortQueryConfigRspBo extends SortQueryConfigBo {
    private static final long serialVersionUID = 1L;
}
