/*
 * Returns either the field names and types of one Elasticsearch index or the names of all open
 * indices, depending on whether the request names an index. For a named index, the JSON text from
 * ElasticsearchUtil is walked down three levels (index name, then "mappings", then "properties"),
 * reusing one flat map, and each property becomes an EsindexBo holding only its field name and
 * type. With no name, the same call's text is read line by line and every index whose status is
 * "open" is collected. The response always reports success.
 */
package com.zenronix.qry.business;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenronix.qry.api.QueryEsIndexService;
import com.zenronix.qry.bo.EsGetIndexReqBo;
import com.zenronix.qry.bo.EsGetIndexRspBo;
import com.zenronix.qry.bo.EsindexBo;
import com.zenronix.qry.constant.RespConstant;
import com.zenronix.qry.util.ElasticsearchUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QueryEsIndexServiceImpl implements QueryEsIndexService {

    @Autowired
    private ElasticsearchUtil elasticsearchUtil;

    @Override
    public EsGetIndexRspBo qryQueryServiceGetIndex(EsGetIndexReqBo esGetIndexReqBo) {

        // The lookup runs before the blank check, so a blank name is still passed to getEsIndex
        // and the branch below decides how its text is read.
        String esIndex = elasticsearchUtil.getEsIndex(esGetIndexReqBo.getIndexName());

        Map<String, Object> map = new HashMap<String, Object>();
        Map<String, EsindexBo> indexType = new HashMap<String, EsindexBo>();
        List<String> indexName = new ArrayList<String>();
        List<EsindexBo> esindexBos = new ArrayList<EsindexBo>();

        // Each level's keys are merged into the same map, so a deeper key with the same name
        // overwrites an earlier one.
        if (StringUtils.isNotBlank(esGetIndexReqBo.getIndexName())) {
            JSONObject jsonObject = JSON.parseObject(esIndex);
            for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
            // The index name must be a top-level key of the returned JSON.
            jsonObject = JSON.parseObject(String.valueOf(map.get(esGetIndexReqBo.getIndexName())));
            for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
            jsonObject = JSON.parseObject(String.valueOf(map.get("mappings")));
            for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
            jsonObject = JSON.parseObject(String.valueOf(map.get("properties")));
            for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                // Each property's value is parsed into an EsindexBo only to read its type.
                indexType.put(entry.getKey(), JSON.parseObject(String.valueOf(entry.getValue()), EsindexBo.class));
            }

            // Entries follow HashMap key order, not the order of the mapping.
            for (String s : indexType.keySet()) {
                EsindexBo esindexBo = new EsindexBo();
                esindexBo.setIndexField(s);
                esindexBo.setType(indexType.get(s).getType());
                esindexBos.add(esindexBo);
            }
        } else {
            // the index name is the token right after each "open" status
            String[] opens = esIndex.split("(?m)^\\S+\\s+open(?=\\s)");
            if (opens.length > 0) {
                for (String open : opens) {
                    String[] s = open.split(" ");
                    // The text before the first match is empty, so it splits to one element and is
                    // skipped.
                    if (s.length > 1)
                        indexName.add(s[1]);
                }
            }
        }
        // Only one of the two lists is filled; the other stays empty.
        EsGetIndexRspBo rspBo = new EsGetIndexRspBo();
        rspBo.setEsindexBos(esindexBos);
        rspBo.setIndexName(indexName);
        rspBo.setCode(RespConstant.RSP_CODE_SUCCESS);
        rspBo.setMessage(RespConstant.RSP_DESC_SUCCESS);
        return rspBo;
    }
}
