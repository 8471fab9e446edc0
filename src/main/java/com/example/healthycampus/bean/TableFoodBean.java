/*
 * Holds one content entry as a Serializable object with setters and getters. It has names, text,
 * image, cover and file URLs, a create time, read and support counts in both plain and real forms,
 * and an int id.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class TableFoodBean implements Serializable {

    private String name;
    private String imageUrl;
    private String content;
    private String headlinesName;

    /**
     * realReadNum and realSupportNum are Strings kept apart from readNum and supportNum. This
     * class never derives one pair from the other, so each pair must be set on its own.
     */
    private String realReadNum;
    private String realSupportNum;
    private String coverUrl;
    private int id;

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * createTime and the other fields assigned in these setters are declared lower in the class,
     * after getFileUrl. Java resolves instance fields wherever they appear in the class body, so
     * this order has no effect.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEncyclopediaName(String encyclopediaName) {
        this.encyclopediaName = encyclopediaName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setHeadlinesName(String headlinesName) {
        this.headlinesName = headlinesName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public void setRealReadNum(String realReadNum) {
        this.realReadNum = realReadNum;
    }

    public void setRealSupportNum(String realSupportNum) {
        this.realSupportNum = realSupportNum;
    }

    public void setSupportNum(String supportNum) {
        this.supportNum = supportNum;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContent() {
        return content;
    }

    public String getHeadlinesName() {
        return headlinesName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getFileUrl() {
        return fileUrl;
    }
    private String createTime;
    private String encyclopediaName;
    private String fileUrl;
    private String introduce;
    /**
     * readNum and supportNum are Strings, so a count such as "120" must be parsed before any
     * arithmetic, for example before adding one for a new read.
     */
    private String readNum;
    private String supportNum;

    public String getCreateTime() {
        return createTime;
    }

    public String getEncyclopediaName() {
        return encyclopediaName;
    }

    public String getReadNum() {
        return readNum;
    }

    public String getSupportNum() {
        return supportNum;
    }

    public String getRealReadNum() {
        return realReadNum;
    }

    public String getRealSupportNum() {
        return realSupportNum;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getId() {
        return id;
    }

}
