/*
 * Shows the verification outcome for one student record. The verifyStatus extra picks a blue pass
 * or red rejection header, then the record with the given id is fetched from the audit-info
 * endpoint and written to the text views. The library injects extras and views before onCreater
 * runs. getStudentData's success callback stores the reply in userDetail and only then calls
 * setData, which reads it.
 */
package com.example.healthycampus.activity.teachermodule.studentmanage;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseObjectData;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.UserDetail;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_results_details)
public class ResultsDetailsActivity extends BaseActivity {
    /**
     * Holds the last successful reply; it stays null until getStudentData succeeds, and setData
     * reads every field from it.
     */
    UserDetail userDetail;
    @Extra("id")
    String id;
    @Extra("verifyStatus")
    String VerifyStatus;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_sex)
    TextView tv_sex;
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
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.ll_bg)
    LinearLayout ll_bg;
    @ViewById(R.id.iv_bg)
    ImageView iv_bg;
    @ViewById(R.id.tv_pickTime)
    TextView tv_pickTime;
    @ViewById(R.id.tv_content)
    TextView tv_content;

    @AfterViews
    void onCreater() {
        setTitleText("通过详情");
        setLeft(0, R.mipmap.back);
        // The header follows the extra: "1" gives the blue pass images, and any other value the
        // red fail ones.
        if (VerifyStatus.equals("1")){
            ll_bg.setBackgroundResource(R.mipmap.llbg_blue);
            iv_bg.setImageResource(R.mipmap.through);
        }else {
            ll_bg.setBackgroundResource(R.mipmap.llbg_red);
            iv_bg.setImageResource(R.mipmap.fail);
        }
        // The header is set before the request, so it shows while the reply is pending.
        getStudentData();
    }

    private void getStudentData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpUtils.getInstance().postJson(BaseUrl.STUDENT_SELECTAUDITINFO, map, new GsonResponseHandler<BaseObjectData<UserDetail>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<UserDetail> response) {
                // hidLoading runs on every onSuccess reply, before the message code is checked.
                hidLoading();
                // Only HTTP 200 with message code 906 fills the screen; otherwise ErrorCode.show
                // turns the code into a tip.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    userDetail = response.getData();
                    setData();
                }else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    private void setData() {
        // The empty check returns the same string either way, so the view shows the server value
        // as it is.
        tv_name.setText((userDetail.getStudentName().isEmpty()?"":userDetail.getStudentName()));
        // Gender "0" shows 女 (female); any other value shows 男 (male).
        tv_sex.setText(userDetail.getGender().equals("0")?"女":"男");
        // ID numbers longer than 10 characters keep their first 3 and last 4 characters with nine
        // x between, e.g. "ABCDEFGHIJKL" becomes "ABCxxxxxxxxxIJKL"; shorter ones show nothing.
        if (userDetail.getIdCard().length() > 10) {
            tv_carId.setText(userDetail.getIdCard().substring(0, 3) + "xxxxxxxxx" + userDetail.getIdCard().substring(userDetail.getIdCard().length() - 4));
        } else {
            tv_carId.setText("");
        }
        tv_schoolName.setText(userDetail.getSchoolName().isEmpty()?"":userDetail.getSchoolName());
        tv_grade.setText((userDetail.getGradeName().isEmpty()?"":userDetail.getGradeName()));
        tv_class.setText(userDetail.getClassName().isEmpty()?"":userDetail.getClassName());
        // studentNo alone is null-checked here; null or empty shows as empty text.
        tv_studentId.setText((userDetail.getStudentNo() != null && !userDetail.getStudentNo().isEmpty()) ? userDetail.getStudentNo() : "");
        tv_phone.setText(!userDetail.getPhoneNo().isEmpty() ? userDetail.getPhoneNo() : "");
        tv_time.setText(userDetail.getJoinDate());
        // This branch reads the status from the reply, not the extra: "1" shows 通过 (passed) with
        // its time, any other value the rejection opinion and rejection time.
        if (userDetail.getVerifyStatus().equals("1")){
            tv_content.setText("通过");
            tv_pickTime.setText("通过时间："+userDetail.getVerifyTime());
        }else {
            tv_content.setText("驳回意见："+userDetail.getVerifyOpinion());
            tv_pickTime.setText("驳回时间："+userDetail.getVerifyTime());
        }
    }
}
