/*
 * Manages stored query configurations: a main record plus three kinds of child rows (custom
 * conditions, returned fields and sort fields), all linked by matedataId. The list method merges
 * main records and relation records in memory, sorts them and cuts out one page. The three
 * parameter list methods load one child kind for a matedataId, keep only rows marked qry type "1"
 * or type 1, and page them the same way. Save picks insert or update by whether an id is given.
 * Both paths turn the child lists into string fields before writing the main record, then write
 * the child rows. The update path also deletes stored child rows that were not sent.
 */
package com.zenronix.qry.business;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.base.exception.ZTBusinessException;
import com.ohaotian.plugin.db.Sequence;
import com.zenronix.qry.api.QueryMainService;
import com.zenronix.qry.bo.BoolQueryConfigBo;
import com.zenronix.qry.bo.BoolQueryConfigRspBo;
import com.zenronix.qry.bo.EsMainQueryInfoRspBo;
import com.zenronix.qry.bo.EsMainQueryReqBo;
import com.zenronix.qry.bo.EsMainQueryRspBo;
import com.zenronix.qry.bo.EsQueryConfigBo;
import com.zenronix.qry.bo.RelatQueryConfigBo;
import com.zenronix.qry.bo.SortQueryConfigBo;
import com.zenronix.qry.bo.SortQueryConfigRspBo;
import com.zenronix.qry.bo.SourceQueryConfigBo;
import com.zenronix.qry.bo.SourceQueryConfigRspBo;
import com.zenronix.qry.constant.RespConstant;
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
import com.zenronix.qry.util.BeanUtilCopyListUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * es主配置
 */
@Service
public class QueryMainServiceImpl implements QueryMainService {

    /**
     * The five injected mappers are the only fields, so no state carries over between calls and
     * each method reads fresh rows.
     */
    @Autowired
    private EsQueryConfigMapper esQueryConfigMapper;//es主表
    @Autowired
    private RelatQueryConfigMapper relatQueryConfigMapper;//es关联查询
    @Autowired
    private BoolQueryConfigMapper boolQueryConfigMapper;//es自定义查询条件
    @Autowired
    private SourceQueryConfigMapper sourceQueryConfigMapper;//es查询结果
    @Autowired
    private SortQueryConfigMapper sortQueryConfigMapper;//es查询排序


    /**
     * Builds rows from two sources: main records filtered by queryName, marked type "1", and
     * relation records whose childQueryName is filtered by the same request queryName, marked type
     * "2". The rows are merged, cleaned, sorted and paged in memory, so every matching row is
     * loaded before the page is cut.
     */
    @Override
    public RspPage<EsMainQueryRspBo> qryQueryServiceListPage(EsMainQueryReqBo esMainQueryReqBo) {
        // These defaults change the caller's request object in place, so the caller sees the
        // corrected pageNo and pageSize afterwards.
        if (esMainQueryReqBo.getPageNo() < 1) {
            esMainQueryReqBo.setPageNo(1);
        }
        if (esMainQueryReqBo.getPageSize() < 1) {
            esMainQueryReqBo.setPageSize(10);
        }
        List<EsMainQueryRspBo> esMainQueryRspBos = new ArrayList<>();

        EsQueryConfigBo esQueryConfigBo = new EsQueryConfigBo();
        esQueryConfigBo.setQueryName(esMainQueryReqBo.getQueryName());
        List<EsQueryConfigBo> esQueryConfigBos = esQueryConfigMapper.selectByCondition(esQueryConfigBo);
        if (esQueryConfigBos.size() > 0) {
            for (EsQueryConfigBo esQueryConfigRspBo : esQueryConfigBos) {
                EsMainQueryRspBo esMainQueryRspBo = new EsMainQueryRspBo();
                // The type marker is the only field that tells a caller whether a row came from a
                // main record or a relation record; main rows carry queryName and relation rows
                // carry childQueryName.
                esMainQueryRspBo.setType("1");
                esMainQueryRspBo.setMatedataId(esQueryConfigRspBo.getMatedataId());
                esMainQueryRspBo.setQueryName(esQueryConfigRspBo.getQueryName());
                esMainQueryRspBo.setBoolBoName(esQueryConfigRspBo.getBoolBoName());
                esMainQueryRspBo.setSourceBoName(esQueryConfigRspBo.getSourceBoName());
                esMainQueryRspBos.add(esMainQueryRspBo);
            }
        }

        RelatQueryConfigBo relatQueryConfigBO = new RelatQueryConfigBo();
        relatQueryConfigBO.setChildQueryName(esMainQueryReqBo.getQueryName());
        List<RelatQueryConfigBo> relatQueryConfigBos = relatQueryConfigMapper.selectByCondition(relatQueryConfigBO);
        if (relatQueryConfigBos.size() > 0) {
            for (RelatQueryConfigBo relatQueryConfigBo : relatQueryConfigBos) {
                EsMainQueryRspBo esMainQueryRspBo = new EsMainQueryRspBo();
                esMainQueryRspBo.setType("2");
                esMainQueryRspBo.setMatedataId(relatQueryConfigBo.getMatedataId());
                esMainQueryRspBo.setChildQueryName(relatQueryConfigBo.getChildQueryName());
                esMainQueryRspBo.setBoolBoName(relatQueryConfigBo.getBoolBoName());
                esMainQueryRspBo.setSourceBoName(relatQueryConfigBo.getSourceBoName());
                esMainQueryRspBos.add(esMainQueryRspBo);
            }
        }
        //去除matedataId为空的对象
        esMainQueryRspBos.removeIf(esMainQueryRspBo -> esMainQueryRspBo.getMatedataId() == null);
        //list 排序
        esMainQueryRspBos.sort(Comparator.comparing(EsMainQueryRspBo::getMatedataId));

        // 以配置计算返回参数
        int total = esMainQueryRspBos.size();//总共多少条数据
        int pageSize = esMainQueryReqBo.getPageSize();//页面条数
        // Math.max keeps an empty list at one page: total 0 with pageSize 10 gives 0/10+1 = 1, so
        // pageNo 1, indexFrom 0, indexTo 0 and an empty page. With total 25 and pageSize 10:
        // 24/10+1 = 3 pages.
        int recordsTotal = Math.max(total - 1, 0) / pageSize + 1;//总页数
        // A request past the last page is clamped to it: asking for page 5 of 3 gives page 3,
        // indexFrom 20 and indexTo min(30, 25) = 25.
        int pageNo = Math.min(esMainQueryReqBo.getPageNo(), recordsTotal);//当前页数
        int indexFrom = (pageNo - 1) * pageSize;
        int indexTo = Math.min(pageNo * pageSize, total);
        // subList returns a view backed by the merged list, not a copy; the page rows share that
        // backing list.
        esMainQueryRspBos = esMainQueryRspBos.subList(indexFrom, indexTo);

        RspPage<EsMainQueryRspBo> rspBo = new RspPage<>();
        rspBo.setRows(esMainQueryRspBos);
        rspBo.setPageNo(pageNo);
        rspBo.setTotal(total);
        rspBo.setRecordsTotal(recordsTotal);
        rspBo.setCode(RespConstant.RSP_CODE_SUCCESS);
        rspBo.setMessage(RespConstant.RSP_DESC_SUCCESS);
        return rspBo;
    }

    /**
     * Needs an id and loads the main record by primary key. A missing record still returns
     * success, but esQueryConfigBo is left unset, so callers must check for it. Otherwise the
     * three child kinds are loaded by the record's matedataId, filtered and attached as BO lists.
     * Relation rows are attached without any filter.
     */
    @Override
    public EsMainQueryInfoRspBo qryQueryServiceInfo(EsMainQueryReqBo esMainQueryReqBo) {
        EsMainQueryInfoRspBo rspBo = new EsMainQueryInfoRspBo();
        if (esMainQueryReqBo.getId() == null) {
            throw new ZTBusinessException("id为空");
        }
        //查询主表
        EsQueryConfigPO esQueryConfigPO = esQueryConfigMapper.selectByPrimaryKey(esMainQueryReqBo.getId());
        if (esQueryConfigPO == null) {
            rspBo.setCode(RespConstant.RSP_CODE_SUCCESS);
            rspBo.setMessage(RespConstant.RSP_DESC_SUCCESS);
            return rspBo;
        }
        //查询关联业务
        List<RelatQueryConfigPO> relatQueryConfigPOS = relatQueryConfigMapper.selectByMateDataId(esQueryConfigPO.getMatedataId());
        //查询自定义查询
        List<BoolQueryConfigPO> boolQueryConfigPOS = boolQueryConfigMapper.selectByMateDataId(esQueryConfigPO.getMatedataId());
        // Only qry type "1" conditions are kept; the same marker is written by both save paths, so
        // other rows sharing this matedataId are ignored here.
        boolQueryConfigPOS.removeIf(po -> !"1".equals(po.getQryType()));
        //查询需要查询的字段
        List<SourceQueryConfigPO> sourceQueryConfigPOS = sourceQueryConfigMapper.selectByMateDataId(esQueryConfigPO.getMatedataId());
        // Returned fields use a numeric type marker instead of the string qry type; only type 1 is
        // kept.
        sourceQueryConfigPOS.removeIf(po -> po.getType() != 1);
        //查询排序
        List<SortQueryConfigPO> sortQueryConfigPOS = sortQueryConfigMapper.selectByMateDataId(esQueryConfigPO.getMatedataId());
        sortQueryConfigPOS.removeIf(po -> !"1".equals(po.getQryType()));

        EsQueryConfigBo esQueryConfigBo = new EsQueryConfigBo();
        // Spring copies the properties whose names and types match. The child lists are set
        // afterwards, so their values come only from the filtered queries below.
        BeanUtils.copyProperties(esQueryConfigPO, esQueryConfigBo);

        List<RelatQueryConfigBo> relatQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(relatQueryConfigPOS, RelatQueryConfigBo::new);
        List<BoolQueryConfigBo> boolQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(boolQueryConfigPOS, BoolQueryConfigBo::new);
        List<SourceQueryConfigBo> sourceQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(sourceQueryConfigPOS, SourceQueryConfigBo::new);
        List<SortQueryConfigBo> sortQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(sortQueryConfigPOS, SortQueryConfigBo::new);

        esQueryConfigBo.setRelateQuery(relatQueryConfigBos);
        esQueryConfigBo.setCustomQuery(boolQueryConfigBos);
        esQueryConfigBo.setSourceQuery(sourceQueryConfigBos);
        esQueryConfigBo.setSortQuery(sortQueryConfigBos);
        rspBo.setEsQueryConfigBo(esQueryConfigBo);
        rspBo.setCode(RespConstant.RSP_CODE_SUCCESS);
        rspBo.setMessage(RespConstant.RSP_DESC_SUCCESS);
        return rspBo;
    }

    /**
     * 新增或者更新
     */
    @Transactional
    @Override
    public RspBaseBO qryQueryServiceSave(EsMainQueryReqBo esMainQueryReqBo) {
        // A null id means a new configuration. Because the private helpers run inside this proxied
        // call, @Transactional covers their mapper calls too, and by Spring's default a runtime
        // exception from any of them rolls back the whole save.
        if (esMainQueryReqBo.getId() == null) {
            return addQueryService(esMainQueryReqBo);
        }
        return updateQueryService(esMainQueryReqBo);
    }

    /**
     * Pages the qry type "1" custom conditions of one matedataId. If none remain after filtering,
     * total, recordsTotal and pageNo all stay 0 and rows is empty. The main list method reports
     * one page in that case.
     */
    @Override
    public RspPage<BoolQueryConfigRspBo> qryQueryServiceReqParamListPage(EsMainQueryReqBo esMainQueryReqBo) {
        if (esMainQueryReqBo.getPageNo() < 1) {
            esMainQueryReqBo.setPageNo(1);
        }
        if (esMainQueryReqBo.getPageSize() < 1) {
            esMainQueryReqBo.setPageSize(10);
        }
        // This check runs after the paging defaults, so a request missing matedataId still has its
        // pageNo and pageSize changed before the exception.
        if (esMainQueryReqBo.getMatedataId() == null) {
            throw new ZTBusinessException("关联MatedataId为空");
        }
        RspPage<BoolQueryConfigRspBo> rspBo = new RspPage<>();
        int total = 0;//总共多少条数据
        int recordsTotal = 0;//总页数
        int pageNo = 0;//当前页数
        List<BoolQueryConfigPO> boolQueryConfigPOS = boolQueryConfigMapper.selectByMateDataId(esMainQueryReqBo.getMatedataId());
        boolQueryConfigPOS.removeIf(po -> !"1".equals(po.getQryType()));
        if (boolQueryConfigPOS.size() > 0) {
            // 以配置计算返回参数
            total = boolQueryConfigPOS.size();//总共多少条数据
            int pageSize = esMainQueryReqBo.getPageSize();//页面条数
            // Inside this branch total is at least 1, so no Math.max guard is needed. With total 7
            // and pageSize 5: 6/5+1 = 2 pages, and page 2 gives indexFrom 5 and indexTo 7.
            recordsTotal = (total - 1) / pageSize + 1;//总页数
            pageNo = Math.min(esMainQueryReqBo.getPageNo(), recordsTotal);//当前页数
            int indexFrom = (pageNo - 1) * pageSize;
            int indexTo = Math.min(pageNo * pageSize, total);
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

    /**
     * Same flow as the condition list, for returned fields whose numeric type is 1; an empty
     * result gives zeros for total, recordsTotal and pageNo.
     */
    @Override
    public RspPage<SourceQueryConfigRspBo> qryQueryServiceRspParamListPage(EsMainQueryReqBo esMainQueryReqBo) {
        if (esMainQueryReqBo.getPageNo() < 1) {
            esMainQueryReqBo.setPageNo(1);
        }
        if (esMainQueryReqBo.getPageSize() < 1) {
            esMainQueryReqBo.setPageSize(10);
        }
        if (esMainQueryReqBo.getMatedataId() == null) {
            throw new ZTBusinessException("关联MatedataId为空");
        }

        RspPage<SourceQueryConfigRspBo> rspBo = new RspPage<>();

        int total = 0;//总共多少条数据
        int recordsTotal = 0;//总页数
        int pageNo = 0;//当前页数

        List<SourceQueryConfigPO> sourceQueryConfigPOS = sourceQueryConfigMapper.selectByMateDataId(esMainQueryReqBo.getMatedataId());
        sourceQueryConfigPOS.removeIf(po -> po.getType() != 1);

        if (sourceQueryConfigPOS.size() > 0) {
            // 以配置计算返回参数
            total = sourceQueryConfigPOS.size();//总共多少条数据
            int pageSize = esMainQueryReqBo.getPageSize();//页面条数
            // Example: 10 rows with pageSize 10 give 9/10+1 = 1 page, so any requested page is
            // clamped to 1 and all 10 rows come back.
            recordsTotal = (total - 1) / pageSize + 1;//总页数
            pageNo = Math.min(esMainQueryReqBo.getPageNo(), recordsTotal);//当前页数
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

    /**
     * Same flow as the condition list, for qry type "1" sort fields of the given matedataId.
     */
    @Override
    public RspPage<SortQueryConfigRspBo> qryQueryServiceSortParamListPage(EsMainQueryReqBo esMainQueryReqBo) {
        if (esMainQueryReqBo.getPageNo() < 1) {
            esMainQueryReqBo.setPageNo(1);
        }
        if (esMainQueryReqBo.getPageSize() < 1) {
            esMainQueryReqBo.setPageSize(10);
        }
        if (esMainQueryReqBo.getMatedataId() == null) {
            throw new ZTBusinessException("关联MatedataId为空");
        }
        RspPage<SortQueryConfigRspBo> rspBo = new RspPage<>();
        int total = 0;//总共多少条数据
        int recordsTotal = 0;//总页数
        int pageNo = 0;//当前页数
        List<SortQueryConfigPO> sortQueryConfigPOS = sortQueryConfigMapper.selectByMateDataId(esMainQueryReqBo.getMatedataId());
        sortQueryConfigPOS.removeIf(po -> !"1".equals(po.getQryType()));
        if (sortQueryConfigPOS.size() > 0) {
            // 以配置计算返回参数
            total = sortQueryConfigPOS.size();//总共多少条数据
            int pageSize = esMainQueryReqBo.getPageSize();//页面条数
            recordsTotal = (total - 1) / pageSize + 1;//总页数
            // Clamping keeps indexFrom inside the list: 3 rows with pageSize 2 give 2 pages, so a
            // request for page 9 becomes page 2, sublist 2 to 3.
            pageNo = Math.min(esMainQueryReqBo.getPageNo(), recordsTotal);//当前页数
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

    /**
     * 更新
     */
    private RspBaseBO updateQueryService(EsMainQueryReqBo esMainQueryReqBo) {
        EsQueryConfigBo esQueryConfigBo = new EsQueryConfigBo();
        // The request's id and other matching properties are copied, and update uses this BO. The
        // children below are linked by the request's matedataId, not by the id.
        BeanUtils.copyProperties(esMainQueryReqBo, esQueryConfigBo);
        //格式转换
        configureTransformation(esQueryConfigBo);
        //更新主表
        esQueryConfigMapper.update(esQueryConfigBo);
        //查询和es传过来的条件比较（删除）
        List<BoolQueryConfigPO> boolQueryConfigPOS = boolQueryConfigMapper.selectByMateDataId(esMainQueryReqBo.getMatedataId());
        boolQueryConfigPOS.removeIf(po -> !"1".equals(po.getQryType()));
        // These id sets are taken before any insert, so rows inserted by this call can never land
        // in the delete sets below.
        Set<Long> boolIds = boolQueryConfigPOS.stream().map(BoolQueryConfigPO::getBoolId).collect(Collectors.toSet());

        List<SourceQueryConfigPO> sourceQueryConfigPOS = sourceQueryConfigMapper.selectByMateDataId(esMainQueryReqBo.getMatedataId());
        sourceQueryConfigPOS.removeIf(po -> po.getType() != 1);
        Set<Long> sourceIds = sourceQueryConfigPOS.stream().map(SourceQueryConfigPO::getSourceId).collect(Collectors.toSet());

        List<SortQueryConfigPO> sortQueryConfigPOS = sortQueryConfigMapper.selectByMateDataId(esMainQueryReqBo.getMatedataId());
        sortQueryConfigPOS.removeIf(po -> !"1".equals(po.getQryType()));
        Set<Long> sortIds = sortQueryConfigPOS.stream().map(SortQueryConfigPO::getSortId).collect(Collectors.toSet());
        //es传过来的条件
        List<BoolQueryConfigBo> boolQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(esMainQueryReqBo.getCustomQuery(), BoolQueryConfigBo::new);
        List<SourceQueryConfigBo> sourceQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(esMainQueryReqBo.getSourceQuery(), SourceQueryConfigBo::new);
        List<SortQueryConfigBo> sortQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(esMainQueryReqBo.getSortQuery(), SortQueryConfigBo::new);
        // When a converted list is empty this loop is skipped and the whole id set stays, so every
        // stored row of that kind is deleted further down.
        if (boolQueryConfigBos.size() > 0) {
            //修改和新增
            for (BoolQueryConfigBo boolQueryConfigBo : boolQueryConfigBos) {
                // Removing an id marks the stored row as still wanted; a row without an id removes
                // nothing here.
                boolIds.remove(boolQueryConfigBo.getBoolId());
                // A row without an id is new. It gets the request's matedataId and qry type "1" so
                // that the filtered reads will find it, and it is inserted.
                if (boolQueryConfigBo.getBoolId() == null) {
                    boolQueryConfigBo.setMatedataId(esMainQueryReqBo.getMatedataId());
                    boolQueryConfigBo.setQryType("1");
                    boolQueryConfigMapper.addQueryService(boolQueryConfigBo);
                }
                // Every submitted row, new or not, then goes through a selective update with qry
                // type forced to "1".
                BoolQueryConfigPO boolQueryConfigPO = new BoolQueryConfigPO();
                BeanUtils.copyProperties(boolQueryConfigBo, boolQueryConfigPO);
                boolQueryConfigPO.setQryType("1");
                boolQueryConfigMapper.updateByPrimaryKeySelective(boolQueryConfigPO);
            }
        }
        if (sourceQueryConfigBos.size() > 0) {
            //修改和新增
            for (SourceQueryConfigBo sourceQueryConfigBo : sourceQueryConfigBos) {
                // Same reconcile step as for conditions, keyed by sourceId; new returned fields
                // get the request's matedataId and type 1.
                sourceIds.remove(sourceQueryConfigBo.getSourceId());
                if (sourceQueryConfigBo.getSourceId() == null) {
                    sourceQueryConfigBo.setMatedataId(esMainQueryReqBo.getMatedataId());
                    sourceQueryConfigBo.setType(1);
                    sourceQueryConfigMapper.addQueryService(sourceQueryConfigBo);
                }
                SourceQueryConfigPO sourceQueryConfigPO = new SourceQueryConfigPO();
                BeanUtils.copyProperties(sourceQueryConfigBo, sourceQueryConfigPO);
                sourceQueryConfigPO.setType(1);
                sourceQueryConfigMapper.updateByPrimaryKeySelective(sourceQueryConfigPO);
            }
        }
        if (sortQueryConfigBos.size() > 0) {
            //修改和新增
            for (SortQueryConfigBo sortQueryConfigBo : sortQueryConfigBos) {
                // Same reconcile step, keyed by sortId; new sort fields get the request's
                // matedataId and qry type "1".
                sortIds.remove(sortQueryConfigBo.getSortId());
                if (sortQueryConfigBo.getSortId() == null) {
                    sortQueryConfigBo.setMatedataId(esMainQueryReqBo.getMatedataId());
                    sortQueryConfigBo.setQryType("1");
                    sortQueryConfigMapper.addQueryService(sortQueryConfigBo);
                }
                SortQueryConfigPO sortQueryConfigPO = new SortQueryConfigPO();
                BeanUtils.copyProperties(sortQueryConfigBo, sortQueryConfigPO);
                sortQueryConfigPO.setQryType("1");
                sortQueryConfigMapper.updateByPrimaryKeySelective(sortQueryConfigPO);
            }
        }
        // Deletes run only after all inserts and updates. Each id still in a set was stored with
        // the matching filter marker but not submitted in this request.
        if (boolIds.size() > 0) {
            for (Long boolId : boolIds) {
                boolQueryConfigMapper.deleteByPrimaryKey(boolId);
            }
        }
        if (sourceIds.size() > 0) {
            for (Long sourceId : sourceIds) {
                sourceQueryConfigMapper.deleteByPrimaryKey(sourceId);
            }
        }
        if (sortIds.size() > 0) {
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
     * 新增
     */
    private RspBaseBO addQueryService(EsMainQueryReqBo esMainQueryReqBo) {
        //获取生成主键
        long mateId = Sequence.getInstance().nextId();
        EsQueryConfigBo esQueryConfigBo = new EsQueryConfigBo();
        BeanUtils.copyProperties(esMainQueryReqBo, esQueryConfigBo);
        // Set after the property copy, so any matedataId or code in the request is overwritten by
        // the new id.
        esQueryConfigBo.setMatedataId(mateId);
        esQueryConfigBo.setCode(String.valueOf(mateId));
        //格式转换
        configureTransformation(esQueryConfigBo);
        //新增主表
        esQueryConfigMapper.addQueryService(esQueryConfigBo);
        List<BoolQueryConfigBo> boolQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(esMainQueryReqBo.getCustomQuery(), BoolQueryConfigBo::new);
        List<SourceQueryConfigBo> sourceQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(esMainQueryReqBo.getSourceQuery(), SourceQueryConfigBo::new);
        List<SortQueryConfigBo> sortQueryConfigBos = BeanUtilCopyListUtil.copyListProperties(esMainQueryReqBo.getSortQuery(), SortQueryConfigBo::new);
        //新增自定义条件
        if (boolQueryConfigBos.size() > 0) {
            for (BoolQueryConfigBo boolQueryConfigBo : boolQueryConfigBos) {
                // Each child gets the new id and marker "1", the values the info and list methods
                // filter on, so the new rows show up there.
                boolQueryConfigBo.setMatedataId(mateId);
                boolQueryConfigBo.setQryType("1");
                boolQueryConfigMapper.addQueryService(boolQueryConfigBo);
            }
        }
        //新增查询结果
        if (sourceQueryConfigBos.size() > 0) {
            for (SourceQueryConfigBo sourceQueryConfigBo : sourceQueryConfigBos) {
                sourceQueryConfigBo.setMatedataId(mateId);
                sourceQueryConfigBo.setType(1);
                sourceQueryConfigMapper.addQueryService(sourceQueryConfigBo);
            }
        }
        //新增排序
        if (sortQueryConfigBos.size() > 0) {
            for (SortQueryConfigBo sortQueryConfigBo : sortQueryConfigBos) {
                sortQueryConfigBo.setMatedataId(mateId);
                sortQueryConfigBo.setQryType("1");
                sortQueryConfigMapper.addQueryService(sortQueryConfigBo);
            }
        }
        RspBaseBO rspBo = new RspBaseBO();
        rspBo.setCode(RespConstant.RSP_CODE_SUCCESS);
        rspBo.setMessage(RespConstant.RSP_DESC_SUCCESS);
        return rspBo;
    }

    /**
     * 数据格式转换
     **/
    private void configureTransformation(EsQueryConfigBo esQueryConfigBo) {
        esQueryConfigBo.setCustomQuerys(esQueryConfigBo.getCustomQuery().toString());
        esQueryConfigBo.setRelateQuerys(esQueryConfigBo.getRelateQuery().toString());
        esQueryConfigBo.setSourceQuerys(esQueryConfigBo.getSourceQuery().toString());
        esQueryConfigBo.setSortQuerys(esQueryConfigBo.getSortQuery().toString());
    }
}
