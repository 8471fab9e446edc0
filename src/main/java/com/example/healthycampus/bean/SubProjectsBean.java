/*
 * Holds one sub-project entry in a Serializable object filled through setters. It has int id and
 * physiqueItemId, String fields such as title, subTitle, status, sort and gender, and a boolean
 * isChick flag.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class SubProjectsBean implements Serializable {

    /**
     * isChick starts false. It is read through isChick() and written through setChick, following
     * the JavaBean boolean naming that drops the "is" prefix.
     */
    private boolean isChick;
    private String createTime;
    private String status;
    /**
     * sort is a String, so if entries are ordered by comparing it as text, "10" comes before "9".
     * Numeric ordering needs Integer.parseInt first.
     */
    private String sort;
    private String subTitle;
    private String physiqueItem;
    /**
     * physiqueItemId pairs with the String physiqueItem. Both are set independently, and nothing
     * keeps them in step.
     */
    private int physiqueItemId;
    private int id;
    private String subProjectsName;
    private String title;
    /**
     * subTitleState is stored separately from subTitle and is not derived from it.
     */
    private String subTitleState;
    private String gender;

    public void setChick(boolean chick) {
        isChick = chick;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhysiqueItem(String physiqueItem) {
        this.physiqueItem = physiqueItem;
    }

    public void setPhysiqueItemId(int physiqueItemId) {
        this.physiqueItemId = physiqueItemId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubProjectsName(String subProjectsName) {
        this.subProjectsName = subProjectsName;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubTitleState(String subTitleState) {
        this.subTitleState = subTitleState;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubProjectsName() {
        return subProjectsName;
    }

    public int getId() {
        return id;
    }

    public String getGender() {
        return gender;
    }

    public int getPhysiqueItemId() {
        return physiqueItemId;
    }

    public String getPhysiqueItem() {
        return physiqueItem;
    }

    public String getStatus() {
        return status;
    }

    public String getSort() {
        return sort;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubTitleState() {
        return subTitleState;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChick() {
        return isChick;
    }
}
