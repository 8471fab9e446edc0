/*
 * Carries one list item's data: an int type, int image values, text fields, a check flag, number
 * and praise counts, and a list of FileImageBean entries. It implements Serializable, but its
 * android.net.Uri is kept out of the default field serialization. The private writeObject and
 * readObject hooks write and read that Uri by hand as a string, so it is restored after a round
 * trip.
 */
package com.example.healthycampus.bean;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class RecommendBean implements Serializable {
    private int type;//给item的类型
    /**
     * smallImage and bigImage are stored as ints, unlike fileUrl, which is a String.
     */
    private int smallImage;
    private int bigImage;
    private String time;
    private boolean isCheckBox;
    private String name;//标题
    private String userName;


    private String releaseTime;
    private int number;
    private String content;
    private int praise;
    private String fileUrl;

    /**
     * Marked transient, so defaultWriteObject skips it. Without the two hooks below, a
     * deserialized bean would always have a null uri.
     */
    private transient Uri uri;

    /**
     * Stored by reference. Serializing the bean also tries to serialize this list and each of its
     * elements.
     */
    private List<FileImageBean> images;

    public void setBigImage(int bigImage) {
        this.bigImage = bigImage;
    }

    public void setCheckBox(boolean checkBox) {
        isCheckBox = checkBox;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setImages(List<FileImageBean> images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setSmallImage(int smallImage) {
        this.smallImage = smallImage;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSmallImage() {
        return smallImage;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public int getBigImage() {
        return bigImage;
    }

    public int getNumber() {
        return number;
    }

    public int getPraise() {
        return praise;
    }

    public List<FileImageBean> getImages() {
        return images;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isCheckBox() {
        return isCheckBox;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public Uri getUri() {
        return uri;
    }

    public int getType() {
        return type;
    }

    public RecommendBean() {
    }

    /**
     * Every field other than uri, type and name keeps its default: ints 0, isCheckBox false,
     * references null.
     */
    public RecommendBean(Uri uri, int type, String name) {
        this.uri = uri;
        this.type = type;
        this.name = name;
    }

    /**
     * Writes the default non-transient fields first, then one extra object: the uri's string form,
     * or null when uri is null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(uri == null ? null : uri.toString());
    }

    /**
     * Must read in the same order writeObject wrote: default fields first, then the String. A null
     * string restores a null uri; otherwise Uri.parse rebuilds a Uri from the saved text.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String uriString = (String) in.readObject();
        uri = uriString == null ? null : Uri.parse(uriString);
    }
}
