/*
 * Paging request that adds a list of Long ids to whatever the inherited ReqPage carries. Its
 * equals and hashCode combine the inherited result with that list.
 */
package com.zenronix.qry.bo;

import com.ohaotian.plugin.base.bo.ReqPage;

import java.util.List;

public class QueryEsConfigReqBo extends ReqPage {

    /**
     * Fixed serialization version; it must stay unchanged for existing serialized forms to read
     * back.
     */
    private static final long serialVersionUID = -1800709071515668571L;

    //筛选字段输出
    private List<Long> mateIds;

    public List<Long> getMateIds() {
        return mateIds;
    }

    public void setMateIds(final List<Long> mateIds) {
        this.mateIds = mateIds;
    }

    @Override
    public String toString() {
        // Prints only mateIds and leaves out the inherited ReqPage fields.
        return "QueryEsConfigReqBo(mateIds=" + this.getMateIds() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof QueryEsConfigReqBo)) {
            return false;
        }
        QueryEsConfigReqBo other = (QueryEsConfigReqBo) o;
        if (!other.canEqual((Object) this)) {
            return false;
        }
        // Defers the inherited fields to ReqPage's equals before comparing mateIds, which
        // List.equals then checks element by element in order.
        if (!super.equals(o)) {
            return false;
        }
        Object this$mateIds = this.getMateIds();
        Object other$mateIds = other.getMateIds();
        if (this$mateIds == null ? other$mateIds != null : !this$mateIds.equals(other$mateIds)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof QueryEsConfigReqBo;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = super.hashCode();
        Object $mateIds = this.getMateIds();
        result = result * PRIME + ($mateIds == null ? 43 : $mateIds.hashCode());
        return result;
    }
}
