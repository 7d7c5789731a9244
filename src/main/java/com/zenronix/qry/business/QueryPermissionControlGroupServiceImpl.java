/*
 * Reads and writes permission control group records through one mapper and wraps the results in
 * response objects. Each method copies the request's same-named properties into a PO, calls the
 * mapper, copies the resulting PO or POs into BOs, and sets the success code and message. Any
 * unexpected row count throws ZTBusinessException. Paging reuses the list query and slices it in
 * memory. Save chooses between add and update by whether groupId is null.
 */
package com.zenronix.qry.business;

import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.qry.api.QueryPermissionControlGroupService;
import com.zenronix.qry.bo.QueryPermissionControlGroupBO;
import com.zenronix.qry.bo.QueryPermissionControlGroupListRspBO;
import com.zenronix.qry.bo.QueryPermissionControlGroupReqBO;
import com.zenronix.qry.bo.QueryPermissionControlGroupRspBO;
import com.zenronix.qry.constant.RespConstant;
import com.zenronix.qry.dao.QueryPermissionControlGroupMapper;
import com.zenronix.qry.po.QueryPermissionControlGroupPO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("queryPermissionControlGroupService")
public class QueryPermissionControlGroupServiceImpl implements QueryPermissionControlGroupService {
    @Autowired
    QueryPermissionControlGroupMapper queryPermissionControlGroupMapper;


    /**
     * Copies the request into a blank PO and uses it as the select condition, so the result
     * depends on which request fields are set. Exactly one match is returned; zero or several
     * matches throw instead of returning an empty or partial response.
     */
    public QueryPermissionControlGroupRspBO queryQueryPermissionControlGroupSingle(QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBO) {
        QueryPermissionControlGroupRspBO rspBO = new QueryPermissionControlGroupRspBO();
        QueryPermissionControlGroupPO selectQueryPermissionControlGroupPO = new QueryPermissionControlGroupPO();
        BeanUtils.copyProperties(queryPermissionControlGroupReqBO, selectQueryPermissionControlGroupPO);
        // Calling size() requires the mapper to return a list, even an empty one, rather than
        // null.
        List<QueryPermissionControlGroupPO> queryPermissionControlGroupList = queryPermissionControlGroupMapper.selectByCondition(selectQueryPermissionControlGroupPO);
        if (queryPermissionControlGroupList.size() == 1) {
            QueryPermissionControlGroupBO queryPermissionControlGroupBO = new QueryPermissionControlGroupBO();
            BeanUtils.copyProperties(queryPermissionControlGroupList.get(0), queryPermissionControlGroupBO);
            rspBO.setData(queryPermissionControlGroupBO);
            rspBO.setMessage(RespConstant.RSP_DESC_SUCCESS);
            rspBO.setCode(RespConstant.RSP_CODE_SUCCESS);
            return rspBO;
        } else if (queryPermissionControlGroupList.size() > 1) {
            // Several matches are treated as an error, not resolved by taking the first.
            throw new ZTBusinessException("查询信息（单个）失败：存在多条对应的信息");
        } else {
            throw new ZTBusinessException("查询信息（单个）失败：不存在对应的信息");
        }
    }

    /**
     * Uses the same condition copy as the single lookup but accepts any number of matches. No
     * match still gives a success response with an empty list.
     */
    public QueryPermissionControlGroupListRspBO queryQueryPermissionControlGroupList(QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBO) {
        QueryPermissionControlGroupListRspBO rspBO = new QueryPermissionControlGroupListRspBO();
        QueryPermissionControlGroupPO selectQueryPermissionControlGroupPO = new QueryPermissionControlGroupPO();
        BeanUtils.copyProperties(queryPermissionControlGroupReqBO, selectQueryPermissionControlGroupPO);
        List<QueryPermissionControlGroupPO> queryPermissionControlGroupPOList = queryPermissionControlGroupMapper.selectByCondition(selectQueryPermissionControlGroupPO);
        List<QueryPermissionControlGroupBO> queryPermissionControlGroupBOList = new ArrayList<QueryPermissionControlGroupBO>();
        for (QueryPermissionControlGroupPO queryPermissionControlGroupPO : queryPermissionControlGroupPOList) {
            QueryPermissionControlGroupBO queryPermissionControlGroupBO = new QueryPermissionControlGroupBO();
            BeanUtils.copyProperties(queryPermissionControlGroupPO, queryPermissionControlGroupBO);
            queryPermissionControlGroupBOList.add(queryPermissionControlGroupBO);
        }
        rspBO.setData(queryPermissionControlGroupBOList);
        rspBO.setMessage(RespConstant.RSP_DESC_SUCCESS);
        rspBO.setCode(RespConstant.RSP_CODE_SUCCESS);
        return rspBO;
    }

    public RspPage<QueryPermissionControlGroupBO> queryQueryPermissionControlGroupListPage(QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBO) {
        // Page numbers below 1 become 1 and page sizes below 1 become 10. The caller's request
        // object is changed as well.
        if (queryPermissionControlGroupReqBO.getPageNo() < 1) {
            queryPermissionControlGroupReqBO.setPageNo(1);
        }
        if (queryPermissionControlGroupReqBO.getPageSize() < 1) {
            queryPermissionControlGroupReqBO.setPageSize(10);
        }
        // Loads every matching row and then pages in memory, so each call reads the full result
        // set.
        List<QueryPermissionControlGroupBO> queryPermissionControlGroupBOList = queryQueryPermissionControlGroupList(queryPermissionControlGroupReqBO).getData();
        int total = queryPermissionControlGroupBOList.size();//总共多少条数据
        int pageSize = queryPermissionControlGroupReqBO.getPageSize();//页面条数
        // Page count is (total − 1) / pageSize + 1 with total − 1 floored at 0. For example, 25
        // rows at size 10 give 24/10+1 = 3 pages, and 20 rows give 19/10+1 = 2. With 0 rows the
        // result is 0/10+1 = 1, so there is always at least one page.
        int recordsTotal = Math.max(total - 1, 0) / pageSize + 1;//总页数
        // Limits the requested page to the last page, so asking for page 5 of 3 returns page 3
        // instead of an empty or out-of-range slice.
        int pageNo = Math.min(queryPermissionControlGroupReqBO.getPageNo(), recordsTotal);//当前页数
        RspPage<QueryPermissionControlGroupBO> rspBO = new RspPage<>();
        // Page 3 of 25 rows at size 10 gives subList(20, 25), the last 5 rows. With 0 rows the
        // range is subList(0, 0), which is empty. Because pageNo is at least 1 and at most the
        // page count, the start index never exceeds total.
        rspBO.setRows(queryPermissionControlGroupBOList.subList((pageNo - 1) * pageSize, Math.min(pageNo * pageSize, total)));
        rspBO.setPageNo(pageNo);
        rspBO.setTotal(total);
        rspBO.setRecordsTotal(recordsTotal);
        rspBO.setMessage(RespConstant.RSP_DESC_SUCCESS);
        rspBO.setCode(RespConstant.RSP_CODE_SUCCESS);
        return rspBO;
    }

    @Transactional
    public QueryPermissionControlGroupRspBO addQueryPermissionControlGroup(QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBO) {
        QueryPermissionControlGroupRspBO rspBO = new QueryPermissionControlGroupRspBO();
        QueryPermissionControlGroupPO insertQueryPermissionControlGroupPO = new QueryPermissionControlGroupPO();
        BeanUtils.copyProperties(queryPermissionControlGroupReqBO, insertQueryPermissionControlGroupPO);
        // The mapper returns the affected row count, and any count other than 1 counts as failure.
        int num = queryPermissionControlGroupMapper.insert(insertQueryPermissionControlGroupPO);
        if (num == 1) {
            QueryPermissionControlGroupBO queryPermissionControlGroupBO = new QueryPermissionControlGroupBO();
            // The response is built from the PO that was passed to insert, not from a fresh
            // select.
            BeanUtils.copyProperties(insertQueryPermissionControlGroupPO, queryPermissionControlGroupBO);
            rspBO.setData(queryPermissionControlGroupBO);
            rspBO.setMessage(RespConstant.RSP_DESC_SUCCESS);
            rspBO.setCode(RespConstant.RSP_CODE_SUCCESS);
            return rspBO;
        } else {
            // This exception escapes without a throws clause, so it is unchecked, and Spring's
            // default rule rolls back the surrounding transaction.
            throw new ZTBusinessException("新增信息失败：新增信息失败");
        }
    }

    @Transactional
    public QueryPermissionControlGroupRspBO updateQueryPermissionControlGroup(QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBO) {
        QueryPermissionControlGroupRspBO rspBO = new QueryPermissionControlGroupRspBO();
        //查询原数据是否存在
        QueryPermissionControlGroupPO selectQueryPermissionControlGroupPO = new QueryPermissionControlGroupPO();
        // Only groupId is set for the existence check, so other request fields cannot narrow or
        // widen which row is found.
        selectQueryPermissionControlGroupPO.setGroupId(queryPermissionControlGroupReqBO.getGroupId());
        List<QueryPermissionControlGroupPO> queryPermissionControlGroupList = queryPermissionControlGroupMapper.selectByCondition(selectQueryPermissionControlGroupPO);
        if (queryPermissionControlGroupList.size() == 1) {
            QueryPermissionControlGroupPO updateQueryPermissionControlGroupPO = new QueryPermissionControlGroupPO();
            // The update PO carries every same-named request field, not just the id.
            BeanUtils.copyProperties(queryPermissionControlGroupReqBO, updateQueryPermissionControlGroupPO);
            //执行更新
            int num = queryPermissionControlGroupMapper.update(updateQueryPermissionControlGroupPO);
            // A count other than 1 throws after the update has run, so the transaction rolls that
            // change back.
            if (num == 1) {
                QueryPermissionControlGroupBO queryPermissionControlGroupBO = new QueryPermissionControlGroupBO();
                BeanUtils.copyProperties(updateQueryPermissionControlGroupPO, queryPermissionControlGroupBO);
                // The returned data holds the request's values, not the row as re-read after the
                // update.
                rspBO.setData(queryPermissionControlGroupBO);
                rspBO.setMessage(RespConstant.RSP_DESC_SUCCESS);
                rspBO.setCode(RespConstant.RSP_CODE_SUCCESS);
                return rspBO;
            } else {
                throw new ZTBusinessException("修改信息失败：修改信息失败");
            }
        } else if (queryPermissionControlGroupList.size() > 1) {
            throw new ZTBusinessException("修改信息失败：存在多条对应的信息");
        } else {
            throw new ZTBusinessException("修改信息失败：不存在对应的信息");
        }
    }

    @Transactional
    public QueryPermissionControlGroupRspBO saveQueryPermissionControlGroup(QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBO) {
        // 无主键时新增，否则修改
        if (queryPermissionControlGroupReqBO.getGroupId() == null) {
            // Add and update are called on this instance, not through the Spring proxy. Their own
            // @Transactional therefore adds no separate transaction, and both run inside save's
            // transaction.
            return addQueryPermissionControlGroup(queryPermissionControlGroupReqBO);
        } else {
            return updateQueryPermissionControlGroup(queryPermissionControlGroupReqBO);
        }
    }

    @Transactional
    public QueryPermissionControlGroupRspBO deleteQueryPermissionControlGroup(QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBO) {
        QueryPermissionControlGroupRspBO rspBO = new QueryPermissionControlGroupRspBO();
        QueryPermissionControlGroupPO selectQueryPermissionControlGroupPO = new QueryPermissionControlGroupPO();
        // Same single-row existence check by groupId as in update, with 0 and several matches
        // reported separately below.
        selectQueryPermissionControlGroupPO.setGroupId(queryPermissionControlGroupReqBO.getGroupId());
        List<QueryPermissionControlGroupPO> queryPermissionControlGroupList = queryPermissionControlGroupMapper.selectByCondition(selectQueryPermissionControlGroupPO);
        if (queryPermissionControlGroupList.size() == 1) {
            QueryPermissionControlGroupPO deleteQueryPermissionControlGroupPO = new QueryPermissionControlGroupPO();
            // The delete PO gets all request fields copied in, not just the id found above.
            BeanUtils.copyProperties(queryPermissionControlGroupReqBO, deleteQueryPermissionControlGroupPO);
            //执行删除
            int num = queryPermissionControlGroupMapper.delete(deleteQueryPermissionControlGroupPO);
            // On success only code and message are set, and no data is returned for the deleted
            // row.
            if (num == 1) {
                rspBO.setMessage(RespConstant.RSP_DESC_SUCCESS);
                rspBO.setCode(RespConstant.RSP_CODE_SUCCESS);
                return rspBO;
            } else {
                throw new ZTBusinessException("删除信息失败：删除信息失败");
            }
        } else if (queryPermissionControlGroupList.size() > 1) {
            // Reached only when groupId matches several rows, in which case nothing is deleted.
            throw new ZTBusinessException("删除信息失败：存在多条对应的信息");
        } else {
            throw new ZTBusinessException("删除信息失败：不存在对应的信息");
        }
    }

}
