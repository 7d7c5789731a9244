/*
 * Declares MyBatis user operations: save, edit, fetch by userId, and a list filtered by userName
 * that also takes a Page argument.
 */
package com.zenronix.qry.dao;

import com.ohaotian.plugin.db.Page;
import com.zenronix.qry.po.UserPO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserMapper {

    Integer save(UserPO userPO);

    List<UserPO> queryUserPageList(@Param("userName") String userName, Page page);

    Integer edit(UserPO userPO);

    UserPO getUserById(@Param("userId") Long userId);
}
