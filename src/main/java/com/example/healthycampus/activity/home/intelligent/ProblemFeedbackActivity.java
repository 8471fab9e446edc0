/*
 * Feedback form: the "type" extra picks the title, and the save button posts the typed text with
 * the user's id, name and type to the feedback endpoint, then closes the screen on success.
 * userId, userName and userType are not declared here and come from BaseActivity.
 */
package com.example.healthycampus.activity.home.intelligent;

import android.widget.Button;
import android.widget.EditText;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.bean.ErrorCode;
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

@EActivity(R.layout.activity_problem_feedback)
public class ProblemFeedbackActivity extends BaseActivity {
    @ViewById(R.id.bt_save)
    Button bt_save;
    @ViewById(R.id.ed_content)
    EditText ed_content;
    /**
     * A value of 1 gives the "问题反馈" title; any other value gives "意见反馈".
     */
    @Extra("type")
    int type;

    @AfterViews
    void onCrater(){
        if (type==1){
            setTitleText("问题反馈");
        }else {
            setTitleText("意见反馈");
        }
        setLeft(0,R.mipmap.back);
    }
    @Click(R.id.bt_save)
    void clickAction(){
        submitFeedback();
    }

    private void submitFeedback() {
        // Only a completely empty input is rejected; text made only of spaces still gets sent.
        if (!ed_content.getText().toString().isEmpty()){
            Map<String,String>map=new HashMap<>();
            map.put("userId",userId);
            map.put("introduce",ed_content.getText().toString());
            map.put("userName",userName);
            map.put("userType",userType);
            OkHttpUtils.getInstance().postJson(BaseUrl.FEEDBACK_TEMPORARYINSERT, map,bt_save, new GsonResponseHandler<BaseData>() {
                @Override
                public void onFailure(int code, String errorMessage) {
                    tip(ErrorCode.showErrir());
                }

                @Override
                public void onSuccess(int code, BaseData response) {
                    // The screen closes only with HTTP 200 and message code 906; on any other
                    // result or a failure it stays open with the text kept, so the user can send
                    // again.
                    if (code == 200&&response.getMessageCode()==906) {
                        tip("您的问题我们已经收录了，感谢您的反馈！");
                        finish();
                    }else {
                        tip(ErrorCode.show(response.getMessageCode()));
                    }
                }
            });
        }else {
            tip("请描述您的反馈问题！");
        }
    }
}
