/*
 * Holds two Strings, implementTime and finishFlag, in a Serializable object. finishFlag is text,
 * so checks against it compare strings rather than booleans.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class SelectDataBean implements Serializable {

    private String implementTime;
    private String finishFlag;

    public void setFinishFlag(String finishFlag) {
        this.finishFlag = finishFlag;
    }

    public void setImplementTime(String implementTime) {
        this.implementTime = implementTime;
    }

    public String getImplementTime() {
        return implementTime;
    }

    public String getFinishFlag() {
        return finishFlag;
    }
}
