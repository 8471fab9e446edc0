/*
 * Drives a login screen with two modes, account-and-password and phone-plus-SMS-code, switched by
 * toggling the visibility of two layouts. Clicks reach clickAction, which validates input through
 * isCheckEmpty or isCheckEmptyCode and then calls login, getCode or loginCode. Each of these posts
 * a JSON map through OkHttpUtils, and its callbacks either show a tip or save the user data and
 * open MainActivity_. getCode stores the uuid that loginCode later sends, and it starts a
 * once-per-second countdown on handler that blocks a second request through isClickCode. onResume
 * and onDestroy clear that countdown, and onResume also returns the screen to password mode.
 */
package com.example.healthycampus.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.healthycampus.MainActivity_;
import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseMessaage;
import com.example.healthycampus.base.BaseObjectData;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.UserBean;
import com.example.healthycampus.bean.UserDetail;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.GlideRounded;
import com.example.healthycampus.until.NumericalUtils;
import com.example.healthycampus.until.SharedPredUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Ties the class to the activity_login layout; the view fields below are assigned by
 * LoginActivity_ before onCrateView runs, so none of them may be touched earlier.
 */
@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    /**
     * ll_password holds the account and password inputs and ll_note the phone and code inputs; the
     * click handlers keep only one of the two visible.
     */
    @ViewById(R.id.ll_password)
    LinearLayout ll_password;

    @ViewById(R.id.iv_logo)
    ImageView iv_logo;

    @ViewById(R.id.ed_user)
    EditText ed_user;

    @ViewById(R.id.ed_password)
    EditText ed_password;
    @ViewById(R.id.bt_login)
    Button bt_login;

    @ViewById(R.id.iv_pass)
    ImageView iv_pass;

    @ViewById(R.id.ll_note)
    LinearLayout ll_note;

    @ViewById(R.id.ed_phone)
    EditText ed_phone;

    @ViewById(R.id.ed_note)
    EditText ed_note;

    @ViewById(R.id.tv_code)
    TextView tv_code;

    @ViewById(R.id.bt_login_note)
    Button bt_login_note;

    /**
     * True while the password is masked, so the next eye click switches to clear text.
     */
    private boolean plaintext = true;

    /**
     * Set to 0 in password mode and 1 in SMS mode by clickAction, and back to 0 by onResume.
     */
    private int type = 0;
    /**
     * Set false when a code request succeeds; set true again when the countdown reaches zero or
     * the screen resets.
     */
    private boolean isClickCode = true;//控制验证码能否发送，
    /**
     * Seconds left in the countdown; handler shows the value, then decrements it.
     */
    private int countSeconds = 180;
    /**
     * Returned by a successful code request and sent back by loginCode; it stays empty if no
     * request has succeeded on this instance.
     */
    private String uuid = "";
    /**
     * Runs once the view fields are bound, so initView can use them.
     */
    @AfterViews
    void onCrateView() {
        initView();
    }

    private void initView() {
        GlideRounded.setGlideRoundedLogo(this, iv_logo);
        // Empties the inherited preferences store with a synchronous commit each time the view is
        // set up, before the saved login values are read from the separate private store below.
        preferences.edit().clear().commit();
        // Fills the three inputs from userLoginName, passLoginword and phone in a private
        // preferences file, using empty strings when a key is absent.
        SharedPreferences loginInfo = getSharedPreferences("HYWLJ", Activity.MODE_PRIVATE);
        ed_user.setText(loginInfo.getString("userLoginName", ""));
        ed_password.setText(loginInfo.getString("passLoginword", ""));
        ed_phone.setText(loginInfo.getString("phone", ""));
        // The watchers are added only after the fields are filled, so restoring the saved account
        // neither clears the restored password nor shows the empty-account tip.
        ed_user.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the account clears a non-empty password. Because this setText fires
                // the password watcher, deleting the whole account also shows the fill-in-account
                // tip.
                if (!ed_password.getText().toString().isEmpty()){
                    ed_password.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        ed_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on every password change. While the account is empty it shows a tip and
                // moves focus and the soft keyboard to the account field, but the typed characters
                // stay.
                if (ed_user.getText().toString().isEmpty()) {
                    tip("请先填写账号！");
                    showSoftInputFromWindow(LoginActivity.this, ed_user);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * LoginActivity_ attaches a listener to each of these ids, and every listener forwards here,
     * where the switch chooses the action by view id.
     */
    @Click({R.id.tv_registered, R.id.tv_note, R.id.tv_forget, R.id.bt_login, R.id.bt_login_note, R.id.iv_pass, R.id.tv_code, R.id.tv_password_login})
    void clickAction(View v) {
        switch (v.getId()) {
            case R.id.tv_registered:
                Bundle bundleRie = new Bundle();
                bundleRie.putInt("classType", 0);
                jumpNewActivity(RegisteredActivity_.class);
                break;
            // Enters SMS mode by showing the phone and code inputs and hiding the password ones;
            // any countdown state is left as it is.
            case R.id.tv_note:
                type = 1;
                ll_note.setVisibility(View.VISIBLE);
                ll_password.setVisibility(View.GONE);
                break;
            // Opens ForgetActivity_ with classType 1 in the bundle.
            case R.id.tv_forget:
                Bundle bundle = new Bundle();
                bundle.putInt("classType", 1);
                jumpNewActivity(ForgetActivity_.class, bundle);
                break;
            case R.id.bt_login:
                //登录
                if (isCheckEmpty()) {
                    // The loading indicator shown here is hidden by hidLoading in both login
                    // callbacks; the account and password are trimmed before being sent.
                    showLoading();
                    login(ed_user.getText().toString().trim(), ed_password.getText().toString().trim());
                }
                break;
            case R.id.iv_pass:
                // plaintext flips on each click. HideReturnsTransformationMethod shows the
                // characters, PasswordTransformationMethod masks them, and the icon is switched to
                // match.
                if (plaintext) {
                    //监听眼睛点击事件为明文
                    plaintext = false;
                    ed_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_pass.setImageResource(R.mipmap.mima);
                } else {
                    //监听眼睛点击事件为密文
                    plaintext = true;
                    ed_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_pass.setImageResource(R.mipmap.password);
                }
                break;
            // Returns to password mode, clearing the entered code and resetting the code label and
            // isClickCode.
            case R.id.tv_password_login:
                type = 0;
                isClickCode = true;
                tv_code.setText("获取验证码");
                ed_note.setText("");
                ll_note.setVisibility(View.GONE);
                ll_password.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_code:
                //获取验证码
                if (ed_phone.getText().toString().isEmpty() || !NumericalUtils.isMobileNO(ed_phone.getText().toString())) {
                    tip("请输入正确的手机号！");
                    return;
                }
                // A new request is allowed only when no countdown is running. The countdown starts
                // in getCode's success callback, so isClickCode is still true until the server
                // replies.
                if (isClickCode) {
                    countSeconds = 180;
                    getCode();
                } else {
                    tip("不能重复发送验证码");
                }
                break;
            case R.id.bt_login_note:
                //短信登录
                if (isCheckEmptyCode()) {
                    loginCode();
                }
                break;

        }
    }

    /**
     * Runs on first show and on each return from another screen. It masks the password, returns to
     * password mode and removes any queued countdown message, so the code button works again at
     * once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        plaintext = true;
        ed_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        iv_pass.setImageResource(R.mipmap.password);
        type = 0;
        isClickCode = true;
        countSeconds = 180;
        tv_code.setText("获取验证码");
        ed_note.setText("");
        handler.removeMessages(1);
        ll_note.setVisibility(View.GONE);
        ll_password.setVisibility(View.VISIBLE);
    }

    //获取验证码
    private void getCode() {
        // Posts the phone number. A reply with status 200 and message code 906 stores the returned
        // uuid, blocks further requests and starts the countdown.
        Map<String, String> maps = new HashMap<>();
        maps.put("phoneNo", ed_phone.getText().toString());
        OkHttpUtils.getInstance().postJson(BaseUrl.MESSAGE_SENDSMS, maps, new GsonResponseHandler<BaseObjectData<UserBean>>() {
            @Override
            public void onFailure(int statusCode, String responseString) {
                // Status 0 gets the generic text from ErrorCode.showErrir. Otherwise the body is
                // parsed as BaseMessaage, and only a parsed message with code 911 shows its own
                // text; a parse failure or any other code falls back to the generic text.
                if (statusCode == 0) {
                    tip(ErrorCode.showErrir());
                } else {
                    BaseMessaage baseMessaage = null;
                    try {
                        baseMessaage = new Gson().fromJson(responseString, BaseMessaage.class);
                    } catch (JsonParseException e) {
                        baseMessaage = null;
                    }
                    if (baseMessaage != null && baseMessaage.getMessageCode() == 911) {
                        tip(baseMessaage.getMessage());
                    } else {
                        tip(ErrorCode.showErrir());
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<UserBean> response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    isClickCode = false;
                    uuid = response.getData().getUuid();
                    // Drops any countdown message still queued, so only one one-second chain runs.
                    if (handler != null && handler.hasMessages(1)) {
                        handler.removeMessages(1);
                    }
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    // Other replies show the text that ErrorCode.show gives for the message code.
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    //检查信息是否填写完全
    private boolean isCheckEmptyCode() {
        // Checks in order that both fields are non-empty, that NumericalUtils.isMobileNO accepts
        // the phone, and that the code has exactly 6 characters. The first failure shows a tip and
        // returns false; a 5-character code, for example, fails the last check.
        if (ed_phone.getText().toString().isEmpty() || ed_note.getText().toString().isEmpty()) {
            tip("请填写手机号或验证码！");
            return false;
        }
        if (!NumericalUtils.isMobileNO(ed_phone.getText().toString())) {
            tip("请填写正确的手机号");
            return false;
        }
        if (ed_note.getText().toString().length() != 6) {
            Log.d("TTTT", ed_note.getText().toString().length() + "");
            tip("请填写6位数的验证码");
            return false;
        }

        return true;
    }

    //短信登录
    private void loginCode() {
        // Sends the code, the phone and the uuid saved by getCode, together with bt_login_note.
        Map<String, String> maps = new HashMap<>();
        maps.put("code", ed_note.getText().toString());
        maps.put("phoneNo", ed_phone.getText().toString());
        maps.put("uuid",uuid);
        OkHttpUtils.getInstance().postJson(BaseUrl.MESSAGE_LOGINWITHPHONE, maps, bt_login_note, new GsonResponseHandler<BaseObjectData<UserBean>>() {

            @Override
            public void onFailure(int statusCode, String responseString) {
                hidLoading();
                if (statusCode == 0) {
                    tip(ErrorCode.showErrir());
                } else {
                    BaseMessaage baseMessaage = null;
                    try {
                        baseMessaage = new Gson().fromJson(responseString, BaseMessaage.class);
                    } catch (JsonParseException e) {
                        baseMessaage = null;
                    }
                    if (baseMessaage != null && baseMessaage.getMessageCode() == 911) {
                        tip(baseMessaage.getMessage());
                    } else {
                        tip(ErrorCode.showErrir());
                    }
                }
            }

            public void onSuccess(int statusCode, BaseObjectData<UserBean> response) {
                hidLoading();
                // On status 200 and code 906 it saves the phone, then the user, on this thread.
                // School and detail are written on a new thread while MainActivity_ opens at once,
                // and a null detail is saved as a new UserDetail.
                if (statusCode == 200 && response.getMessageCode() == 906) {

                    //登录成功保存手机号
                    SharedPredUtil.saveLoginPhone(LoginActivity.this, ed_phone.getText().toString());
                    SharedPredUtil.saveLoginUser(LoginActivity.this, response.getData());
                    //保存个人信息
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The school is saved only when the user type is not "3".
                            if (!response.getData().getUserType().equals("3")) {
                                SharedPredUtil.saveLoginSchool(LoginActivity.this, response.getData().getDetail().getSchool());
                            }
                            SharedPredUtil.saveLoginUserDetail(LoginActivity.this, response.getData().getDetail() == null ? new UserDetail() : response.getData().getDetail());
                        }
                    }).start();
                    jumpNewActivity(MainActivity_.class);
                } else if (response.getMessageCode() == 911 && !response.getMessage().isEmpty()) {
                    tip(response.getMessage());
                } else {
                    // Any other reply shows the string form of the data when present and
                    // non-empty, otherwise the text that ErrorCode.show gives for the message
                    // code.
                    tip(response.getData() == null || response.getData().toString().isEmpty() ? ErrorCode.show(response.getMessageCode()) : response.getData().toString());
                }
            }
        });
    }

    //检查信息是否填写完全
    private boolean isCheckEmpty() {
        // Tests only for an empty account, then an empty password, and shows the first failure as
        // a tip.
        if (ed_user.getText().toString().isEmpty()) {
            tip("账号不能为空");
            return false;
        }
        if (ed_password.getText().toString().isEmpty()) {
            tip("密码不能为空");
            return false;
        }
        return true;
    }

    //登陆
    private void login(String user, String pass) {
        // Posts username, password and a fixed code value; the failure handling is the same as in
        // loginCode.
        Map<String, String> maps = new HashMap<>();
        maps.put("username", user);
        maps.put("password", pass);
        maps.put("code", "123456");
        OkHttpUtils.getInstance().postJson(BaseUrl.LOGIN_CHECKUSER, maps, bt_login, new GsonResponseHandler<BaseObjectData<UserBean>>() {

            @Override
            public void onFailure(int statusCode, String responseString) {
                hidLoading();
                if (statusCode == 0) {
                    tip(ErrorCode.showErrir());
                } else {
                    BaseMessaage baseMessaage = null;
                    try {
                        baseMessaage = new Gson().fromJson(responseString, BaseMessaage.class);
                    } catch (JsonParseException e) {
                        baseMessaage = null;
                    }
                    if (baseMessaage != null && baseMessaage.getMessageCode() == 911) {
                        tip(baseMessaage.getMessage());
                    } else {
                        tip(ErrorCode.showErrir());
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<UserBean> response) {
                hidLoading();
                // On status 200 and code 906 the user is saved on this thread. A new thread saves
                // the school and avatar URL (for user types other than "3"), then the detail and
                // the entered account and password, while MainActivity_ opens at once.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    //保存个人信息
                    SharedPredUtil.saveLoginUser(LoginActivity.this, response.getData());
                    //开启子线程保存信息
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (!response.getData().getUserType().equals("3")) {
                                SharedPredUtil.saveLoginSchool(LoginActivity.this, response.getData().getDetail().getSchool());
                                SharedPredUtil.savaPhoto(LoginActivity.this, response.getData().getAvatarUrl());
                            }
                            SharedPredUtil.saveLoginUserDetail(LoginActivity.this, response.getData().getDetail());
                            SharedPredUtil.saveLogin(LoginActivity.this, user, pass);
                        }
                    }).start();
                    jumpNewActivity(MainActivity_.class);
                } else if (response.getMessageCode() == 911 && !response.getMessage().isEmpty()) {
                    tip(response.getMessage());
                } else {
                    tip(response.getData() == null || response.getData().toString().isEmpty() ? ErrorCode.show(response.getMessageCode()) : response.getData().toString());
                }
            }
        });
    }

    /**
     * Makes the field focusable in touch mode, focuses it and asks the input method service to
     * show the soft keyboard for it, with flags 0.
     */
    private static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * Removing the queued message stops the countdown, so handleMessage no longer updates tv_code
     * after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            if (handler.hasMessages(1))
                handler.removeMessages(1);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so handleMessage may update tv_code. Each what-1 message shows the count; while
     * the count is above 0 it decrements it and reposts after 1000 ms. From 180, the label
     * therefore reads 180s down to 1s, and about 180 seconds in, the message that finds 0 replaces
     * the label with the resend text and re-enables sending.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                tv_code.setText(countSeconds + "s");
                if (countSeconds > 0) {
                    countSeconds--;
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    tv_code.setText("重新发送");
                    isClickCode = true;
                }
            }
        }
    };
}
