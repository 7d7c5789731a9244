/*
 * Declares storage operations for ES query config records, which are found by id, by a String
 * code, or in bulk by a list of metadata ids.
 */
package com.zenronix.qry.dao;

import com.zenronix.qry.bo.EsQueryConfigBo;
import com.zenronix.qry.po.EsQueryConfigPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EsQueryConfigMapper {
    int deleteByPrimaryKey(Long id);

    int insert(EsQueryConfigPO record);

    int insertSelective(EsQueryConfigPO record);

    EsQueryConfigPO selectByPrimaryKey(Long id);

    EsQueryConfigPO selectByCode(@Param("code") String code);

    int updateByPrimaryKeySelective(EsQueryConfigPO record);

    int updateByPrimaryKey(EsQueryConfigPO record);

    List<EsQueryConfigPO> selectByMateIds(@Param("mateIds") List<Long> mateIds);

    List<EsQueryConfigBo> selectByCondition(EsQueryConfigBo esQueryConfigBo);

    int addQueryService(EsQueryConfigBo esQueryConfigBo);

    int update(EsQueryConfigBo esQueryConfigBo);

}
