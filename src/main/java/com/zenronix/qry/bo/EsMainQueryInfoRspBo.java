/*
 * Serializable response bean, based on RspBaseBO, wrapping a single EsQueryConfigBo; equality and
 * hashing defer entirely to that object's own equals and hashCode, and inherited RspBaseBO state
 * is ignored.
 */
package com.zenronix.qry.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;

import java.io.Serializable;

/**
 * 获取主查询配置信息接口
 */
public class EsMainQueryInfoRspBo extends RspBaseBO implements Serializable {

    private static final long serialVersionUID = -2393888930098332760L;

    /**
     * Starts null, so getEsQueryConfigBo returns null until the setter is called.
     */
    private EsQueryConfigBo esQueryConfigBo;

    public EsQueryConfigBo getEsQueryConfigBo() {
        return this.esQueryConfigBo;
    }

    public void setEsQueryConfigBo(final EsQueryConfigBo esQueryConfigBo) {
        this.esQueryConfigBo = esQueryConfigBo;
    }

    @Override
    public String toString() {
        return "EsMainQueryInfoRspBo(esQueryConfigBo=" + this.getEsQueryConfigBo() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof EsMainQueryInfoRspBo)) return false;
        final EsMainQueryInfoRspBo other = (EsMainQueryInfoRspBo) o;
        if (!other.canEqual(this)) return false;
        final Object this$esQueryConfigBo = this.getEsQueryConfigBo();
        final Object other$esQueryConfigBo = other.getEsQueryConfigBo();
        // Two responses whose configs are both null count as equal.
        if (this$esQueryConfigBo == null ? other$esQueryConfigBo != null : !this$esQueryConfigBo.equals(other$esQueryConfigBo))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof EsMainQueryInfoRspBo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $esQueryConfigBo = this.getEsQueryConfigBo();
        // For a null config the hash is 1 * 59 + 43 = 102; otherwise it is 59 plus the config's
        // own hash, wrapping on int overflow.
        result = result * PRIME + ($esQueryConfigBo == null ? 43 : $esQueryConfigBo.hashCode());
        return result;
    }
}
