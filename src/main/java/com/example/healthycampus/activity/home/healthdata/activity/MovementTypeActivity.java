/*
 * Shows twelve activity rows. Tapping one stores a code from 1 to 12 with its name, returns both
 * to the caller as a RESULT_OK result under the extras "type" and "typeMove", and then finishes
 * the screen.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_movement_type)
public class MovementTypeActivity extends BaseActivity {


    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;

    /**
     * Last chosen code and name. They start as 0 and null and keep their values if a click matches
     * no row id.
     */
    private int type;
    private String typeMove;

    @AfterViews
    void onCreaterView() {
        initView();

    }

    private void initView() {
        setTitleText("运动类型");
        setLeft(0, R.mipmap.back);
        // INVISIBLE hides the title's right-hand text but keeps its space in the bar.
        tx_title_rightji.setVisibility(View.INVISIBLE);
    }

    @Click({R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5, R.id.ll6, R.id.ll7
            , R.id.ll8, R.id.ll9, R.id.ll10, R.id.ll11, R.id.ll12})
    void clickAction(View view) {
        // Example: a tap on ll5 sets type to 5 and typeMove to the matching name, and the intent
        // built below carries both.
        switch (view.getId()) {
            case R.id.ll1://快走
                type = 1;
                typeMove = "快走";
                break;
            case R.id.ll2://跑步
                type = 2;
                typeMove = "跑步";
                break;
            case R.id.ll3://太极拳
                type = 3;
                typeMove = "太极拳";
                break;
            case R.id.ll4://跳舞
                type = 4;
                typeMove = "跳舞";
                break;
            case R.id.ll5://游泳
                type = 5;
                typeMove = "游泳";
                break;
            case R.id.ll6://散步
                type = 6;
                typeMove = "散步";
                break;
            case R.id.ll7://爬山
                type = 7;
                typeMove = "爬山";
                break;
            case R.id.ll8://羽毛球
                type = 8;
                typeMove = "羽毛球";
                break;
            case R.id.ll9://跳绳
                type = 9;
                typeMove = "跳绳";
                break;
            case R.id.ll10://瑜伽
                type = 10;
                typeMove = "瑜伽";
                break;
            case R.id.ll11://骑车
                type = 11;
                typeMove = "骑车";
                break;
            case R.id.ll12://健身操
                type = 12;
                typeMove = "健身操";
                break;
        }
        // A bare Intent serves only to carry the result; the caller must read the same two keys.
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("typeMove", typeMove);
        setResult(RESULT_OK, intent);
        finish();

    }

}
