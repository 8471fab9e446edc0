/*
 * Read-only account record. The nested familyList and detail let one reply carry the account
 * together with its related records, and nothing here can change them.
 */
package com.example.healthycampus.bean;

import java.util.List;

/**
 * The logged-in account (login and SMS replies): its family members and, for a student, the
 * student detail.
 */
public class UserBean {
    /**
     * id is a primitive int, separate from the string keys userId and uuid, so pick the right one
     * for each request.
     */
    private int id;
    private String userId;
    private String uuid;
    private String name;
    private String username;
    private String userType;
    private String authStatus;
    private String password;
    private String avatarUrl;
    /**
     * familyList stays null when the reply omits it, so check it before iterating.
     */
    private List<FramilyBean> familyList;
    /**
     * detail also stays null when the reply omits it, so check it before reading any student
     * field.
     */
    private UserDetail detail;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getUserType() {
        return userType;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public String getPassword() {
        return password;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public List<FramilyBean> getFamilyList() {
        return familyList;
    }

    public UserDetail getDetail() {
        return detail;
    }
}
