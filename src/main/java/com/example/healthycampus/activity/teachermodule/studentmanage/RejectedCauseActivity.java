/*
 * Collects a teacher's written reason for rejecting a pending student and submits it. It is opened
 * from AuditDetailsActivity with the same id and studentId extras, and tapping bt_save validates
 * the text before suBmit sends it. On success it notifies two list screens, closes the detail
 * screen behind it and finishes itself.
 */
package com.example.healthycampus.activity.teachermodule.studentmanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.ActivityStack;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_rejected_cause)
public class RejectedCauseActivity extends BaseActivity {
    @ViewById(R.id.ed_content)
    EditText ed_content;
    @ViewById(R.id.bt_save)
    Button bt_save;
    /**
     * Both extras are passed through to the audit request unchanged.
     */
    @Extra("id")
    String id;
    @Extra("studentId")
    String studentId;

    @AfterViews
    void onCreater() {
        setTitleText("驳回");
        setLeft(0, R.mipmap.back);
    }

    @Click({R.id.bt_save})
    void clickAction(View view) {
        if (view.getId() == R.id.bt_save) {
            // Only an empty reason is refused; since the text is not trimmed, a reason of only
            // spaces is accepted.
            if (ed_content.getText().toString().isEmpty()) {
                tip("请填写驳回理由");
                return;
            }
            suBmit();
        }
    }

    private void suBmit() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("studentId", studentId);
        // verifyStatus "2" with the typed reason marks rejection; the approval on the detail
        // screen sends "1".
        map.put("verifyStatus", "2");
        map.put("verifyOpinion", ed_content.getText().toString());
        OkHttpUtils.getInstance().postJson(BaseUrl.STUDENT_AUDITSTUDENT, map, bt_save, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String message) {
                tip("操作失败稍后重试！");
            }

            @Override
            public void onSuccess(int statusCode, BaseData data) {
                if (statusCode == 200 && data.getMessageCode() == 906) {
                    tip("成功驳回");
                    // Only the approved and pending list keys are posted here, unlike approval,
                    // which also posts the student list key.
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.APPROVEDSTUDENTLISTFRAGMENT));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.AUDITSTUDENTLISTFRAGMENT));
                    // The detail screen is closed through ActivityStack before this one finishes,
                    // so going back does not return to a record that has already been decided.
                    ActivityStack.getInstance().finishActivity(AuditDetailsActivity_.class);
                    finish();
                } else {
                    // A reply other than 200 with code 906 shows the same message as a network
                    // failure, and the screen stays open so the teacher can retry.
                    tip("操作失败稍后重试！");
                }
            }
        });
    }
}
