/*
 * Declares saving, editing and fetching by id of user records.
 */
package com.zenronix.qry.service;

import com.zenronix.qry.po.UserPO;

public interface UserService {
    Integer save(UserPO userPO);

    Integer edit(UserPO userPO);

    UserPO getUserById(Long userId);
}
