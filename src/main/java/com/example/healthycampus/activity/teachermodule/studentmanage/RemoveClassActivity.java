/*
 * Screen for removing a student from a class: the user picks one of three radio options and types
 * a reason, and the save button posts these with the student and record ids to the remove-student
 * endpoint. The library injects the views and the id and studentId extras before onCreater runs.
 * The radio listener keeps type in step with the selection, and submit reads it on click. On a 906
 * reply the screen posts a list event, closes the student details screen and finishes itself.
 */
package com.example.healthycampus.activity.teachermodule.studentmanage;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.bean.ErrorCode;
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

/**
 * 移除班级
 */
@EActivity(R.layout.activity_remove_class)
public class RemoveClassActivity extends BaseActivity {
    @ViewById(R.id.bt_save)
    Button bt_save;
    @ViewById(R.id.ed_content)
    EditText ed_content;
    @ViewById(R.id.rb_clear1)
    RadioButton rb_clear1;
    @ViewById(R.id.rb_clear2)
    RadioButton rb_clear2;
    @ViewById(R.id.rb_clear3)
    RadioButton rb_clear3;
    @ViewById(R.id.rb)
    RadioGroup rb;
    @Extra("id")
    String id;
    @Extra("studentId")
    String studentId;
    /**
     * Sent as removeType; stays 1 until the user checks another option, so an untouched group
     * submits "1".
     */
    private int type = 1;

    @AfterViews
    void onCreater() {
        setTitleText("移除班级");
        setLeft(0, R.mipmap.back);
        // Each of the three buttons gets the same left-hand icon.
        setRadioButton(rb_clear1);
        setRadioButton(rb_clear2);
        setRadioButton(rb_clear3);
        rb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to 1, 2 or 3; any other id, such as -1 when the check is
                // cleared, leaves type unchanged.
                switch (checkedId){
                    case R.id.rb_clear1:
                        type = 1;
                        break;
                    case R.id.rb_clear2:
                        type = 2;
                        break;
                    case R.id.rb_clear3:
                        type = 3;
                        break;
                }
            }
        });
    }

    @Click(R.id.bt_save)
    void clickAction(View v) {
        int viewId = v.getId();
        // bt_save is the only view wired to this handler; the id check guards that single case.
        if (viewId == R.id.bt_save) {
            submit();
        }
    }

    private void setRadioButton(RadioButton rb_clear1) {
        Drawable drawable = getResources().getDrawable(R.drawable.rb_clear);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set first,
        // here to a 40 by 40 pixel box.
        drawable.setBounds(0, 0, 40, 40);
        rb_clear1.setCompoundDrawables(drawable, null, null, null);
    }

    private void submit() {
        Map<String, String> map = new HashMap<>();
        // The reason is sent as typed, even when empty; removeType is sent as a string, e.g. type
        // 2 becomes "2".
        map.put("removeReason", ed_content.getText().toString());
        map.put("studentId",studentId);
        map.put("id",id);
        map.put("removeType",type+"");
        OkHttpUtils.getInstance().postJson(BaseUrl.STUDENT_REMOVESTUDENT, map, bt_save, new GsonResponseHandler<BaseData>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                // Success needs both HTTP 200 and message code 906; otherwise the tip text comes
                // from the response's data field through ErrorCode.showStr.
                if (statusCode == 200 && response.getMessageCode() == 906 ) {
                    tip("移除成功！");
                    // Posts an event carrying the STUDENTLISTFRAGMENT key, then closes the
                    // StudentDetailsActivity_ instance on the stack and this screen, so the user
                    // lands behind the details page.
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.STUDENTLISTFRAGMENT));
                    ActivityStack.getInstance().finishActivity(StudentDetailsActivity_.class);
                    finish();
                } else
                    tip(ErrorCode.showStr(response.getData()));
            }
        });
    }
}
