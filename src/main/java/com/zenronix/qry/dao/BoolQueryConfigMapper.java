/*
 * Declares storage operations for bool-query config records, each identified by a Long id and
 * grouped under a mateDataId.
 */
package com.zenronix.qry.dao;

import com.zenronix.qry.bo.BoolQueryConfigBo;
import com.zenronix.qry.po.BoolQueryConfigPO;

import java.util.List;

public interface BoolQueryConfigMapper {
    int insert(BoolQueryConfigPO record);

    int insertSelective(BoolQueryConfigPO record);

    BoolQueryConfigPO selectByPrimaryKey(Long id);

    List<BoolQueryConfigPO> selectByMateDataId(Long mateDataId);

    int updateByPrimaryKeySelective(BoolQueryConfigPO record);

    int updateByPrimaryKey(BoolQueryConfigPO record);

    /**
     * 根据id删除
     * @param id
     * @return
     */
    int deleteByPrimaryKey(Long id);

    /**
     * Condition search and addQueryService work on the Bo type, while the other methods use the PO
     * type.
     */
    List<BoolQueryConfigBo> selectByCondition(BoolQueryConfigBo boolQueryConfigBo);

    int addQueryService(BoolQueryConfigBo boolQueryConfigBo);
}
