package com.example.healthycampus.bean;

/**
 * The newest Android release: version "x.y.z" and where to download it.
 */
public class VersionBean {
    private String version;
    private String downloadUrl;

    public String getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
