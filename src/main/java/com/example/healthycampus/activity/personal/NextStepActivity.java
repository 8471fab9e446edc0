/*
 * Final step of registration: it takes a password twice, checks it, and posts a registration
 * request whose fields depend on the user type in the incoming bean. onCrateView runs once the
 * views are bound. It attaches a field listener, opens the preferences, and for any type other
 * than "3" reads the grade-to-class map and the address from the intent. A confirm click validates
 * both fields and sends one of three requests; the teacher and student requests also read listMap
 * and residAddresses. On a success reply the preferences are cleared, the activity stack is
 * finished and the login screen opens.
 */
package com.example.healthycampus.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.bean.ClassBean;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.GradeBean;
import com.example.healthycampus.bean.RegistClassBean;
import com.example.healthycampus.bean.RegistUserInfoBean;
import com.example.healthycampus.bean.ResidAddress;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.ActivityStack;
import com.example.healthycampus.until.NumericalUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_next_step)
public class NextStepActivity extends BaseActivity {
    @ViewById(R.id.ll_forget)
    LinearLayout ll_forget;
    @ViewById(R.id.ed_newPassword)
    EditText ed_newPassword;
    @ViewById(R.id.ed_password)
    EditText ed_password;
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.bt_confirm)
    Button bt_confirm;
    /**
     * Filled from the "infoBean" extra by NextStepActivity_ before onCrateView runs. onCrateView
     * and cvlck call getType() on it directly, so whoever starts this activity must supply the
     * extra.
     */
    @Extra("infoBean")
    RegistUserInfoBean bean;
    //年级班级对象
    private Map<GradeBean, List<ClassBean>> listMap = new HashMap<>();
    /**
     * Opened in onCrateView and cleared in each success callback.
     */
    private SharedPreferences share;
    /**
     * Sent as residentialAddress by the teacher and student requests; it is never assigned for
     * type "3".
     */
    private ResidAddress residAddresses;

    @AfterViews
    void onCrateView() {
        initView();
        initData();
          if (getSharedPreferences("HYWLJ",MODE_PRIVATE)!=null){
              share = getSharedPreferences("HYWLJ", MODE_PRIVATE);
          }
           // Type "3" goes to getAverageUser, which sends only plain bean fields, so it needs no
           // grade map or address. Every other type reads both extras, cast without a type check.
           if(!bean.getType().equals("3")) {   //老师或学生类型需要年级班级和住址
               listMap = (Map<GradeBean, List<ClassBean>>) getIntent().getSerializableExtra("data");
               residAddresses = (ResidAddress) getIntent().getSerializableExtra("residAddresses");
           }
    }


    private void initView() {
        setTitleText("填写密码");
        setLeft(0, R.mipmap.back);
    }

    private void initData() {
        // Each change to the confirmation field, deletions included, checks the first field. If
        // that one is empty, the user gets a tip and focus and the keyboard move to it, so the
        // first field is filled first.
        ed_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (ed_newPassword.getText().toString().isEmpty()) {
                    tip("请先填写密码！");
                    showSoftInputFromWindow(NextStepActivity.this, ed_newPassword);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Click({R.id.bt_confirm})
    void cvlck(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                if (isCheckEmpty()) {
                    // "3" goes to the plain request, "2" to the teacher request, and any other
                    // value to the student request.
                    if (bean.getType().equals("3")) {
                        getAverageUser(bean);
                    }else if(bean.getType().equals("2")) {
                        getTeachUser(bean);
                    }else {
                        getStudentUser(bean);
                    }
                    // The button is disabled once a request is sent, so a second tap cannot send a
                    // duplicate registration. Only the student callbacks make it clickable again
                    // themselves; the other two requests pass bt_confirm into the HTTP helper
                    // instead.
                    bt_confirm.setClickable(false);
                }
                break;
        }
    }

    /**
     * 校验输入框中的密码
     */
    private boolean isCheckEmpty() {
        // The checks run in order and stop at the first failure, so only one tip shows. The order
        // is: first field empty, confirmation empty, the two differ, then
        // NumericalUtils.IsStrLength on the trimmed first value. Equality is tested on the raw
        // text, but the length rule is tested on trimmed text.
        if (ed_newPassword.getText().toString().isEmpty()) {
            tip("请输入新密码");
            return false;
        }
        if (ed_password.getText().toString().isEmpty()) {
            tip("请再次输入确认密码");
            return false;
        }
        if (!ed_password.getText().toString().equals(ed_newPassword.getText().toString())) {
            tip("两次输入的密码不一致，请重新输入！");
            return false;
        }
        if (!NumericalUtils.IsStrLength(ed_newPassword.getText().toString().trim())) {
            tip("请输入6-15位数字，字母组合的密码！");
            return false;
        }
        return true;
    }


    /** 调用系统的键盘*/
    private static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Making the field focusable in both modes lets requestFocus succeed before the keyboard
        // is asked for with flags 0.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);

    }

    /**
     * 注册普通用户
     */
    private void getAverageUser(RegistUserInfoBean bean) {
        // Flat string map sent with postJson. The password is taken from the first field, which
        // isCheckEmpty has already matched against the second.
        Map<String, String> map = new HashMap<>();
        map.put("idCard", bean.getIdCard());
        map.put("normalUserName", bean.getNormalUserName());
        map.put("password", ed_newPassword.getText().toString());
        map.put("phoneNo", bean.getPhoneNo());
        map.put("username", bean.getUsername());
        OkHttpUtils.getInstance().postJson(BaseUrl.LOGIN_REGISTEREDNORMAL, map, bt_confirm, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                // Success needs both HTTP 200 and message code 906. Any other code is turned into
                // a message by ErrorCode.show.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    tip("注册成功，请登录！");
                    // Wipes every entry in the preferences file, closes the activities held by
                    // ActivityStack, opens the login screen, and finish() ends this activity too.
                    share.edit().clear().commit();
                    ActivityStack.getInstance().finishAllActivity();
                    jumpNewActivity(LoginActivity_.class);
                    finish();
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**
     * 注册老师
     */
    private void getTeachUser(RegistUserInfoBean bean) {
        // Object values are needed because this map carries the address object and a list; it goes
        // through postListJson rather than postJson.
        Map<String, Object> map = new HashMap<>();
        map.put("idCard", bean.getIdCard());
        map.put("teacherName", bean.getNormalUserName());
        map.put("password", ed_newPassword.getText().toString());
        map.put("phoneNo", bean.getPhoneNo());
        map.put("username", bean.getUsername());
        map.put("residentialAddress",residAddresses);
        // One entry for every checked class across all grades, so a teacher can be linked to
        // several classes.
        map.put("gradeClassList", getDataGrade());
        map.put("schoolId", bean.getSchoolId());
        OkHttpUtils.getInstance().postListJson(BaseUrl.LOGIN_REGISTEREDTEACHER, map, bt_confirm, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    tip("注册成功，请登录！");
                    ActivityStack.getInstance().finishAllActivity();
                    share.edit().clear().commit();
                    jumpNewActivity(LoginActivity_.class);
                    finish();
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**注册学生*/
    private void getStudentUser(RegistUserInfoBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("idCard", bean.getIdCard());
        map.put("studentName", bean.getNormalUserName());
        map.put("password", ed_newPassword.getText().toString());
        map.put("phoneNo", bean.getPhoneNo());
        map.put("username", bean.getUsername());
        map.put("residentialAddress",residAddresses);
        map.put("studentNo", bean.getStudentNo());
        map.put("schoolId", bean.getSchoolId());
        // getDataGradeClass is rebuilt on each of these four calls, and only its first entry is
        // used. At least one class must be checked, or get(0) throws IndexOutOfBoundsException.
        map.put("classId", getDataGradeClass().get(0).getClassId());
        map.put("gradeId", getDataGradeClass().get(0).getGradeId());
        map.put("grade", getDataGradeClass().get(0).getGrade());
        map.put("className", getDataGradeClass().get(0).getClassName());
        // No button is passed here, so the callbacks below re-enable bt_confirm themselves on
        // failure or on a non-906 reply.
        OkHttpUtils.getInstance().postListJson(BaseUrl.LOGIN_REGISTEREDSTUDENT, map, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                bt_confirm.setClickable(true);
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    tip("注册成功，请登录！");
                    ActivityStack.getInstance().finishAllActivity();
                    share.edit().clear().commit();
                    jumpNewActivity(LoginActivity_.class);
                    finish();
                } else {
                    bt_confirm.setClickable(true);
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**
     * Walks every grade entry and every class in it, keeping checked classes as (class id, grade
     * id). For example, grade G1 with classes A checked and B unchecked, plus grade G2 with C
     * checked, gives (A, G1) and (C, G2). Their order follows HashMap iteration, which is not
     * fixed.
     */
    private List<RegistClassBean> getDataGrade() {
        List<RegistClassBean> list = new ArrayList<>();
        Iterator iterator = listMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry mapentry = (Map.Entry) iterator.next();
            for (int i = 0; i < ((List<ClassBean>) mapentry.getValue()).size(); i++) {
                if (((List<ClassBean>) mapentry.getValue()).get(i).isInCheck()) {
                    list.add(new RegistClassBean(((List<ClassBean>) mapentry.getValue()).get(i).getId(), ((GradeBean) mapentry.getKey()).getId()));
                }
            }
        }
        return list;
    }

    /**
     * Same walk as getDataGrade, but each entry also carries the grade name and class name that
     * the student request needs.
     */
    private List<RegistClassBean> getDataGradeClass() {
        List<RegistClassBean> list = new ArrayList<>();
        Iterator iterator = listMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry mapentry = (Map.Entry) iterator.next();
            for (int i = 0; i < ((List<ClassBean>) mapentry.getValue()).size(); i++) {
                if (((List<ClassBean>) mapentry.getValue()).get(i).isInCheck()) {
                    list.add(new RegistClassBean(((List<ClassBean>) mapentry.getValue()).get(i).getId(), ((GradeBean) mapentry.getKey()).getId(), ((GradeBean) mapentry.getKey()).getGrade(), ((List<ClassBean>) mapentry.getValue()).get(i).getClassName()));
                }
            }
        }
        return list;
    }

}
