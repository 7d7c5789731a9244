/*
 * Serializable request bean that holds a main query's settings: identifiers, the index to search
 * and several groups of conditions, together with paging state inherited from ReqPage. Callers set
 * values through the setters; the class performs no validation or conversion. The four list fields
 * start as empty ArrayLists, while fixQuery and pageQuery are plain strings that start null.
 * equals and hashCode use the fifteen fields declared here in declaration order and skip inherited
 * ReqPage state, so two requests differing only in those base fields compare equal and hash alike.
 */
package com.zenronix.qry.bo;

import com.ohaotian.plugin.base.bo.ReqPage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Inherits ReqPage, but none of the methods below call into the base class, so its state stays out
 * of equality, hashing and the toString text.
 */
public class EsMainQueryReqBo extends ReqPage implements Serializable {

    /**
     * Serialization checks this value against the one in a stream, so changing it stops previously
     * serialized requests from loading; the check is per class, so other classes using the same
     * number are unaffected.
     */
    private static final long serialVersionUID = -2393888930098332760L;

    private Long id; // 查询条件主键id
    private String code; // 查询条件编码
    private Long matedataId; // 元数据id
    private String indexName; // 索引名称
    private String queryName; // 查询名称
    private String boolBoName; // bool查询的bo全名
    private String sourceBoName; // source查询的bo全名
    private String type; // 查询方式
    /**
     * Boxed, so null is a distinct state from every number; for a set value hashCode adds the int
     * itself, so a flag of 1 contributes 1.
     */
    private Integer configFlag; // 构造查询器
    /**
     * This and the other list fields start empty, so their getters return a list callers can add
     * to directly until a setter stores null.
     */
    private List<BoolQueryConfigBo> customQuery = new ArrayList<BoolQueryConfigBo>(); // 自定义查询参数
    /**
     * fixQuery and pageQuery are kept as raw strings and compared with String.equals, so texts
     * that differ only in whitespace or key order count as different requests.
     */
    private String fixQuery; // 查询固定参数
    private List<RelatQueryConfigBo> relateQuery = new ArrayList<RelatQueryConfigBo>(); // 关联查询参数
    private String pageQuery; // 分页参数
    private List<SortQueryConfigBo> sortQuery = new ArrayList<SortQueryConfigBo>();  // 排序查询参数
    private List<SourceQueryConfigBo> sourceQuery = new ArrayList<SourceQueryConfigBo>(); // source查询参数

    public Long getId() {
        return this.id;
    }

    public String getCode() {
        return this.code;
    }

    public Long getMatedataId() {
        return this.matedataId;
    }

    public String getIndexName() {
        return this.indexName;
    }

    public String getQueryName() {
        return this.queryName;
    }

    public String getBoolBoName() {
        return this.boolBoName;
    }

    public String getSourceBoName() {
        return this.sourceBoName;
    }

    public String getType() {
        return this.type;
    }

    public Integer getConfigFlag() {
        return this.configFlag;
    }

    /**
     * Returns the live list; adding conditions through it changes hashCode, so a bean already used
     * as a HashMap key or HashSet element can no longer be found there.
     */
    public List<BoolQueryConfigBo> getCustomQuery() {
        return this.customQuery;
    }

    public String getFixQuery() {
        return this.fixQuery;
    }

    public List<RelatQueryConfigBo> getRelateQuery() {
        return this.relateQuery;
    }

    public String getPageQuery() {
        return this.pageQuery;
    }

    public List<SortQueryConfigBo> getSortQuery() {
        return this.sortQuery;
    }

    public List<SourceQueryConfigBo> getSourceQuery() {
        return this.sourceQuery;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setMatedataId(final Long matedataId) {
        this.matedataId = matedataId;
    }

    public void setIndexName(final String indexName) {
        this.indexName = indexName;
    }

    public void setQueryName(final String queryName) {
        this.queryName = queryName;
    }

    public void setBoolBoName(final String boolBoName) {
        this.boolBoName = boolBoName;
    }

    public void setSourceBoName(final String sourceBoName) {
        this.sourceBoName = sourceBoName;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setConfigFlag(final Integer configFlag) {
        this.configFlag = configFlag;
    }

    /**
     * Stores the caller's list reference without copying, so the caller and this bean share one
     * list.
     */
    public void setCustomQuery(final List<BoolQueryConfigBo> customQuery) {
        this.customQuery = customQuery;
    }

    public void setFixQuery(final String fixQuery) {
        this.fixQuery = fixQuery;
    }

    public void setRelateQuery(final List<RelatQueryConfigBo> relateQuery) {
        this.relateQuery = relateQuery;
    }

    public void setPageQuery(final String pageQuery) {
        this.pageQuery = pageQuery;
    }

    public void setSortQuery(final List<SortQueryConfigBo> sortQuery) {
        this.sortQuery = sortQuery;
    }

    public void setSourceQuery(final List<SourceQueryConfigBo> sourceQuery) {
        this.sourceQuery = sourceQuery;
    }

    /**
     * Builds the text from all fifteen getters; list contents print through each element's
     * toString, and null values print as null.
     */
    @Override
    public String toString() {
        return "EsMainQueryReqBo(id=" + this.getId() + ", code=" + this.getCode() + ", matedataId=" + this.getMatedataId() + ", indexName=" + this.getIndexName() + ", queryName=" + this.getQueryName() + ", boolBoName=" + this.getBoolBoName() + ", sourceBoName=" + this.getSourceBoName() + ", type=" + this.getType() + ", configFlag=" + this.getConfigFlag() + ", customQuery=" + this.getCustomQuery() + ", fixQuery=" + this.getFixQuery() + ", relateQuery=" + this.getRelateQuery() + ", pageQuery=" + this.getPageQuery() + ", sortQuery=" + this.getSortQuery() + ", sourceQuery=" + this.getSourceQuery() + ")";
    }

    /**
     * Compares fields one by one in declaration order and returns false at the first difference,
     * so id and code mismatches are found before any list is walked.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // instanceof is false for null, which covers equals(null).
        if (!(o instanceof EsMainQueryReqBo)) return false;
        final EsMainQueryReqBo other = (EsMainQueryReqBo) o;
        // Checking the other object's canEqual keeps a.equals(b) and b.equals(a) in agreement when
        // a subclass overrides canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Every field uses the same null-aware test: both null match, exactly one null fails,
        // otherwise the field's own equals decides.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$code = this.getCode();
        final Object other$code = other.getCode();
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) return false;
        final Object this$matedataId = this.getMatedataId();
        final Object other$matedataId = other.getMatedataId();
        if (this$matedataId == null ? other$matedataId != null : !this$matedataId.equals(other$matedataId))
            return false;
        final Object this$indexName = this.getIndexName();
        final Object other$indexName = other.getIndexName();
        if (this$indexName == null ? other$indexName != null : !this$indexName.equals(other$indexName)) return false;
        final Object this$queryName = this.getQueryName();
        final Object other$queryName = other.getQueryName();
        if (this$queryName == null ? other$queryName != null : !this$queryName.equals(other$queryName)) return false;
        final Object this$boolBoName = this.getBoolBoName();
        final Object other$boolBoName = other.getBoolBoName();
        if (this$boolBoName == null ? other$boolBoName != null : !this$boolBoName.equals(other$boolBoName))
            return false;
        final Object this$sourceBoName = this.getSourceBoName();
        final Object other$sourceBoName = other.getSourceBoName();
        if (this$sourceBoName == null ? other$sourceBoName != null : !this$sourceBoName.equals(other$sourceBoName))
            return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$configFlag = this.getConfigFlag();
        final Object other$configFlag = other.getConfigFlag();
        // Integer.equals compares values, so two separately boxed 1000s are equal here even though
        // comparing them with == would not be.
        if (this$configFlag == null ? other$configFlag != null : !this$configFlag.equals(other$configFlag))
            return false;
        final Object this$customQuery = this.getCustomQuery();
        final Object other$customQuery = other.getCustomQuery();
        // List equality needs equal size and equal elements at each position, so the same
        // conditions in a different order make the requests unequal.
        if (this$customQuery == null ? other$customQuery != null : !this$customQuery.equals(other$customQuery))
            return false;
        final Object this$fixQuery = this.getFixQuery();
        final Object other$fixQuery = other.getFixQuery();
        if (this$fixQuery == null ? other$fixQuery != null : !this$fixQuery.equals(other$fixQuery)) return false;
        final Object this$relateQuery = this.getRelateQuery();
        final Object other$relateQuery = other.getRelateQuery();
        if (this$relateQuery == null ? other$relateQuery != null : !this$relateQuery.equals(other$relateQuery))
            return false;
        final Object this$pageQuery = this.getPageQuery();
        final Object other$pageQuery = other.getPageQuery();
        if (this$pageQuery == null ? other$pageQuery != null : !this$pageQuery.equals(other$pageQuery)) return false;
        final Object this$sortQuery = this.getSortQuery();
        final Object other$sortQuery = other.getSortQuery();
        if (this$sortQuery == null ? other$sortQuery != null : !this$sortQuery.equals(other$sortQuery)) return false;
        final Object this$sourceQuery = this.getSourceQuery();
        final Object other$sourceQuery = other.getSourceQuery();
        if (this$sourceQuery == null ? other$sourceQuery != null : !this$sourceQuery.equals(other$sourceQuery))
            return false;
        return true;
    }

    /**
     * A subclass that adds fields can override this to reject plain EsMainQueryReqBo instances,
     * keeping equality symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof EsMainQueryReqBo;
    }

    /**
     * Hashes the same fields equals compares, in the same order, so equal requests share a hash
     * code.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Start of the 59-based chain: with id = 7L the value is 1 * 59 + 7 = 66, with a null id
        // it is 1 * 59 + 43 = 102; each later field multiplies the running total by 59 before
        // adding its own hash.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $code = this.getCode();
        // String.hashCode depends only on the characters, so equal codes give equal contributions
        // however the strings were built.
        result = result * PRIME + ($code == null ? 43 : $code.hashCode());
        final Object $matedataId = this.getMatedataId();
        result = result * PRIME + ($matedataId == null ? 43 : $matedataId.hashCode());
        final Object $indexName = this.getIndexName();
        result = result * PRIME + ($indexName == null ? 43 : $indexName.hashCode());
        final Object $queryName = this.getQueryName();
        result = result * PRIME + ($queryName == null ? 43 : $queryName.hashCode());
        final Object $boolBoName = this.getBoolBoName();
        result = result * PRIME + ($boolBoName == null ? 43 : $boolBoName.hashCode());
        final Object $sourceBoName = this.getSourceBoName();
        result = result * PRIME + ($sourceBoName == null ? 43 : $sourceBoName.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $configFlag = this.getConfigFlag();
        result = result * PRIME + ($configFlag == null ? 43 : $configFlag.hashCode());
        final Object $customQuery = this.getCustomQuery();
        // The default empty customQuery contributes 1, since an empty list hashes to 1, whereas a
        // null list contributes 43.
        result = result * PRIME + ($customQuery == null ? 43 : $customQuery.hashCode());
        final Object $fixQuery = this.getFixQuery();
        result = result * PRIME + ($fixQuery == null ? 43 : $fixQuery.hashCode());
        final Object $relateQuery = this.getRelateQuery();
        result = result * PRIME + ($relateQuery == null ? 43 : $relateQuery.hashCode());
        final Object $pageQuery = this.getPageQuery();
        result = result * PRIME + ($pageQuery == null ? 43 : $pageQuery.hashCode());
        final Object $sortQuery = this.getSortQuery();
        result = result * PRIME + ($sortQuery == null ? 43 : $sortQuery.hashCode());
        final Object $sourceQuery = this.getSourceQuery();
        result = result * PRIME + ($sourceQuery == null ? 43 : $sourceQuery.hashCode());
        // Overflow in the int multiplications wraps silently, so large or negative results are
        // normal.
        return result;
    }
}
