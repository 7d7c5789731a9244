/*
 * Stores and loads query configurations spread over five mapper-backed tables: a main config row
 * plus filter, sort, displayed-field and relation rows, all tied together by the config's metadata
 * id. queryByMateIds reads the main rows and then fills each one's lists, attaching to each
 * relation row the displayed fields stored under its relat id. addConfig, addChildConfig and
 * updateConfig walk the same nested lists the other way, writing copies stamped with the parent's
 * metadata id. Each write method runs in one transaction, so an exception partway rolls back the
 * rows already written.
 */
package com.zenronix.qry.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.zenronix.qry.dao.BoolQueryConfigMapper;
import com.zenronix.qry.dao.EsQueryConfigMapper;
import com.zenronix.qry.dao.RelatQueryConfigMapper;
import com.zenronix.qry.dao.SortQueryConfigMapper;
import com.zenronix.qry.dao.SourceQueryConfigMapper;
import com.zenronix.qry.po.BoolQueryConfigPO;
import com.zenronix.qry.po.EsQueryConfigPO;
import com.zenronix.qry.po.RelatQueryConfigPO;
import com.zenronix.qry.po.SortQueryConfigPO;
import com.zenronix.qry.po.SourceQueryConfigPO;
import com.zenronix.qry.service.EsQueryConfigService;
import com.zenronix.qry.util.CodeGenerateUtil;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EsQueryConfigServiceImpl implements EsQueryConfigService {
    @Autowired
    private EsQueryConfigMapper esQueryConfigMapper;
    @Autowired
    private BoolQueryConfigMapper boolQueryConfigMapper;
    @Autowired
    private RelatQueryConfigMapper relatQueryConfigMapper;
    @Autowired
    private SortQueryConfigMapper sortQueryConfigMapper;
    @Autowired
    private SourceQueryConfigMapper sourceQueryConfigMapper;
    /**
     * Supplies the numeric id that addConfig turns into the config's code.
     */
    @Autowired
    private CodeGenerateUtil codeGenerateUtil;

    /**
     * Single mapper lookup; unlike queryByMateIds, no child lists are loaded here.
     */
    @Override
    public EsQueryConfigPO queryByCode(String code) {
        return esQueryConfigMapper.selectByCode(code);
    }

    /**
     * After loading the main rows it runs four child queries per row keyed by that row's metadata
     * id, plus one per relation row, so N configs with R relations each cost 1 + 4N + NR queries;
     * for example 2 configs with 3 relations each take 1 + 8 + 6 = 15 queries.
     */
    @Override
    public List<EsQueryConfigPO> queryByMateIds(List<Long> mateIds) {
        List<EsQueryConfigPO> esQueryConfigPOS = esQueryConfigMapper.selectByMateIds(mateIds);
        // CollectionUtil.isNotEmpty is null-safe, so a null or empty result skips the enrichment
        // and is returned as is.
        if (CollectionUtil.isNotEmpty(esQueryConfigPOS)) {
            for (EsQueryConfigPO esQueryConfigPO : esQueryConfigPOS) {
                List<BoolQueryConfigPO> boolQueryConfigPOS = boolQueryConfigMapper.selectByMateDataId(esQueryConfigPO.getMatedataId());
                List<SortQueryConfigPO> sortQueryConfigPOS = sortQueryConfigMapper.selectByMateDataId(esQueryConfigPO.getMatedataId());
                List<SourceQueryConfigPO> sourceQueryConfigPOS = sourceQueryConfigMapper.selectByMateDataId(esQueryConfigPO.getMatedataId());
                List<RelatQueryConfigPO> relatQueryConfigPOS = relatQueryConfigMapper.selectByMateDataId(esQueryConfigPO.getMatedataId());
                esQueryConfigPO.setCustomQuerys(boolQueryConfigPOS);
                esQueryConfigPO.setSortQuerys(sortQueryConfigPOS);
                esQueryConfigPO.setSourceQuerys(sourceQueryConfigPOS);
                // A relation's own displayed fields are looked up by relat id, matching how the
                // write methods link child field rows to their relation.
                for (RelatQueryConfigPO relatQueryConfigPO : relatQueryConfigPOS) {
                    relatQueryConfigPO.setChildSource(sourceQueryConfigMapper.selectByrelatId(relatQueryConfigPO.getRelatId()));
                }
                esQueryConfigPO.setRelateQuerys(relatQueryConfigPOS);
            }
        }
        return esQueryConfigPOS;
    }

    /**
     * Inserts every filter, sort, displayed-field and relation row before the main config row,
     * copying each element into a new object stamped with the config's metadata id. All four lists
     * must be non-null, since a for-each over null throws and the rollback then discards rows
     * already written.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public int addConfig(EsQueryConfigPO esQueryConfigPO) {
        //过滤条件
        List<BoolQueryConfigPO> customQuerys = esQueryConfigPO.getCustomQuerys();
        for (BoolQueryConfigPO customQuery : customQuerys) {
            BoolQueryConfigPO boolQueryConfigPO = new BoolQueryConfigPO();
            // copyProperties is a shallow copy of every matching property, so any id the caller
            // set is carried into the copy.
            BeanUtils.copyProperties(customQuery, boolQueryConfigPO);
            boolQueryConfigPO.setIndexName(esQueryConfigPO.getIndexName());
            boolQueryConfigPO.setMatedataId(esQueryConfigPO.getMatedataId());
            boolQueryConfigMapper.insertSelective(boolQueryConfigPO);
        }
        //排序
        List<SortQueryConfigPO> sortQuerys = esQueryConfigPO.getSortQuerys();
        // Sort rows get only the metadata id; unlike filter and field rows, no index name is set
        // on them.
        for (SortQueryConfigPO sortQuery : sortQuerys) {
            SortQueryConfigPO sortQueryConfigPO = new SortQueryConfigPO();
            BeanUtils.copyProperties(sortQuery, sortQueryConfigPO);
            sortQueryConfigPO.setMatedataId(esQueryConfigPO.getMatedataId());
            sortQueryConfigMapper.insertSelective(sortQueryConfigPO);
        }
        //主索引展示字段
        List<SourceQueryConfigPO> sourceQuerys = esQueryConfigPO.getSourceQuerys();
        for (SourceQueryConfigPO sourceQuery : sourceQuerys) {
            SourceQueryConfigPO sourceQueryConfigPO = new SourceQueryConfigPO();
            BeanUtils.copyProperties(sourceQuery, sourceQueryConfigPO);
            sourceQueryConfigPO.setIndexName(esQueryConfigPO.getIndexName());
            sourceQueryConfigPO.setMatedataId(esQueryConfigPO.getMatedataId());
            sourceQueryConfigMapper.insertSelective(sourceQueryConfigPO);
        }

        //关联查询
        List<RelatQueryConfigPO> relateQuerys = esQueryConfigPO.getRelateQuerys();
        // Each relation row is inserted before its child fields, and the children take their relat
        // id from this copy as read after that insert, not from the caller's object.
        for (RelatQueryConfigPO relateQuery : relateQuerys) {
            RelatQueryConfigPO relatQueryConfigPO = new RelatQueryConfigPO();
            BeanUtils.copyProperties(relateQuery, relatQueryConfigPO);
            relatQueryConfigPO.setMatedataId(esQueryConfigPO.getMatedataId());
            //插入关联表
            relatQueryConfigMapper.insertSelective(relatQueryConfigPO);
            // Child fields come from the caller's relation object; a null or empty list means no
            // child rows.
            List<SourceQueryConfigPO> childSource = relateQuery.getChildSource();
            if (CollectionUtil.isNotEmpty(childSource)) {
                for (SourceQueryConfigPO sourceQueryConfigPO : childSource) {
                    SourceQueryConfigPO childSourcePO = new SourceQueryConfigPO();
                    BeanUtils.copyProperties(sourceQueryConfigPO, childSourcePO);
                    // Child field rows are marked type 2 and carry the relation's index name
                    // rather than the main config's, while still sharing the main metadata id.
                    childSourcePO.setType(2);
                    childSourcePO.setRelatId(relatQueryConfigPO.getRelatId());
                    childSourcePO.setIndexName(relateQuery.getIndexName());
                    childSourcePO.setMatedataId(esQueryConfigPO.getMatedataId());
                    sourceQueryConfigMapper.insertSelective(childSourcePO);
                }
            }
        }
        // The code is generated only after all child rows are written and is set on the caller's
        // own object, so the caller can read it afterwards; the result is the main row's insert
        // count.
        esQueryConfigPO.setCode(String.valueOf(codeGenerateUtil.nextId()));
        return esQueryConfigMapper.insertSelective(esQueryConfigPO);
    }

    /**
     * Adds only relation rows and their displayed fields, using the same copy, insert and link
     * steps as the relation part of addConfig. The main config row is neither read nor changed,
     * and the relation list must be non-null.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public int addChildConfig(EsQueryConfigPO esQueryConfigPO) {
        //关联查询
        List<RelatQueryConfigPO> relateQuerys = esQueryConfigPO.getRelateQuerys();
        for (RelatQueryConfigPO relateQuery : relateQuerys) {
            RelatQueryConfigPO relatQueryConfigPO = new RelatQueryConfigPO();
            BeanUtils.copyProperties(relateQuery, relatQueryConfigPO);
            relatQueryConfigPO.setMatedataId(esQueryConfigPO.getMatedataId());
            //插入关联表
            relatQueryConfigMapper.insertSelective(relatQueryConfigPO);
            List<SourceQueryConfigPO> childSource = relateQuery.getChildSource();
            if (CollectionUtil.isNotEmpty(childSource)) {
                for (SourceQueryConfigPO sourceQueryConfigPO : childSource) {
                    SourceQueryConfigPO childSourcePO = new SourceQueryConfigPO();
                    BeanUtils.copyProperties(sourceQueryConfigPO, childSourcePO);
                    childSourcePO.setType(2);
                    childSourcePO.setRelatId(relatQueryConfigPO.getRelatId());
                    childSourcePO.setIndexName(relateQuery.getIndexName());
                    childSourcePO.setMatedataId(esQueryConfigPO.getMatedataId());
                    sourceQueryConfigMapper.insertSelective(childSourcePO);
                }
            }
        }
        // Returns 1 whatever the number of rows inserted, even for an empty relation list.
        return 1;
    }

    /**
     * Saves each nested row as an upsert keyed on its id: rows without an id are inserted, and
     * rows with one are deleted by that id and inserted again from the copy, which still carries
     * the id. Rows left out of the request are not touched, so dropping an entry from a list does
     * not delete its row. The main row is updated last.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public int updateConfig(EsQueryConfigPO esQueryConfigPO) {
        //过滤条件
        List<BoolQueryConfigPO> customQuerys = esQueryConfigPO.getCustomQuerys();
        for (BoolQueryConfigPO customQuery : customQuerys) {
            BoolQueryConfigPO boolQueryConfigPO = new BoolQueryConfigPO();
            BeanUtils.copyProperties(customQuery, boolQueryConfigPO);
            boolQueryConfigPO.setIndexName(esQueryConfigPO.getIndexName());
            boolQueryConfigPO.setMatedataId(esQueryConfigPO.getMatedataId());
            // ObjectUtil.isEmpty treats a null id as empty; a set id such as 5 leads to deleting
            // row 5 and then inserting the copy that still holds boolId 5.
            if (ObjectUtil.isEmpty(boolQueryConfigPO.getBoolId())) {
                boolQueryConfigMapper.insertSelective(boolQueryConfigPO);
            } else {
                boolQueryConfigMapper.deleteByPrimaryKey(boolQueryConfigPO.getBoolId());
                boolQueryConfigMapper.insertSelective(boolQueryConfigPO);
            }
        }
        //排序
        List<SortQueryConfigPO> sortQuerys = esQueryConfigPO.getSortQuerys();
        for (SortQueryConfigPO sortQuery : sortQuerys) {
            SortQueryConfigPO sortQueryConfigPO = new SortQueryConfigPO();
            BeanUtils.copyProperties(sortQuery, sortQueryConfigPO);
            sortQueryConfigPO.setMatedataId(esQueryConfigPO.getMatedataId());
            if (ObjectUtil.isEmpty(sortQueryConfigPO.getSortId())) {
                sortQueryConfigMapper.insertSelective(sortQueryConfigPO);
            } else {
                sortQueryConfigMapper.deleteByPrimaryKey(sortQueryConfigPO.getSortId());
                sortQueryConfigMapper.insertSelective(sortQueryConfigPO);
            }
        }
        //主索引展示字段
        List<SourceQueryConfigPO> sourceQuerys = esQueryConfigPO.getSourceQuerys();
        for (SourceQueryConfigPO sourceQuery : sourceQuerys) {
            SourceQueryConfigPO sourceQueryConfigPO = new SourceQueryConfigPO();
            BeanUtils.copyProperties(sourceQuery, sourceQueryConfigPO);
            sourceQueryConfigPO.setIndexName(esQueryConfigPO.getIndexName());
            sourceQueryConfigPO.setMatedataId(esQueryConfigPO.getMatedataId());
            if (ObjectUtil.isEmpty(sourceQueryConfigPO.getSourceId())) {
                sourceQueryConfigMapper.insertSelective(sourceQueryConfigPO);
            } else {
                sourceQueryConfigMapper.deleteByPrimaryKey(sourceQueryConfigPO.getSourceId());
                sourceQueryConfigMapper.insertSelective(sourceQueryConfigPO);
            }
        }

        //关联查询
        List<RelatQueryConfigPO> relateQuerys = esQueryConfigPO.getRelateQuerys();
        for (RelatQueryConfigPO relateQuery : relateQuerys) {
            RelatQueryConfigPO relatQueryConfigPO = new RelatQueryConfigPO();
            BeanUtils.copyProperties(relateQuery, relatQueryConfigPO);
            relatQueryConfigPO.setMatedataId(esQueryConfigPO.getMatedataId());
            //插入关联表
            if (ObjectUtil.isEmpty(relatQueryConfigPO.getRelatId())) {
                relatQueryConfigMapper.insertSelective(relatQueryConfigPO);
            } else {
                relatQueryConfigMapper.deleteByPrimaryKey(relatQueryConfigPO.getRelatId());
                relatQueryConfigMapper.insertSelective(relatQueryConfigPO);
            }

            // The child list is read from the copy, but copyProperties copies only the list
            // reference, so these are the caller's entries.
            List<SourceQueryConfigPO> childSource = relatQueryConfigPO.getChildSource();
            if (CollectionUtil.isNotEmpty(childSource)) {
                //遍历关联索引展示字段
                for (SourceQueryConfigPO sourceQueryConfigPO : childSource) {
                    SourceQueryConfigPO childSourcePO = new SourceQueryConfigPO();
                    BeanUtils.copyProperties(sourceQueryConfigPO, childSourcePO);
                    childSourcePO.setType(2);
                    childSourcePO.setRelatId(relatQueryConfigPO.getRelatId());
                    childSourcePO.setIndexName(relateQuery.getIndexName());
                    childSourcePO.setMatedataId(esQueryConfigPO.getMatedataId());
                    //存在则修改  不存在则新增
                    if (ObjectUtil.isEmpty(childSourcePO.getSourceId())) {
                        sourceQueryConfigMapper.insertSelective(childSourcePO);
                    } else {
                        sourceQueryConfigMapper.deleteByPrimaryKey(childSourcePO.getSourceId());
                        sourceQueryConfigMapper.insertSelective(childSourcePO);
                    }

                }
            }
        }
        // Returns the update count of the main config row only; nested writes do not add to it,
        // and the code is not regenerated here.
        return esQueryConfigMapper.updateByPrimaryKeySelective(esQueryConfigPO);
    }
}
