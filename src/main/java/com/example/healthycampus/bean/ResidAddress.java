/*
 * Holds a district, city and province as three Strings in a Serializable object.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class ResidAddress implements Serializable{
    private String raDistrict;
    private String raCity;
    private String raProvince;

    public void setRaCity(String raCity) {
        this.raCity = raCity;
    }

    public void setRaDistrict(String raDistrict) {
        this.raDistrict = raDistrict;
    }

    public void setRaProvince(String raProvince) {
        this.raProvince = raProvince;
    }

    public String getRaDistrict() {
        return raDistrict;
    }

    public String getRaCity() {
        return raCity;
    }

    public String getRaProvince() {
        return raProvince;
    }

    /**
     * This is the only constructor, so every instance needs all three values, passed in the order
     * district, city, province. The setters can replace them afterwards.
     */
    public ResidAddress(String raDistrict, String raCity, String raProvince) {
        this.raDistrict = raDistrict;
        this.raCity = raCity;
        this.raProvince = raProvince;
    }
}
