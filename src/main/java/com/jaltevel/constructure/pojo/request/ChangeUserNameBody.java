/*
 * Pairs an id with the new name to send. The constructor sets both, and the setters can replace
 * either one before the body is used.
 */
package com.jaltevel.constructure.pojo.request;

/**
 * Body of user/update that renames the user.
 */
public class ChangeUserNameBody {
    private long id;
    private String name;

    public ChangeUserNameBody(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
