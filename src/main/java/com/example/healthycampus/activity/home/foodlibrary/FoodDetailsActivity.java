/*
 * Screen that shows the nutrition details of one food item, chosen by the int passed in under the
 * "id" extra. Once the views are bound, onCreaterView calls initView, which sets the title bar and
 * calls getData. getData posts the id to FOODBANK_SELECTBYID and, on a 200 status, hands the
 * returned FoodDetailsls to setData, which writes each value into its TextView. Failures and other
 * statuses are shown as a tip.
 */
package com.example.healthycampus.activity.home.foodlibrary;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseObjectData;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.FoodDetailsls;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.GlideRounded;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_food_details)
public class FoodDetailsActivity extends BaseActivity {
    /**
     * Filled from the launching intent before the views are bound. If the extra is absent it stays
     * 0, and 0 is what gets sent to the server.
     */
    @Extra("id")
    int id;

    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.tv1)
    TextView tv1;
    @ViewById(R.id.tv2)
    TextView tv2;
    @ViewById(R.id.tv3)
    TextView tv3;
    @ViewById(R.id.tv4)
    TextView tv4;
    @ViewById(R.id.tv5)
    TextView tv5;
    @ViewById(R.id.tv6)
    TextView tv6;
    @ViewById(R.id.tv7)
    TextView tv7;
    @ViewById(R.id.tv8)
    TextView tv8;
    @ViewById(R.id.tv9)
    TextView tv9;
    @ViewById(R.id.tv10)
    TextView tv10;
    @ViewById(R.id.tv11)
    TextView tv11;
    @ViewById(R.id.tv12)
    TextView tv12;
    @ViewById(R.id.tv13)
    TextView tv13;
    @ViewById(R.id.tv14)
    TextView tv14;
    @ViewById(R.id.tv15)
    TextView tv15;
    @ViewById(R.id.tv16)
    TextView tv16;
    @ViewById(R.id.tv17)
    TextView tv17;
    @ViewById(R.id.tv18)
    TextView tv18;
    @ViewById(R.id.tv19)
    TextView tv19;
    @ViewById(R.id.tv20)
    TextView tv20;
    @ViewById(R.id.tv21)
    TextView tv21;
    @ViewById(R.id.tv22)
    TextView tv22;
    @ViewById(R.id.tv23)
    TextView tv23;
    @ViewById(R.id.tv24)
    TextView tv24;
    @ViewById(R.id.tv25)
    TextView tv25;
    @ViewById(R.id.tv26)
    TextView tv26;
    @ViewById(R.id.tv27)
    TextView tv27;
    @ViewById(R.id.tv28)
    TextView tv28;
    @ViewById(R.id.tv29)
    TextView tv29;
    @ViewById(R.id.tv30)
    TextView tv30;
    @ViewById(R.id.tv31)
    TextView tv31;
    @ViewById(R.id.tv32)
    TextView tv32;
    @ViewById(R.id.tv33)
    TextView tv33;
    @ViewById(R.id.tv34)
    TextView tv34;
    @ViewById(R.id.tv35)
    TextView tv35;
    @ViewById(R.id.tv36)
    TextView tv36;
    @ViewById(R.id.tv37)
    TextView tv37;
    @ViewById(R.id.tv38)
    TextView tv38;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_kcal)
    TextView tv_kcal;
    @ViewById(R.id.iv_food)
    ImageView iv_food;

    @AfterViews
    void onCreaterView() {
        initView();
    }

    private void initView() {
        setTitleText("食物详情");
        setLeft(0, R.mipmap.back);
        // Hides the right-hand title text, which this screen does not use.
        tx_title_rightji.setVisibility(View.GONE);
        getData();
    }


    private void getData() {
        Map<String, String> param = new HashMap<>();
        // The int is sent as its decimal string: id 42 becomes the parameter "42".
        param.put("id", id + "");
        OkHttpUtils.getInstance().postJson(BaseUrl.FOODBANK_SELECTBYID, param, new GsonResponseHandler<BaseObjectData<FoodDetailsls>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<FoodDetailsls> response) {
                // onSuccess can still report a status other than 200; in that case the response's
                // message code is turned into the tip text rather than showing data.
                if (statusCode == 200) {
                    FoodDetailsls data = response.getData();
                    setData(data);
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**
     * Every text field falls back to "---" when its value is null or empty, because
     * TextUtils.isEmpty treats both as empty. tv4, tv8 and the other even-numbered views except
     * tv2 and tv6 are not written here and keep their layout text.
     */
    private void setData(FoodDetailsls data) {
        GlideRounded.setGlideRounded1(this,data.getLogoUrl(),iv_food);
        tv_name.setText(TextUtils.isEmpty(data.getName())?"---":data.getName());
        // A unit is appended only to a non-empty value: calories "52" shows "52kcal/100g" here and
        // "52kcal" in tv1, while an empty value shows just "---".
        tv_kcal.setText(TextUtils.isEmpty(data.getCalories())?"---":data.getCalories()+"kcal/100g");
        tv1.setText(TextUtils.isEmpty(data.getCalories())?"---":data.getCalories()+"kcal");
        tv2.setText(TextUtils.isEmpty(data.getCaloriesRemark())?"---":data.getCaloriesRemark());
        tv3.setText(TextUtils.isEmpty(data.getProtein())?"---":data.getProtein());
        tv5.setText(TextUtils.isEmpty(data.getFat())?"---":data.getFat() );
        tv6.setText(TextUtils.isEmpty(data.getFatRemark())?"---":data.getFatRemark());
        tv7.setText(TextUtils.isEmpty(data.getCarbohydrate())?"---":data.getCarbohydrate() );
        tv9.setText(TextUtils.isEmpty(data.getFiber())?"---":data.getFiber() );
        tv11.setText(TextUtils.isEmpty(data.getVitaminA())?"---":data.getVitaminA() );
        tv13.setText(TextUtils.isEmpty(data.getVitaminC())?"---":data.getVitaminC() );
        tv15.setText(TextUtils.isEmpty(data.getVitaminE())?"---":data.getVitaminE() );
        tv17.setText(TextUtils.isEmpty(data.getCarotene())?"---":data.getCarotene() );
        tv19.setText(TextUtils.isEmpty(data.getVitaminB1())?"---":data.getVitaminB1());
        tv21.setText(TextUtils.isEmpty(data.getVitaminB2())?"---":data.getVitaminB2() );
        tv23.setText(TextUtils.isEmpty(data.getNiacin())?"---":data.getNiacin() );
        tv25.setText(TextUtils.isEmpty(data.getCholesterol())?"---":data.getCholesterol() );
        tv27.setText(TextUtils.isEmpty(data.getMagnesium())?"---":data.getMagnesium() );
        tv29.setText(TextUtils.isEmpty(data.getCalcium())?"---":data.getCalcium() );
        tv31.setText(TextUtils.isEmpty(data.getIron())?"---":data.getIron() );
        tv33.setText(TextUtils.isEmpty(data.getZinc())?"---":data.getZinc());
        tv35.setText(TextUtils.isEmpty(data.getCopper())?"---":data.getCopper() );
        tv37.setText(TextUtils.isEmpty(data.getManganese())?"---":data.getManganese());
    }
}
