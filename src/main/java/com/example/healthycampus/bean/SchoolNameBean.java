package com.example.healthycampus.bean;

/**
 * A school in the school pick lists (school/selectByPage); School holds the fields.
 */
public class SchoolNameBean extends School {
}
