/*
 * Collects one student's record in a single Serializable object: identity and class placement
 * fields, report bookkeeping, timestamps and measurement results. It declares no constructor, so
 * every instance starts with Strings null and ints 0 and is filled through setters. It shares with
 * StudentReportBean the eleven measurement fields plus gender, grade, userId and id. The two types
 * differ on reportId, a String here and an int there, so moving a value between them needs a
 * conversion such as Integer.parseInt or String.valueOf.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class StudentBean implements Serializable {

    private String userId;
    private String studentName;
    /**
     * gender and age are Strings; nothing here checks or parses them.
     */
    private String gender;
    private String age;
    private String studentId;
    private String reportName;
    /**
     * isHaveStudent is a String rather than a boolean, so any test on it compares text.
     */
    private String isHaveStudent;
    private String state;
    /**
     * physiqueId and id are ints that default to 0, so an unset id cannot be told apart from a
     * real 0 by its value alone.
     */
    private int physiqueId;
    private String classId;
    private String className;
    private String gradeName;
    private String gradeId;
    /**
     * grade sits beside gradeName and gradeId as a separate field. The three are set
     * independently, and nothing keeps them consistent.
     */
    private String grade;
    /**
     * reportTime, modifyTime and createTime are Strings. Ordering them with compareTo only matches
     * time order when every value uses the same fixed-width format.
     */
    private String reportTime;
    private String modifyTime;
    /**
     * measureNum and noMeasure are plain ints with no link between them in this code, and neither
     * setter checks for negative values.
     */
    private int measureNum;
    private int noMeasure;
    private String createTime;
    private String reportId;//当前的reportId
    /**
     * Every measurement from height through oneEightRun is stored as a String, exactly as given to
     * its setter. No units, ranges or number formats are enforced here, so a caller doing math
     * must parse first. For example, Double.parseDouble("1.52") gives 1.52, while an empty string
     * throws NumberFormatException.
     */
    private String height;
    private String weight;
    private String vitalCapacity;
    private String fiftyRun;
    private String sittingCrook;
    private String oneMinuteRopeSkipping;
    private String oneMinuteSitUp;
    private String fiftyRunEight;
    private String longJump;
    private String pullOneUp;
    private String oneEightRun;
    private int id;

    public void setAge(String age) {
        this.age = age;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFiftyRun(String fiftyRun) {
        this.fiftyRun = fiftyRun;
    }

    public void setFiftyRunEight(String fiftyRunEight) {
        this.fiftyRunEight = fiftyRunEight;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsHaveStudent(String isHaveStudent) {
        this.isHaveStudent = isHaveStudent;
    }

    public void setLongJump(String longJump) {
        this.longJump = longJump;
    }

    public void setMeasureNum(int measureNum) {
        this.measureNum = measureNum;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setNoMeasure(int noMeasure) {
        this.noMeasure = noMeasure;
    }

    public void setOneEightRun(String oneEightRun) {
        this.oneEightRun = oneEightRun;
    }

    public void setOneMinuteRopeSkipping(String oneMinuteRopeSkipping) {
        this.oneMinuteRopeSkipping = oneMinuteRopeSkipping;
    }

    public void setOneMinuteSitUp(String oneMinuteSitUp) {
        this.oneMinuteSitUp = oneMinuteSitUp;
    }

    public void setPhysiqueId(int physiqueId) {
        this.physiqueId = physiqueId;
    }

    public void setPullOneUp(String pullOneUp) {
        this.pullOneUp = pullOneUp;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setSittingCrook(String sittingCrook) {
        this.sittingCrook = sittingCrook;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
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

    public String getStudentName() {
        return studentName;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getReportId() {
        return reportId;
    }

    public String getIsHaveStudent() {
        return isHaveStudent;
    }

    public String getUserId() {
        return userId;
    }

    public int getPhysiqueId() {
        return physiqueId;
    }

    public int getId() {
        return id;
    }

    public String getReportName() {
        return reportName;
    }

    public String getClassName() {
        return className;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getGrade() {
        return grade;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getClassId() {
        return classId;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getMeasureNum() {
        return measureNum;
    }

    public int getNoMeasure() {
        return noMeasure;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getState() {
        return state;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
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

    public String getOneMinuteRopeSkipping() {
        return oneMinuteRopeSkipping;
    }

    public String getOneMinuteSitUp() {
        return oneMinuteSitUp;
    }

    public String getFiftyRunEight() {
        return fiftyRunEight;
    }

    public String getLongJump() {
        return longJump;
    }

    public String getPullOneUp() {
        return pullOneUp;
    }

    public String getOneEightRun() {
        return oneEightRun;
    }
}
