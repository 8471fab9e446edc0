/*
 * Shows one pending student's registration details and lets the teacher approve the record here or
 * pass it on for rejection. After the views are bound, onCreater shows a loader and getStudentData
 * posts the record id. A successful reply is stored in userDetail, and setData copies it into the
 * text views. Tapping tv_through sends the approval through suBmit, while tv_rejected opens
 * RejectedCauseActivity_ with the same id and studentId extras, so both extras must be set before
 * this screen starts.
 */
package com.example.healthycampus.activity.teachermodule.studentmanage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseObjectData;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.bean.UserDetail;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_audit_details)
public class AuditDetailsActivity extends BaseActivity {
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_sex)
    TextView tv_sex;
    @ViewById(R.id.tv_age)
    TextView tv_age;
    @ViewById(R.id.tv_carId)
    TextView tv_carId;
    @ViewById(R.id.tv_phone)
    TextView tv_phone;

    @ViewById(R.id.tv_schoolName)
    TextView tv_schoolName;
    @ViewById(R.id.tv_grade)
    TextView tv_grade;
    @ViewById(R.id.tv_class)
    TextView tv_class;
    @ViewById(R.id.tv_studentId)
    TextView tv_studentId;
    @ViewById(R.id.tv_through)
    TextView tv_through;
    /**
     * studentId is only forwarded, to the audit request and to the rejection screen; the detail
     * lookup uses id alone.
     */
    @Extra("studentId")
    String studentId;
    /**
     * Holds the last successful lookup; setData reads it without a null check, so setData may only
     * run after onSuccess has assigned it.
     */
    UserDetail userDetail;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    /**
     * Key of the record under review; it is sent both when loading the details and when approving
     * or rejecting.
     */
    @Extra("id")
    String id;

    @AfterViews
    void onCreater() {
        setTitleText("待审核详情");
        setLeft(0, R.mipmap.back);
        // The loader is cleared by hidLoading in both callbacks, so it goes away on success, on
        // failure and on a reply with another message code.
        showLoading();
        getStudentData();

    }

    private void getStudentData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpUtils.getInstance().postJson(BaseUrl.STUDENT_SELECTSTUDENTBYID, map, new GsonResponseHandler<BaseObjectData<UserDetail>>() {
            @Override
            public void onFailure(int statusCode, String message) {
                hidLoading();
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<UserDetail> data) {
                hidLoading();
                // Only HTTP 200 together with messageCode 906 counts as success; any other code
                // goes to ErrorCode.show to pick the message shown.
                if (statusCode == 200 && data.getMessageCode() == 906) {
                    userDetail = data.getData();
                    setData();
                } else {
                    tip(ErrorCode.show(data.getMessageCode()));
                }
            }
        });
    }

    private void setData() {
        tv_name.setText(userDetail.getStudentName().isEmpty() ? "" : userDetail.getStudentName());
        // Any gender value other than "0", including an empty one, gets the second label.
        tv_sex.setText(userDetail.getGender().equals("0") ? "女" : "男");
        // The age is shown with a unit suffix appended, so an age of 0 still shows a value rather
        // than blank.
        tv_age.setText(userDetail.getAge() + "岁");
        tv_phone.setText(userDetail.getPhoneNo().isEmpty() ? "" : userDetail.getPhoneNo());
        // Mask the ID card number, keeping only the first 3 and last 4 characters
        if (userDetail.getIdCard().length() > 10) {
            tv_carId.setText(userDetail.getIdCard().substring(0, 3) + "xxxxxxxxx" + userDetail.getIdCard().substring(userDetail.getIdCard().length() - 4));
        } else {
            tv_carId.setText("");
        }
        tv_schoolName.setText(userDetail.getSchoolName().isEmpty() ? "" : userDetail.getSchoolName());
        tv_grade.setText(userDetail.getGradeName().isEmpty() ? "" : userDetail.getGradeName());
        tv_class.setText(userDetail.getClassName().isEmpty() ? "" : userDetail.getClassName());
        tv_studentId.setText(userDetail.getStudentNo().isEmpty() ? "" : userDetail.getStudentNo());
        // The join date is set as received, without the empty-string check used for the other
        // fields.
        tv_time.setText(userDetail.getJoinDate());
    }

    @Click({R.id.tv_through, R.id.tv_rejected})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.tv_through:
                suBmit();
                break;
            // Rejection sends nothing from here; the next screen submits it and also closes this
            // one when it succeeds.
            case R.id.tv_rejected:
                Bundle bundle = new Bundle();
                bundle.putString("studentId", studentId);
                bundle.putString("id", id);
                jumpNewActivity(RejectedCauseActivity_.class, bundle);
                break;
        }
    }

    private void suBmit() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("studentId", studentId);
        // verifyStatus "1" with a fixed opinion string marks approval; the rejection screen sends
        // "2" with the teacher's typed text instead.
        map.put("verifyStatus", "1");
        map.put("verifyOpinion", "审核通过");
        OkHttpUtils.getInstance().postJson(BaseUrl.STUDENT_AUDITSTUDENT, map, tv_through, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String message) {
                tip("审核失败稍后重试");
            }

            @Override
            public void onSuccess(int statusCode, BaseData data) {
                if (statusCode == 200 && data.getMessageCode() == 906) {
                    tip("审核通过");
                    // A MessageEvent is posted for each of three list keys before finish, so
                    // screens subscribed to those keys learn of the change; the rejection path
                    // posts only the first two.
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.APPROVEDSTUDENTLISTFRAGMENT));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.AUDITSTUDENTLISTFRAGMENT));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.STUDENTLISTFRAGMENT));
                    finish();
                } else {
                    tip("审核失败稍后重试");
                }
            }
        });
    }
}
