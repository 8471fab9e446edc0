/*
 * Holds one question-and-answer record as plain fields with setters and getters. It implements
 * Serializable, so a whole instance can be written out or passed along as one object.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;

public class ProblemChildBean implements Serializable {
    private int id;
    private String answer;
    private String way;
    /**
     * The read, support and unSupport counts are kept as Strings. Nothing here parses them, so any
     * arithmetic or numeric ordering needs conversion by the caller.
     */
    private String readNum;
    private String supportNum;
    private String unSupportNum;
    private String problem;

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public void setSupportNum(String supportNum) {
        this.supportNum = supportNum;
    }

    public void setUnSupportNum(String unSupportNum) {
        this.unSupportNum = unSupportNum;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public int getId() {
        return id;
    }

    public String getAnswer() {
        return answer;
    }

    public String getReadNum() {
        return readNum;
    }

    public String getSupportNum() {
        return supportNum;
    }

    public String getUnSupportNum() {
        return unSupportNum;
    }

    public String getProblem() {
        return problem;
    }

    public String getWay() {
        return way;
    }

    public ProblemChildBean() {
    }


    /**
     * Leaves way and the three count fields null; only id, answer and problem are filled.
     */
    public ProblemChildBean(int id, String answer, String problem) {
        this.id = id;
        this.answer = answer;
        this.problem = problem;
    }

    /**
     * Only answer is set; id stays 0 and every other field stays null.
     */
    public ProblemChildBean(String answer) {
        this.answer = answer;
    }
}
