/*
 * Paging request that adds a parameter string, a three-state count flag, the sortQueryConfigList
 * and boolQueryConfigPOS lists and an aggs string on top of what ReqPage carries. Accessors store
 * and return references as given. equals and hashCode first apply ReqPage's own versions and then
 * the five local fields in the same order, so a change to one must be mirrored in the other.
 */
package com.zenronix.qry.bo;

import com.ohaotian.plugin.base.bo.ReqPage;

import java.util.List;

public class QueryEsDataReqBo extends ReqPage {

    private static final long serialVersionUID = 7242665190638598147L;

    /**
     * Kept as a single String that this class never parses, so its format is set wholly by whoever
     * fills and reads it.
     */
    private String  reqParams;

    /**
     * Boxed Boolean with three states: null, true and false. equals treats null and false as
     * different, and hashCode adds 43 for null, 1231 for true and 1237 for false.
     */
    private Boolean queryCountFlag;

    public String getReqParams() {
        return reqParams;
    }

    public Boolean getQueryCountFlag() {
        return queryCountFlag;
    }

    //排序集合
    List<SortQueryConfigBo> sortQueryConfigList;

    //字段包含查询
    List<BoolQueryConfigBo> boolQueryConfigPOS;

    //汇总字段
    private String aggs;

    /**
     * This list and boolQueryConfigPOS are declared without an access modifier. Classes in the
     * same package can therefore read or assign them directly, not only through these accessors.
     */
    public List<SortQueryConfigBo> getSortQueryConfigList() {
        return sortQueryConfigList;
    }

    public List<BoolQueryConfigBo> getBoolQueryConfigPOS() {
        return boolQueryConfigPOS;
    }

    public String getAggs() {
        return aggs;
    }

    public void setReqParams(final String reqParams) {
        this.reqParams = reqParams;
    }

    public void setQueryCountFlag(final Boolean queryCountFlag) {
        this.queryCountFlag = queryCountFlag;
    }

    public void setSortQueryConfigList(final List<SortQueryConfigBo> sortQueryConfigList) {
        this.sortQueryConfigList = sortQueryConfigList;
    }

    public void setBoolQueryConfigPOS(final List<BoolQueryConfigBo> boolQueryConfigPOS) {
        this.boolQueryConfigPOS = boolQueryConfigPOS;
    }

    public void setAggs(final String aggs) {
        this.aggs = aggs;
    }

    @Override
    public String toString() {
        return "QueryEsDataReqBo(reqParams=" + this.getReqParams() + ", queryCountFlag=" + this.getQueryCountFlag() + ", sortQueryConfigList=" + this.getSortQueryConfigList() + ", boolQueryConfigPOS=" + this.getBoolQueryConfigPOS() + ", aggs=" + this.getAggs() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof QueryEsDataReqBo)) {
            return false;
        }
        QueryEsDataReqBo other = (QueryEsDataReqBo) o;
        if (!other.canEqual((Object) this)) {
            return false;
        }
        // Compares the inherited ReqPage state first; the local fields are checked only if that
        // matches, stopping at the first mismatch.
        if (!super.equals(o)) {
            return false;
        }
        Object this$reqParams = this.getReqParams();
        Object other$reqParams = other.getReqParams();
        if (this$reqParams == null ? other$reqParams != null : !this$reqParams.equals(other$reqParams)) {
            return false;
        }
        Object this$queryCountFlag = this.getQueryCountFlag();
        Object other$queryCountFlag = other.getQueryCountFlag();
        if (this$queryCountFlag == null ? other$queryCountFlag != null : !this$queryCountFlag.equals(other$queryCountFlag)) {
            return false;
        }
        Object this$sortQueryConfigList = this.getSortQueryConfigList();
        Object other$sortQueryConfigList = other.getSortQueryConfigList();
        // List.equals matches elements pairwise in order, so the same sort entries in another
        // order make two requests unequal.
        if (this$sortQueryConfigList == null ? other$sortQueryConfigList != null : !this$sortQueryConfigList.equals(other$sortQueryConfigList)) {
            return false;
        }
        Object this$boolQueryConfigPOS = this.getBoolQueryConfigPOS();
        Object other$boolQueryConfigPOS = other.getBoolQueryConfigPOS();
        if (this$boolQueryConfigPOS == null ? other$boolQueryConfigPOS != null : !this$boolQueryConfigPOS.equals(other$boolQueryConfigPOS)) {
            return false;
        }
        Object this$aggs = this.getAggs();
        Object other$aggs = other.getAggs();
        if (this$aggs == null ? other$aggs != null : !this$aggs.equals(other$aggs)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof QueryEsDataReqBo;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        // Seeds the hash with ReqPage's hash so inherited state counts. Each local field is then
        // folded in as result*59 plus its hash, or plus 43 for null.
        int result = super.hashCode();
        Object $reqParams = this.getReqParams();
        result = result * PRIME + ($reqParams == null ? 43 : $reqParams.hashCode());
        Object $queryCountFlag = this.getQueryCountFlag();
        result = result * PRIME + ($queryCountFlag == null ? 43 : $queryCountFlag.hashCode());
        Object $sortQueryConfigList = this.getSortQueryConfigList();
        result = result * PRIME + ($sortQueryConfigList == null ? 43 : $sortQueryConfigList.hashCode());
        Object $boolQueryConfigPOS = this.getBoolQueryConfigPOS();
        result = result * PRIME + ($boolQueryConfigPOS == null ? 43 : $boolQueryConfigPOS.hashCode());
        Object $aggs = this.getAggs();
        result = result * PRIME + ($aggs == null ? 43 : $aggs.hashCode());
        return result;
    }
}
