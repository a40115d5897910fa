/*
 * Plain bean for a user's id, name and code, read and written only through its getters and
 * setters.
 */
package com.bravivio.mohu.entity;

/**
 * 用户信息
 */
public class UserEntity {
    /**
     * An int, so an entity whose id was never set reports 0.
     */
    private int userId;
    private String userName;
    private String userCode;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
