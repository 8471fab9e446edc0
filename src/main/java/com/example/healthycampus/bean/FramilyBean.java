/*
 * Read-only family-member record. Every field has a getter and none has a setter, so values come
 * only from reflective parsing of a reply.
 */
package com.example.healthycampus.bean;

/**
 * A family member of the logged-in user (family/selectAll, student/selectFamily).
 */
public class FramilyBean {
    /**
     * id is an int, while familyUserId is a separate string key for the member's account.
     */
    private int id;
    private String familyUserId;
    private String familyName;
    private String familyUserType;
    /**
     * familySchoolId is a primitive int, so a value missing from the reply reads as 0, not null.
     */
    private int familySchoolId;
    private String relationship;
    private String idCard;
    private String phoneNo;
    private String avatarUrl;
    /**
     * status and userSelf stay raw strings; nothing here turns them into flags or enums.
     */
    private String status;
    private String userSelf;

    public int getId() {
        return id;
    }

    public String getFamilyUserId() {
        return familyUserId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFamilyUserType() {
        return familyUserType;
    }

    public int getFamilySchoolId() {
        return familySchoolId;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getUserSelf() {
        return userSelf;
    }
}
