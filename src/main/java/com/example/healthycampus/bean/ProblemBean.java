/*
 * Serializable chat entry for the customer-service list. The type code chooses between a question
 * entry and an answer entry. The bean carries question text, answer text, a link, child items, and
 * four flags for first position and clicks.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 智能客服实体类
 */
public class ProblemBean implements Serializable {
    private int id;
    private String problem;//问题
    /**
     * Child items, null unless given through setBeans or a constructor.
     */
    private List<ProblemChildBean> beans;
    private String answer;//答案
    private String heartUrl;//点击链接
    /**
     * 0 and 1 are the codes named in the comment. The int defaults to 0, so a bean from the
     * no-argument constructor reads as the question code 0.
     */
    private int type;//0:问题类型 1：答案类型
    private boolean isFirst;//是否是第一
    private boolean uselessIsClick;//是否点击没有帮助
    private boolean usefulIsClick;//是否点击有帮助
    private boolean isClick;//是否点击来源信息

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setBeans(List<ProblemChildBean> beans) {
        this.beans = beans;
    }

    /**
     * setClick and setFirst write isClick and isFirst; all four flags start false.
     */
    public void setClick(boolean click) {
        isClick = click;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setHeartUrl(String heartUrl) {
        this.heartUrl = heartUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsefulIsClick(boolean usefulIsClick) {
        this.usefulIsClick = usefulIsClick;
    }

    public void setUselessIsClick(boolean uselessIsClick) {
        this.uselessIsClick = uselessIsClick;
    }

    public int getId() {
        return id;
    }

    public String getProblem() {
        return problem;
    }

    public List<ProblemChildBean> getBeans() {
        return beans;
    }

    public String getAnswer() {
        return answer;
    }

    public int getType() {
        return type;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isUselessIsClick() {
        return uselessIsClick;
    }

    public boolean isUsefulIsClick() {
        return usefulIsClick;
    }

    public boolean isClick() {
        return isClick;
    }

    public String getHeartUrl() {
        return heartUrl;
    }

    public ProblemBean(){}

    /**
     * Sets type, child items and question text; answer and heartUrl stay null.
     */
    public ProblemBean(int type, List<ProblemChildBean> beans,String problem){
        this.type = type;
        this.beans = beans;
        this.problem = problem;
    }

    /**
     * Same as the three-argument form, plus the link.
     */
    public ProblemBean(int type, List<ProblemChildBean> beans,String problem,String heartUrl){
        this.type = type;
        this.beans = beans;
        this.problem = problem;
        this.heartUrl = heartUrl;
    }
}
