/*
 * Form for adding a family member with a name, an ID card number, an optional phone number and a
 * relationship chosen from a fixed list. onCreaterView runs once views are bound and sets up the
 * title and the relationship picker. Tapping the relationship field opens the picker. Tapping save
 * runs isCheckEmpty, and only if every check passes does initData post the form to
 * BaseUrl.FAMILY_INSERT. A success reply posts three EventBus refresh events and closes the
 * screen, and dispatchTouchEvent hides the soft keyboard when a touch lands away from the focused
 * input.
 */
package com.example.healthycampus.activity.personal;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseMessaage;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.bean.ScaleTypeBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.IDCard;
import com.example.healthycampus.until.NumericalUtils;
import com.example.healthycampus.until.SystemUtils;
import com.example.healthycampus.view.PopupListWindow;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import android.net.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_add_framily)
public class AddFramilyActivity extends BaseActivity {

    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.ed_name)
    EditText ed_name;              //姓名
    @ViewById(R.id.ed_carId)
    EditText ed_carId;            //身份证
    @ViewById(R.id.ed_phone)
    EditText ed_phone;            //手机号
    @ViewById(R.id.tv_relation)
    TextView tv_relation;         //关系
    @ViewById(R.id.bt_save)
    Button bt_save;               //保存

    private PopupListWindow pop;                //条件列表弹窗
    private OptionsPickerView pvOptions;

    private List<ScaleTypeBean> scaleTypeBeans;

    /**
     * Called after view injection, so initView and initOpinst can use the bound fields.
     */
    @AfterViews
    void onCreaterView(){
        initView();
        initOpinst();
    }

    private void initOpinst() {
        // The picker lists these labels in this order, and the chosen label text itself is what
        // gets sent as the relationship.
        List<String> options1Items = new ArrayList<>();
        options1Items.add("配偶");
        options1Items.add("子女");
        options1Items.add("父母");
        options1Items.add("外）祖父母");
        options1Items.add("兄弟姐妹");
        options1Items.add("（外）孙子孙女");
        options1Items.add("其他");


        //选项选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes options1Items; only one column is set, so option2 and options3
                // carry nothing used here.
                tv_relation.setText(options1Items.get(options1));
            }
        }).build();
        // Index 2 is the third label in the list, which the picker starts on when opened.
        pvOptions.setSelectOptions(2);
        pvOptions.setPicker(options1Items);
    }

    private void initView() {
        setTitleText("添加家人");
        setLeft(0, R.mipmap.back);
        // This screen has no use for the right-hand title text, so it is hidden while still
        // keeping its space in the title bar.
        tx_title_rightji.setVisibility(View.INVISIBLE);

        scaleTypeBeans = new ArrayList<>();
    }



    @Click({R.id.bt_save,R.id.tv_relation})
    void onClickAction(View view){
        // Only bt_save and tv_relation are bound to this method, so no other view reaches the
        // switch.
        switch (view.getId()){
            case R.id.bt_save:
                if(isCheckEmpty()){
                    initData();
                }
                break;
            case R.id.tv_relation:
                // pvOptions is built in initOpinst during onCreaterView, so it exists before any
                // click can arrive.
                pvOptions.show();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with one tip: empty name, empty ID, empty
     * relationship, a name failing IsChinese, an ID failing IDCardValidate, then the phone number;
     * it returns true only if all pass.
     */
    private boolean isCheckEmpty() {
        if(ed_name.getText().toString().isEmpty()){
            tip("请填写家人姓名");
            return false;
        }else if(ed_carId.getText().toString().isEmpty()){
            tip("请填写家人身份证号");
            return false;
        }else if(tv_relation.getText().toString().isEmpty()){
            tip("请选择关系");
            return false;
        }else if(!NumericalUtils.IsChinese(ed_name.getText().toString().trim())){
            tip("请输入真实姓名");
            return false;
        }else {
            try {
                // A ParseException from the validator is handled the same way as an invalid ID,
                // with the same tip and a false result.
                if(!IDCard.IDCardValidate(ed_carId.getText().toString().trim())){
                    tip("请输入正确格式的身份证号");
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                tip("请输入正确格式的身份证号");
                return false;
            }
            // The phone number is optional: an empty field passes, and non-empty text must pass
            // IsHandset.
            if(!ed_phone.getText().toString().isEmpty() && !NumericalUtils.IsHandset(ed_phone.getText().toString())){
                tip("请输入正确的手机号");
                return false;
            }
        }
        return true;
    }

    private void initData() {
        // The family fields are trimmed form text; userId, userType and userName come from
        // BaseActivity and identify the current user.
        Map<String,String> map = new HashMap<>();
        map.put("familyName",ed_name.getText().toString().trim());
        map.put("idCard",ed_carId.getText().toString().trim());
        map.put("phoneNo",ed_phone.getText().toString().trim());
        map.put("relationship",tv_relation.getText().toString().trim());
        map.put("userId",userId);
        map.put("userType",userType);
        map.put("name",userName);
        OkHttpUtils.getInstance().postJson(BaseUrl.FAMILY_INSERT, map, bt_save, new GsonResponseHandler<BaseData>(){
            @Override
            public void onFailure(int statusCode, String content) {
                // If the failure body is not valid JSON for BaseMessaage, baseMessaage stays null
                // and the generic error tip is shown.
                BaseMessaage baseMessaage = null;
                try {
                    baseMessaage = new Gson().fromJson(content,BaseMessaage.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                // Only messageCode 911 shows the server's own message text; any other code, or a
                // body that could not be parsed, falls back to ErrorCode.showErrir.
                if(baseMessaage != null && baseMessaage.getMessageCode() == 911){
                    tip(baseMessaage.getMessage());
                }else {
                    tip(ErrorCode.showErrir());
                }
            }

            @Override
            public void onSuccess(int statusCode, BaseData baseData) {
                // Both HTTP 200 and messageCode 906 are required; any other reply shows a tip
                // built from the returned data.
                if(statusCode ==200 && baseData.getMessageCode() == 906){
                    tip("添加成功，等待家人审核");
                    // Screens subscribed on EventBus to these three keys are told to refresh
                    // before this one finishes.
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.FAMILYMANAGEMENTACTIVITY));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT1));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.NOTICEFRAGMENT));
                    AddFramilyActivity.this.finish();
                }else {
                    tip(ErrorCode.showStr(baseData.getData()));
                }
            }
        });
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, the keyboard is hidden when SystemUtils.isShouldHideInput judges the
        // touch to be away from the focused view; the touch is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (SystemUtils.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window, and the activity's onTouchEvent only gets them
        // if the window does not consume them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

}
