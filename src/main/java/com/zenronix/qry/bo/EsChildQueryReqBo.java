/*
 * Serializable request bean that holds a child query's settings alongside the paging state it
 * inherits from ReqPage. Callers fill it through the setters and read it back through the getters;
 * nothing here validates or converts a value. The three list fields start as empty ArrayLists and
 * are handed out and replaced by reference, so a caller that mutates a returned list changes this
 * object. equals and hashCode cover the twelve fields declared here and no inherited state, so two
 * requests that differ only in ReqPage fields compare equal.
 */
package com.zenronix.qry.bo;

import com.ohaotian.plugin.base.bo.ReqPage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends ReqPage, so instances also carry whatever that base class defines, but equals, hashCode
 * and toString below never read it.
 */
public class EsChildQueryReqBo extends ReqPage implements Serializable {

    /**
     * Java serialization compares this value with the one recorded in a stream; changing it makes
     * previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 328826440216871147L;

    private Long relatId; // 关联条件主键id
    private Long matedataId; // 元数据id
    private String indexName; // 索引名称
    private String childQueryName; // 子查询名称
    private String mainQueryFieldName; // 主查询关联字段
    private String childQueryFieldName; // 子查询关联字段
    private String boolBoName; // bool查询的bo全名
    private String sourceBoName; // source查询的bo全名
    private String type; // 查询方式
    /**
     * This and the next two lists start empty, so getChildBool, getChildSort and getChildSource
     * return a list callers can add to without a null check, until a setter stores null.
     */
    private List<BoolQueryConfigBo> childBool = new ArrayList<>(); //bool查询类型
    private List<SortQueryConfigBo> childSort = new ArrayList<>(); // 排序查询类型
    private List<SourceQueryConfigBo> childSource = new ArrayList<>(); //source查询类型

    public Long getRelatId() {
        return this.relatId;
    }

    public Long getMatedataId() {
        return this.matedataId;
    }

    public String getIndexName() {
        return this.indexName;
    }

    public String getChildQueryName() {
        return this.childQueryName;
    }

    public String getMainQueryFieldName() {
        return this.mainQueryFieldName;
    }

    public String getChildQueryFieldName() {
        return this.childQueryFieldName;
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

    /**
     * Returns the stored list itself, not a copy: adding to it changes this bean's equals and
     * hashCode results, which matters if the bean is already a HashMap key or HashSet element.
     */
    public List<BoolQueryConfigBo> getChildBool() {
        return this.childBool;
    }

    public List<SortQueryConfigBo> getChildSort() {
        return this.childSort;
    }

    public List<SourceQueryConfigBo> getChildSource() {
        return this.childSource;
    }

    public void setRelatId(final Long relatId) {
        this.relatId = relatId;
    }

    public void setMatedataId(final Long matedataId) {
        this.matedataId = matedataId;
    }

    public void setIndexName(final String indexName) {
        this.indexName = indexName;
    }

    public void setChildQueryName(final String childQueryName) {
        this.childQueryName = childQueryName;
    }

    public void setMainQueryFieldName(final String mainQueryFieldName) {
        this.mainQueryFieldName = mainQueryFieldName;
    }

    public void setChildQueryFieldName(final String childQueryFieldName) {
        this.childQueryFieldName = childQueryFieldName;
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

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this bean; passing null replaces the empty default.
     */
    public void setChildBool(final List<BoolQueryConfigBo> childBool) {
        this.childBool = childBool;
    }

    public void setChildSort(final List<SortQueryConfigBo> childSort) {
        this.childSort = childSort;
    }

    public void setChildSource(final List<SourceQueryConfigBo> childSource) {
        this.childSource = childSource;
    }

    /**
     * Reads every field through its getter; null fields print as null and lists print through
     * their own toString, so the element classes decide how each condition appears.
     */
    @Override
    public String toString() {
        return "EsChildQueryReqBo(relatId=" + this.getRelatId() + ", matedataId=" + this.getMatedataId() + ", indexName=" + this.getIndexName() + ", childQueryName=" + this.getChildQueryName() + ", mainQueryFieldName=" + this.getMainQueryFieldName() + ", childQueryFieldName=" + this.getChildQueryFieldName() + ", boolBoName=" + this.getBoolBoName() + ", sourceBoName=" + this.getSourceBoName() + ", type=" + this.getType() + ", childBool=" + this.getChildBool() + ", childSort=" + this.getChildSort() + ", childSource=" + this.getChildSource() + ")";
    }

    /**
     * Field-by-field equality in declaration order, returning false at the first mismatch.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof EsChildQueryReqBo)) return false;
        final EsChildQueryReqBo other = (EsChildQueryReqBo) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to refuse plain EsChildQueryReqBo instances.
        if (!other.canEqual(this)) return false;
        final Object this$relatId = this.getRelatId();
        final Object other$relatId = other.getRelatId();
        // Null-aware test used for every field: two nulls match, one null against a value fails,
        // otherwise the value's own equals decides.
        if (this$relatId == null ? other$relatId != null : !this$relatId.equals(other$relatId)) return false;
        final Object this$matedataId = this.getMatedataId();
        final Object other$matedataId = other.getMatedataId();
        if (this$matedataId == null ? other$matedataId != null : !this$matedataId.equals(other$matedataId))
            return false;
        final Object this$indexName = this.getIndexName();
        final Object other$indexName = other.getIndexName();
        if (this$indexName == null ? other$indexName != null : !this$indexName.equals(other$indexName)) return false;
        final Object this$childQueryName = this.getChildQueryName();
        final Object other$childQueryName = other.getChildQueryName();
        if (this$childQueryName == null ? other$childQueryName != null : !this$childQueryName.equals(other$childQueryName))
            return false;
        final Object this$mainQueryFieldName = this.getMainQueryFieldName();
        final Object other$mainQueryFieldName = other.getMainQueryFieldName();
        if (this$mainQueryFieldName == null ? other$mainQueryFieldName != null : !this$mainQueryFieldName.equals(other$mainQueryFieldName))
            return false;
        final Object this$childQueryFieldName = this.getChildQueryFieldName();
        final Object other$childQueryFieldName = other.getChildQueryFieldName();
        if (this$childQueryFieldName == null ? other$childQueryFieldName != null : !this$childQueryFieldName.equals(other$childQueryFieldName))
            return false;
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
        // List fields compare through List.equals, which needs the same size and equal elements at
        // each position, so [a, b] and [b, a] are unequal.
        final Object this$childBool = this.getChildBool();
        final Object other$childBool = other.getChildBool();
        if (this$childBool == null ? other$childBool != null : !this$childBool.equals(other$childBool)) return false;
        final Object this$childSort = this.getChildSort();
        final Object other$childSort = other.getChildSort();
        if (this$childSort == null ? other$childSort != null : !this$childSort.equals(other$childSort)) return false;
        final Object this$childSource = this.getChildSource();
        final Object other$childSource = other.getChildSource();
        if (this$childSource == null ? other$childSource != null : !this$childSource.equals(other$childSource))
            return false;
        return true;
    }

    /**
     * A subclass that adds fields can override this to return false for other kinds, so equals
     * gives the same answer in both directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof EsChildQueryReqBo;
    }

    /**
     * Combines the same twelve fields that equals compares, in the same order, so equal objects
     * always hash alike.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $relatId = this.getRelatId();
        // Each step multiplies the running value by 59 and adds the field's hash, or 43 for null;
        // with relatId = 5L the hash is 5, giving 1 * 59 + 5 = 64, while a null relatId gives 1 *
        // 59 + 43 = 102.
        result = result * PRIME + ($relatId == null ? 43 : $relatId.hashCode());
        final Object $matedataId = this.getMatedataId();
        result = result * PRIME + ($matedataId == null ? 43 : $matedataId.hashCode());
        final Object $indexName = this.getIndexName();
        result = result * PRIME + ($indexName == null ? 43 : $indexName.hashCode());
        final Object $childQueryName = this.getChildQueryName();
        result = result * PRIME + ($childQueryName == null ? 43 : $childQueryName.hashCode());
        final Object $mainQueryFieldName = this.getMainQueryFieldName();
        result = result * PRIME + ($mainQueryFieldName == null ? 43 : $mainQueryFieldName.hashCode());
        final Object $childQueryFieldName = this.getChildQueryFieldName();
        result = result * PRIME + ($childQueryFieldName == null ? 43 : $childQueryFieldName.hashCode());
        final Object $boolBoName = this.getBoolBoName();
        result = result * PRIME + ($boolBoName == null ? 43 : $boolBoName.hashCode());
        final Object $sourceBoName = this.getSourceBoName();
        result = result * PRIME + ($sourceBoName == null ? 43 : $sourceBoName.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $childBool = this.getChildBool();
        // An empty list hashes to 1, so the default empty childBool adds 1 here rather than the 43
        // used for null, which separates an empty list from a null one.
        result = result * PRIME + ($childBool == null ? 43 : $childBool.hashCode());
        final Object $childSort = this.getChildSort();
        result = result * PRIME + ($childSort == null ? 43 : $childSort.hashCode());
        final Object $childSource = this.getChildSource();
        result = result * PRIME + ($childSource == null ? 43 : $childSource.hashCode());
        // The int arithmetic wraps on overflow without error, so the result can be any int,
        // negative values included.
        return result;
    }
}
