/*
 * Changes the current user's mobile number in two server calls: a code request, then a
 * confirmation. Tapping the code label checks the number and posts it to the SMS endpoint. A
 * successful reply stores the returned uuid, blocks further requests and starts a once-per-second
 * countdown run by the handler. Tapping confirm checks both fields and posts the code, the number,
 * the inherited userId and that uuid to the update endpoint, closing the screen on success. The
 * fields isClickCode, countSeconds and uuid are shared by the click handler, the network callbacks
 * and the handler.
 */
package com.example.healthycampus.activity.personal;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.example.healthycampus.until.NumericalUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_replace_phone)
public class ReplacePhoneActivity extends BaseActivity {
    @ViewById(R.id.ed_phone)
    EditText ed_phone;
    @ViewById(R.id.ed_code)
    EditText ed_code;
    @ViewById(R.id.tv_code)
    TextView tv_code;
    @ViewById(R.id.bt_confirm)
    Button bt_confirm;
    /**
     * Gate for requesting a code. It is cleared when a send succeeds and set again only when the
     * countdown runs out.
     */
    private boolean isClickCode = true;
    /**
     * Seconds left before another code may be requested. It is reset to 180 on every tap that
     * passes the number check and finds the gate open.
     */
    private int countSeconds = 180;
    /**
     * Token from the last successful code request, sent back unchanged in the update call.
     */
    private String uuid = "";

    @AfterViews
    void onCreaterView() {
        setTitleText("更换手机");
        setLeft(0, R.mipmap.back);
    }

    /**
     * Checks run in order and stop at the first failure with a tip, so an empty field is reported
     * before a bad number format. The code check looks only at length, so any six characters pass.
     */
    private boolean isCheckEmpty() {
        if (ed_phone.getText().toString().isEmpty() || ed_code.getText().toString().isEmpty()) {
            tip("请填写完整信息");
            return false;
        }
        if (!NumericalUtils.isMobileNO(ed_phone.getText().toString())) {
            tip("请填写正确的手机格式");
            return false;
        }
        if (ed_code.getText().length() != 6) {
            tip("请填写6位数字验证码");
            return false;
        }
        return true;
    }

    @Click({R.id.bt_confirm, R.id.tv_code})
    void clickAction(View view) {
        // Both views share this handler, so the view id decides between confirming and requesting
        // a code.
        switch (view.getId()) {
            case R.id.bt_confirm:
                if (isCheckEmpty()) {
                    updataPhone();
                }
                break;

            case R.id.tv_code:
                // The number is checked before the gate, so a wrong number never starts a send or
                // the countdown.
                if (ed_phone.getText().toString().isEmpty() || !NumericalUtils.isMobileNO(ed_phone.getText().toString())) {
                    tip("请输入正确的手机号！");
                    return;
                }
                if (isClickCode) {
                    countSeconds = 180;
                    getCode();
                } else {
                    tip("不能重复发送验证码");
                }
                break;
        }
    }

    private void getCode() {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNo", ed_phone.getText().toString());
        OkHttpUtils.getInstance().postJson(BaseUrl.MESSAGE_SENDSMS, map, new GsonResponseHandler<BaseObjectData<UserBean>>() {
            @Override
            public void onFailure(int code, String body) {
                // Code 0 gets the generic error. Other failures try to read the body as a server
                // message.
                if (code == 0) {
                    tip(ErrorCode.showErrir());
                } else {
                    Gson gson = new Gson();
                    BaseMessaage baseMessaage = null;
                    // A body that is not valid JSON leaves baseMessaage null, so the generic error
                    // is shown instead of an exception.
                    try {
                        baseMessaage = gson.fromJson(body, BaseMessaage.class);
                    } catch (JsonParseException e) {
                        baseMessaage = null;
                    }
                    // Only message code 911 has its server text shown. Every other code falls back
                    // to the generic error.
                    if (baseMessaage != null && baseMessaage.getMessageCode() == 911) {
                        tip(baseMessaage.getMessage());
                    } else {
                        tip(ErrorCode.showErrir());
                    }
                }

            }

            @Override
            public void onSuccess(int code, BaseObjectData<UserBean> object) {
                // Only HTTP 200 with message code 906 counts as sent. Anything else shows the text
                // mapped from the message code and leaves the gate open.
                if (code == 200 && object.getMessageCode() == 906) {
                    isClickCode = false;
                    uuid = object.getData().getUuid();
                    // Any queued tick is dropped first so that only one countdown chain runs. Two
                    // chains would each decrement countSeconds, halving the wait.
                    if (handler != null && handler.hasMessages(1)) {
                        handler.removeMessages(1);
                    }
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);

                } else {
                    tip(ErrorCode.show(object.getMessageCode()));
                }
            }
        });

    }


    private void updataPhone() {
        Map<String, String> map = new HashMap<>();
        map.put("code", ed_code.getText().toString());
        map.put("phoneNo", ed_phone.getText().toString());
        map.put("userId", userId);
        map.put("uuid", uuid);
        // Sends the current field values. uuid is whatever the last successful code request
        // returned.
        OkHttpUtils.getInstance().postJson(BaseUrl.USERINFO_UPDATEPHONENO, map, bt_confirm, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int code, String body) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int code, BaseData object) {
                // Success needs HTTP 200 and message code 906, and then the screen closes.
                // Otherwise the response data is turned into a tip.
                if (code == 200 && object.getMessageCode() == 906) {
                    tip("修改手机号成功！");
                    finish();
                } else {
                    tip(ErrorCode.showStr(object.getData()));
                }
            }
        });

    }


    /**
     * Each message 1 is one tick: it shows the remaining seconds, decrements the count and
     * reschedules itself one second later. Starting from 180, the label reads 180s, 179s, ... 1s.
     * On the 181st tick countSeconds is 0, so the label set to 0s is replaced at once by the
     * resend text, and requests are allowed again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    tv_code.setText(countSeconds + "s");
                    if (countSeconds > 0) {
                        countSeconds--;
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        tv_code.setText("重新发送");
                        isClickCode = true;
                    }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending ticks so that no delayed message updates tv_code after the screen is
        // destroyed.
        if (handler != null && handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
    }
}
