/*
 * Serializable response bean, based on RspBaseBO, holding a list of EsindexBo entries and a list
 * of index name strings. Both fields start null and are stored and returned by reference; equals
 * and hashCode read only these two lists and never inherited RspBaseBO state.
 */
package com.zenronix.qry.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import java.io.Serializable;
import java.util.List;

/**
 * 获取索引配置接口
 */
public class EsGetIndexRspBo extends RspBaseBO implements Serializable {

    private static final long serialVersionUID = -2393888930098332760L;

    private List<EsindexBo> esindexBos;
    private List<String> indexName;

    public List<EsindexBo> getEsindexBos() {
        return this.esindexBos;
    }

    public List<String> getIndexName() {
        return this.indexName;
    }

    public void setEsindexBos(final List<EsindexBo> esindexBos) {
        this.esindexBos = esindexBos;
    }

    public void setIndexName(final List<String> indexName) {
        this.indexName = indexName;
    }

    /**
     * Null lists print as null, not as an empty pair of brackets.
     */
    @Override
    public String toString() {
        return "EsGetIndexRspBo(esindexBos=" + this.getEsindexBos() + ", indexName=" + this.getIndexName() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof EsGetIndexRspBo)) return false;
        final EsGetIndexRspBo other = (EsGetIndexRspBo) o;
        // Calling canEqual on the other side keeps equality symmetric with subclasses that
        // override it.
        if (!other.canEqual(this)) return false;
        final Object this$esindexBos = this.getEsindexBos();
        final Object other$esindexBos = other.getEsindexBos();
        if (this$esindexBos == null ? other$esindexBos != null : !this$esindexBos.equals(other$esindexBos))
            return false;
        final Object this$indexName = this.getIndexName();
        final Object other$indexName = other.getIndexName();
        if (this$indexName == null ? other$indexName != null : !this$indexName.equals(other$indexName))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof EsGetIndexRspBo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $esindexBos = this.getEsindexBos();
        // With both lists null the hash is (1 * 59 + 43) * 59 + 43 = 6061; an empty list adds 1
        // instead of 43, so null and empty lists hash differently.
        result = result * PRIME + ($esindexBos == null ? 43 : $esindexBos.hashCode());
        final Object $indexName = this.getIndexName();
        result = result * PRIME + ($indexName == null ? 43 : $indexName.hashCode());
        return result;
    }
}
