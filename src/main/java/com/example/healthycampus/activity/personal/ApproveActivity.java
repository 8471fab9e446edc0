/*
 * Real-name verification form with a name and an ID card number. After views are bound,
 * onCreaterView sets the title and back button; tapping confirm runs isCheckEmpty, which shows a
 * tip for the first rule the input fails.
 */
package com.example.healthycampus.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.until.NumericalUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_approve)
public class ApproveActivity extends BaseActivity {

    @ViewById(R.id.ll_bg)
    LinearLayout ll_bg;         //背景底
    @ViewById(R.id.tv_state)
    TextView tv_state;          //状态
    @ViewById(R.id.ed_name)
    EditText ed_name;           //姓名
    @ViewById(R.id.ed_carId)
    EditText ed_carId;          //身份证
    @ViewById(R.id.bt_confirm)
    Button bt_confirm;          //确认提交



    @AfterViews
    void onCreaterView(){
        setTitleText("实名认证");
        setLeft(0,R.mipmap.back);
    }

    @Click(R.id.bt_confirm)
    void clickAction(View view){
        // bt_confirm is the only view routed here.
        switch (view.getId()){
            case R.id.bt_confirm:
                isCheckEmpty();
                break;
        }
    }

    /**
     * Order: both fields filled, name passes IsChinese, ID passes IsIDcard, and the date strData
     * takes from the ID passes isDate; both ID failures show the same tip, and the text is not
     * trimmed first.
     */
    private boolean isCheckEmpty() {
        if(ed_name.getText().toString().isEmpty() || ed_carId.getText().toString().isEmpty()){
            tip("请填写完整信息");
            return false;
        }else if(!NumericalUtils.IsChinese(ed_name.getText().toString())){
            tip("请填写正确的姓名格式");
            return false;
        }else if (!NumericalUtils.IsIDcard(ed_carId.getText().toString())){
            tip("请填写正确的身份证号");
            return false;
        }else if(!NumericalUtils.isDate(NumericalUtils.strData(ed_carId.getText().toString()))){
            tip("请填写正确的身份证号");
            return false;
        }
        return true;
    }
}
