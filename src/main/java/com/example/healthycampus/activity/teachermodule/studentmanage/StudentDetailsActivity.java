/*
 * Shows one student's details to a teacher: once the views are bound, onCreaterView sets the title
 * and back icon and posts the id from the "id" extra to the by-id endpoint. A successful reply is
 * kept in userDetail and drawn by setData, which masks the ID card number and hides the call icon
 * when there is no phone number. clickAction reads userDetail, so taps do nothing until that reply
 * arrives; two rows store the student id under "userId" in preferences before opening the
 * health-data screen, and two others pass ids on as extras.
 */
package com.example.healthycampus.activity.teachermodule.studentmanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.activity.HorizontalSlipActivity_;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseObjectData;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.UserDetail;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.GlideRounded;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 学生详情
 */
@EActivity(R.layout.activity_student_details)
public class StudentDetailsActivity extends BaseActivity {


    @ViewById(R.id.ll_buju)
    LinearLayout ll_buju;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.iv_touxiang)
    ImageView iv_touxiang;
    @ViewById(R.id.tv_carId)
    TextView tv_carId;
    @ViewById(R.id.tv_user)
    TextView tv_user;
    @ViewById(R.id.tv_schoolName)
    TextView tv_schoolName;
    @ViewById(R.id.tv_grade)
    TextView tv_grade;
    @ViewById(R.id.tv_class)
    TextView tv_class;
    @ViewById(R.id.tv_studentId)
    TextView tv_studentId;
    @ViewById(R.id.tv_phone)
    TextView tv_phone;
    @ViewById(R.id.iv_phone)
    ImageView iv_phone;
    @ViewById(R.id.iv)
    ImageView iv;
    @ViewById(R.id.tv_age)
    TextView tv_age;
    /**
     * Record id sent to the server; it is filled from the launching intent's "id" extra before the
     * views are bound, and stays null if that extra is missing.
     */
    @Extra("id")
    String id;

    @AfterViews
    void onCreaterView() {
        setTitleText("学生详情");
        setLeft(0,R.mipmap.back);
        getStudentData();
    }

    private void getStudentData() {
        Map<String, String> model = new HashMap<>();
        model.put("id", id);
        OkHttpUtils.getInstance().postJson(BaseUrl.STUDENT_SELECTSTUDENTBYID, model, new GsonResponseHandler<BaseObjectData<UserDetail>>() {
            @Override
            public void onFailure(int code, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int code, BaseObjectData<UserDetail> date) {
                hidLoading();
                // A reply counts as success only when the HTTP code is 200 and the body's message
                // code is 906; any other message code becomes tip text through ErrorCode.show.
                if (code == 200 && date.getMessageCode() == 906) {
                    userDetail = date.getData();
                    setData();
                } else {
                    tip(ErrorCode.show(date.getMessageCode()));
                }

            }
        });
    }

    /**
     * Null until the first successful reply; clickAction returns early while it is null.
     */
    UserDetail userDetail;

    private void setData() {
        // Gender "0" picks the female icon, and every other value picks the male icon.
        if(userDetail.getGender().equals("0")){
            //女
            iv.setImageResource(R.mipmap.wonman);
        }else {
            iv.setImageResource(R.mipmap.man);
        }
        tv_age.setText(userDetail.getAge() + "岁");
        tv_name.setText(TextUtils.isEmpty(userDetail.getStudentName()) ? "" : userDetail.getStudentName());
        GlideRounded.setGlidePhoto(this,userDetail.getAvatarUrl(),iv_touxiang);
        // Only ID numbers longer than 10 characters are shown, as the first 3 and last 4
        // characters around nine x's; e.g. "123456789012345678" becomes "123xxxxxxxxx5678".
        // Shorter values leave the field empty.
        if (userDetail.getIdCard().length() > 10) {
            tv_carId.setText(userDetail.getIdCard().substring(0, 3) + "xxxxxxxxx" + userDetail.getIdCard().substring(userDetail.getIdCard().length()-4));
        }else{
            tv_carId.setText("");
        }

        tv_user.setText(TextUtils.isEmpty(userDetail.getUsername()) ? "" : userDetail.getUsername());
        tv_schoolName.setText(TextUtils.isEmpty(userDetail.getSchoolName()) ? "" : userDetail.getSchoolName());
        tv_grade.setText(TextUtils.isEmpty(userDetail.getGradeName()) ? "" : userDetail.getGradeName());
        tv_class.setText(TextUtils.isEmpty(userDetail.getClassName()) ? "" : userDetail.getClassName());
        tv_studentId.setText(TextUtils.isEmpty(userDetail.getStudentNo()) ? "" : userDetail.getStudentNo());
        tv_phone.setText(TextUtils.isEmpty(userDetail.getPhoneNo()) ? "" : userDetail.getPhoneNo());
        // The call icon is shown only when a number exists, because its click dials whatever
        // tv_phone displays.
        if(TextUtils.isEmpty(userDetail.getPhoneNo())){
            iv_phone.setVisibility(View.GONE);
        }else {
            iv_phone.setVisibility(View.VISIBLE);
        }
    }

    @Click({R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.iv_phone})
    void clickAction(View v) {
        if (userDetail == null) return;
        switch (v.getId()) {
            case R.id.ll_1:
                // commit writes synchronously, so this student's id is stored before the next
                // screen starts.
                preferences.edit().putString("userId", userDetail.getStudentId()).commit();
                Bundle bundle = new Bundle();
                // The same screen class opens for ll_1 and ll_2; only this "blood" value differs,
                // 0 here and 8 for ll_2.
                bundle.putInt("blood", 0);
                jumpNewActivity(HorizontalSlipActivity_.class, bundle);
                break;
            case R.id.ll_2:
                preferences.edit().putString("userId", userDetail.getStudentId()).commit();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("blood", 8);
                jumpNewActivity(HorizontalSlipActivity_.class, bundle2);
                break;
            case R.id.ll_3:
                Bundle bundle3 = new Bundle();
                // Concatenating with "" turns the value into a string, so a null arrives as the
                // text "null".
                bundle3.putString("id", "" + userDetail.getId());
                bundle3.putString("studentId", "" + userDetail.getStudentId());
                jumpNewActivity(RemoveClassActivity_.class, bundle3);
                break;
            case R.id.ll_4:
                Bundle bundle4 = new Bundle();
                bundle4.putString("id", "" + userDetail.getId());
                // Unlike ll_3, the student id is passed as is, so a null stays null.
                bundle4.putString("studentId", userDetail.getStudentId());
                jumpNewActivity(FamilyInformationActivity_.class, bundle4);
                break;
            case R.id.iv_phone:
                showCallPhone(tv_phone.getText().toString());
                break;
        }
    }

    /**
     * Runs when the activity comes back from being stopped, for example after the screens opened
     * above, and rewrites "userId" from the preference key read on the next line.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        preferences.edit().putString("userId", preferences.getString("userIid", "")).commit();
    }
}
