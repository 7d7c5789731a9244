/*
 * A CRUD contract for query permission control groups covering a single lookup, a full list, a
 * paged list, add, update, a combined add-or-update save, and delete. Every method takes the same
 * QueryPermissionControlGroupReqBO, so keys, filters and new values all travel in one object.
 * Single-record calls return QueryPermissionControlGroupRspBO, the full list returns its own list
 * bo, and paging returns an RspPage of the group bo.
 */
package com.zenronix.qry.api;

import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.qry.bo.QueryPermissionControlGroupBO;
import com.zenronix.qry.bo.QueryPermissionControlGroupListRspBO;
import com.zenronix.qry.bo.QueryPermissionControlGroupReqBO;
import com.zenronix.qry.bo.QueryPermissionControlGroupRspBO;

public interface QueryPermissionControlGroupService {
	/**
	 * 按主键查询查询权限控制群组
	 */
	QueryPermissionControlGroupRspBO queryQueryPermissionControlGroupSingle(QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBo);

	/**
	 * 查询查询权限控制群组列表
	 */
	QueryPermissionControlGroupListRspBO queryQueryPermissionControlGroupList(QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBo);
	/**
	 * 分页查询查询权限控制群组列表
	 */
	RspPage<QueryPermissionControlGroupBO> queryQueryPermissionControlGroupListPage(QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBo);
	/**
	 * 增加查询权限控制群组
	 */
	QueryPermissionControlGroupRspBO addQueryPermissionControlGroup(QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBo);
	/**
	 * 修改查询权限控制群组
	 */
	QueryPermissionControlGroupRspBO updateQueryPermissionControlGroup(QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBo);

	/**
	 * 增加修改查询权限控制群组
	 */
	QueryPermissionControlGroupRspBO saveQueryPermissionControlGroup(QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBo);

	/**
	 * Delete returns the same single-record response type as add, update and save rather than a
	 * bare base result.
	 */
	QueryPermissionControlGroupRspBO deleteQueryPermissionControlGroup(QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBo);
}
