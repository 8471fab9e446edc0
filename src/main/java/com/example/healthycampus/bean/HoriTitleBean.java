/*
 * Serializable title entry with a selection flag, an id, and news type, name, status and intro
 * strings. Two constructors fill different subsets, and the rest stay at their defaults.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class HoriTitleBean implements Serializable {
    private String title;
    /**
     * The accessors are setChick and isChick; the flag is false unless a constructor or setter
     * changes it.
     */
    private boolean isChick;
    private int id;
    private String introduce;//简介
    private String typeName;//新闻的类型名称
    private String headlinesType;//新闻的类型
    private String status;//新闻的状态

    public void setChick(boolean chick) {
        isChick = chick;
    }

    public void setHeadlinesType(String headlinesType) {
        this.headlinesType = headlinesType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChick() {
        return isChick;
    }

    public int getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getHeadlinesType() {
        return headlinesType;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Fills title and flag only; id stays 0, and typeName and the other strings stay null.
     */
    public HoriTitleBean(String title,boolean isChick){
        this.title = title;
        this.isChick = isChick;
    }

    /**
     * Fills typeName, id and flag; title stays null, so getTitle returns null for entries built
     * this way.
     */
    public HoriTitleBean(String typeName,int id,boolean isChick){
        this.isChick = isChick;
        this.id = id;
        this.typeName = typeName;
    }
}
