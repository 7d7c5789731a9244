/*
 * Creates, reads, updates and deletes permission control records through
 * QueryPermissionControlMapper, and keeps their links to groups through
 * QueryPermissionControlGroupMapper. Each public method copies same-named properties from the
 * request object into a persistence object with Spring BeanUtils, calls a mapper, and copies
 * results back into response objects. The single-record query, update and delete first look up
 * matching rows and go on only when exactly one exists; otherwise they throw ZTBusinessException.
 * The paged query loads the full list and slices it in memory. preservation rewrites the group
 * link rows first, then stores the comma-joined group ids on the permission record itself.
 */
package com.zenronix.qry.business;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.qry.api.QueryPermissionControlService;
import com.zenronix.qry.bo.PreservationReqBo;
import com.zenronix.qry.bo.QueryPermissionControlBO;
import com.zenronix.qry.bo.QueryPermissionControlGroupReqBO;
import com.zenronix.qry.bo.QueryPermissionControlListRspBO;
import com.zenronix.qry.bo.QueryPermissionControlReqBO;
import com.zenronix.qry.bo.QueryPermissionControlRspBO;
import com.zenronix.qry.constant.RespConstant;
import com.zenronix.qry.dao.QueryPermissionControlGroupMapper;
import com.zenronix.qry.dao.QueryPermissionControlMapper;
import com.zenronix.qry.po.QueryPermissionControlGroupPO;
import com.zenronix.qry.po.QueryPermissionControlPO;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("queryPermissionControlService")
public class QueryPermissionControlServiceImpl implements QueryPermissionControlService {

    @Autowired
    private QueryPermissionControlMapper queryPermissionControlMapper;

    @Autowired
    private QueryPermissionControlGroupMapper queryPermissionControlGroupMapper;

    /**
     * Every request property with a matching name becomes part of the lookup condition, so extra
     * filled-in fields narrow the match. Exactly one row must come back for a success response.
     */
    public QueryPermissionControlRspBO queryQueryPermissionControlSingle(QueryPermissionControlReqBO queryPermissionControlReqBO) {
        QueryPermissionControlRspBO rspBO = new QueryPermissionControlRspBO();
        QueryPermissionControlPO selectQueryPermissionControlPO = new QueryPermissionControlPO();
        BeanUtils.copyProperties(queryPermissionControlReqBO,selectQueryPermissionControlPO);


        List<QueryPermissionControlPO>queryPermissionControlList = queryPermissionControlMapper.selectByCondition(selectQueryPermissionControlPO);
        // Two or more rows and zero rows are both errors; the two messages tell them apart.
        if (queryPermissionControlList.size() == 1){
            QueryPermissionControlBO queryPermissionControlBO=new QueryPermissionControlBO();
            BeanUtils.copyProperties(queryPermissionControlList.get(0),queryPermissionControlBO);
            rspBO.setData(queryPermissionControlBO);
            rspBO.setMessage(RespConstant.RSP_DESC_SUCCESS);
            rspBO.setCode(RespConstant.RSP_CODE_SUCCESS);
            return rspBO;
        }else if (queryPermissionControlList.size() > 1){
            throw new ZTBusinessException("查询信息（单个）失败：存在多条对应的信息");
        }else{
            throw new ZTBusinessException("查询信息（单个）失败：不存在对应的信息");
        }
    }


    /**
     * Returns every matching row as a business object, in the order the mapper returns them; no
     * rows gives an empty list, still with a success code.
     */
    public QueryPermissionControlListRspBO queryQueryPermissionControlList(QueryPermissionControlReqBO queryPermissionControlReqBO) {
        QueryPermissionControlListRspBO rspBO = new QueryPermissionControlListRspBO();
        QueryPermissionControlPO selectQueryPermissionControlPO = new QueryPermissionControlPO();
        BeanUtils.copyProperties(queryPermissionControlReqBO,selectQueryPermissionControlPO);
        List<QueryPermissionControlPO> queryPermissionControlPOList=queryPermissionControlMapper.selectByCondition(selectQueryPermissionControlPO);
        List<QueryPermissionControlBO> queryPermissionControlBOList=new ArrayList<>();
        for (QueryPermissionControlPO queryPermissionControlPO : queryPermissionControlPOList) {
            QueryPermissionControlBO queryPermissionControlBO=new QueryPermissionControlBO();
            BeanUtils.copyProperties(queryPermissionControlPO,queryPermissionControlBO);
            queryPermissionControlBOList.add(queryPermissionControlBO);
        }

        rspBO.setData(queryPermissionControlBOList);

        rspBO.setMessage(RespConstant.RSP_DESC_SUCCESS);
        rspBO.setCode(RespConstant.RSP_CODE_SUCCESS);
        return rspBO;
    }

    /**
     * Pages in memory: the whole matching list is loaded by queryQueryPermissionControlList, then
     * one page is cut out of it. Page number and size below 1 are reset on the caller's request
     * object itself, to 1 and 10.
     */
    public RspPage<QueryPermissionControlBO> queryQueryPermissionControlListPage(QueryPermissionControlReqBO queryPermissionControlReqBO) {
        if (queryPermissionControlReqBO.getPageNo() < 1) {
            queryPermissionControlReqBO.setPageNo(1);
        }
        if (queryPermissionControlReqBO.getPageSize() < 1) {
            queryPermissionControlReqBO.setPageSize(10);
        }
        List<QueryPermissionControlBO> queryPermissionControlBOList = queryQueryPermissionControlList(queryPermissionControlReqBO).getData();
        int total = queryPermissionControlBOList.size();//总共多少条数据
        int pageSize = queryPermissionControlReqBO.getPageSize();//页面条数
        // Ceiling division that gives at least one page: 25 rows at size 10 gives 24 / 10 + 1 = 3;
        // 0 rows gives 0 / 10 + 1 = 1.
        int recordsTotal = Math.max(total - 1, 0) / pageSize + 1;//总页数
        // A page past the end is clamped to the last page, so the sublist bounds below stay in
        // range: asking for page 5 of 3 returns page 3.
        int pageNo = Math.min(queryPermissionControlReqBO.getPageNo(), recordsTotal);//当前页数
        RspPage<QueryPermissionControlBO> rspBO = new RspPage<>();
        // For 25 rows, size 10, page 3 this is subList(20, 25); with 0 rows it is subList(0, 0),
        // an empty page. The rows are a view backed by the full list.
        rspBO.setRows(queryPermissionControlBOList.subList((pageNo - 1) * pageSize, Math.min(pageNo * pageSize, total)));
        rspBO.setPageNo(pageNo);
        rspBO.setTotal(total);
        rspBO.setRecordsTotal(recordsTotal);
        rspBO.setMessage(RespConstant.RSP_DESC_SUCCESS);
        rspBO.setCode(RespConstant.RSP_CODE_SUCCESS);
        return rspBO;
    }

    /**
     * Inserts one row built from the request. The response data is copied from the inserted object
     * after the insert. Any insert count other than 1 throws, and the transaction rolls back.
     */
    @Transactional
    public QueryPermissionControlRspBO addQueryPermissionControl(QueryPermissionControlReqBO queryPermissionControlReqBO) {
        QueryPermissionControlRspBO rspBO = new QueryPermissionControlRspBO();
        QueryPermissionControlPO insertQueryPermissionControlPO = new QueryPermissionControlPO();
        BeanUtils.copyProperties(queryPermissionControlReqBO,insertQueryPermissionControlPO);
        int num = queryPermissionControlMapper.insert(insertQueryPermissionControlPO);
        if ( num == 1 ){
            QueryPermissionControlBO queryPermissionControlBO = new QueryPermissionControlBO();
            BeanUtils.copyProperties(insertQueryPermissionControlPO,queryPermissionControlBO);
            rspBO.setData(queryPermissionControlBO);
            rspBO.setMessage(RespConstant.RSP_DESC_SUCCESS);
            rspBO.setCode(RespConstant.RSP_CODE_SUCCESS);
            return rspBO;
        }else{
            throw new ZTBusinessException("新增信息失败：新增信息失败");
        }
    }

    /**
     * Checks by id alone that exactly one row exists, then updates with every property copied from
     * the request. The success response echoes the request values, not a re-read of the row.
     */
    @Transactional
    public QueryPermissionControlRspBO updateQueryPermissionControl(QueryPermissionControlReqBO queryPermissionControlReqBO) {
        QueryPermissionControlRspBO rspBO = new QueryPermissionControlRspBO();
        QueryPermissionControlPO selectQueryPermissionControlPO = new QueryPermissionControlPO();
        selectQueryPermissionControlPO.setPermissionControlId(queryPermissionControlReqBO.getPermissionControlId());
        List<QueryPermissionControlPO>queryPermissionControlList = queryPermissionControlMapper.selectByCondition(selectQueryPermissionControlPO);
        if (queryPermissionControlList.size() == 1){
            QueryPermissionControlPO updateQueryPermissionControlPO = new QueryPermissionControlPO();
            BeanUtils.copyProperties(queryPermissionControlReqBO,updateQueryPermissionControlPO);
            int num = queryPermissionControlMapper.update(updateQueryPermissionControlPO);
            // An update count other than 1 throws, so the transaction rolls back.
            if ( num == 1 ){
                QueryPermissionControlBO queryPermissionControlBO = new QueryPermissionControlBO();
                BeanUtils.copyProperties(updateQueryPermissionControlPO,queryPermissionControlBO);
                rspBO.setData(queryPermissionControlBO);
                rspBO.setMessage(RespConstant.RSP_DESC_SUCCESS);
                rspBO.setCode(RespConstant.RSP_CODE_SUCCESS);
                return rspBO;
            }else{
                throw new ZTBusinessException("修改信息失败：修改信息失败");
            }
        }else if (queryPermissionControlList.size() > 1){
            throw new ZTBusinessException("修改信息失败：存在多条对应的信息");
        }else{
            throw new ZTBusinessException("修改信息失败：不存在对应的信息");
        }
    }

    /**
     * A null id means a new record (add); any other id means an update of an existing one, which
     * fails if that id is not found. The inner call does not pass through the Spring proxy, so it
     * runs inside this method's transaction.
     */
    @Transactional
    public QueryPermissionControlRspBO saveQueryPermissionControl(QueryPermissionControlReqBO queryPermissionControlReqBO) {
        if(queryPermissionControlReqBO.getPermissionControlId()==null){
            return addQueryPermissionControl(queryPermissionControlReqBO);
        }else{
            return updateQueryPermissionControl(queryPermissionControlReqBO);
        }
    }

    /**
     * Existence is checked by id only, but the delete condition is built from every request
     * property. The success response carries only code and message, no data.
     */
    @Transactional
    public QueryPermissionControlRspBO deleteQueryPermissionControl(QueryPermissionControlReqBO queryPermissionControlReqBO) {
        QueryPermissionControlRspBO rspBO = new QueryPermissionControlRspBO();
        QueryPermissionControlPO selectQueryPermissionControlPO = new QueryPermissionControlPO();
        selectQueryPermissionControlPO.setPermissionControlId(queryPermissionControlReqBO.getPermissionControlId());
        List<QueryPermissionControlPO>queryPermissionControlList = queryPermissionControlMapper.selectByCondition(selectQueryPermissionControlPO);
        if (queryPermissionControlList.size() == 1){
            QueryPermissionControlPO deleteQueryPermissionControlPO = new QueryPermissionControlPO();
            BeanUtils.copyProperties(queryPermissionControlReqBO,deleteQueryPermissionControlPO);
            int num = queryPermissionControlMapper.delete(deleteQueryPermissionControlPO);
            if ( num == 1 ){
                rspBO.setMessage(RespConstant.RSP_DESC_SUCCESS);
                rspBO.setCode(RespConstant.RSP_CODE_SUCCESS);
                return rspBO;
            }else{
                throw new ZTBusinessException("删除信息失败：删除信息失败");
            }
        }else if (queryPermissionControlList.size() > 1){
            throw new ZTBusinessException("删除信息失败：存在多条对应的信息");
        }else{
            throw new ZTBusinessException("删除信息失败：不存在对应的信息");
        }


    }

    /**
     * Routes on the id just like saveQueryPermissionControl. Both private paths run inside this
     * single transaction, so a failure in one step also rolls back the group link writes.
     */
    @Transactional
    @Override
    public RspBaseBO preservation(PreservationReqBo preservationReqBo) {

        if (preservationReqBo.getPermissionControlId() == null){
            return addQueryPermission(preservationReqBo);
        }else {
            return updateQueryPermission(preservationReqBo);
        }
    }

    /**
     * Runs in this order: delete all group links of the id, insert the requested links, read back
     * their group ids, then update the permission row with the joined ids. The update count is not
     * checked here.
     */
    private RspBaseBO updateQueryPermission(PreservationReqBo preservationReqBo) {

        //1、根据请求参数构建权限控制实体
        QueryPermissionControlPO queryPermissionControlPO = new QueryPermissionControlPO();
        BeanUtils.copyProperties(preservationReqBo,queryPermissionControlPO);

        //2、对应插入权限与集团关系

        //先删除旧的对应组织关系
        QueryPermissionControlGroupPO deleteQueryPermissionControlGroupPO = new QueryPermissionControlGroupPO();
        deleteQueryPermissionControlGroupPO.setPermissionControlId(preservationReqBo.getPermissionControlId());
        // Old links are removed before the insert, so the read-back below finds only the links
        // written by this request.
        queryPermissionControlGroupMapper.delete(deleteQueryPermissionControlGroupPO);

        // Stays empty when the request has no group entries, so the stored joined value is then
        // empty.
        List<Long> list = new ArrayList<>();
        //插入新的权限关联组织表
        if (preservationReqBo.getQueryPermissionControlGroupReqBOS().size() > 0){
        for (QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBO : preservationReqBo.getQueryPermissionControlGroupReqBOS()) {

            QueryPermissionControlGroupPO queryPermissionControlGroupPO = new QueryPermissionControlGroupPO();
            BeanUtils.copyProperties(queryPermissionControlGroupReqBO,queryPermissionControlGroupPO);
            // Service id and permission id always come from the outer request, overriding any
            // same-named values copied from the entry.
            queryPermissionControlGroupPO.setServiceId(preservationReqBo.getServiceId());
            queryPermissionControlGroupPO.setPermissionControlId(preservationReqBo.getPermissionControlId());
            queryPermissionControlGroupMapper.insert(queryPermissionControlGroupPO);
        }


        QueryPermissionControlGroupPO queryPermissionControlGroupPO = new QueryPermissionControlGroupPO();
        queryPermissionControlGroupPO.setPermissionControlId(preservationReqBo.getPermissionControlId());
         // Group ids are read back from the stored link rows, not taken from the request; their
         // order is the mapper's result order.
         list = queryPermissionControlGroupMapper.selectByCondition(queryPermissionControlGroupPO).stream().
                map(QueryPermissionControlGroupPO::getGroupId).collect(Collectors.toList());
        }

        //3、将对应集团插入实体类中
        String join = StringUtils.join(list.toArray(), ",");

        // The comma-joined ids are kept on the permission row as well: groups 11 and 12 are stored
        // as "11,12".
        queryPermissionControlPO.setQueryLimitParameterGroup(join);
        
        //4、更新权限表
        queryPermissionControlMapper.update(queryPermissionControlPO);


        RspBaseBO rspBo = new RspBaseBO();
        rspBo.setCode(RespConstant.RSP_CODE_SUCCESS);
        rspBo.setMessage(RespConstant.RSP_DESC_SUCCESS);


        return rspBo;
    }


    /**
     * Takes a new id from Sequence first, so the group link rows and the permission row share it.
     * The link rows are written before the permission row.
     */
    private RspBaseBO addQueryPermission(PreservationReqBo preservationReqBo) {

        long id = Sequence.getInstance().nextId();
        //1、根据请求参数构建权限控制实体
        QueryPermissionControlPO queryPermissionControlPO = new QueryPermissionControlPO();
        BeanUtils.copyProperties(preservationReqBo,queryPermissionControlPO);
        // Replaces the id copied from the request; on this path that id is null, which is how
        // preservation chose this method.
        queryPermissionControlPO.setPermissionControlId(id);
        //2、对应插入权限与集团关系
        List<Long> list = new ArrayList<>();

        if (preservationReqBo.getQueryPermissionControlGroupReqBOS().size() > 0){
            for (QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBO : preservationReqBo.getQueryPermissionControlGroupReqBOS()) {

                QueryPermissionControlGroupPO queryPermissionControlGroupPO = new QueryPermissionControlGroupPO();
                BeanUtils.copyProperties(queryPermissionControlGroupReqBO,queryPermissionControlGroupPO);
                queryPermissionControlGroupPO.setServiceId(preservationReqBo.getServiceId());
                queryPermissionControlGroupPO.setPermissionControlId(id);
                queryPermissionControlGroupMapper.insert(queryPermissionControlGroupPO);
            }


            QueryPermissionControlGroupPO queryPermissionControlGroupPO = new QueryPermissionControlGroupPO();
            queryPermissionControlGroupPO.setPermissionControlId(id);
            // Reads back the links just inserted under the new id to build the joined group list.
            list = queryPermissionControlGroupMapper.selectByCondition(queryPermissionControlGroupPO).stream().
                    map(QueryPermissionControlGroupPO::getGroupId).collect(Collectors.toList());
        }
        //3、将对应集团插入实体类中
        String join = StringUtils.join(list.toArray(), ",");

        queryPermissionControlPO.setQueryLimitParameterGroup(join);
        //4、插入权限表
        queryPermissionControlMapper.insert(queryPermissionControlPO);
        // The permission insert count is not checked; success is returned once the insert call
        // completes without an exception.
        RspBaseBO rspBO = new RspBaseBO();
        rspBO.setCode(RespConstant.RSP_CODE_SUCCESS);
        rspBO.setMessage(RespConstant.RSP_DESC_SUCCESS);
        return rspBO;
    }
}
