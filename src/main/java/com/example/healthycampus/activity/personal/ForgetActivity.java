/*
 * Lets the user reset a password through an ID-card verification code, or set a password for the
 * first time when classType is 2. In reset mode, tapping tv_code checks the ID number and requests
 * a code. It stores the returned uuid and starts a 180-second countdown driven by the handler.
 * Confirm runs isCheckEmpty and then sends code, ID number, uuid and new password. In set mode the
 * code section is hidden and only the new password with userId is sent. Either success clears
 * stored preferences, finishes every activity in ActivityStack and opens the login screen.
 */
package com.example.healthycampus.activity.personal;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseMessaage;
import com.example.healthycampus.base.BaseObjectData;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.UserBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.ActivityStack;
import com.example.healthycampus.until.IDCard;
import com.example.healthycampus.until.NumericalUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_forget)
public class ForgetActivity extends BaseActivity {
    /**
     * Read from the launch extra "classType". The value 2 selects set-password mode, and any other
     * value takes the reset path. The checks on ID number and code in isCheckEmpty apply only when
     * it is 1.
     */
    @Extra("classType")
    int classType;
    @ViewById(R.id.tx_title_rightji) TextView tx_title_rightji;
    @ViewById(R.id.ed_phone) EditText ed_phone;
    @ViewById(R.id.tv_code) TextView tv_code;
    @ViewById(R.id.ed_note) EditText ed_note;
    @ViewById(R.id.ed_newPassword) EditText ed_newPassword;
    @ViewById(R.id.ed_password) EditText ed_password;
    @ViewById(R.id.ll_forget) LinearLayout ll_forget;
    @ViewById(R.id.bt_confirm) Button bt_confirm;
    private int type  = 0;
    /**
     * Gates code requests. It becomes false after a code is sent successfully and true again when
     * the countdown reaches zero.
     */
    private boolean isClickCode = true;
    /**
     * Seconds left on the countdown. It is reset to 180 before each request.
     */
    private int countSeconds = 180;
    /**
     * Returned with the code and sent back in submit. It stays empty until a code request
     * succeeds.
     */
    private String uuid = "";
    /**
     * Each what==1 message shows the remaining seconds, then decrements and schedules the next
     * tick one second later. From 180 the label shows 180s down to 1s. At the 0 tick it
     * immediately switches to the resend text and reopens the gate, about 180 seconds after the
     * first tick.
     */
    private Handler handler = new Handler() {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                tv_code.setText(countSeconds+"s");
                if (countSeconds>0){
                    countSeconds--;
                    handler.sendEmptyMessageDelayed(1,1000);
                }else {
                    tv_code.setText("重新发送");
                    isClickCode = true;
                }
            }
        }
    };
    @AfterViews void onCrateView(){
        initView();
        initData();
    }

    private void initView() {
        if (classType==2){
            setTitleText("设置密码");
            ll_forget.setVisibility(View.GONE);
        }else {
            setTitleText("忘记密码");
            ll_forget.setVisibility(View.VISIBLE);
        }
        setLeft(0, R.mipmap.back);
    }

    private void initData() {
        // Any edit to the confirm field while the new-password field is empty shows a tip and
        // moves focus and the keyboard to the new-password field.
        ed_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ed_newPassword.getText().toString().isEmpty()){
                    tip("请先填写密码！");
                    showSoftInputFromWindow(ForgetActivity.this,ed_newPassword);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    @Click({R.id.tv_code,R.id.bt_confirm})
     void onClickButton(View view ){
        switch (view.getId()){
            case R.id.bt_confirm:
                if (isCheckEmpty()){
                    if (classType==2){
                        submitTwo();
                    }else submit();
                }

                break;
            case R.id.tv_code:
                // ed_phone holds an ID-card number. It must pass IDCard.IDCardValidate before a
                // code is requested.
                if (ed_phone.getText().toString().isEmpty() || !IDCard.IDCardValidate(ed_phone.getText().toString())){
                    tip("请检查身份证号是否正确！");
                }else {
                    if (isClickCode){
                        // The countdown restarts at 180 here, but isClickCode is cleared only on
                        // success, so a failed request can be retried at once.
                        countSeconds = 180;
                        getCode();
                    }else tip("不能重复发送验证码");

                }
                break;
        }
    }

    //获取验证码
    private void getCode() {
        Map < String, String > map =new HashMap<>();
        map.put("idCard",ed_phone.getText().toString());
        OkHttpUtils.getInstance().postJson(BaseUrl.USERINFO_FORGETPASSWORD, map, tv_code, new GsonResponseHandler<BaseObjectData<UserBean>>(){
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Status 0 goes straight to the generic error without looking at the body.
                if (statusCode==0) {
                    tip(ErrorCode.showErrir());
                    return;
                }
                BaseMessaage response = null;
                try {
                    // The error body is parsed as BaseMessaage. Only message code 911 shows the
                    // server's own message. A parse failure or any other code falls back to the
                    // generic error.
                    response = new Gson().fromJson(error_msg,BaseMessaage.class);
                } catch (JsonParseException e) {
                    response = null;
                }
                if (response!=null && response.getMessageCode()==911){
                    tip(response.getMessage());
                }else tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<UserBean> response) {
                if (statusCode==200 && response.getMessageCode()== 906){
                    isClickCode = false;
                    uuid = response.getData().getUuid();
                    // Drops any pending tick so two countdowns never run at the same time.
                    if (handler!=null && handler.hasMessages(1))handler.removeMessages(1);
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);
                }else tip(ErrorCode.showStr(response.getMessage()));


            }
        });
    }

    //修改密码
    private void submit() {
        Map < String, String > map =new HashMap<>();
        map.put("code",ed_note.getText().toString());
        map.put("idCard",ed_phone.getText().toString());
        // uuid comes from the last successful getCode. The server receives it alongside the code.
        map.put("uuid",uuid);
        map.put("password",ed_newPassword.getText().toString());
        OkHttpUtils.getInstance().postJson(BaseUrl.USERINFO_UPDATEPASSWORDBYCODE, map, bt_confirm, new GsonResponseHandler<BaseData>(){
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }
            @Override
            public void onSuccess(int statusCode, BaseData response) {
                if (statusCode==200 && response.getMessageCode()== 906){
                    tip("操作成功！");
                    // commit writes synchronously, so every stored preference is cleared before
                    // the activity stack is torn down and login opens.
                    preferences.edit().clear().commit();
                    // All tracked activities are finished first, then login is started and this
                    // screen finishes too.
                    ActivityStack.getInstance().finishAllActivity();
                    jumpNewActivity(LoginActivity_.class);
                    finish();
                }else tip(ErrorCode.showStr(response.getData()));
            }
        });
    }

    //设置密码
    private void submitTwo() {
        Map < String, String > map =new HashMap<>();
        map.put("password",ed_newPassword.getText().toString());
        // Set mode identifies the user by userId instead of an ID number and code.
        map.put("userId",userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.USERINFO_FIRSTSETPASSWORD, map, bt_confirm, new GsonResponseHandler<BaseData>(){
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }
            @Override
            public void onSuccess(int statusCode, BaseData response) {
                if (statusCode==200 && response.getMessageCode()== 906){
                    tip("操作成功！");
                    preferences.edit().clear().commit();
                    ActivityStack.getInstance().finishAllActivity();
                    jumpNewActivity(LoginActivity_.class);
                    finish();
                }else tip(ErrorCode.showStr(response.getData()));
            }
        });
    }


    /**
     * 验证输入的内容
     */
    private boolean isCheckEmpty() {

        // The ID number and code are checked only when classType is 1.
        if (classType==1){
            if (ed_phone.getText().toString().isEmpty() || ed_note.getText().toString().isEmpty()){
                tip("请填写身份证号或验证码");
                return false;
            }
            if (!IDCard.IDCardValidate(ed_phone.getText().toString())){
                tip("请输入正确格式的身份证！！");
                return false;
            }
            // The code must be exactly 6 characters. For example, "12345" is rejected with a tip.
            if (ed_note.getText().toString().length() != 6){
                Log.d("TTTT",ed_note.getText().toString().length()+"");
                tip("请填写6位数的验证码");
                return false;
            }
        }

        if (ed_newPassword.getText().toString().isEmpty()){
            tip("请输入新密码");
            return false;
        }

        if (ed_password.getText().toString().isEmpty()){
            tip("请再次输入确认密码");
            return false;
        }

        // Equality is checked before the length rule, so a mismatch is reported first.
        if (! ed_password.getText().toString().equals(ed_newPassword.getText().toString())){
            tip("两次输入的密码不一致，请重新输入！");
            return false;
        }
        // Both fields must pass NumericalUtils.IsStrLength. The first failing rule shows its tip
        // and returns false.
        if (!(NumericalUtils.IsStrLength(ed_password.getText().toString()) && NumericalUtils.IsStrLength(ed_newPassword.getText().toString()))){
            tip("密码输入是6-15位数字字母的组合！");
            return false;
        }
        return true;
    }

    /**
     *  打开软键盘
     * @param mEditText
     */
    private static void showSoftInputFromWindow(Activity activity, EditText mEditText) {
        // The field is made focusable and focused first, because showSoftInput acts on the view
        // that has focus.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();

        InputMethodManager imm = (InputMethodManager)activity.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, 0);
    }


    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks before teardown, so the handler does not update tv_code
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
