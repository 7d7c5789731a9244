/*
 * Configuration of one related child query. It names the metadata and index the child query
 * belongs to, joins its rows to the main query through mainQueryFieldName and childQueryFieldName,
 * and holds its own bool, sort and returned-field lists, each starting empty rather than null. The
 * tests show that a save carrying an existing relatId updates that child instead of creating a new
 * one.
 */
package com.zenronix.qry.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 关联查询（子查询）配置
 */
@Data
public class RelatQueryConfigBo implements Serializable {
    private static final long serialVersionUID = 328826440216871147L;

    private Long relatId; // 关联条件主键id
    private Long matedataId; // 元数据id
    private String indexName; // 索引名称
    private String childQueryName; // 子查询名称
    private String boolBoName; // bool查询的bo全名
    private String sourceBoName; // source查询的bo全名
    private String type; // 查询方式
    private String mainQueryFieldName; // 主查询关联字段
    private String childQueryFieldName; // 子查询关联字段
    private List<BoolQueryConfigBo> childBool = new ArrayList<>(); //bool查询类型
    private List<SortQueryConfigBo> childSort = new ArrayList<>(); // 排序查询类型
    private List<SourceQueryConfigBo> childSource = new ArrayList<>(); //source查询类型
}
