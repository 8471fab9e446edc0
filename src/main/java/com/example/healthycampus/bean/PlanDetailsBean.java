/*
 * Serializable weight-loss plan with an id, a parent id, a name, a description, a status, a logo
 * address and times, plus the list of PlanDetails entries that make up its schedule.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;
import java.util.List;

public class PlanDetailsBean implements Serializable {
    private int id;
    /**
     * Int defaulting to 0; nothing here links it to another bean.
     */
    private int parentId;
    private String detailsName;//减肥计划名称
    private String introduce;//减肥计划描述
    private String status;//状态
    private String logoUrl;//计划logo
    /**
     * Two String fields in one declaration; both are stored as given and never parsed.
     */
    private String createTime,modifyTime;//创建时间,更新时间
    /**
     * Null until setItems is called; the setter keeps the caller's list reference.
     */
    private List<PlanDetails> items;//具体时间
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetailsName(String detailsName) {
        this.detailsName = detailsName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setItems(List<PlanDetails> items) {
        this.items = items;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns that same list, so changes made through it alter this plan's entries.
     */
    public List<PlanDetails> getItems() {
        return items;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getDetailsName() {
        return detailsName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getStatus() {
        return status;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }
}
