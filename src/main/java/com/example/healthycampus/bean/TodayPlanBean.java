/*
 * Holds one plan entry as plain data: each field is read and written only through its own getter
 * and setter, with no checks, parsing or derived values. Because the type is Serializable, a whole
 * instance, including its items list, can go through Java serialization. The flag, status and time
 * fields are kept as text, so any meaning of their values is decided by the code that reads them.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every field below, so for a bean whose items list is non-null to
 * serialize, that list and each PlanDetails in it must be serializable as well.
 */
public class TodayPlanBean implements Serializable {

    private String detailsName;
    private String itemId;
    private String item;
    private String itemSort;
    private String myPlanId;
    private String userId;
    private String implementTime;
    private String finishFlag;
    private String detailsId;
    private String joinTime;
    private String endFlag;
    private String healthModule;
    /**
     * This is the only boolean field and it defaults to false; its accessors are named setOpen and
     * isOpen rather than after the field.
     */
    private boolean isOpen;
    private String urlImage;
    private String name;
    private String status;
    private String logoUrl;
    /**
     * This is the only int field; it stays 0 until setId or the two-argument constructor sets it.
     */
    private int id;
    private String joinStatus;
    /**
     * Holds the nested detail entries; it is null until setItems is called.
     */
    private List<PlanDetails> items;


    public void setDetailsId(String detailsId) {
        this.detailsId = detailsId;
    }

    public void setDetailsName(String detailsName) {
        this.detailsName = detailsName;
    }

    public void setEndFlag(String endFlag) {
        this.endFlag = endFlag;
    }

    public void setFinishFlag(String finishFlag) {
        this.finishFlag = finishFlag;
    }

    public void setHealthModule(String healthModule) {
        this.healthModule = healthModule;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImplementTime(String implementTime) {
        this.implementTime = implementTime;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemSort(String itemSort) {
        this.itemSort = itemSort;
    }

    /**
     * Stores the caller's list itself with no copy, so later changes to that list show through
     * getItems.
     */
    public void setItems(List<PlanDetails> items) {
        this.items = items;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMyPlanId(String myPlanId) {
        this.myPlanId = myPlanId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored list, not a copy, so a caller that changes it changes this bean; the
     * result can be null.
     */
    public List<PlanDetails> getItems() {
        return items;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getId() {
        return id;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public String getDetailsName() {
        return detailsName;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItem() {
        return item;
    }

    public String getItemSort() {
        return itemSort;
    }

    public String getMyPlanId() {
        return myPlanId;
    }

    public String getUserId() {
        return userId;
    }

    public String getImplementTime() {
        return implementTime;
    }

    public String getFinishFlag() {
        return finishFlag;
    }

    public String getDetailsId() {
        return detailsId;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public String getEndFlag() {
        return endFlag;
    }

    public String getHealthModule() {
        return healthModule;
    }

    /**
     * Leaves every String and the list null, isOpen false and id 0.
     */
    public TodayPlanBean() {
    }

    /**
     * Sets only id and userId; every other field keeps its default until its setter runs.
     */
    public TodayPlanBean(int id, String userId) {
        this.id = id;
        this.userId = userId;

    }
}
