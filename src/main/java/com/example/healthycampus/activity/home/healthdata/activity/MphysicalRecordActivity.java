/*
 * Shows the details of one saved physical-test record. Once views are bound, onCreaterView sets
 * the title bar, creates the record list, and posts the record id with paging values to the score
 * endpoint. A successful reply with message code 906 fills the list and shows the first item's
 * measure time. setData then matches each item by name to one of eleven rows and fills its text,
 * score and level image, using setBackImage for the image. Clicking bt_solve opens
 * HorizontalSlipActivity_ with an int extra "blood" of 8.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.MapRecordBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 *  历史记录详情
 */
@EActivity(R.layout.activity_mphysical_record)
public class MphysicalRecordActivity extends BaseActivity {

    /**
     * Filled from the intent extra "id" and placed unchanged in the request map; without that
     * extra it stays null.
     */
    @Extra("id")
    String id;
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.tv_1)
    TextView tv_1;
    @ViewById(R.id.tv_2)
    TextView tv_2;
    @ViewById(R.id.tv_3)
    TextView tv_3;
    @ViewById(R.id.tv_4)
    TextView tv_4;
    @ViewById(R.id.tv_5)
    TextView tv_5;
    @ViewById(R.id.tv_6)
    TextView tv_6;
    @ViewById(R.id.tv_7)
    TextView tv_7;
    @ViewById(R.id.tv_8)
    TextView tv_8;
    @ViewById(R.id.tv_9)
    TextView tv_9;
    @ViewById(R.id.tv_10)
    TextView tv_10;
    @ViewById(R.id.tv_11)
    TextView tv_11;
    @ViewById(R.id.tv_tt1)
    TextView tv_tt1;
    @ViewById(R.id.tv_tt2)
    TextView tv_tt2;
    @ViewById(R.id.tv_tt3)
    TextView tv_tt3;
    @ViewById(R.id.tv_tt4)
    TextView tv_tt4;
    @ViewById(R.id.tv_tt5)
    TextView tv_tt5;
    @ViewById(R.id.tv_tt6)
    TextView tv_tt6;
    @ViewById(R.id.tv_tt7)
    TextView tv_tt7;
    @ViewById(R.id.tv_tt8)
    TextView tv_tt8;
    @ViewById(R.id.tv_tt9)
    TextView tv_tt9;
    @ViewById(R.id.tv_tt10)
    TextView tv_tt10;
    @ViewById(R.id.tv_tt11)
    TextView tv_tt11;
    @ViewById(R.id.iv_state1)
    ImageView iv_state1;
    @ViewById(R.id.iv_state2)
    ImageView iv_state2;
    @ViewById(R.id.iv_state3)
    ImageView iv_state3;
    @ViewById(R.id.iv_state4)
    ImageView iv_state4;
    @ViewById(R.id.iv_state5)
    ImageView iv_state5;
    @ViewById(R.id.iv_state6)
    ImageView iv_state6;
    @ViewById(R.id.iv_state7)
    ImageView iv_state7;
    @ViewById(R.id.iv_state8)
    ImageView iv_state8;
    @ViewById(R.id.iv_state9)
    ImageView iv_state9;
    @ViewById(R.id.iv_state10)
    ImageView iv_state10;
    @ViewById(R.id.iv_state11)
    ImageView iv_state11;
    @ViewById(R.id.bt_solve)
    Button bt_solve;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    /**
     * Holds the items of the single response; it must exist before the callback in getData runs
     * addAll.
     */
    private List<MapRecordBean> mapRecordBeans;

    @AfterViews
    void onCreaterView() {
        initView();
        // Created before getData so the success callback always has a list to add to.
        mapRecordBeans = new ArrayList<>();
        getData();
    }

    private void getData() {
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        // Only the first page of at most 15 items is requested; later pages are never fetched, so
        // items beyond 15 are never shown.
        map.put("pageNum","1");
        map.put("pageSize","15");
        OkHttpUtils.getInstance().postJson(BaseUrl.PHYSIQUESCORE_SELECTSCORDBYID, map, new GsonResponseHandler<BaseListData<MapRecordBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure only a tip is shown, and every row keeps its layout's default
                // content.
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<MapRecordBean> response) {
                // Both HTTP 200 and message code 906 are required; any other message code is
                // turned into a tip through ErrorCode.show.
                if (statusCode == 200 && response.getMessageCode() == 906){
                    // An empty data list returns silently, leaving the time and all rows
                    // untouched.
                    if (response.getData().size() == 0){
                        return;
                    }
                    mapRecordBeans.addAll(response.getData());
                    // Only the first item's measure time is shown, even when the list holds
                    // several items.
                    tv_time.setText(mapRecordBeans.get(0).getMeasureTime());
                    setData();
                }else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    private void setData() {
        // Each item fills at most one row, chosen by the first branch whose name test matches.
        // Unknown names are ignored, and a repeated name overwrites its row, so the last one wins.
        for (int i=0;i<mapRecordBeans.size();i++){
            if (mapRecordBeans.get(i).getItemName().equals("1分钟跳绳")){
                // TextUtils.isEmpty treats null and "" alike, so an empty value shows only the
                // label. Otherwise the value gets its unit, e.g. itemData "45" gives "1分钟跳绳:45个"
                // and itemScore 80 gives "80分".
                tv_1.setText("1分钟跳绳:" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData())? "" : mapRecordBeans.get(i).getItemData() + "个"));
                tv_tt1.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state1,mapRecordBeans.get(i));
            }else if (mapRecordBeans.get(i).getItemName().equals("1分钟仰卧起坐")){
                tv_2.setText("1分钟仰卧起坐:" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData())? "" : mapRecordBeans.get(i).getItemData() + "个"));
                tv_tt2.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state2,mapRecordBeans.get(i));
            }else if (mapRecordBeans.get(i).getItemName().contains("BMI")){
                tv_3.setText("体重指数（BMI):" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData())? "" : mapRecordBeans.get(i).getItemData()));
                tv_tt3.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state3,mapRecordBeans.get(i));
            }else if (mapRecordBeans.get(i).getItemName().equals("肺活量")){
                tv_4.setText("肺活量:" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData())? "" : mapRecordBeans.get(i).getItemData() + "ml"));
                tv_tt4.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state4,mapRecordBeans.get(i));
            }else if (mapRecordBeans.get(i).getItemName().equals("50米跑")){
                tv_5.setText("50米跑:" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData())? "" : mapRecordBeans.get(i).getItemData() + "秒"));
                tv_tt5.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state5,mapRecordBeans.get(i));
            }else if (mapRecordBeans.get(i).getItemName().equals("坐位体前屈")){
                tv_6.setText("坐位体前屈:" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData())? "" : mapRecordBeans.get(i).getItemData() + "cm"));
                tv_tt6.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state6,mapRecordBeans.get(i));
            }else if (mapRecordBeans.get(i).getItemName().equals("立定跳远")){
                tv_7.setText("立定跳远:" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData())? "" : mapRecordBeans.get(i).getItemData() + "cm"));
                tv_tt7.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state7,mapRecordBeans.get(i));
            }else if (mapRecordBeans.get(i).getItemName().equals("1000米跑")){
                tv_8.setText("1000米跑:" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData())? "" : mapRecordBeans.get(i).getItemData() + "秒"));
                tv_tt8.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state8,mapRecordBeans.get(i));
            }else if (mapRecordBeans.get(i).getItemName().equals("引体向上")){
                tv_9.setText("引体向上:" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData())? "" : mapRecordBeans.get(i).getItemData() + "个"));
                tv_tt9.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state9,mapRecordBeans.get(i));
            }else if (mapRecordBeans.get(i).getItemName().equals("50米×8往返跑")){
                tv_10.setText("50米×8往返跑:" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData())? "" : mapRecordBeans.get(i).getItemData() + "秒"));
                tv_tt10.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state10,mapRecordBeans.get(i));
            }else if (mapRecordBeans.get(i).getItemName().equals("800米跑")){
                tv_11.setText("800米跑:" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData())? "" : mapRecordBeans.get(i).getItemData() + "秒"));
                tv_tt11.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state11,mapRecordBeans.get(i));
            }
        }
    }

    private void setBackImage(ImageView imageView, MapRecordBean mapRecordBean) {
        // Maps eight level strings to eight images by exact match; any other level leaves the
        // image unchanged.
        if (mapRecordBean.getItemLevel().equals("超重")){
            imageView.setImageResource(R.mipmap.bg6);
        }else if (mapRecordBean.getItemLevel().equals("优秀")){
            imageView.setImageResource(R.mipmap.bg1);
        }else if (mapRecordBean.getItemLevel().equals("不及格")){
            imageView.setImageResource(R.mipmap.bg2);
        }else if (mapRecordBean.getItemLevel().equals("良好")){
            imageView.setImageResource(R.mipmap.bg3);
        }else if (mapRecordBean.getItemLevel().equals("正常")){
            imageView.setImageResource(R.mipmap.bg4);
        }else if (mapRecordBean.getItemLevel().equals("及格")){
            imageView.setImageResource(R.mipmap.jige);
        }else if (mapRecordBean.getItemLevel().equals("低体重")){
            imageView.setImageResource(R.mipmap.bg5);
        }else if (mapRecordBean.getItemLevel().equals("肥胖")){
            imageView.setImageResource(R.mipmap.bg7);
        }
    }

    private void initView() {
        setTitleText("体质运动——历史记录详情");
        // The 0 and back icon configure the left title-bar control through BaseActivity; its
        // meaning comes from that method.
        setLeft(0,R.mipmap.back);
    }

    @Click({R.id.bt_solve, R.id.tx_title_rightji
    })
    void onClickActionn(View view){
        // Only bt_solve does anything here; a click on tx_title_rightji is received but ignored.
        if (view.getId() == R.id.bt_solve){
            Bundle bundle = new Bundle();
            // The target activity receives the fixed int 8 under the key "blood", independent of
            // this record's data.
            bundle.putInt("blood",8);
            jumpNewActivity(HorizontalSlipActivity_.class,bundle);
        }
    }
}
