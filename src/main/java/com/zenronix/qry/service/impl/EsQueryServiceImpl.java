/*
 * Serves paged Elasticsearch searches whose conditions, returned fields, sorts and related child
 * queries are loaded from stored configuration selected by the code in the request parameters.
 * queryEsData loads that configuration, builds the search body through buildSearchEsSQLRspBO and
 * getQueryString, and caches the built body under a compressed copy of the request, so a repeated
 * request skips the database work; the search itself runs on every call through
 * searchEsResultString. Each hit's _source is reshaped to response field names by buildMainData,
 * with buildMainDataDeep and modifyFieldNameAtPath handling deeper renames. relatChildQuery then
 * runs one extra search per related query per row, narrowed by permissionControl, and merges the
 * child hits into that row as arrays. The response carries rows, total hits, page count and page
 * number, or only aggregations or a count when the request asks for them.
 */
package com.zenronix.qry.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.qry.constant.QueryTypeEnum;
import com.zenronix.qry.dao.BoolQueryConfigMapper;
import com.zenronix.qry.dao.EsQueryConfigMapper;
import com.zenronix.qry.dao.QueryPermissionControlGroupMapper;
import com.zenronix.qry.dao.QueryPermissionControlMapper;
import com.zenronix.qry.dao.SortQueryConfigMapper;
import com.zenronix.qry.dao.SourceQueryConfigMapper;
import com.zenronix.qry.factory.EsQueryBoolBuilderStrategyFactory;
import com.zenronix.qry.po.BoolQueryConfigPO;
import com.zenronix.qry.po.EsQueryConfigPO;
import com.zenronix.qry.po.QueryPermissionControlGroupPO;
import com.zenronix.qry.po.QueryPermissionControlPO;
import com.zenronix.qry.po.RelatQueryConfigPO;
import com.zenronix.qry.po.SortQueryConfigPO;
import com.zenronix.qry.po.SourceQueryConfigPO;
import com.zenronix.qry.po.bo.CacheQueryEsDataBo;
import com.zenronix.qry.po.bo.EsQueryRspBo;
import com.zenronix.qry.po.bo.PageReqBo;
import com.zenronix.qry.po.bo.SearchEsSQLRspBO;
import com.zenronix.qry.service.EsQueryConfigService;
import com.zenronix.qry.service.EsQueryService;
import com.zenronix.qry.service.strategy.impl.EsLinkageTermsQueryStrategy;
import com.zenronix.qry.util.DeflaterUtils;
import com.zenronix.qry.util.ElasticsearchUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.http.util.EntityUtils;
import org.elasticsearch.client.Request;
import org.elasticsearch.client.Response;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.search.sort.FieldSortBuilder;
import org.elasticsearch.search.sort.SortBuilders;
import org.elasticsearch.search.sort.SortOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class EsQueryServiceImpl implements EsQueryService {
    private static final Logger log = LoggerFactory.getLogger(EsQueryServiceImpl.class);


    /**
     * Cache lifetime passed to cacheClient.set, defaulting to 1; any value of 0 or less turns off
     * cache reads and deletes the entry for the current key.
     */
    @Value("${es.config.search.expire:1}")
    private Integer ES_SEARCH_EXPIRE;
    @Autowired
    private CacheClient cacheClient;
    @Autowired
    private EsQueryConfigMapper esQueryConfigMapper;
    @Autowired
    private EsQueryBoolBuilderStrategyFactory esQueryBoolBuilderStrategyFactory;
    /**
     * Used directly for linkage-list conditions, which are gathered per block and built together
     * instead of going through the strategy factory.
     */
    @Autowired
    private EsLinkageTermsQueryStrategy esLinkageTermsQueryStrategy;
    @Autowired
    private ElasticsearchUtil elasticsearchUtil;
    @Autowired
    private BoolQueryConfigMapper boolQueryConfigMapper;
    @Autowired
    private SortQueryConfigMapper sortQueryConfigMapper;
    @Autowired
    private SourceQueryConfigMapper sourceQueryConfigMapper;


    @Autowired
    private QueryPermissionControlGroupMapper queryPermissionControlGroupMapper;
    @Autowired
    private QueryPermissionControlMapper queryPermissionControlMapper;
    /**
     * Supplies the related child query definitions, including their output field configs, that are
     * attached to the main configuration before caching.
     */
    @Autowired
    private EsQueryConfigService esQueryConfigService;

    /**
     * Round-trips the request through JSON to get a map from its field names to values;
     * permissionControl looks up each group's sourceField in this map.
     */
    private Map<String, String> getMapByObject(PageReqBo reqBo) {
        return JSON.parseObject(JSON.toJSONString(reqBo), new TypeReference<Map<String, String>>() {
        });
    }


    /**
     * 按权限控制配置为查询追加过滤条件
     *
     * @param mapByObject      入参字段与取值
     * @param searchEsSQLRspBO 待追加条件的查询对象
     * @param pcMaps           权限控制配置，键为id与类型的拼接
     */
    private void permissionControl(Map<String, String> mapByObject, Long id, String type, SearchEsSQLRspBO searchEsSQLRspBO, Map<String, List<QueryPermissionControlPO>> pcMaps) {

        // No permission configs were found for any related query, so no filters are added.
        if (CollectionUtil.isEmpty(pcMaps)) {
            return;
        }
        // The key is the id joined as text with the type, e.g. id 12 and type "2" give "122"; it
        // has to match how queryEsData groups pcMaps.
        List<QueryPermissionControlPO> queryPermissionControlPOS = pcMaps.get(id + type);
        if (CollectionUtil.isNotEmpty(queryPermissionControlPOS)) {
            for (QueryPermissionControlPO permissionControlPO : queryPermissionControlPOS) {
                QueryPermissionControlGroupPO queryPermissionControlGroupPO = new QueryPermissionControlGroupPO();
                queryPermissionControlGroupPO.setPermissionControlId(permissionControlPO.getPermissionControlId());
                // Runs one database query per permission control entry, and relatChildQuery calls
                // this once per related query per result row.
                List<QueryPermissionControlGroupPO> queryPermissionControlGroupPOS = queryPermissionControlGroupMapper.selectByCondition(queryPermissionControlGroupPO);
                if (queryPermissionControlGroupPOS.size() > 0) {
                    for (QueryPermissionControlGroupPO permissionControlGroupPO : queryPermissionControlGroupPOS) {
                        // A group applies only when the request carries its sourceField; the
                        // request value then becomes a required terms filter on the group's
                        // targetField in the child index.
                        if (mapByObject.containsKey(permissionControlGroupPO.getSourceField())){
                            searchEsSQLRspBO.getBoolQueryBuilder().must(QueryBuilders.termsQuery(permissionControlGroupPO.getTargetField(),mapByObject.get(permissionControlGroupPO.getSourceField())));
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs in seven steps: read or build the cached query, run the search, then map hits to rows.
     * The count, empty and aggregation cases return early or skip row mapping, and related child
     * queries are resolved per row.
     */
    @Override
    public EsQueryRspBo queryEsData(PageReqBo reqBo) {
        // 在入参中增加traceId
        if(reqBo.getReqParams() != null){
            // Overwrites any caller traceId with a fixed value before the request is serialized,
            // so the cache key below does not vary by trace id.
            JSONObject params = JSON.parseObject(reqBo.getReqParams());
            params.put("traceId", "-1");
            reqBo.setReqParams(params.toJSONString());
        }

        // 以压缩后的入参作为缓存键，缓存有效期内直接复用查询信息
        final String str = JSON.toJSONString(reqBo);
        // The whole serialized request, including page, sort and condition overrides, is
        // compressed into the key, so any differing field produces a separate entry.
        final String cacheKey = "ES_QRY_" + DeflaterUtils.zipString(str);
        Object cacheObject = null;
        // Reads the cache only when a positive lifetime is configured.
        if (ES_SEARCH_EXPIRE > 0) {
            log.debug("缓存Key{}", cacheKey);
            cacheObject = cacheClient.get(cacheKey);
            log.debug("获取缓存值{}", cacheObject);
        } else {
            cacheClient.delete(cacheKey);
        }
        EsQueryConfigPO esQueryConfigPO = null;
        String queryString = null;
        Boolean queryCountFlag = null;

        EsQueryRspBo esQueryRspBo = new EsQueryRspBo();
        List<SourceQueryConfigPO> sourceQueryConfigPOS = null;
        // Placeholders only; both branches below replace them with the page values from the cached
        // or freshly built query.
        Integer pageNo = 0;
        Integer pageSize = 10;


        // Only the built query, configuration and field list come from the cache; the
        // Elasticsearch search below still runs on every call, so the hits are always current.
        if (ObjectUtil.isNotEmpty(cacheObject)) {
            // 有效期内相同入参，直接使用缓存的查询信息
            log.info("搜索查询入参在有效期内，进行缓存获取结果，入参=" + str);
            String cacheQueryEsDataBoStr = DeflaterUtils.unzipString((String) cacheObject);
            CacheQueryEsDataBo cacheQueryEsDataBo = JSON.parseObject(cacheQueryEsDataBoStr, CacheQueryEsDataBo.class);
            esQueryConfigPO = cacheQueryEsDataBo.getEsQueryConfigPO();
            queryString = cacheQueryEsDataBo.getQueryString();
            queryCountFlag = cacheQueryEsDataBo.getQueryCountFlag();
            // The cached response object already holds the query string that was set on it when
            // the entry was created.
            esQueryRspBo = cacheQueryEsDataBo.getEsQueryRspBo();
            sourceQueryConfigPOS = cacheQueryEsDataBo.getSourceQueryConfigPOS();

            pageNo = cacheQueryEsDataBo.getPageNo();
            pageSize = cacheQueryEsDataBo.getPageSize();
        } else {
            String reqParams = reqBo.getReqParams();
            queryCountFlag = reqBo.getQueryCountFlag();

            // A missing reqParams string, or one without a code, is rejected before any database
            // access.
            if (StrUtil.isEmpty(reqParams)) {
                throw new ZTBusinessException("参数有误");
            }
            JSONObject params = JSON.parseObject(reqParams);
            String code = params.getString("code");
            if (ObjectUtil.isEmpty(code)) {
                throw new ZTBusinessException("参数有误");
            }
            // 1、根据查询编码查询配置信息
            esQueryConfigPO = esQueryConfigMapper.selectByCode(code);
            if (ObjectUtil.isNull(esQueryConfigPO)) {
                throw new ZTBusinessException("查询元素据配置信息为空");
            }
            // 关联子查询及其出参配置随查询信息一并缓存
            esQueryConfigPO.setRelateQuerys(esQueryConfigService.queryByMateIds(Collections.singletonList(esQueryConfigPO.getMatedataId())).get(0).getRelateQuerys());
            // 2、根据当前搜索元数据信息查询条件信息，并封装查询条件信息
            List<BoolQueryConfigPO> boolQueryConfigPOS = boolQueryConfigMapper
                    .selectByMateDataId(esQueryConfigPO.getMatedataId());
            // Keeps only conditions whose qryType is "1"; the request overrides below run after
            // this filter, so they can only change conditions that already passed it.
            boolQueryConfigPOS.removeIf(po -> !"1".equals(po.getQryType()));
            // 3、根据当前搜索元数据信息查询结果字段信息
            sourceQueryConfigPOS = sourceQueryConfigMapper
                    .selectByMateDataId(esQueryConfigPO.getMatedataId());
            // Keeps only returned-field configs of type 1; this list drives both _source and the
            // row mapping in buildMainData.
            sourceQueryConfigPOS.removeIf(po -> po.getType() != 1);

            //条件动态修改
            List<BoolQueryConfigPO> fixBoolQueryConfigPOS = new ArrayList<>();
            // Each configured condition takes qryType and valType from the first request entry
            // with the same reqParamField, and only where those request values are non-null;
            // conditions with no match are kept unchanged.
            if (reqBo.getBoolQueryConfigPOS() != null) {
                if (reqBo.getBoolQueryConfigPOS().size() > 0) {
                    for (BoolQueryConfigPO boolQueryConfigPO : boolQueryConfigPOS) {
                        for (BoolQueryConfigPO reqBoolQueryConfigPO : reqBo.getBoolQueryConfigPOS()) {
                            if (boolQueryConfigPO.getReqParamField().equals(reqBoolQueryConfigPO.getReqParamField())) {
                                if (reqBoolQueryConfigPO.getQryType() != null) {
                                    boolQueryConfigPO.setQryType(reqBoolQueryConfigPO.getQryType());
                                }
                                if (reqBoolQueryConfigPO.getValType() != null) {
                                    boolQueryConfigPO.setValType(reqBoolQueryConfigPO.getValType());
                                }
                                // Stops at the first matching request entry, so later duplicates
                                // for the same field are ignored.
                                break;
                            }
                        }
                        fixBoolQueryConfigPOS.add(boolQueryConfigPO);
                    }
                    boolQueryConfigPOS = fixBoolQueryConfigPOS;
                }

            }

            List<SortQueryConfigPO> sortQueryConfigPOS = new ArrayList<>();
            // Sorts sent in the request fully replace the configured sorts; the request's own
            // objects are stamped and reused.
            if (reqBo.getSortQueryConfigList() != null && reqBo.getSortQueryConfigList().size() > 0) {
                for (SortQueryConfigPO sortQueryConfigPO : reqBo.getSortQueryConfigList()) {
                    sortQueryConfigPO.setMatedataId(esQueryConfigPO.getMatedataId());
                    sortQueryConfigPO.setQryType("1");
                    // The stamped qryType "1" lets request sorts survive the filter below; the
                    // fixed sortId marks them as not coming from stored configuration.
                    sortQueryConfigPO.setSortId(-999L);
                    sortQueryConfigPOS.add(sortQueryConfigPO);
                }
            } else {
                sortQueryConfigPOS = sortQueryConfigMapper
                        .selectByMateDataId(esQueryConfigPO.getMatedataId());
            }
            // Applies to configured sorts as well: those whose qryType is not "1" are dropped.
            sortQueryConfigPOS.removeIf(po -> !"1".equals(po.getQryType()));


            /*
             * 4、根据配置构建es Query查询条件
             */
            final BoolQueryBuilder boolQueryBuilder = new BoolQueryBuilder();
            // Builds the bool query, sort builders, _source list and pageNo/pageSize taken from
            // params.
            SearchEsSQLRspBO searchEsSQLRspBO = buildSearchEsSQLRspBO(reqBo, params, sourceQueryConfigPOS,
                    boolQueryBuilder, boolQueryConfigPOS, sortQueryConfigPOS);

            // Configured aggregations are used unless the request supplies its own, which override
            // them.
            searchEsSQLRspBO.setAggs(esQueryConfigPO.getAggs());
            searchEsSQLRspBO.setSortDynamicValue(reqBo.getSortDynamicValue());

            if (!StringUtils.isEmpty(reqBo.getAggs())) {
                searchEsSQLRspBO.setAggs(reqBo.getAggs());
            }

            // Only the exact string "true" in the configuration enables exact total counting.
            if ("true".equals(esQueryConfigPO.getTrackTotalHits())) {
                searchEsSQLRspBO.setTrackTotalHits(true);
            }

            if (ObjectUtil.isNotEmpty(queryCountFlag)) {
                // A true count flag sets size 0 so the search returns totals without documents;
                // false keeps the page size.
                searchEsSQLRspBO.setPageSize(queryCountFlag ? 0 : searchEsSQLRspBO.getPageSize());
            }

            // 5、封装ES请求信息
            queryString = getQueryString(searchEsSQLRspBO);
            // The generated body is stored on the response, so a cached response still exposes it.
            esQueryRspBo.setQueryString(queryString);


            // 首次查询，缓存查询信息
            CacheQueryEsDataBo cacheQueryEsDataBo = new CacheQueryEsDataBo();
            cacheQueryEsDataBo.setEsQueryConfigPO(esQueryConfigPO);
            cacheQueryEsDataBo.setQueryString(queryString);
            cacheQueryEsDataBo.setQueryCountFlag(queryCountFlag);
            cacheQueryEsDataBo.setEsQueryRspBo(esQueryRspBo);
            cacheQueryEsDataBo.setSourceQueryConfigPOS(sourceQueryConfigPOS);
            // Taken after getQueryString, which raises a pageNo of 0 or less to 1, so the cached
            // and returned page numbers are the clamped ones.
            cacheQueryEsDataBo.setPageNo(searchEsSQLRspBO.getPageNo());
            cacheQueryEsDataBo.setPageSize(searchEsSQLRspBO.getPageSize());


            // 压缩存储
            String cacheQueryEsDataBoStr = DeflaterUtils.zipString(JSON.toJSONString(cacheQueryEsDataBo));
            // Stored compressed, with the configured lifetime.
            cacheClient.set(cacheKey, cacheQueryEsDataBoStr, ES_SEARCH_EXPIRE);

            pageNo = cacheQueryEsDataBo.getPageNo();
            pageSize = cacheQueryEsDataBo.getPageSize();
        }


        // 6、ES调用查询
        String result = searchEsResultString(esQueryConfigPO, queryString);


        // Logs the complete raw response body at info level.
        log.info("ES-result:" + result);

        // 7、根据返回结果根据配置信息进行封装返回信息
        Integer total = 0;
        JSONArray listObject = new JSONArray();
        // The branch depends only on aggregations sent in the request; aggregations from
        // configuration alone still go through hit parsing.
        if (StringUtils.isEmpty(reqBo.getAggs())) {
            log.debug("非聚合查询");
            JSONObject resultObj = JSONObject.parseObject(result);
            JSONObject hitsObj = (JSONObject) resultObj.get("hits");
            log.debug("获取到hits{}", hitsObj);

            // Newer Elasticsearch returns hits.total as an object with a value field, older
            // versions as a plain number; reading it as an object fails on the number form, so the
            // catch reads the number directly.
            try {
                total = hitsObj.getJSONObject("total").getInteger("value");
                log.debug("获取到total{}", total);
            } catch (Exception e) {
                log.debug("获取total异常");
                total = hitsObj.getInteger("total");
                log.debug("获取total异常结果{}", total);
            }

            // Count-only request: returns the total in recordsTotal, with page 1, a page count of
            // 0 and no rows.
            if (ObjectUtil.isNotEmpty(queryCountFlag) && queryCountFlag) {
                log.debug("queryCountFlag等于true");
                esQueryRspBo.setPageNo(1);
                esQueryRspBo.setTotal(0);
                log.debug("");
                esQueryRspBo.setRecordsTotal(total);
                esQueryRspBo.setRows(new ArrayList<>());
                log.debug("queryCountFlag等于true返回{}", esQueryRspBo);
                return esQueryRspBo;
            }

            // No hits on this page gives an empty result that still reports the overall total.
            listObject = hitsObj.getJSONArray("hits");
            if (listObject == null || listObject.size() < 1) {
                log.debug("listObject等于NULL或者size小于1");
                esQueryRspBo.setPageNo(1);
                esQueryRspBo.setTotal(0);
                esQueryRspBo.setRecordsTotal(total);
                esQueryRspBo.setRows(new ArrayList<>());
                log.debug("listObject等于NULL或者size小于1返回{}", esQueryRspBo);
                return esQueryRspBo;
            }
        } else if (!StringUtils.isEmpty(reqBo.getAggs())) {
            log.debug("聚合查询");
            JSONObject resultObj = JSONObject.parseObject(result);
            JSONObject aggregationsObj = (JSONObject) resultObj.get("aggregations");
            esQueryRspBo.setAggregations(aggregationsObj.toJSONString());
        } else {
            log.debug("聚合查询ELSE");

            JSONObject resultObj = JSONObject.parseObject(result);
            JSONObject aggregationsObj = (JSONObject) resultObj.get("aggregations");

            JSONObject group_by_group1Obj = (JSONObject) aggregationsObj.get("group_by_group1");
            JSONArray buckets = group_by_group1Obj.getJSONArray("buckets");
            for (int i = 0; i < buckets.size(); i++) {
                JSONObject bucket = buckets.getJSONObject(i);
                JSONObject top1Obj = (JSONObject) bucket.get("top1");
                JSONObject hitsObj = (JSONObject) top1Obj.get("hits");
                listObject.addAll(hitsObj.getJSONArray("hits"));
            }

            JSONObject groupNumObj = (JSONObject) aggregationsObj.get("distinct_group_num");
            total = groupNumObj.getInteger("value");
            if (listObject == null || listObject.size() < 1) {
                esQueryRspBo.setPageNo(1);
                esQueryRspBo.setTotal(0);
                esQueryRspBo.setRecordsTotal(total);
                esQueryRspBo.setRows(new ArrayList<>());
                return esQueryRspBo;
            }
        }

        // 子查询的权限控制，键为服务id与服务类型的拼接
        Map<String, List<QueryPermissionControlPO>> pcMaps = new HashMap<>();
        // Loads permission controls for all related queries in one query and groups them by
        // service id joined with service type, the same key permissionControl builds.
        if (CollectionUtil.isNotEmpty(esQueryConfigPO.getRelateQuerys())) {
            QueryPermissionControlPO queryPermissionControlPO = new QueryPermissionControlPO();
            queryPermissionControlPO.setServiceIds(esQueryConfigPO.getRelateQuerys().stream().map(RelatQueryConfigPO::getRelatId).collect(Collectors.toList()));
            pcMaps = queryPermissionControlMapper.selectByCondition(queryPermissionControlPO).stream()
                    .collect(Collectors.groupingBy(po -> po.getServiceId() + po.getServiceType()));
        }
        // Built once per call and shared by the child query filters of every row.
        Map<String, String> mapByObject = getMapByObject(reqBo);
        JSONArray rows = new JSONArray();
        for (int i = 0; i < listObject.size(); i++) {
            log.debug("开始获取rows{}", rows);
            JSONObject hitObj = listObject.getJSONObject(i);
            JSONObject data = (JSONObject) hitObj.get("_source");
            log.debug("获取到Source{}", data);

            // 首先将data的数据封装到sourceData中
            JSONObject sourceData = new JSONObject();
            // Maps configured index fields to response field names for this hit.
            sourceData = buildMainData(sourceQueryConfigPOS, data, sourceData);
            // Adds related child data to this row; this runs one search per related query for each
            // hit.
            relatChildQuery(mapByObject, sourceData, esQueryConfigPO.getRelateQuerys(), pcMaps);

            rows.add(sourceData);
            log.debug("获取rows结束{}", rows);
        }
        log.debug("计算总页数开始{}{}", total, pageSize);
        // Rounds up and guards against a zero page size: total 25 with pageSize 10 gives 25 % 10 =
        // 5, so 25 / 10 + 1 = 3 pages; pageSize 0 gives 0.
        int totalPageNo = pageSize == 0 ? 0 : (total % pageSize) == 0 ? total / pageSize : total / pageSize + 1;
        log.debug("计算总页数{}", totalPageNo);
        esQueryRspBo.setTotal(totalPageNo);
        esQueryRspBo.setRecordsTotal(total);
        esQueryRspBo.setPageNo(pageNo);
        // Each row is re-parsed from its JSON text, so the returned rows are separate objects from
        // the working ones.
        esQueryRspBo.setRows(rows.stream().map(x -> JSON.parseObject(x.toString())).collect(Collectors.toList()));
        log.debug("返回了{}总数：{}", esQueryRspBo.getRows(), esQueryRspBo.getRecordsTotal());

        return esQueryRspBo;

    }

    /**
     * 按配置的深层路径重命名嵌套对象中的字段
     *
     * @param sourceQueryConfigPOS
     * @param sourceData
     * @return
     */
    private JSONObject buildMainDataDeep(List<SourceQueryConfigPO> sourceQueryConfigPOS, JSONObject sourceData) {
        // Works on a Jackson tree copy of the row: for each config, the last segment of the
        // response path is swapped for the index field name to find the node, and that node is
        // renamed to the response name.
        ObjectMapper mapper = new ObjectMapper();
        JsonNode rootNode = null;
        try {
            rootNode = mapper.readTree(sourceData.toJSONString());
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        for (SourceQueryConfigPO configPO : sourceQueryConfigPOS) {
            // Example: rsp "items.detail.label" with index "items.detail.name" gives path [items,
            // detail, name], old name "name" and new name "label".
            String[] splitRsp = configPO.getRspParamField().split("\\.");
            String newFieldName = splitRsp[splitRsp.length - 1];
            String[] splitIndex = configPO.getIndexFieldName().split("\\.");
            splitRsp[splitRsp.length - 1] = splitIndex[splitIndex.length - 1];
            List<String> pathToModify = Arrays.asList(splitRsp);
            String oldFieldName = splitIndex[splitIndex.length - 1];
            modifyFieldNameAtPath(rootNode, pathToModify, oldFieldName, newFieldName);
        }

        // 将修改后的JSON数据转为字符串
        String modifiedJsonStr = null;
        try {
            // The tree is written out and parsed back, so the caller receives a new fastjson
            // object rather than the one passed in.
            modifiedJsonStr = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(rootNode);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        // 解析修改后的JSON字符串为JSONObject
        return JSONObject.parseObject(modifiedJsonStr);
    }

    /**
     * Walks the path one segment at a time, and at the last segment moves the child to the new
     * name and removes the old one. An array met on the way is handled by applying the remaining
     * path to each element, so every element of a list is renamed.
     */
    private static void modifyFieldNameAtPath(JsonNode node, List<String> path, String oldFieldName, String newFieldName) {
        if (path.isEmpty()) {
            return;
        }

        String currentFieldName = path.get(0);
        if (node.isObject()) {
            ObjectNode objectNode = (ObjectNode) node;
            if (objectNode.has(currentFieldName)) {
                JsonNode childNode = objectNode.get(currentFieldName);
                // Each array element is first tried against the full path, including the current
                // segment; elements without that segment are left unchanged.
                if (childNode.isArray()) {
                    ArrayNode arrayNode = (ArrayNode) childNode;
                    for (JsonNode arrayElement : arrayNode) {
                        // 如果遇到数组，则进入数组循环处理
                        modifyFieldNameAtPath(arrayElement, path, oldFieldName, newFieldName);
                    }
                }
                // 修改嵌套节点的字段名
                path = path.subList(1, path.size());
                // Example: {items:[{detail:{name:"a"}}]} with path [items, detail, name] goes
                // through items, then through each array element into detail, and ends as detail
                // {label:"a"}.
                if (path.isEmpty()) {
                    objectNode.put(newFieldName, childNode);// 修改字段名
                    objectNode.remove(oldFieldName);
                } else {
                    modifyFieldNameAtPath(childNode, path, oldFieldName, newFieldName);
                }
            }
        } else if (node.isArray()) {
            // A bare array applies the same remaining path to each of its elements.
            ArrayNode arrayNode = (ArrayNode) node;
            for (JsonNode arrayElement : arrayNode) {
                // 如果遇到数组，则进入数组循环处理
                modifyFieldNameAtPath(arrayElement, path, oldFieldName, newFieldName);
            }
        }
    }


    /**
     * 原始字段查询出来数据结果封装
     *
     * @param sourceQueryConfigPOS
     * @param data
     * @param sourceData
     * @return
     */
    private JSONObject buildMainData(List<SourceQueryConfigPO> sourceQueryConfigPOS, JSONObject data, JSONObject sourceData) {


        // Response fields containing a dot describe a list of objects, e.g. "lines.sku" is the sku
        // key inside each element of a lines array; fields without a dot are top-level values.
        List<SourceQueryConfigPO> childMappingPre = sourceQueryConfigPOS.stream().filter(x -> x.getRspParamField().contains(".")).collect(Collectors.toList());
        List<SourceQueryConfigPO> deepChildMapping = new ArrayList<>();//多类型层级对象

        if (CollectionUtil.isNotEmpty(childMappingPre)) {
            for (SourceQueryConfigPO sourceQueryConfigPO : childMappingPre) {
                String[] splitRsp = sourceQueryConfigPO.getRspParamField().split("\\.");
                // Fields with three or more segments whose segments after the second differ from
                // the index path are renamed later by buildMainDataDeep; a config is added once
                // for every differing segment.
                if (splitRsp.length > 2) {
                    for (int i = 2; i < splitRsp.length; i++) {
                        String[] splitIndex = sourceQueryConfigPO.getIndexFieldName().split("\\.");
                        if (!splitRsp[i].equals(splitIndex[i])) {
                            deepChildMapping.add(sourceQueryConfigPO);
                        }
                    }
                }
                String preStr = splitRsp[0];
                // Seeds each list field with an empty array that the loop below fills by position.
                sourceData.put(preStr, new JSONArray());
            }
        }
        List<SourceQueryConfigPO> childMappingSuff = sourceQueryConfigPOS.stream().filter(x -> !x.getRspParamField().contains(".")).collect(Collectors.toList());

        if (CollectionUtil.isNotEmpty(childMappingSuff)) {
            for (SourceQueryConfigPO sourceQueryConfigPO : childMappingSuff) {
                String rspParamField = sourceQueryConfigPO.getRspParamField();
                // Plain fields default to an empty string, so a row always has every configured
                // key even when the source lacks the value.
                sourceData.put(rspParamField, "");
            }
        }


        // Each config is mapped independently; a later config with the same response name
        // overwrites an earlier one.
        for (SourceQueryConfigPO sourceQueryConfigPO : sourceQueryConfigPOS) {
            // When no response field has a dot, every config is copied by looking up its index
            // name as a literal key, and empty values keep the seeded default.
            if (CollectionUtil.isNotEmpty(childMappingPre)) {
                if (childMappingPre.contains(sourceQueryConfigPO)) {

                    String[] splitRsp = sourceQueryConfigPO.getRspParamField().split("\\.");

                    String[] splitIndex = sourceQueryConfigPO.getIndexFieldName().split("\\.");

                    try {
                        // Example: index "orderLines.skuCode" and rsp "lines.sku" with orderLines
                        // [{skuCode:"A"},{skuCode:"B"}] give lines [{sku:"A"},{sku:"B"}].
                        JSONArray jsonArray = data.getJSONArray(splitIndex[0]);

                        if (CollectionUtil.isNotEmpty(jsonArray)) {
                            for (int j = 0; j < jsonArray.size(); j++) {
                                JSONObject itemObj = JSON.parseObject(jsonArray.get(j).toString());
                                // Only the second index segment is read, so index paths deeper
                                // than two levels are not followed here.
                                Object indexValue = itemObj.get(splitIndex[1]);

                                JSONArray rspArray = sourceData.getJSONArray(splitRsp[0]);
                                // Pads the target array with empty objects until position j
                                // exists, so several configs sharing one prefix fill the same
                                // elements in the same order.
                                if (CollectionUtil.isEmpty(rspArray)) {
                                    rspArray.add(new JSONObject());
                                }
                                for (int k = rspArray.size(); k <= j; k++) {
                                    rspArray.add(new JSONObject());
                                }

                                JSONObject rspItem = rspArray.getJSONObject(j);

                                if (ObjectUtil.isEmpty(rspItem)) {
                                    rspItem = new JSONObject();
                                }

                                // Empty source values are written as empty strings so that every
                                // element has the key.
                                if (ObjectUtil.isEmpty(indexValue)) {
                                    rspItem.put(splitRsp[1], "");
                                } else {
                                    rspItem.put(splitRsp[1], indexValue);

                                }
                                // Replaces the element at j with the updated object, keeping the
                                // array's order.
                                rspArray.remove(j);
                                rspArray.add(j, rspItem);
                            }
                        }
                    } catch (Exception e) {
                        // Reached when the source value cannot be read as an array, as for a
                        // single nested object; the whole object is then placed under the response
                        // prefix as it is.
                        JSONObject jsonObject = data.getJSONObject(splitIndex[0]);
                        sourceData.remove(splitRsp[0]);
                        sourceData.put(splitRsp[0], jsonObject);

                    }

                } else if (childMappingSuff.contains(sourceQueryConfigPO)) {
                    String indexFieldName = sourceQueryConfigPO.getIndexFieldName();

                    // A dotted index name on a plain response field takes one value from inside a
                    // nested source value.
                    if (indexFieldName.contains(".")) {

                        String[] split = indexFieldName.split("\\.");
                        String preStr = data.getString(split[0]);
                        // The nested value is checked by its JSON text; for an array only the
                        // first element's field is used.
                        if (ObjectUtil.isNotEmpty(preStr) && JSONUtil.isJsonArray(preStr)) {
                            JSONArray jsonArray = data.getJSONArray(split[0]);
                            if (ObjectUtil.isEmpty(jsonArray)) {
                                sourceData.put(sourceQueryConfigPO.getRspParamField(), "");
                                continue;
                            }
                            Object o = jsonArray.get(0);
                            JSONObject jsonObject = JSON.parseObject(o.toString());
                            Object indexValue = jsonObject.get(split[1]);
                            sourceData.put(sourceQueryConfigPO.getRspParamField(), indexValue);
                        } else if (ObjectUtil.isNotEmpty(preStr) && JSONUtil.isJsonObj(preStr)) {
                            // For a nested object the named field is read directly; a missing
                            // object gives an empty string.
                            JSONObject dataJson = data.getJSONObject(split[0]);
                            if (ObjectUtil.isEmpty(dataJson)) {
                                sourceData.put(sourceQueryConfigPO.getRspParamField(), "");
                                continue;
                            }
                            Object indexValue = dataJson.get(split[1]);
                            sourceData.put(sourceQueryConfigPO.getRspParamField(), indexValue);
                        }

                    } else {
                        // Plain-to-plain copy: empty values are skipped, leaving the seeded empty
                        // string.
                        if (ObjectUtil.isNotEmpty(data.get(sourceQueryConfigPO.getIndexFieldName()))) {
                            sourceData.put(sourceQueryConfigPO.getRspParamField(), data.get(sourceQueryConfigPO.getIndexFieldName()));
                        }
                    }
                }
            } else {
                // Copies by literal index name; nothing is written when the value is empty.
                String indexFieldName = sourceQueryConfigPO.getIndexFieldName();
                Object o = data.get(indexFieldName);
                if (ObjectUtil.isNotEmpty(o)) {
                    sourceData.put(sourceQueryConfigPO.getRspParamField(), o);
                }
            }
        }

        // Runs last, so deep renames apply to the already mapped row and may replace sourceData
        // with a new object.
        if (CollectionUtil.isNotEmpty(deepChildMapping)) {
            sourceData = buildMainDataDeep(deepChildMapping, sourceData);
        }

        return sourceData;
    }

    /**
     * 关联状态ES子查询封装结果
     *
     * @param mapByObject
     * @param data
     * @param mateDataRelatQueries
     * @param pcMaps
     */
    private void relatChildQuery(Map<String, String> mapByObject, JSONObject data, List<RelatQueryConfigPO> mateDataRelatQueries, Map<String, List<QueryPermissionControlPO>> pcMaps) {
        // Joins each row with its related child index: child documents whose child field equals
        // the row's main field are fetched and their configured fields are added to the row as
        // arrays.
        if (CollectionUtil.isEmpty(mateDataRelatQueries)) {
            return;
        }
        for (RelatQueryConfigPO mateDataRelatQuery : mateDataRelatQueries) {
            String indexName = mateDataRelatQuery.getIndexName();
            String mainQueryFieldName = mateDataRelatQuery.getMainQueryFieldName();
            String childQueryFieldName = mateDataRelatQuery.getChildQueryFieldName();
            List<SourceQueryConfigPO> childSource = mateDataRelatQuery.getChildSource();
            // The main field is read from the mapped row, so mainQueryFieldName has to be a
            // response field name; rows without it skip this related query.
            Object mainQueryFieldVal = data.get(mainQueryFieldName);
            if (ObjectUtil.isNull(mainQueryFieldVal)) {
                continue;
            }

            // 独立关联子表条件
            BoolQueryBuilder boolQueryBuilder = new BoolQueryBuilder();
            // Exact term match on the child field for this single row value.
            boolQueryBuilder.must(QueryBuilders.termQuery(
                    childQueryFieldName, data.get(mainQueryFieldName)));

            SearchEsSQLRspBO searchEsSQLRspBO = new SearchEsSQLRspBO();
            searchEsSQLRspBO.setBoolQueryBuilder(boolQueryBuilder);

            // Limits the child _source to the configured child fields; with none configured, whole
            // documents come back but nothing is merged below.
            if (CollectionUtil.isNotEmpty(childSource)) {
                searchEsSQLRspBO.setSourceQuery(
                        childSource.stream().map(SourceQueryConfigPO::getIndexFieldName).collect(Collectors.toList()));
            }

            // Type "2" selects the permission controls of related queries, adding required terms
            // filters from request values.
            permissionControl(mapByObject, mateDataRelatQuery.getRelatId(), "2", searchEsSQLRspBO, pcMaps);

            // No page values are set here, so size and from come from the defaults of a new
            // SearchEsSQLRspBO, with pageNo raised to at least 1.
            String queryString = getQueryString(searchEsSQLRspBO);

            // 查询子表结果信息，ES查询
            EsQueryConfigPO childQueryConfigPO = new EsQueryConfigPO();
            // Only the index name is needed by searchEsResultString, so a bare config object is
            // enough.
            childQueryConfigPO.setIndexName(indexName);
            String result = searchEsResultString(childQueryConfigPO, queryString);

            JSONObject resultObj = JSONObject.parseObject(result);
            JSONObject hitsObj = (JSONObject) resultObj.get("hits");
            hitsObj.getJSONObject("total").getInteger("value");
            JSONArray listObject = hitsObj.getJSONArray("hits");
            String mainMappingFieldName = "";
            // Child fields are merged only when there are hits and child field configs; otherwise
            // the row keeps its earlier values.
            if (listObject != null && listObject.size() >= 1 && CollectionUtil.isNotEmpty(childSource)) {
                // The merge holds the lock of this service instance, so concurrent calls merge one
                // at a time.
                synchronized (this) {
                    // 子表信息封装到主表信息里的操作
                    // 1) 处理对象中的数组
                    List<SourceQueryConfigPO> childMappingPre = childSource.stream().filter(x -> x.getRspParamField().contains(".")).collect(Collectors.toList());
                    if (CollectionUtil.isNotEmpty(childMappingPre)) {
                        SourceQueryConfigPO sourceQueryConfigPO = childMappingPre.get(0);
                        // The list field name is taken from the first dotted child config only,
                        // and its array replaces any value already on the row.
                        mainMappingFieldName = sourceQueryConfigPO.getRspParamField().split("\\.")[0];
                        // The argument is only an initial capacity: the array starts empty and is
                        // filled by the per-hit loop.
                        data.put(mainMappingFieldName, new JSONArray(listObject.size()));

                    }
                    // 2) 处理普通类型数组
                    List<SourceQueryConfigPO> childMappingSuff = childSource.stream().filter(x -> !x.getRspParamField().contains(".")).collect(Collectors.toList());

                    if (CollectionUtil.isNotEmpty(childMappingSuff)) {
                        for (SourceQueryConfigPO sourceQueryConfigPO : childMappingSuff) {
                            String rspParamField = sourceQueryConfigPO.getRspParamField();
                            // Each plain child field becomes an array holding one value per child
                            // hit, replacing what the main mapping put there.
                            data.put(rspParamField, new JSONArray(listObject.size()));
                        }

                    }
                    for (int i = 0; i < listObject.size(); i++) {
                        JSONObject hitObj = listObject.getJSONObject(i);
                        JSONObject childData = (JSONObject) hitObj.get("_source");
                        for (SourceQueryConfigPO sourceQueryConfigPO : childSource) {
                            if (CollectionUtil.isNotEmpty(childMappingPre)) {
                                if (childMappingPre.contains(sourceQueryConfigPO)) {
                                    JSONArray jsonArray = data.getJSONArray(sourceQueryConfigPO.getRspParamField().split("\\.")[0]);

                                    JSONObject itemObj = new JSONObject();
                                    try {
                                        // The array starts empty, so the first config for hit i
                                        // fails to read position i and the catch appends a new
                                        // object, which later configs for the same hit then read
                                        // at i.
                                        itemObj = jsonArray.getJSONObject(i);
                                    } catch (Exception e) {
                                        itemObj = new JSONObject();
                                        jsonArray.add(itemObj);

                                    }
                                    // Example: two hits and config "children.name" with index
                                    // "name" give children [{name:x},{name:y}].
                                    itemObj.put(sourceQueryConfigPO.getRspParamField().split("\\.")[1], childData.get(sourceQueryConfigPO.getIndexFieldName()));
                                } else if (childMappingSuff.contains(sourceQueryConfigPO)) {
                                    JSONArray jsonArray = data.getJSONArray(sourceQueryConfigPO.getRspParamField());
                                    // Example: plain config "childIds" with index "id" gives
                                    // childIds [id1, id2], one per hit in hit order.
                                    jsonArray.add(childData.get(sourceQueryConfigPO.getIndexFieldName()));
                                }
                            } else {
                                // Without dotted child configs, every child field is collected
                                // into its own array.
                                JSONArray jsonArray = data.getJSONArray(sourceQueryConfigPO.getRspParamField());
                                jsonArray.add(childData.get(sourceQueryConfigPO.getIndexFieldName()));

                            }

                        }

                    }
                }
            }

        }
    }


    /**
     * ES请求，默认接口为Search
     *
     * @param esQueryConfigPO
     * @param queryString
     * @return
     */
    private String searchEsResultString(EsQueryConfigPO esQueryConfigPO, String queryString) {
        // Sends the body as a POST to /{index}/_search and returns the raw response text.
        log.info("ESQUERY INDEXNAME:{},QUERYSTR:{}", esQueryConfigPO.getIndexName(), queryString);
        String endPoint = "/" + esQueryConfigPO.getIndexName() + "/_search";
        Request request = new Request("POST", endPoint);
        request.setJsonEntity(queryString);
        // The low-level client from elasticsearchUtil is closed by this try block when the call
        // ends.
        try (RestClient restClient = elasticsearchUtil.getLowLevelClient()) {
            Response response = restClient.performRequest(request);
            return EntityUtils.toString(response.getEntity());
        } catch (Exception e) {
            // Any failure, including error status responses that the low-level client raises as
            // exceptions, is logged and rethrown as one business exception with a fixed message.
            String ioExceptionStr = JSON.toJSONString(e.getMessage());
            log.error("ioException = " + ioExceptionStr, e);
            throw new ZTBusinessException("ES调用查询列表信息异常");
        }
    }


    /**
     * 构建SearchEsSQLRspBO对象
     *
     * @param params
     * @param sourceQuery
     * @return
     */
    private SearchEsSQLRspBO buildSearchEsSQLRspBO(PageReqBo reqBo,JSONObject params, List<SourceQueryConfigPO> sourceQuery,
                                                   BoolQueryBuilder boolQueryBuilder,
                                                   List<BoolQueryConfigPO> mateDataTermQueries,
                                                   List<SortQueryConfigPO> mateDataSortQueries) {

        // Conditions are grouped by block: each block becomes one inner bool query filled by the
        // strategy for each condition's query type. Blocks are then joined as should when
        // groupConnectType is "1", otherwise as must.
        if (CollectionUtil.isNotEmpty(mateDataTermQueries)) {
            // 按block对查询条件分组
            Map<Integer, List<BoolQueryConfigPO>> mateDataTermQueriesGroup = mateDataTermQueries.stream()
                    .collect(Collectors.groupingBy(BoolQueryConfigPO::getBlock));
            // Example: blocks 1 and 2 with groupConnectType "1" give an outer bool with two should
            // clauses, so a document matching either block is returned.
            mateDataTermQueriesGroup.keySet().forEach(x -> {
                // 每组条件封装为一个内层bool查询，再按组连接方式并入外层查询
                BoolQueryBuilder innerBoolQuery = new BoolQueryBuilder();
                List<BoolQueryConfigPO> boolQueryConfigPOS = mateDataTermQueriesGroup.get(x);
                List<BoolQueryConfigPO> mateDataLinkage = new ArrayList<>();
                for (BoolQueryConfigPO mateDataTermQuery : boolQueryConfigPOS) {
                    Integer queryType = mateDataTermQuery.getQueryType();
                    // Linkage-list conditions receive the full params and are deferred, so they
                    // can be built together after the other conditions of the same block.
                    if (QueryTypeEnum.LINKAGE_LIST_QUERY.getType().equals(queryType)) {
                        mateDataTermQuery.setParamsLinkage(params);
                        mateDataLinkage.add(mateDataTermQuery);
                        continue;
                    }
                    // Each strategy reads its value from params and adds clauses to the block's
                    // inner query, and may add none when the value is missing.
                    esQueryBoolBuilderStrategyFactory.doAction(QueryTypeEnum.getName(queryType), mateDataTermQuery,
                            params, innerBoolQuery);
                }
                if (mateDataLinkage.size() > 0) {
                    esLinkageTermsQueryStrategy.buildEsQuryCondition(mateDataLinkage, innerBoolQuery);
                }
                // Blocks that produced no clauses are left out, so an empty block neither matches
                // everything nor blocks all results.
                if (innerBoolQuery.hasClauses()) {
                    if ("1".equals(reqBo.getGroupConnectType())) {
                        boolQueryBuilder.should(innerBoolQuery);
                    } else {
                        boolQueryBuilder.must(innerBoolQuery);
                    }
                }
            });
        }
        List<FieldSortBuilder> fieldSortBuilders = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(mateDataSortQueries)) {
            for (SortQueryConfigPO mateDataSortQuery : mateDataSortQueries) {
                String name = mateDataSortQuery.getIndexFieldName();
                // indexSort 1 sorts ascending, any other value descending; unmappedType keeps the
                // sort from failing on indices that lack the field.
                FieldSortBuilder sortQueryFirst = SortBuilders.fieldSort(name)
                        .order(mateDataSortQuery.getIndexSort() == 1 ? SortOrder.ASC : SortOrder.DESC)
                        .unmappedType(mateDataSortQuery.getIndexDataType());
                fieldSortBuilders.add(sortQueryFirst);
            }
        }
        SearchEsSQLRspBO searchEsSQLRspBO = new SearchEsSQLRspBO();
        searchEsSQLRspBO.setSortQuery(fieldSortBuilders);
        searchEsSQLRspBO.setBoolQueryBuilder(boolQueryBuilder);
        // Page values come from reqParams; missing or non-numeric values fall back to page 1 and
        // size 10.
        Object pageNoObj = params.get("pageNo");
        Object pageSizeObj = params.get("pageSize");

        int pageNo = 1;
        int pageSize = 10;

        if (ObjectUtil.isNotEmpty(pageNoObj)) {
            try {
                pageNo = Integer.parseInt(pageNoObj.toString());
            } catch (NumberFormatException e) {

            }
        }
        if (ObjectUtil.isNotEmpty(pageSizeObj)) {
            try {
                pageSize = Integer.parseInt(pageSizeObj.toString());
            } catch (NumberFormatException e) {

            }
        }
        // pageNo is not checked here; getQueryString raises values of 0 or less to 1.
        searchEsSQLRspBO.setPageNo(pageNo);

        if (CollectionUtil.isNotEmpty(sourceQuery)) {
            searchEsSQLRspBO
                    .setSourceQuery(sourceQuery.stream().map(x -> x.getIndexFieldName()).collect(Collectors.toList()));
        }

        // The count flag in queryEsData may later set this to 0.
        searchEsSQLRspBO.setPageSize(pageSize);
        return searchEsSQLRspBO;
    }


    /**
     * 封装查询字符串信息
     *
     * @param searchEsSQLRspBO
     * @return
     */
    private String getQueryString(SearchEsSQLRspBO searchEsSQLRspBO) {

        // Clamps pageNo on the passed object itself, so the caller sees the corrected value as
        // well.
        if (searchEsSQLRspBO.getPageNo() <= 0) {
            searchEsSQLRspBO.setPageNo(1);
        }
        JSONObject queryJson = new JSONObject();
        queryJson.put("size", searchEsSQLRspBO.getPageSize());
        // Offset from page: pageNo 3 with size 20 gives from 40.
        queryJson.put("from", searchEsSQLRspBO.getPageSize() * (searchEsSQLRspBO.getPageNo() - 1));
        queryJson.put("query", JSON.parseObject(searchEsSQLRspBO.getBoolQueryBuilder().toString()));
        if (CollectionUtil.isNotEmpty(searchEsSQLRspBO.getSourceQuery())) {
            queryJson.put("_source", searchEsSQLRspBO.getSourceQuery());
        }
        if (CollectionUtil.isNotEmpty(searchEsSQLRspBO.getSortQuery())) {
            // Each sort builder prints as JSON, so the list's text parses as a JSON array of sort
            // clauses.
            queryJson.put("sort", JSON.parseArray(searchEsSQLRspBO.getSortQuery().toString()));
        }
        if (!StringUtils.isEmpty(searchEsSQLRspBO.getSortDynamicValue())) {
            // A dynamic sort string from the request replaces the sort built above.
            queryJson.put("sort", JSON.parseArray(searchEsSQLRspBO.getSortDynamicValue()));
        }
        if (ObjectUtil.isNotEmpty(searchEsSQLRspBO.getAggs())) {

            // Replaces the $size and $from placeholders in the aggregation JSON text, with $
            // escaped for the regex; size 10 on page 2 gives $size 10 and $from 10. The replaced
            // text is stored back on the object.
            searchEsSQLRspBO.setAggs(
                    searchEsSQLRspBO.getAggs().replaceAll("\\$size", String.valueOf(searchEsSQLRspBO.getPageSize())));

            searchEsSQLRspBO.setAggs(searchEsSQLRspBO.getAggs().replaceAll("\\$from",
                    String.valueOf(searchEsSQLRspBO.getPageSize() * (searchEsSQLRspBO.getPageNo() - 1))));
            queryJson.put("aggs", JSON.parseObject(searchEsSQLRspBO.getAggs()));
        }
        // track_total_hits is added only when enabled, so the default counting behaviour applies
        // otherwise.
        if (searchEsSQLRspBO.getTrackTotalHits()) {
            queryJson.put("track_total_hits", searchEsSQLRspBO.getTrackTotalHits());
        }
        return queryJson.toJSONString();
    }
}
