/*
 * CRUD-style endpoints under the querypermissioncontrolgroup prefix for permission-control groups.
 * Every handler takes a QueryPermissionControlGroupReqBO body, passes it to the injected group
 * service and returns the result unchanged. The controller keeps no state. Its set of paths
 * matches the permission-control controller, except that there is no preservation endpoint.
 */
package com.zenronix.qry.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.qry.api.QueryPermissionControlGroupService;
import com.zenronix.qry.bo.QueryPermissionControlGroupBO;
import com.zenronix.qry.bo.QueryPermissionControlGroupListRspBO;
import com.zenronix.qry.bo.QueryPermissionControlGroupReqBO;
import com.zenronix.qry.bo.QueryPermissionControlGroupRspBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Method paths combine with this prefix, for example /querypermissioncontrolgroup/listPage.
 */
@RestController
@RequestMapping("querypermissioncontrolgroup")
public class QueryPermissionControlGroupController {
    /**
     * The single dependency; each of the seven endpoints calls one distinct method on it.
     */
    @Autowired
    private QueryPermissionControlGroupService queryPermissionControlGroupService;

    @RequestMapping("/single")
    @BusiResponseBody
    public QueryPermissionControlGroupRspBO single(@RequestBody QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBO){
        return queryPermissionControlGroupService.queryQueryPermissionControlGroupSingle(queryPermissionControlGroupReqBO);
    }

    @RequestMapping("/list")
    @BusiResponseBody
    public QueryPermissionControlGroupListRspBO list(@RequestBody QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBO){
        return queryPermissionControlGroupService.queryQueryPermissionControlGroupList(queryPermissionControlGroupReqBO);
    }

    /**
     * Returns an RspPage of QueryPermissionControlGroupBO, while list returns the
     * QueryPermissionControlGroupListRspBO wrapper.
     */
    @RequestMapping("/listPage")
    @BusiResponseBody
    public RspPage<QueryPermissionControlGroupBO> listPage(@RequestBody QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBO){
        return queryPermissionControlGroupService.queryQueryPermissionControlGroupListPage(queryPermissionControlGroupReqBO);
    }

    @RequestMapping("/add")
    @BusiResponseBody
    public QueryPermissionControlGroupRspBO add(@RequestBody QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBO){
        return queryPermissionControlGroupService.addQueryPermissionControlGroup(queryPermissionControlGroupReqBO);
    }

    @RequestMapping("/update")
    @BusiResponseBody
    public QueryPermissionControlGroupRspBO update(@RequestBody QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBO){
        return queryPermissionControlGroupService.updateQueryPermissionControlGroup(queryPermissionControlGroupReqBO);
    }

    /**
     * save has the same request and response types as add and update; the difference between them
     * lives in the service.
     */
    @RequestMapping("/save")
    @BusiResponseBody
    public QueryPermissionControlGroupRspBO save(@RequestBody QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBO){
        return queryPermissionControlGroupService.saveQueryPermissionControlGroup(queryPermissionControlGroupReqBO);
    }

    /**
     * delete reports through QueryPermissionControlGroupRspBO, like single, add and update.
     */
    @RequestMapping("/delete")
    @BusiResponseBody
    public QueryPermissionControlGroupRspBO delete(@RequestBody QueryPermissionControlGroupReqBO queryPermissionControlGroupReqBO){
        return queryPermissionControlGroupService.deleteQueryPermissionControlGroup(queryPermissionControlGroupReqBO);
    }
}
