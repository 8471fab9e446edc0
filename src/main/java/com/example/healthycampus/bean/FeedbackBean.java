/*
 * Write-only form: each setter stores one string and there is no getter, so the values leave the
 * object only through serialization of its fields. Any setter that is not called leaves its field
 * null.
 */
package com.example.healthycampus.bean;

/**
 * Problem feedback form, sent as JSON in the "form" part of the upload.
 */
public class FeedbackBean {
    /**
     * Under default field-name serialization these names become the JSON keys, so renaming a field
     * changes the key the server receives.
     */
    private String contact;
    private String edition;
    private String introduce;
    private String name;
    private String source;
    private String userId;
    private String userName;
    private String userType;

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
