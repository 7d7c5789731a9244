/*
 * Stand-in for the ohaotian plugin framework (not served by any registry): the base response.
 */
package com.ohaotian.plugin.base.bo;

import lombok.Data;

import java.io.Serializable;

@Data
public class RspBaseBO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;

    private String message;
}
