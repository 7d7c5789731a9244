/*
 * Declares storage operations for source query config records, which can be listed either by a
 * mateDataId or by a relatId, besides the usual by-id access.
 */
package com.zenronix.qry.dao;

import com.zenronix.qry.bo.SourceQueryConfigBo;
import com.zenronix.qry.po.SourceQueryConfigPO;

import java.util.List;

public interface SourceQueryConfigMapper {
    int deleteByPrimaryKey(Long id);

    int insert(SourceQueryConfigPO record);

    int insertSelective(SourceQueryConfigPO record);

    SourceQueryConfigPO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SourceQueryConfigPO record);

    int updateByPrimaryKey(SourceQueryConfigPO record);

    List<SourceQueryConfigPO> selectByMateDataId(Long mateDataId);

    /**
     * Lists the records tied to one relatId and returns PO rows, while selectByCondition returns
     * Bo rows.
     */
    List<SourceQueryConfigPO> selectByrelatId(Long relatId);

    List<SourceQueryConfigBo> selectByCondition(SourceQueryConfigBo sourceQueryConfigBo);

    int addQueryService(SourceQueryConfigBo sourceQueryConfigBo);
}
