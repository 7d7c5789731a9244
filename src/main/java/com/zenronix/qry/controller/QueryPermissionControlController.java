/*
 * REST endpoints under the querypermissioncontrol prefix for reading and changing
 * permission-control records, plus a preservation call. Each handler forwards its JSON body to the
 * injected QueryPermissionControlService and returns the result as is. Every endpoint except
 * preservation takes the QueryPermissionControlReqBO request type. Preservation takes a
 * PreservationReqBo and returns a bare RspBaseBO.
 */
package com.zenronix.qry.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.ohaotian.plugin.base.bo.RspPage;
import com.zenronix.qry.api.QueryPermissionControlService;
import com.zenronix.qry.bo.PreservationReqBo;
import com.zenronix.qry.bo.QueryPermissionControlBO;
import com.zenronix.qry.bo.QueryPermissionControlListRspBO;
import com.zenronix.qry.bo.QueryPermissionControlReqBO;
import com.zenronix.qry.bo.QueryPermissionControlRspBO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The class-level mapping prefixes every method path, so the first endpoint is reached at
 * /querypermissioncontrol/single.
 */
@RestController
@RequestMapping("querypermissioncontrol")
public class QueryPermissionControlController {
    @Autowired
    private QueryPermissionControlService queryPermissionControlService;

    @RequestMapping("/single")
    @BusiResponseBody
    public QueryPermissionControlRspBO single(@RequestBody QueryPermissionControlReqBO queryPermissionControlReqBO){
        return queryPermissionControlService.queryQueryPermissionControlSingle(queryPermissionControlReqBO);
    }

    /**
     * list returns a QueryPermissionControlListRspBO, whereas listPage returns an RspPage of
     * QueryPermissionControlBO.
     */
    @RequestMapping("/list")
    @BusiResponseBody
    public QueryPermissionControlListRspBO list(@RequestBody QueryPermissionControlReqBO queryPermissionControlReqBO){
        return queryPermissionControlService.queryQueryPermissionControlList(queryPermissionControlReqBO);
    }

    @RequestMapping("/listPage")
    @BusiResponseBody
    public RspPage<QueryPermissionControlBO> listPage(@RequestBody QueryPermissionControlReqBO queryPermissionControlReqBO){
        return queryPermissionControlService.queryQueryPermissionControlListPage(queryPermissionControlReqBO);
    }

    /**
     * add, update and save are separate endpoints mapped to separate service methods. Which one
     * creates a record and which one overwrites is decided in the service, not here.
     */
    @RequestMapping("/add")
    @BusiResponseBody
    public QueryPermissionControlRspBO add(@RequestBody QueryPermissionControlReqBO queryPermissionControlReqBO){
        return queryPermissionControlService.addQueryPermissionControl(queryPermissionControlReqBO);
    }

    @RequestMapping("/update")
    @BusiResponseBody
    public QueryPermissionControlRspBO update(@RequestBody QueryPermissionControlReqBO queryPermissionControlReqBO){
        return queryPermissionControlService.updateQueryPermissionControl(queryPermissionControlReqBO);
    }

    @RequestMapping("/save")
    @BusiResponseBody
    public QueryPermissionControlRspBO save(@RequestBody QueryPermissionControlReqBO queryPermissionControlReqBO){
        return queryPermissionControlService.saveQueryPermissionControl(queryPermissionControlReqBO);
    }

    /**
     * delete returns the same QueryPermissionControlRspBO type as single, so callers read the
     * outcome from that object.
     */
    @RequestMapping("/delete")
    @BusiResponseBody
    public QueryPermissionControlRspBO delete(@RequestBody QueryPermissionControlReqBO queryPermissionControlReqBO){
        return queryPermissionControlService.deleteQueryPermissionControl(queryPermissionControlReqBO);
    }

    @RequestMapping("/preservation")
    @BusiResponseBody
    public RspBaseBO preservation(@RequestBody PreservationReqBo preservationReqBo){
        return queryPermissionControlService.preservation(preservationReqBo);
    }
}
