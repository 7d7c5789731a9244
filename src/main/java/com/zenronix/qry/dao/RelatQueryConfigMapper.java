/*
 * Declares storage operations for relat query config records, addressed by a Long id or grouped by
 * a mateDataId. Condition search and addQueryService use the Bo type, while the by-id and
 * by-mateDataId methods use the PO type.
 */
package com.zenronix.qry.dao;

import com.zenronix.qry.bo.RelatQueryConfigBo;
import com.zenronix.qry.po.RelatQueryConfigPO;

import java.util.List;

public interface RelatQueryConfigMapper {
    /**
     * 根据id删除
     * @param id
     * @return
     */
    int deleteByPrimaryKey(Long id);

    int insert(RelatQueryConfigPO record);

    int insertSelective(RelatQueryConfigPO record);

    RelatQueryConfigPO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(RelatQueryConfigPO record);

    int updateByPrimaryKey(RelatQueryConfigPO record);

    List<RelatQueryConfigPO> selectByMateDataId(Long mateDataId);

    List<RelatQueryConfigBo> selectByCondition(RelatQueryConfigBo relatQueryConfigBo);

    int addQueryService(RelatQueryConfigBo relatQueryConfigBo);
}
