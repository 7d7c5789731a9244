/*
 * Implements user saving, editing and lookup by id by passing each call straight to the injected
 * UserMapper and returning its result unchanged, so any null, count or exception comes from the
 * mapper.
 */
package com.zenronix.qry.service.impl;

import com.zenronix.qry.dao.UserMapper;
import com.zenronix.qry.po.UserPO;
import com.zenronix.qry.service.UserService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl implements UserService {

    @Autowired
    private UserMapper userMapper;

    @Override
    public Integer save(UserPO userPO) {
        return userMapper.save(userPO);
    }

    @Override
    public Integer edit(UserPO userPO) {
        return userMapper.edit(userPO);
    }

    @Override
    public UserPO getUserById(Long userId){
       return userMapper.getUserById(userId);
    }
}
