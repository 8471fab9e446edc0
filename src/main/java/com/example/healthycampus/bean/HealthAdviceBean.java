/*
 * Serializable record for one abnormal health indicator. It holds the item, its status level, an
 * advice type and the advice text, plus timestamps, a delete flag and a colour-vision answer. Each
 * value is stored and returned as given through plain accessors.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

/**
 * 有异常的指标
 */
public class HealthAdviceBean implements Serializable {
    private int id;
    private String healthItem;//metric指标
    private String healthStatus;//指标等级
    private String adviseType;//健康提示类型
    private String healthAdvise;//建议
    /**
     * Three String fields declared in one statement; the times and the delete flag are text and
     * are never parsed or checked here.
     */
    private String
        createTime,//创建时间
        modifyTime,//更新时间
        delFlag;//删除标志
    private String colorDiscrimination;//色盲色弱  是/否
    /**
     * No constructor is declared, so instances start from the implicit no-argument form with every
     * String null and id 0.
     */
    public void setAdviseType(String adviseType) {
        this.adviseType = adviseType;
    }

    public void setColorDiscrimination(String colorDiscrimination) {
        this.colorDiscrimination = colorDiscrimination;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setHealthAdvise(String healthAdvise) {
        this.healthAdvise = healthAdvise;
    }

    public void setHealthItem(String healthItem) {
        this.healthItem = healthItem;
    }

    public void setHealthStatus(String healthStatus) {
        this.healthStatus = healthStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getId() {
        return id;
    }

    public String getHealthItem() {
        return healthItem;
    }

    public String getHealthStatus() {
        return healthStatus;
    }

    public String getAdviseType() {
        return adviseType;
    }

    public String getHealthAdvise() {
        return healthAdvise;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    /**
     * Returns the raw text; comparing it to the yes/no values in the field comment is left to the
     * caller.
     */
    public String getColorDiscrimination() {
        return colorDiscrimination;
    }
}
