/*
 * Shows and edits a user's extra profile details: QQ number, WeChat id, emergency contact and
 * relationship, contact phone, email, and the avatar. Once the views are ready it draws the avatar
 * from preferences and fetches the saved details from the server to prefill the form. Save
 * validates the inputs and posts them back, closing the screen on success. Tapping the avatar row
 * opens PersonalIconActivity_ for a result. The returned image URL is shown and uploaded, and on
 * acceptance it is stored locally and an EventBus message is posted. The relationship comes from a
 * bottom picker, and touches outside an input can hide the keyboard.
 */
package com.example.healthycampus.activity.personal;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseObjectData;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.bean.UserInfo;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.GlideRounded;
import com.example.healthycampus.until.NumericalUtils;
import com.example.healthycampus.until.SharedPredUtil;
import com.example.healthycampus.until.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_more_info)
public class MoreInfoActivity extends BaseActivity {
    @ViewById(R.id.iv_touxiang)
    ImageView iv_touxiang;

    @ViewById(R.id.ed_QQ)
    EditText ed_QQ;

    /**
     * Editable text filled from getWechat and sent as the wechat value.
     */
    @ViewById(R.id.iv_wenxin)
    EditText iv_wenxin;

    @ViewById(R.id.ed_emergency_contact)
    EditText ed_emergency_contact;

    @ViewById(R.id.ed_contact_phone)
    EditText ed_contact_phone;

    @ViewById(R.id.tv_relationship)
    TextView tv_relationship;

    @ViewById(R.id.ed_address)
    EditText ed_address;

    @ViewById(R.id.ed_email)
    TextView ed_email;

    @ViewById(R.id.bt_save)
    Button bt_save;

    //底部联系人选择弹框
    private OptionsPickerView pvOptions;

    @AfterViews
    void onCreater() {

        setTitleText("更多信息");
        setLeft(0, R.mipmap.back);
        // Seeds ImageUrl with the stored value, or an empty string when none is saved;
        // onActivityResult replaces it after a new avatar is picked.
        ImageUrl=preferences.getString("ImageUrl","");
        GlideRounded.setHeadPhoto(this, preferences, iv_touxiang);

        // Runs after the title and avatar are set; the fields fill in asynchronously when the
        // reply arrives.
        setData();

    }


    @Click({R.id.bt_save, R.id.tv_relationship, R.id.tx_title_rightji, R.id.ll_toux})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.bt_save:
                if(isCheckEmpty()){
                    completeInformation();
                }
                break;
            case R.id.ll_toux://头像
                // Request code 12000 is matched in onActivityResult to pick up the chosen image.
                jumpNewActivityForResult(PersonalIconActivity_.class,12000);
                break;
            case R.id.tv_relationship:
                initOpinst();
                break;
        }
    }


    private void setData(){
        Map<String, String> map = new HashMap<>();
        map.put("userId",userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.USERINFO_SELECTMOREINFO, map, new GsonResponseHandler<BaseObjectData<UserInfo>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<UserInfo> response) {
                if(statusCode==200&&response.getMessageCode()==906){
                    // A success reply with no data leaves the form as it is and shows nothing.
                    if(response.getData()==null)return;
                    ed_QQ.setText(response.getData().getQqNum());
                    iv_wenxin.setText(response.getData().getWechat());
                    ed_contact_phone.setText(response.getData().getContactPhone());
                    ed_email.setText(response.getData().getEmail());
                    ed_emergency_contact.setText(response.getData().getContactPerson());
                    tv_relationship.setText(response.getData().getContactRelationship());
                }else{
                    // Unlike the save path, this error text comes from ErrorCode.show applied to
                    // the numeric messageCode.
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });

    }



    //填写完整信息
    private void completeInformation() {
        Map<String, String> map = new HashMap<>();
        map.put("contactPerson",ed_emergency_contact.getText().toString());//紧急情况联系人
        map.put("contactPhone",ed_contact_phone.getText().toString());//联系电话
        map.put("contactRelationship",tv_relationship.getText().toString());//联系关系
        map.put("email",ed_email.getText().toString());//电子邮箱
        map.put("qqNum",ed_QQ.getText().toString());//QQ
        map.put("userId",userId);//用户id
        map.put("wechat",iv_wenxin.getText().toString());//微信号
        // The request carries the seven values exactly as entered, plus bt_save as an extra
        // argument to postJson.
        OkHttpUtils.getInstance().postJson(BaseUrl.USERINFO_USERMOREINFO, map,bt_save, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                // As in the other requests, only HTTP 200 together with messageCode 906 counts as
                // saved; the screen then closes.
                if(statusCode==200&&response.getMessageCode()==906){
                    tip("保存成功");
                    finish();
                }else{
                    tip(ErrorCode.showStr(response.getData()));
                }
            }
        });
    }

    /**
     * All six fields must be non-empty before any format check runs. Then the phone goes through
     * NumericalUtils.isMobileNO and the email through NumericalUtils.checkEmail. The first failure
     * shows its tip and returns false. The address field is not checked.
     */
    private boolean isCheckEmpty() {
        if (ed_QQ.getText().toString().isEmpty() ||
                iv_wenxin.getText().toString().isEmpty() ||
                ed_emergency_contact.getText().toString().isEmpty() ||
                tv_relationship.getText().toString().isEmpty() ||
                ed_contact_phone.getText().toString().isEmpty() ||
                ed_email.getText().toString().isEmpty()) {
            tip("请完善信息！");
            return false;
        } else if (!NumericalUtils.isMobileNO(ed_contact_phone.getText().toString())) {
            tip("请输入正确的手机号！");
            return false;
        } else if (!NumericalUtils.checkEmail(ed_email.getText().toString())) {
            tip("请输入正确的邮箱！");
            return false;
        }
        return true;
    }

    /**
     * Builds a fresh picker on every tap with seven fixed relationship labels. The selected index
     * maps straight into the list, so picking index 1 writes 子女 into tv_relationship.
     */
    private void initOpinst() {
        //选项1
        final List<String> options1Items = new ArrayList<>();
        options1Items.add("配偶");
        options1Items.add("子女");
        options1Items.add("父母");
        options1Items.add("外）祖父母");
        options1Items.add("兄弟姐妹");
        options1Items.add("（外）孙子孙女");
        options1Items.add("其他");

        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_relationship.setText(options1Items.get(options1));
            }
        })
                .build();
        // Preselects index 2, the third label, when the picker opens.
        pvOptions.setSelectOptions(2);
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }
    /**
     * Latest avatar URL for this screen. It starts empty, is set in onCreater, and is set again by
     * each successful avatar pick.
     */
    private String ImageUrl="";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 12000 is handled. The URL extra is displayed at once
        // with a placeholder, then stored in the field and uploaded.
        if (requestCode == 12000 && resultCode == RESULT_OK) {
            Log.d("ImageUrl", data.getStringExtra("ImageUrl"));
            Glide.with(this)
                    .load(data.getStringExtra("ImageUrl"))
                    .placeholder(R.mipmap.photo2x)
                    .into(iv_touxiang);
            ImageUrl = data.getStringExtra("ImageUrl");
            upDataPhoto(ImageUrl);
        }

    }

    /**
     * 修改头像
     */
    private void upDataPhoto(String ImageUrl) {
        // The parameter shadows the field, so the handler below saves the URL that was passed in.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("avatarUrl", ImageUrl);
        OkHttpUtils.getInstance().postJson(BaseUrl.USERINFO_UPDATEAVATAR, map, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    tip("更换头像成功！");
                    // Only after the server accepts the change is the URL stored through
                    // SharedPredUtil and a MessageEvent carrying BaseUrl.USERFRAGMENT posted to
                    // EventBus subscribers.
                    SharedPredUtil.savaPhoto(MoreInfoActivity.this, ImageUrl);
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.USERFRAGMENT));
                } else {
                    tip(ErrorCode.showErrir());
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN the focused view and the event go to SystemUtils.isShouldHideInput.
        // When it returns true, the soft keyboard is closed for that view's window before the
        // touch is dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (SystemUtils.isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // getSystemService can return null, so the keyboard is hidden only when a manager
                // exists.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Reached only for non-down events that no view in the window consumed.
        return onTouchEvent(ev);
    }

}
