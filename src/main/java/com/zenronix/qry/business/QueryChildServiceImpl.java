/*
 * Reads and saves the nested-query configuration of a relation record: one relation row plus the
 * bool, source and sort rows that share its matedataId and are marked as type 2. A read loads the
 * relation by relatId, then the three row kinds by that relation's matedataId, keeps only type 2
 * and nests them as BOs under the relation. Saving routes on relatId: without one, the relation
 * and every child row are inserted; with one, the relation is updated and the stored type-2 rows
 * for the matedataId are matched to the request's lists by insert, update and delete. Three paging
 * methods return one page of each row kind, sliced in memory after filtering.
 */
package com.zenronix.qry.business;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.zenronix.qry.api.QueryChildService;
import com.zenronix.qry.bo.BoolQueryConfigBo;
import com.zenronix.qry.bo.BoolQueryConfigRspBo;
import com.zenronix.qry.bo.EsChildQueryInfoRspBo;
import com.zenronix.qry.bo.EsChildQueryReqBo;
import com.zenronix.qry.bo.RelatQueryConfigBo;
import com.zenronix.qry.bo.SortQueryConfigBo;
import com.zenronix.qry.bo.SortQueryConfigRspBo;
import com.zenronix.qry.bo.SourceQueryConfigBo;
import com.zenronix.qry.bo.SourceQueryConfigRspBo;
import com.zenronix.qry.constant.RespConstant;
import com.zenronix.qry.dao.BoolQueryConfigMapper;
import com.zenronix.qry.dao.RelatQueryConfigMapper;
import com.zenronix.qry.dao.SortQueryConfigMapper;
import com.zenronix.qry.dao.SourceQueryConfigMapper;
import com.zenronix.qry.po.BoolQueryConfigPO;
import com.zenronix.qry.po.RelatQueryConfigPO;
import com.zenronix.qry.po.SortQueryConfigPO;
import com.zenronix.qry.po.SourceQueryConfigPO;
import com.zenronix.qry.util.BeanUtilCopyListUtil;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 嵌套查询相关API实现
 *
 */
@Service
public class QueryChildServiceImpl implements QueryChildService {
    @Autowired
    private RelatQueryConfigMapper relatQueryConfigMapper;
    @Autowired
    private BoolQueryConfigMapper boolQueryConfigMapper;
    @Autowired
    private SourceQueryConfigMapper sourceQueryConfigMapper;
    @Autowired
    private SortQueryConfigMapper sortQueryConfigMapper;

    /**
     *
     * FunctionDescription:嵌套查询功能
     */
    @Override
    public EsChildQueryInfoRspBo qryChildServiceInfo(EsChildQueryReqBo esChildQueryReqBo) {
        EsChildQueryInfoRspBo rspBo = new EsChildQueryInfoRspBo();
        // relatId is required; a missing one fails with a business exception before any mapper
        // call.
        if (esChildQueryReqBo.getRelatId() == null) {
            throw new ZTBusinessException("relatId为空");
        }
        RelatQueryConfigPO relatQueryConfigPO = relatQueryConfigMapper.selectByPrimaryKey(esChildQueryReqBo.getRelatId());
        // An unknown relatId is not an error: the response reports success but carries no
        // relatQueryConfigBo, so callers must handle it being null.
        if (relatQueryConfigPO == null) {
            rspBo.setCode(RespConstant.RSP_CODE_SUCCESS);
            rspBo.setMessage(RespConstant.RSP_DESC_SUCCESS);
            return rspBo;
        }
        // 只保留类型为"2"的配置
        List<BoolQueryConfigPO> boolQueryConfigPOS = boolQueryConfigMapper.selectByMateDataId(relatQueryConfigPO.getMatedataId());
        boolQueryConfigPOS.removeIf(boolQueryConfigPO -> !"2".equals(boolQueryConfigPO.getQryType()));
        List<SourceQueryConfigPO> sourceQueryConfigPOS = sourceQueryConfigMapper.selectByMateDataId(relatQueryConfigPO.getMatedataId());
        // Source rows mark the nested kind with the number 2, while bool and sort rows use the
        // string qryType "2"; these filters must match the values the save paths write.
        sourceQueryConfigPOS.removeIf(sourceQueryConfigPO -> sourceQueryConfigPO.getType() != 2);
        List<SortQueryConfigPO> sortQueryConfigPOS = sortQueryConfigMapper.selectByMateDataId(relatQueryConfigPO.getMatedataId());
        sortQueryConfigPOS.removeIf(sortQueryConfigPO -> !"2".equals(sortQueryConfigPO.getQryType()));

        RelatQueryConfigBo relatQueryConfigBo = new RelatQueryConfigBo();
        // Only same-named, compatible properties are copied; the three child lists are attached
        // explicitly below.
        BeanUtils.copyProperties(relatQueryConfigPO, relatQueryConfigBo);

        List<BoolQueryConfigBo> boolQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(boolQueryConfigPOS, BoolQueryConfigBo::new);
        List<SourceQueryConfigBo> sourceQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(sourceQueryConfigPOS, SourceQueryConfigBo::new);
        List<SortQueryConfigBo> sortQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(sortQueryConfigPOS, SortQueryConfigBo::new);

        relatQueryConfigBo.setChildBool(boolQueryConfigBos);
        relatQueryConfigBo.setChildSource(sourceQueryConfigBos);
        relatQueryConfigBo.setChildSort(sortQueryConfigBos);

        rspBo.setRelatQueryConfigBo(relatQueryConfigBo);

        rspBo.setCode(RespConstant.RSP_CODE_SUCCESS);
        rspBo.setMessage(RespConstant.RSP_DESC_SUCCESS);
        return rspBo;
    }

    /**
     *
     * FunctionDescription:保存嵌套查询功能
     */
    @Transactional
    @Override
    public RspBaseBO qryChildServiceSave(EsChildQueryReqBo esChildQueryReqBo) {
        // matedataId is checked first because both save paths scope child rows by it.
        if (esChildQueryReqBo.getMatedataId() == null) {
            throw new ZTBusinessException("MatedataId为空");
        }

        // A null relatId means a new relation, otherwise the stored one is updated; both branches
        // run in the one transaction opened here, so a runtime exception partway rolls back the
        // relation and child writes together.
        if (esChildQueryReqBo.getRelatId() == null) {
           return addQueryService(esChildQueryReqBo);
        }

        return updateQueryService(esChildQueryReqBo);
    }


    /**
     * Matches the stored type-2 rows for the request's matedataId to the request's child lists:
     * items with an id are updated, items without one are inserted, and stored ids the request
     * leaves out are deleted.
     */
    private RspBaseBO updateQueryService(EsChildQueryReqBo esChildQueryReqBo) {
        RelatQueryConfigPO relatQueryConfigPO = new RelatQueryConfigPO();
        BeanUtils.copyProperties(esChildQueryReqBo, relatQueryConfigPO);
        // The update is keyed by the relatId copied from the request, which qryChildServiceSave
        // has already checked to be non-null on this path.
        relatQueryConfigMapper.updateByPrimaryKeySelective(relatQueryConfigPO);

        List<BoolQueryConfigPO> boolQueryConfigPOS = boolQueryConfigMapper.selectByMateDataId(esChildQueryReqBo.getMatedataId());
        boolQueryConfigPOS.removeIf(boolQueryConfigPO -> !"2".equals(boolQueryConfigPO.getQryType()));
        // Snapshot of stored ids, taken before any writes; ids still left in these sets after the
        // loops below are the rows to delete.
        Set<Long> boolIds = boolQueryConfigPOS.stream().map(BoolQueryConfigPO::getBoolId).collect(Collectors.toSet());
        List<SourceQueryConfigPO> sourceQueryConfigPOS = sourceQueryConfigMapper.selectByMateDataId(esChildQueryReqBo.getMatedataId());
        sourceQueryConfigPOS.removeIf(sourceQueryConfigPO -> sourceQueryConfigPO.getType() != 2);
        Set<Long> sourceIds = sourceQueryConfigPOS.stream().map(SourceQueryConfigPO::getSourceId).collect(Collectors.toSet());
        List<SortQueryConfigPO> sortQueryConfigPOS = sortQueryConfigMapper.selectByMateDataId(esChildQueryReqBo.getMatedataId());
        sortQueryConfigPOS.removeIf(sortQueryConfigPO -> !"2".equals(sortQueryConfigPO.getQryType()));
        Set<Long> sortIds = sortQueryConfigPOS.stream().map(SortQueryConfigPO::getSortId).collect(Collectors.toSet());

        // Incoming items come from the request lists, not from storage, so any field they carry is
        // what gets written.
        List<BoolQueryConfigBo> boolQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(esChildQueryReqBo.getChildBool(), BoolQueryConfigBo::new);
        List<SourceQueryConfigBo> sourceQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(esChildQueryReqBo.getChildSource(), SourceQueryConfigBo::new);
        List<SortQueryConfigBo> sortQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(esChildQueryReqBo.getChildSort(), SortQueryConfigBo::new);

        /**
         * 更新或插入boolQuery
         */
        if (boolQueryConfigBos.size() > 0) {
            for (BoolQueryConfigBo boolQueryConfigBo : boolQueryConfigBos) {
                // Removing the incoming id marks the stored row as kept; for a new item the id is
                // null and the set is unchanged.
                boolIds.remove(boolQueryConfigBo.getBoolId());
                if (boolQueryConfigBo.getBoolId() == null) {
                    // New items get matedataId and qryType set before insert so the type-2 filters
                    // above find them on later reads.
                    boolQueryConfigBo.setMatedataId(esChildQueryReqBo.getMatedataId());
                    boolQueryConfigBo.setQryType("2");
                    boolQueryConfigMapper.addQueryService(boolQueryConfigBo);
                }
                // Every item, including one just inserted, then goes through a selective update
                // keyed by boolId, with qryType forced to "2" again.
                BoolQueryConfigPO boolQueryConfigPO = new BoolQueryConfigPO();
                BeanUtils.copyProperties(boolQueryConfigBo, boolQueryConfigPO);
                boolQueryConfigPO.setQryType("2");
                boolQueryConfigMapper.updateByPrimaryKeySelective(boolQueryConfigPO);
            }
        }

        /**
         * 更新或插入sourceQuery
         */
        if (sourceQueryConfigBos.size() > 0) {
            for (SourceQueryConfigBo sourceQueryConfigBo : sourceQueryConfigBos) {
                sourceIds.remove(sourceQueryConfigBo.getSourceId());
                if (sourceQueryConfigBo.getSourceId() == null) {
                    sourceQueryConfigBo.setMatedataId(esChildQueryReqBo.getMatedataId());
                    sourceQueryConfigBo.setType(2);
                    // Only source rows record relatId; on this path it is the request's existing
                    // relatId.
                    sourceQueryConfigBo.setRelatId(esChildQueryReqBo.getRelatId());
                    sourceQueryConfigMapper.addQueryService(sourceQueryConfigBo);
                }
                SourceQueryConfigPO sourceQueryConfigPO = new SourceQueryConfigPO();
                BeanUtils.copyProperties(sourceQueryConfigBo, sourceQueryConfigPO);
                // type is forced to 2 on every update, so an incoming source row can never leave
                // the nested set by carrying another type.
                sourceQueryConfigPO.setType(2);
                sourceQueryConfigMapper.updateByPrimaryKeySelective(sourceQueryConfigPO);
            }
        }

        /**
         * 更新或插入sortQuery
         */
        if (sortQueryConfigBos.size() > 0) {
            for (SortQueryConfigBo sortQueryConfigBo : sortQueryConfigBos) {
                sortIds.remove(sortQueryConfigBo.getSortId());
                if (sortQueryConfigBo.getSortId() == null) {
                    sortQueryConfigBo.setMatedataId(esChildQueryReqBo.getMatedataId());
                    sortQueryConfigBo.setQryType("2");
                    sortQueryConfigMapper.addQueryService(sortQueryConfigBo);
                }
                SortQueryConfigPO sortQueryConfigPO = new SortQueryConfigPO();
                BeanUtils.copyProperties(sortQueryConfigBo, sortQueryConfigPO);
                // As with bool rows, each sort item is updated after any insert, with qryType set
                // back to "2".
                sortQueryConfigPO.setQryType("2");
                sortQueryConfigMapper.updateByPrimaryKeySelective(sortQueryConfigPO);
            }
        }
        // 删除操作
        if(boolIds.size()>0){
            for (Long boolId : boolIds) {
                boolQueryConfigMapper.deleteByPrimaryKey(boolId);
            }
        }
        if(sourceIds.size()>0){
            for (Long sourceId : sourceIds) {
                sourceQueryConfigMapper.deleteByPrimaryKey(sourceId);
            }
        }
        if(sortIds.size()>0){
            for (Long sortId : sortIds) {
                sortQueryConfigMapper.deleteByPrimaryKey(sortId);
            }
        }
        RspBaseBO rspBo = new RspBaseBO();
        rspBo.setCode(RespConstant.RSP_CODE_SUCCESS);
        rspBo.setMessage(RespConstant.RSP_DESC_SUCCESS);
        return rspBo;
    }

    /**
     * Insert path for a new relation: the relation row is written first, then every item of each
     * child list is inserted with matedataId and the type-2 marker set; incoming child ids are not
     * checked.
     */
    private RspBaseBO addQueryService(EsChildQueryReqBo esChildQueryReqBo) {
        // Unboxing cannot meet null here, since qryChildServiceSave rejects a null matedataId
        // before routing to this method.
        long mateId = esChildQueryReqBo.getMatedataId();
        RelatQueryConfigBo relatQueryConfigBo = new RelatQueryConfigBo();
        BeanUtils.copyProperties(esChildQueryReqBo, relatQueryConfigBo);
        relatQueryConfigBo.setMatedataId(mateId);
        relatQueryConfigMapper.addQueryService(relatQueryConfigBo);
        List<BoolQueryConfigBo> boolQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(esChildQueryReqBo.getChildBool(), BoolQueryConfigBo::new);
        List<SourceQueryConfigBo> sourceQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(esChildQueryReqBo.getChildSource(), SourceQueryConfigBo::new);
        List<SortQueryConfigBo> sortQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(esChildQueryReqBo.getChildSort(), SortQueryConfigBo::new);

        /**
         * 插入boolQuery
         */
        if (boolQueryConfigBos.size() > 0) {
            for (BoolQueryConfigBo boolQueryConfigBo : boolQueryConfigBos) {
                boolQueryConfigBo.setMatedataId(mateId);
                boolQueryConfigBo.setQryType("2");
                boolQueryConfigMapper.addQueryService(boolQueryConfigBo);
            }
        }

        /**
         * 插入sourceQuery
         */
        if (sourceQueryConfigBos.size() > 0) {
            for (SourceQueryConfigBo sourceQueryConfigBo : sourceQueryConfigBos) {
                sourceQueryConfigBo.setMatedataId(mateId);
                sourceQueryConfigBo.setType(2);
                // relatId is read from the BO passed to the relation insert, not from the request,
                // whose relatId is null on this path; this is why the relation insert comes before
                // the child inserts.
                sourceQueryConfigBo.setRelatId(relatQueryConfigBo.getRelatId());
                sourceQueryConfigMapper.addQueryService(sourceQueryConfigBo);
            }
        }

        /**
         * 插入sortQuery
         */
        if (sortQueryConfigBos.size() > 0) {
            for (SortQueryConfigBo sortQueryConfigBo : sortQueryConfigBos) {
                sortQueryConfigBo.setMatedataId(mateId);
                sortQueryConfigBo.setQryType("2");
                sortQueryConfigMapper.addQueryService(sortQueryConfigBo);
            }
        }
        RspBaseBO rspBo = new RspBaseBO();
        rspBo.setCode(RespConstant.RSP_CODE_SUCCESS);
        rspBo.setMessage(RespConstant.RSP_DESC_SUCCESS);
        return rspBo;
    }


    /**
     *
     * FunctionDescription:嵌套查询条件参数分页查询
     */
    @Override
    public RspPage<BoolQueryConfigRspBo> qryChildServiceReqParamListPage(EsChildQueryReqBo esChildQueryReqBo) {
        // Page inputs are normalized on the request object itself: pageNo below 1 becomes 1 and
        // pageSize below 1 becomes 10, and this runs before the matedataId check.
        if (esChildQueryReqBo.getPageNo() < 1) {
            esChildQueryReqBo.setPageNo(1);
        }
        if (esChildQueryReqBo.getPageSize() < 1) {
            esChildQueryReqBo.setPageSize(10);
        }
        if (esChildQueryReqBo.getMatedataId() == null) {
            throw new ZTBusinessException("关联MatedataId为空");
        }
        RspPage<BoolQueryConfigRspBo> rspBo = new RspPage<>();
        // These stay 0 when no type-2 rows exist, so an empty result reports total 0, page count 0
        // and pageNo 0 with no rows.
        int total = 0;
        int recordsTotal = 0;
        int pageNo = 0;
        List<BoolQueryConfigPO> boolQueryConfigPOS = boolQueryConfigMapper.selectByMateDataId(esChildQueryReqBo.getMatedataId());
        boolQueryConfigPOS.removeIf(boolQueryConfigPO -> !"2".equals(boolQueryConfigPO.getQryType()));
        if (boolQueryConfigPOS.size() > 0) {
            // total counts only the rows left after the type filter, since all rows for the
            // matedataId are loaded and filtered in memory.
            total = boolQueryConfigPOS.size();
            int pageSize = esChildQueryReqBo.getPageSize();
            // recordsTotal holds the number of pages, by ceiling division: total 23 with pageSize
            // 10 gives (23 - 1) / 10 + 1 = 3.
            recordsTotal = (total - 1) / pageSize + 1;
            // A pageNo past the end is clamped to the last page instead of giving empty rows:
            // asking for page 5 of 3 gives page 3, indexFrom 20 and indexTo min(30, 23) = 23, so
            // three rows.
            pageNo = Math.min(esChildQueryReqBo.getPageNo(), recordsTotal);
            int indexFrom = (pageNo - 1) * pageSize;
            int indexTo = Math.min(pageNo * pageSize, total);
            // subList gives a view of the filtered list; the copy below turns that page into
            // response BOs.
            boolQueryConfigPOS = boolQueryConfigPOS.subList(indexFrom, indexTo);
        }

        List<BoolQueryConfigRspBo> boolQueryConfigRspBos = BeanUtilCopyListUtil.copyListProperties(boolQueryConfigPOS, BoolQueryConfigRspBo::new);

        rspBo.setRows(boolQueryConfigRspBos);
        rspBo.setRecordsTotal(recordsTotal);
        rspBo.setTotal(total);
        rspBo.setPageNo(pageNo);

        rspBo.setCode(RespConstant.RSP_CODE_SUCCESS);
        rspBo.setMessage(RespConstant.RSP_DESC_SUCCESS);
        return rspBo;
    }

    @Override
    public RspPage<SourceQueryConfigRspBo> qryChildServiceRspParamListPage(EsChildQueryReqBo esChildQueryReqBo) {
        // Same normalization, in-memory filtering and clamped paging as the bool-row method,
        // applied to source rows with numeric type 2.
        if (esChildQueryReqBo.getPageNo() < 1) {
            esChildQueryReqBo.setPageNo(1);
        }
        if (esChildQueryReqBo.getPageSize() < 1) {
            esChildQueryReqBo.setPageSize(10);
        }
        if (esChildQueryReqBo.getMatedataId() == null) {
            throw new ZTBusinessException("关联MatedataId为空");
        }
        RspPage<SourceQueryConfigRspBo> rspBo = new RspPage<>();
        int total = 0;
        int recordsTotal = 0;
        int pageNo = 0;
        List<SourceQueryConfigPO> sourceQueryConfigPOS = sourceQueryConfigMapper.selectByMateDataId(esChildQueryReqBo.getMatedataId());
        sourceQueryConfigPOS.removeIf(sourceQueryConfigPO -> sourceQueryConfigPO.getType() != 2);
        if (sourceQueryConfigPOS.size() > 0) {
            total = sourceQueryConfigPOS.size();
            int pageSize = esChildQueryReqBo.getPageSize();
            recordsTotal = (total - 1) / pageSize + 1;
            pageNo = Math.min(esChildQueryReqBo.getPageNo(), recordsTotal);
            int indexFrom = (pageNo - 1) * pageSize;
            int indexTo = Math.min(pageNo * pageSize, total);
            sourceQueryConfigPOS = sourceQueryConfigPOS.subList(indexFrom, indexTo);
        }

        List<SourceQueryConfigRspBo> sourceQueryConfigRspBos = BeanUtilCopyListUtil.copyListProperties(sourceQueryConfigPOS, SourceQueryConfigRspBo::new);
        rspBo.setRows(sourceQueryConfigRspBos);

        rspBo.setRecordsTotal(recordsTotal);
        rspBo.setTotal(total);
        rspBo.setPageNo(pageNo);
        rspBo.setCode(RespConstant.RSP_CODE_SUCCESS);
        rspBo.setMessage(RespConstant.RSP_DESC_SUCCESS);
        return rspBo;
    }

    @Override
    public RspPage<SortQueryConfigRspBo> qryChildServiceSortParamListPage(EsChildQueryReqBo esChildQueryReqBo) {
        // Same paging steps again, for sort rows whose qryType is "2".
        if (esChildQueryReqBo.getPageNo() < 1) {
            esChildQueryReqBo.setPageNo(1);
        }
        if (esChildQueryReqBo.getPageSize() < 1) {
            esChildQueryReqBo.setPageSize(10);
        }
        if (esChildQueryReqBo.getMatedataId() == null) {
            throw new ZTBusinessException("关联MatedataId为空");
        }
        RspPage<SortQueryConfigRspBo> rspBo = new RspPage<>();
        int total = 0;
        int recordsTotal = 0;
        int pageNo = 0;
        List<SortQueryConfigPO> sortQueryConfigPOS = sortQueryConfigMapper.selectByMateDataId(esChildQueryReqBo.getMatedataId());
        sortQueryConfigPOS.removeIf(sortQueryConfigPO -> !"2".equals(sortQueryConfigPO.getQryType()));
        if (sortQueryConfigPOS.size() > 0) {
            total = sortQueryConfigPOS.size();
            int pageSize = esChildQueryReqBo.getPageSize();
            recordsTotal = (total - 1) / pageSize + 1;
            pageNo = Math.min(esChildQueryReqBo.getPageNo(), recordsTotal);
            int indexFrom = (pageNo - 1) * pageSize;
            int indexTo = Math.min(pageNo * pageSize, total);
            sortQueryConfigPOS = sortQueryConfigPOS.subList(indexFrom, indexTo);
        }

        List<SortQueryConfigRspBo> sortQueryConfigRspBos = BeanUtilCopyListUtil.copyListProperties(sortQueryConfigPOS, SortQueryConfigRspBo::new);

        rspBo.setRows(sortQueryConfigRspBos);
        rspBo.setRecordsTotal(recordsTotal);
        rspBo.setTotal(total);
        rspBo.setPageNo(pageNo);
        rspBo.setCode(RespConstant.RSP_CODE_SUCCESS);
        rspBo.setMessage(RespConstant.RSP_DESC_SUCCESS);
        return rspBo;
    }
}
