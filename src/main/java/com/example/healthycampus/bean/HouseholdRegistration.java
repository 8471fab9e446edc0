/*
 * Serializable address record split into province, city, district, street and detailed parts, plus
 * a record id and an owning user id, each read and written directly.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

/**
 * 户口籍贯
 */
public class HouseholdRegistration implements Serializable {
    /**
     * hrId is an int defaulting to 0, while hrUserId is a String; the two kinds of id are not
     * interchangeable.
     */
    private int hrId;
    private String hrUserId;
    private String hrProvince;//省/直辖市
    private String hrCity;//市
    private String hrDistrict;//区
    private String hrStreet;//街道 *
    /**
     * The parts are kept separately and no method joins them, so a caller building one address
     * string must concatenate them and handle nulls.
     */
    private String hrDetailed;//具体详细地址

    public void setHrCity(String hrCity) {
        this.hrCity = hrCity;
    }

    public void setHrDetailed(String hrDetailed) {
        this.hrDetailed = hrDetailed;
    }

    public void setHrDistrict(String hrDistrict) {
        this.hrDistrict = hrDistrict;
    }

    public void setHrId(int hrId) {
        this.hrId = hrId;
    }

    public void setHrProvince(String hrProvince) {
        this.hrProvince = hrProvince;
    }

    public void setHrStreet(String hrStreet) {
        this.hrStreet = hrStreet;
    }

    public void setHrUserId(String hrUserId) {
        this.hrUserId = hrUserId;
    }

    public int getHrId() {
        return hrId;
    }

    public String getHrUserId() {
        return hrUserId;
    }

    public String getHrProvince() {
        return hrProvince;
    }

    public String getHrCity() {
        return hrCity;
    }

    public String getHrDistrict() {
        return hrDistrict;
    }

    public String getHrStreet() {
        return hrStreet;
    }

    public String getHrDetailed() {
        return hrDetailed;
    }
}
