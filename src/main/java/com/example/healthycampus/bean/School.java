/*
 * Serializable lets a School be put whole into a Bundle or Intent extra. id defaults to 0, and the
 * name and address parts may be null.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

/**
 * A school with its address.
 */
public class School implements Serializable {
    private int id;
    private String schoolName;
    private String province;
    private String city;
    private String district;

    public int getId() {
        return id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
