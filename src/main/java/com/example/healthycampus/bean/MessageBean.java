/*
 * Serializable message record with ids, kind codes, text fields, read and audit status, times, a
 * warning level and a class-or-grade flag. It has no no-argument constructor. One constructor sets
 * only the state code and the other sets only the display text, leaving all remaining fields at
 * their defaults.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {
    private int id;
    /**
     * Held as an int, while type and warningType are Strings, so those two codes must be matched
     * as text, for example "4" rather than 4.
     */
    private int state;//1 系统消息 2 我的消息 3 个人消息页面
    private int familyId;
    private String type;//消息的类型
    private String content;//内容
    private String title;//标题
    /**
     * Held as text, so read state is matched by string value, not by a boolean.
     */
    private String readStatus;//读取的状态  已读  未读
    private String receiveUserId;//接收人的主键
    private String createTime;//创建时间
    private String lastModifyTime;//最新修改的时间
    private String auditStatus;
    private String warningType;//警告的等级 4 5 6
    /**
     * A boolean, so the 1 and 0 in the comment correspond to true and false.
     */
    private boolean classType;//班级消息 1  年级消息  0

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setClassType(boolean classType) {
        this.classType = classType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWarningType(String warningType) {
        this.warningType = warningType;
    }

    public boolean isClassType() {
        return classType;
    }

    public int getId() {
        return id;
    }

    public int getFamilyId() {
        return familyId;
    }

    public String getContent() {
        return content;
    }

    public int getState() {
        return state;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public String getWarningType() {
        return warningType;
    }

    /**
     * Sets only state; every String stays null, the ids stay 0 and classType stays false.
     */
    public MessageBean(int state){
        this.state = state;
    }

    /**
     * Sets the four display fields; state stays 0 until setState is called.
     */
    public MessageBean(String content,String title,String createTime,String readStatus){
        this.content = content;
        this.title = title;
        this.createTime = createTime;
        this.readStatus = readStatus;
    }
}
