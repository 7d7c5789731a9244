/*
 * Declares condition-based select, delete, insert and update for permission control group records,
 * with one PO type serving as both the filter and the data to write.
 */
package com.zenronix.qry.dao;

import com.zenronix.qry.po.QueryPermissionControlGroupPO;

import java.util.List;

public interface QueryPermissionControlGroupMapper {
    List<QueryPermissionControlGroupPO> selectByCondition(QueryPermissionControlGroupPO queryPermissionControlGroupPO);

    int delete(QueryPermissionControlGroupPO queryPermissionControlGroupPO);

    int insert(QueryPermissionControlGroupPO queryPermissionControlGroupPO);

    int update(QueryPermissionControlGroupPO queryPermissionControlGroupPO);
}
