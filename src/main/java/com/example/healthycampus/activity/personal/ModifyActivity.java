/*
 * Lets a signed-in user change their password. Three inputs are checked locally, then the old
 * password, the new password and the userId are posted as JSON to the password-update endpoint.
 * One click handler sends the confirm button through validation and submission, and sends the
 * forget link to ForgetActivity_. On a success reply the stored preferences are wiped and the user
 * is taken to the login screen, so the next session has to sign in again.
 */
package com.example.healthycampus.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.NumericalUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_modify)
public class ModifyActivity extends BaseActivity {


    @ViewById(R.id.ed_oldPassword)
    EditText ed_oldPassword;

    @ViewById(R.id.ed_newPassword)
    EditText ed_newPassword;

    @ViewById(R.id.ed_password)
    EditText ed_password;

    @ViewById(R.id.bt_confirm)
    Button bt_confirm;




    @AfterViews
    void onCrateView() {
        // Runs once the views are bound, so the title and back icon are set on the inflated
        // layout.
        initView();
    }

    //初始化页面
    private void initView() {
        setTitleText("修改密码");
        setLeft(0, R.mipmap.back);
    }


    /**
     * The confirm button and the tv_forget link both arrive here and are told apart by view id.
     */
    @Click({R.id.bt_confirm, R.id.tv_forget})
    void clickAcction(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                // Submission happens only when isCheckEmpty returns true; on failure it has
                // already shown its own tip.
                if(isCheckEmpty()){
                    sunmbit();
                }
                break;
            case R.id.tv_forget:
                Bundle bundle=new Bundle();
                bundle.putInt("classType",1);
                jumpNewActivity(ForgetActivity_.class,bundle);
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure. First any empty field is caught,
     * then any field failing NumericalUtils.IsStrLength, then a new password that differs from its
     * confirmation. Each failure shows its own tip and returns false.
     */
    private boolean isCheckEmpty() {
        if (ed_oldPassword.getText().toString().isEmpty() ||
                ed_newPassword.getText().toString().isEmpty() ||
                ed_password.getText().toString().isEmpty()
        ) {
            tip("请输入完整信息！");
            return false;
        } else if (!NumericalUtils.IsStrLength(ed_oldPassword.getText().toString()) || !NumericalUtils.IsStrLength(ed_newPassword.getText().toString()) || !NumericalUtils.IsStrLength(ed_password.getText().toString())) {
            tip("密码输入是6-15位数字字母的组合！");
            return false;
        } else if (!ed_newPassword.getText().toString().equals(ed_password.getText().toString())) {
            tip("两次输入的密码不一致，请重新输入！");
            return false;
        }
        return true;
    }

    //提交
    private void sunmbit() {
        Map<String, String> map = new HashMap<>();
        // Only ed_newPassword is sent; ed_password serves solely to confirm it in isCheckEmpty.
        map.put("password",ed_newPassword.getText().toString());//新密码
        map.put("oldPass",ed_oldPassword.getText().toString());//旧密码
        map.put("userId",userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.USERINFO_UPDATEPASSWORD, map,bt_confirm, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {

                // Success needs both HTTP 200 and messageCode 906; any other reply shows the text
                // ErrorCode.showStr builds from the response data.
                if(statusCode==200&&response.getMessageCode()==906){
                    tip("修改密码成功！");
                    // Clears every entry in the shared preferences object and removes
                    // passLoginword from the HYWLJ file before opening LoginActivity_; finish()
                    // then takes this screen off the back stack.
                    preferences.edit().clear().commit();
                    getSharedPreferences("HYWLJ",MODE_PRIVATE).edit().remove("passLoginword").commit();
                    jumpNewActivity(LoginActivity_.class);
                    finish();
                }else{
                    tip(ErrorCode.showStr(response.getData()));
                }
            }
        });
    }


}
