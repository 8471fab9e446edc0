/*
 * Shows the item results of one physical-fitness record. Once views are bound, it sets the title
 * bar and posts the record id with fixed paging to the score endpoint; a successful reply fills
 * each recognised item's value, score and level icon. Data moves from getData through the response
 * handler into mapRecordBeans, then to setData, which calls setBackImage for each matched item.
 * The list is the only shared state and is created fresh just before the request. Rows are chosen
 * by the exact item-name text (BMI by substring), so items whose names match none of the eleven
 * cases are not shown.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.text.TextUtils;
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
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mphysical_solve)
public class MphysicalSolveActivity extends BaseActivity {

    /**
     * View fields form eleven rows with matching indexes: tv_N holds the measured value, tv_ttN
     * the score and iv_stateN the level image.
     */
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.bt_solve)
    Button bt_solve;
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
    @ViewById(R.id.iv_state11)
    ImageView iv_state11;
    @ViewById(R.id.tv_time)
    TextView tv_time;

    /**
     * Record id taken from the launching intent; it stays null if no extra was given and is sent
     * as is.
     */
    @Extra("id")
    String id;

    /**
     * Items from the reply; only the response callback fills it, and setData reads it.
     */
    private List<MapRecordBean> mapRecordBeans;

    /**
     * Runs after the views are injected, so initView and the later callbacks can use the view
     * fields.
     */
    @AfterViews
    void onCreaterView() {
        initView();
        // Must exist before getData, since the success callback calls addAll on it.
        mapRecordBeans = new ArrayList<>();
        getData();
    }


    //获取数据
    private void getData() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("id", id);
        // Only the first page is requested, at most 15 items; anything beyond that is never
        // loaded.
        stringMap.put("pageNum", "1");
        stringMap.put("pageSize", "15");
        OkHttpUtils.getInstance().postJson(BaseUrl.PHYSIQUESCORE_SELECTSCORDBYID, stringMap,
                new GsonResponseHandler<BaseListData<MapRecordBean>>() {
            @Override
            public void onFailure(int state, String error) {
                // A transport failure only shows a generic error tip; the rows keep whatever the
                // layout shows.
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int state, BaseListData<MapRecordBean> response) {
                // Both HTTP 200 and message code 906 are needed; any other combination turns the
                // message code into a tip through ErrorCode.show.
                if (state == 200 && response.getMessageCode() == 906) {
                    // An empty list returns without a tip, leaving the time and all rows unfilled.
                    if (response.getData().size() == 0) return;
                    mapRecordBeans.addAll(response.getData());
                    // The measure time shown is that of the first item, so all items are assumed
                    // to belong to one record.
                    tv_time.setText(mapRecordBeans.get(0).getMeasureTime());
                    setData();
                } else
                    tip(ErrorCode.show(response.getMessageCode()));
            }
        });
    }


    private void setData() {
        // Each item fills the first row whose name test matches. A second item with the same name
        // overwrites the first, and rows with no matching item keep their layout text. For
        // example, an item named 肺活量 with data 3200 sets tv_4 to "肺活量:3200ml"; empty data leaves
        // only the label and colon.
        for (int i = 0; i < this.mapRecordBeans.size(); i++) {
            if (mapRecordBeans.get(i).getItemName().equals("1分钟跳绳")) {
                tv_1.setText("1分钟跳绳:" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData()) ? "" : (mapRecordBeans.get(i).getItemData() + "个")));
                tv_tt1.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state1, mapRecordBeans.get(i));
            } else if (mapRecordBeans.get(i).getItemName().equals("1分钟仰卧起坐")) {
                tv_2.setText("1分钟仰卧起坐:" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData()) ? "" : (mapRecordBeans.get(i).getItemData() + "个")));
                tv_tt2.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state2, mapRecordBeans.get(i));
            } else if (mapRecordBeans.get(i).getItemName().contains("BMI")) {
                tv_3.setText("体重指数（BMI):" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData()) ? "" : mapRecordBeans.get(i).getItemData()));
                tv_tt3.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state3, mapRecordBeans.get(i));
            } else if (mapRecordBeans.get(i).getItemName().equals("肺活量")) {
                tv_4.setText("肺活量:" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData()) ? "" : (mapRecordBeans.get(i).getItemData() + "ml")));
                tv_tt4.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state4, mapRecordBeans.get(i));
            } else if (mapRecordBeans.get(i).getItemName().equals("50米跑")) {
                tv_5.setText("50米跑:" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData()) ? "" : (mapRecordBeans.get(i).getItemData() + "秒")));
                tv_tt5.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state5, mapRecordBeans.get(i));
            } else if (mapRecordBeans.get(i).getItemName().equals("坐位体前屈")) {
                tv_6.setText("坐位体前屈:" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData()) ? "" : (mapRecordBeans.get(i).getItemData() + "cm")));
                tv_tt6.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state6, mapRecordBeans.get(i));
            } else if (mapRecordBeans.get(i).getItemName().equals("立定跳远")) {
                tv_7.setText("立定跳远:" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData()) ? "" : (mapRecordBeans.get(i).getItemData() + "cm")));
                tv_tt7.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state7, mapRecordBeans.get(i));
            } else if (mapRecordBeans.get(i).getItemName().equals("1000米跑")) {
                // Running items append seconds to the raw data; the value is not converted into
                // minutes.
                tv_8.setText("1000米跑:" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData()) ? "" : (mapRecordBeans.get(i).getItemData() + "秒")));
                tv_tt8.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state8, mapRecordBeans.get(i));
            } else if (mapRecordBeans.get(i).getItemName().equals("引体向上")) {
                tv_9.setText("引体向上:" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData()) ? "" : (mapRecordBeans.get(i).getItemData() + "个")));
                tv_tt9.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state9, mapRecordBeans.get(i));
            } else if (mapRecordBeans.get(i).getItemName().equals("50米×8往返跑")) {
                tv_10.setText("50米×8往返跑:" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData()) ? "" : (mapRecordBeans.get(i).getItemData() + "秒")));
                tv_tt10.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state10, mapRecordBeans.get(i));
            } else if (mapRecordBeans.get(i).getItemName().equals("800米跑")) {
                tv_11.setText("800米跑:" + (TextUtils.isEmpty(mapRecordBeans.get(i).getItemData()) ? "" : (mapRecordBeans.get(i).getItemData() + "秒")));
                tv_tt11.setText(mapRecordBeans.get(i).getItemScore() + "分");
                setBackImage(iv_state11, mapRecordBeans.get(i));
            }
        }
    }


    /**
     * Picks the icon from the level text by exact match. A level outside these eight leaves the
     * image as it was, so the layout default stays.
     */
    private void setBackImage(ImageView iv_back, MapRecordBean mapRecordBean) {
        if (mapRecordBean.getItemLevel().equals("超重")) {
            iv_back.setImageResource(R.mipmap.bg6);
        } else if (mapRecordBean.getItemLevel().equals("优秀")) {
            iv_back.setImageResource(R.mipmap.bg1);
        } else if (mapRecordBean.getItemLevel().equals("不及格")) {
            iv_back.setImageResource(R.mipmap.bg2);
        } else if (mapRecordBean.getItemLevel().equals("良好")) {
            iv_back.setImageResource(R.mipmap.bg3);
        } else if (mapRecordBean.getItemLevel().equals("正常")) {
            iv_back.setImageResource(R.mipmap.bg4);
        } else if (mapRecordBean.getItemLevel().equals("及格")) {
            iv_back.setImageResource(R.mipmap.jige);
        } else if (mapRecordBean.getItemLevel().equals("低体重")) {
            iv_back.setImageResource(R.mipmap.bg5);
        } else if (mapRecordBean.getItemLevel().equals("肥胖")) {
            iv_back.setImageResource(R.mipmap.bg7);
        }
    }

    private void initView() {
        // Title text and left back icon are set through BaseActivity helpers before any data
        // arrives.
        setTitleText("体质运动——历史记录详情");
        setLeft(0, R.mipmap.back);
    }
}
