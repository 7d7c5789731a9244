/*
 * Provides five POST endpoints for querying data and managing query configuration. Each endpoint
 * forwards its JSON body to a separate injected service and returns that service's result. Every
 * handler is declared to return Object, so the response shape is whatever the service produces,
 * and nothing here checks it. The five services are independent fields. The controller keeps no
 * state of its own and imposes no order between adding, updating and querying configs.
 */
package com.zenronix.qry.controller;

import com.ohaotian.plugin.base.annotation.BusiResponseBody;
import com.zenronix.qry.api.AddEsChildConfigService;
import com.zenronix.qry.api.AddEsConfigService;
import com.zenronix.qry.api.QueryEsConfigService;
import com.zenronix.qry.api.QueryEsDataService;
import com.zenronix.qry.api.UpdateEsConfigService;
import com.zenronix.qry.bo.AddEsChildConfigReqBo;
import com.zenronix.qry.bo.AddEsConfigReqBo;
import com.zenronix.qry.bo.QueryEsConfigReqBo;
import com.zenronix.qry.bo.QueryEsDataReqBo;
import com.zenronix.qry.bo.UpdateEsConfigReqBo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description ES查询接口
 */
@RestController
public class QueryEsDataController {
    /**
     * Each of the five injected services backs exactly one endpoint below.
     */
    @Autowired
    private QueryEsDataService queryEsData;
    @Autowired
    private QueryEsConfigService queryEsConfigService;
    @Autowired
    private AddEsConfigService addEsConfigService;
    @Autowired
    private AddEsChildConfigService addEsChildConfigService;
    @Autowired
    private UpdateEsConfigService updateEsConfigService;

    @PostMapping(value = "/query")
    @BusiResponseBody
    public Object queryEs(@RequestBody QueryEsDataReqBo pageReqBo){
       return queryEsData.queryEsData(pageReqBo);
   }
    @PostMapping(value = "/queryConfig")
    @BusiResponseBody
    public Object queryConfig(@RequestBody QueryEsConfigReqBo pageReqBo){
        return queryEsConfigService.queryEsConfig(pageReqBo);
    }
    /**
     * addConfig and addChildConfig take different request types, AddEsConfigReqBo and
     * AddEsChildConfigReqBo, and are routed to different services.
     */
    @PostMapping(value = "/addConfig")
    @BusiResponseBody
    public Object addConfig(@RequestBody AddEsConfigReqBo param){
        return addEsConfigService.addEsConfig(param);
    }
    @PostMapping(value = "/updateConfig")
    @BusiResponseBody
    public Object updateConfig(@RequestBody UpdateEsConfigReqBo param){
        return updateEsConfigService.updateEsConfig(param);
    }
    @PostMapping(value = "/addChildConfig")
    @BusiResponseBody
    public Object addChildConfig(@RequestBody AddEsChildConfigReqBo param){
        return addEsChildConfigService.addEsChildConfig(param);
    }

}
