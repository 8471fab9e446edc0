/*
 * Serializable record of one fitness test result: body size, the tested item's name, time, score,
 * level and raw data, a user id, per-event results and an item count. All results are plain
 * strings in the units named beside each field, with no parsing or validation. Only count is
 * numeric.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class MapRecordBean implements Serializable {
    private String height;
    private String weight;
    private String itemName;//测试项目名称
    private String measureTime;//测试时间
    private String itemScore;//得分
    private String itemLevel;//级别
    /**
     * Raw result, separate from itemScore and itemLevel; nothing here derives the score or the
     * level from it.
     */
    private String itemData;//测试得的分
    private String userId;
    private String vitalCapacity;//肺活量
    /**
     * Each event has its own field, so one record may carry several results at once; fields never
     * set stay null.
     */
    private String pullUps;//引体，男，计分单位：个
    private String sittingCrook;//坐体，女，计分单位：cm
    private String longJump;//跳远，计分单位：cm
    private String fiftyRun;//50米跑，计分单位：s
    /**
     * Minutes and seconds share one string, such as "3:45". To compare times a caller must split
     * on the colon and convert, because text order differs from time order: "10:02" sorts before
     * "3:45".
     */
    private String oneThousandRun;//1000米跑，男，计分单位：min:s；
    /**
     * Primitive int defaulting to 0; nothing here ties it to how many event fields are filled.
     */
    private int count;//项目的个数

    public void setCount(int count) {
        this.count = count;
    }

    public void setFiftyRun(String fiftyRun) {
        this.fiftyRun = fiftyRun;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setItemData(String itemData) {
        this.itemData = itemData;
    }

    public void setItemLevel(String itemLevel) {
        this.itemLevel = itemLevel;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemScore(String itemScore) {
        this.itemScore = itemScore;
    }

    public void setLongJump(String longJump) {
        this.longJump = longJump;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public void setOneThousandRun(String oneThousandRun) {
        this.oneThousandRun = oneThousandRun;
    }

    public void setPullUps(String pullUps) {
        this.pullUps = pullUps;
    }

    public void setSittingCrook(String sittingCrook) {
        this.sittingCrook = sittingCrook;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVitalCapacity(String vitalCapacity) {
        this.vitalCapacity = vitalCapacity;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getUserId() {
        return userId;
    }

    public String getWeight() {
        return weight;
    }

    public String getHeight() {
        return height;
    }

    public String getVitalCapacity() {
        return vitalCapacity;
    }

    public String getFiftyRun() {
        return fiftyRun;
    }

    public String getSittingCrook() {
        return sittingCrook;
    }

    public String getLongJump() {
        return longJump;
    }

    public String getPullUps() {
        return pullUps;
    }

    public String getOneThousandRun() {
        return oneThousandRun;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public int getCount() {
        return count;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemData() {
        return itemData;
    }

    public String getItemScore() {
        return itemScore;
    }

    public String getItemLevel() {
        return itemLevel;
    }
}
