/*
 * Response carrying one related-query configuration along with the fields inherited from the base
 * response.
 */
package com.zenronix.qry.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

import java.io.Serializable;

@Data
public class EsChildQueryInfoRspBo extends RspBaseBO implements Serializable {

    private static final long serialVersionUID = -2393888930098332760L;

    private RelatQueryConfigBo relatQueryConfigBo;

}
