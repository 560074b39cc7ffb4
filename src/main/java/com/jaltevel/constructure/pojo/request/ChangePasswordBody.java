/*
 * Holds a password change: an id, the current password and the new one. The single constructor
 * sets all three, and the setters can replace any of them afterwards.
 */
package com.jaltevel.constructure.pojo.request;

/**
 * Body of user/updatePassword.
 */
public class ChangePasswordBody {
    private long id;
    private String oldPassword;
    private String newPassword;

    /**
     * Stores the values without any check, so an empty new password, or one equal to the old
     * password, is passed on as given.
     */
    public ChangePasswordBody(long id, String oldPassword, String newPassword) {
        this.id = id;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
