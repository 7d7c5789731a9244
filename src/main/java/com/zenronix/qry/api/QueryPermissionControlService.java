/*
 * The same CRUD contract as the group service, applied to individual query permission control
 * records, with request, single, list and paged result bos of matching shape. It adds
 * preservation, which is the only call that takes a separate PreservationReqBo and returns the
 * plain RspBaseBO.
 */
package com.zenronix.qry.api;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.qry.bo.PreservationReqBo;
import com.zenronix.qry.bo.QueryPermissionControlBO;
import com.zenronix.qry.bo.QueryPermissionControlListRspBO;
import com.zenronix.qry.bo.QueryPermissionControlReqBO;
import com.zenronix.qry.bo.QueryPermissionControlRspBO;

public interface QueryPermissionControlService {
	/**
	 * 按主键查询查询权限控制
	 */
	QueryPermissionControlRspBO queryQueryPermissionControlSingle(QueryPermissionControlReqBO queryPermissionControlReqBo);

	/**
	 * 查询查询权限控制列表
	 */
	QueryPermissionControlListRspBO queryQueryPermissionControlList(QueryPermissionControlReqBO queryPermissionControlReqBo);
	/**
	 * 分页查询查询权限控制列表
	 */
	RspPage<QueryPermissionControlBO> queryQueryPermissionControlListPage(QueryPermissionControlReqBO queryPermissionControlReqBo);
	/**
	 * 增加查询权限控制
	 */
	QueryPermissionControlRspBO addQueryPermissionControl(QueryPermissionControlReqBO queryPermissionControlReqBo);
	/**
	 * 修改查询权限控制
	 */
	QueryPermissionControlRspBO updateQueryPermissionControl(QueryPermissionControlReqBO queryPermissionControlReqBo);

	/**
	 * 增加修改查询权限控制
	 */
	QueryPermissionControlRspBO saveQueryPermissionControl(QueryPermissionControlReqBO queryPermissionControlReqBo);

	/**
	 * Delete shares the single-record response type with add, update and save.
	 */
	QueryPermissionControlRspBO deleteQueryPermissionControl(QueryPermissionControlReqBO queryPermissionControlReqBo);

	/**
	 * This is the only method here not driven by QueryPermissionControlReqBO, so its inputs come
	 * from a separate request type instead of the CRUD request fields.
	 */
	RspBaseBO preservation(PreservationReqBo reqBO);
}
