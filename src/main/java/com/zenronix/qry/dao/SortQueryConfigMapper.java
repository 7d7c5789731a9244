/*
 * Declares storage operations for sort query config records: each is fetched, updated or deleted
 * by its Long id, or listed by a mateDataId, and only addQueryService takes the Bo type.
 */
package com.zenronix.qry.dao;

import com.zenronix.qry.bo.SortQueryConfigBo;
import com.zenronix.qry.po.SortQueryConfigPO;

import java.util.List;

public interface SortQueryConfigMapper {
    /**
     * 根据id进行删除
     * @param id
     * @return
     */
    int deleteByPrimaryKey(Long id);

    int insert(SortQueryConfigPO record);

    int insertSelective(SortQueryConfigPO record);

    SortQueryConfigPO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SortQueryConfigPO record);

    int updateByPrimaryKey(SortQueryConfigPO record);

    List<SortQueryConfigPO> selectByMateDataId(Long mateDataId);

    int addQueryService(SortQueryConfigBo sortQueryConfigBo);
}
