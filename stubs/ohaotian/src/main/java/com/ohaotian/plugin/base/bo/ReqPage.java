/*
 * Stand-in for the ohaotian plugin framework (not served by any registry): a paged request.
 */
package com.ohaotian.plugin.base.bo;

import lombok.Data;

import java.io.Serializable;

@Data
public class ReqPage implements Serializable {
    private static final long serialVersionUID = 1L;

    private int pageNo;

    private int pageSize;
}
