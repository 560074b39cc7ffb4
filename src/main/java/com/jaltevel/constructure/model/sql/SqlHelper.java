package com.jaltevel.constructure.model.sql;

import com.jaltevel.constructure.pojo.base.User;

import java.util.List;

/**
 * Local store; nothing keeps users on the device, so adding them does nothing.
 */
public class SqlHelper {

    public void onAddUser(User user) {
    }

    public void onAddUsers(List<User> users) {
    }
}
