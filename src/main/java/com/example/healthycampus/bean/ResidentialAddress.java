/*
 * Holds a fuller address than ResidAddress, adding street, detailed text, a user id and an int
 * raId, with setters and getters only. Being Serializable, an instance can be written out whole.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class ResidentialAddress implements Serializable {
    private String raProvince;
    private String raCity;
    private String raDistrict;
    private String raStreet;
    private String raDetailed;
    private String raUserId;
    /**
     * With no constructor declared, the class gets the implicit no-arg one. raId is therefore 0
     * and every String is null until its setter runs.
     */
    private int raId;

    public void setRaCity(String raCity) {
        this.raCity = raCity;
    }

    public void setRaDetailed(String raDetailed) {
        this.raDetailed = raDetailed;
    }

    public void setRaDistrict(String raDistrict) {
        this.raDistrict = raDistrict;
    }

    public void setRaId(int raId) {
        this.raId = raId;
    }

    public void setRaProvince(String raProvince) {
        this.raProvince = raProvince;
    }

    public void setRaStreet(String raStreet) {
        this.raStreet = raStreet;
    }

    public void setRaUserId(String raUserId) {
        this.raUserId = raUserId;
    }

    public int getRaId() {
        return raId;
    }

    public String getRaUserId() {
        return raUserId;
    }

    public String getRaProvince() {
        return raProvince;
    }

    public String getRaCity() {
        return raCity;
    }

    public String getRaDistrict() {
        return raDistrict;
    }

    public String getRaStreet() {
        return raStreet;
    }

    public String getRaDetailed() {
        return raDetailed;
    }
}
