/*
 * Mirrors the group mapper for single permission control records: each operation takes a
 * QueryPermissionControlPO as filter or data.
 */
package com.zenronix.qry.dao;

import com.zenronix.qry.po.QueryPermissionControlPO;

import java.util.List;

public interface QueryPermissionControlMapper {
    List<QueryPermissionControlPO> selectByCondition(QueryPermissionControlPO queryPermissionControlPO);

    int delete(QueryPermissionControlPO queryPermissionControlPO);

    int insert(QueryPermissionControlPO queryPermissionControlPO);

    int update(QueryPermissionControlPO queryPermissionControlPO);
}
