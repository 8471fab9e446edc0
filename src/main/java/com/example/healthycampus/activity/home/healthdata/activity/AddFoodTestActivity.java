/*
 * Lets the user pick foods with weights, browsing by category, and returns the selection to the
 * caller. The left list holds categories from the category endpoint and the right list holds that
 * category's foods from getChildFood. saveFood holds the chosen foods; it is seeded from the
 * "data" extra and returned as the "data" result when the title action is tapped. A right-list tap
 * either unselects a food or opens a weight picker whose callback adds the food at childPosition,
 * so the tap handler must set childPosition before showing the picker. Whenever foods load or the
 * search screen returns, entries whose id appears in saveFood are marked checked with their saved
 * weight.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.SearchActivity_;
import com.example.healthycampus.adapter.FoodLibraryAdapter;
import com.example.healthycampus.adapter.FoodRightAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.base.ChooseOnItemClick;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.FoodDetailsl;
import com.example.healthycampus.bean.FoodLibraryBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_add_food)
public class AddFoodTestActivity extends BaseActivity implements BaseOnItemClick, ChooseOnItemClick {
    @ViewById(R.id.ry_left)
    RecyclerView ry_left;
    @ViewById(R.id.ry_right)
    RecyclerView ry_right;
    @ViewById(R.id.tv_count)
    TextView tv_count;
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;

    private FoodLibraryAdapter foodLeftAdapter;//左边分类
    /**
     * Backing list of foodLeftAdapter, refilled in place with the server's category objects.
     */
    private List<FoodLibraryBean> foodLeft;//左边的数据

    private List<FoodDetailsl> foodRight;//右边的食物
    private FoodRightAdapter foodRightAdapter;

    /**
     * Matched by id against foodRight to restore the checked state, and returned to the caller as
     * the result.
     */
    private List<FoodDetailsl> saveFood;//存储选中的食物


    /**
     * Built once and reused for every tap; its callback always works on foodRight at
     * childPosition.
     */
    private OptionsPickerView pvOptions;//重量选择器

    @Extra("type")
    int type;//类型

    /**
     * Index of the highlighted category in foodLeft; onItemClick compares against it to skip
     * repeat taps.
     */
    private int parentPosition = 0;//当前父类位置;
    /**
     * Stays -1 until the first food tap, which must happen before the picker callback runs.
     */
    private int childPosition = -1;//当前子项位置

    @AfterViews
    void onCreaterView() {
        initView();
        List<String> options1Items = new ArrayList<>();
        // Builds 4998 options, "1g" through "4998g", with option index i-1 holding i grams.
        for (int i = 1; i < 4999; i++) {
            options1Items.add(i + "g");
        }
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The same object from foodRight is added to saveFood, so the checked flag and
                // weight are shared by both lists.
                foodRight.get(childPosition).setCheck(true);
                foodRight.get(childPosition).setWeight(options1Items.get(options1));
                saveFood.add(foodRight.get(childPosition));
                foodRightAdapter.notifyDataSetChanged();

            }
        }).build();
        // Preselects index 99, which is "100g" in the list built above.
        pvOptions.setSelectOptions(99);
        pvOptions.setPicker(options1Items);//一级选择器

    }


    private void initView() {

        setTitleText("添加食物");
        tx_title_rightji.setText("完成");

        setLeft(0, R.mipmap.back);
        ry_left.setLayoutManager(new LinearLayoutManager(this));
        setRy(ry_right);
        foodLeft = new ArrayList<>();
        foodRight = new ArrayList<>();
        saveFood = new ArrayList<>();
        // The caller's "data" list replaces the empty list created on the line above.
        saveFood = (List<FoodDetailsl>) getIntent().getSerializableExtra("data");

        // Starts the chain: categories first, then the first category's foods.
        getDataLeft();

    }

    /**
     * 获取左侧数据
     */
    private void getDataLeft() {
        showLoading();

        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().postJson(BaseUrl.FOODBANK_SELECTALLTYPE,
                map, new GsonResponseHandler<BaseListData<FoodLibraryBean>>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        hidLoading();
                        tip(ErrorCode.showErrir());
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseListData<FoodLibraryBean> response) {

                        if (statusCode == 200 && response.getMessageCode() == 906) {
                            if (response.getData().size() == 0) {
                                hidLoading();
                                return;
                            }
                            foodLeft.clear();
                            // The server objects are used directly, and the first one is flagged
                            // as selected.
                            foodLeft.addAll(response.getData());
                            foodLeft.get(0).setClick(true);
                            // Reset so that a reload treats the first category as the current one.
                            parentPosition = 0;
                            if (foodLeftAdapter == null) {
                                foodLeftAdapter = new FoodLibraryAdapter(AddFoodTestActivity.this, foodLeft);
                                foodLeftAdapter.setBaseOnItemClick(AddFoodTestActivity.this);
                                ry_left.setAdapter(foodLeftAdapter);
                            }
                            foodLeftAdapter.notifyDataSetChanged();

                            getChildFood(foodLeft.get(0).getId());
                        } else {
                            hidLoading();
                            tip(ErrorCode.show(response.getMessageCode()));
                        }
                    }
                });

    }

    /**
     * Search sends the current selection out and gets an updated one back through request code
     * 1008. Done returns the selection only when it holds at least one food.
     */
    @Click({R.id.bt_save, R.id.tx_title_rightji, R.id.ll_search})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.bt_save://保存
                saveData();
                break;
            case R.id.ll_search://搜索
                Intent intent = new Intent(this, SearchActivity_.class);
                intent.putExtra("data", (Serializable) saveFood);
                startActivityForResult(intent, 1008);
                break;
            case R.id.tx_title_rightji://完成
                // With nothing chosen the screen stays open and shows a tip instead of returning.
                boolean isEat = saveFood.size() > 0;
                if (isEat) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("data", (Serializable) saveFood);
                    setResult(RESULT_OK, intent1);
                    finish();
                } else {
                    tip("请选择至少一项的食物！");
                }

                break;
        }
    }

    /*
     * 点击或者删除
     * */
    @Override
    public void onChooseOnItemClick(View view, int position) {
        // Recorded first because the picker callback reads childPosition to know which food to
        // add.
        childPosition = position;
        boolean isCheck = foodRight.get(position).isCheck();
        // A checked food is unchecked, its weight is reset to "0g" and it is removed from saveFood
        // by id. An unchecked food opens the picker, and the selection happens in its callback.
        if (isCheck) {
            foodRight.get(position).setCheck(false);
            foodRight.get(position).setWeight("0g");
            for (int s = 0; s < saveFood.size(); s++) {
                if (saveFood.get(s).getId() == foodRight.get(position).getId()) {
                    saveFood.remove(saveFood.get(s));
                }
            }
            ((ImageView) view).setImageResource(R.mipmap.clear2x);
            foodRightAdapter.notifyDataSetChanged();
        } else {
            pvOptions.show();
        }
    }

    /*
     * 点击类型item
     * */
    @Override
    public void onItemClick(View view, int position) {
        // Tapping the current category does nothing, so its foods are not fetched again.
        if (parentPosition == position)
            return;
        // The old flag is cleared before parentPosition moves, otherwise the previous highlight
        // would stay.
        foodLeft.get(parentPosition).setClick(false);
        parentPosition = position;
        foodLeft.get(position).setClick(true);
        foodLeftAdapter.notifyDataSetChanged();
        getChildFood(foodLeft.get(position).getId());

    }

    /**
     * 获取食物
     *
     * @param parentId
     */
    private void getChildFood(int parentId) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("parentId", "" + parentId);
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "1000");

        OkHttpUtils.getInstance().postJson(BaseUrl.FOODBANK_SELECTLISTBYTYPE, map,
                new GsonResponseHandler<BaseListData<FoodDetailsl>>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        tip(ErrorCode.showErrir());
                        hidLoading();
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseListData<FoodDetailsl> response) {
                        if (statusCode == 200 && response.getMessageCode() == 906) {
                            // With no foods, foodRight and the right list are emptied.
                            if (response.getData().size() == 0) {
                                foodRight.clear();
                                // The adapter may not exist yet if the first category loaded had
                                // no foods.
                                if (foodRightAdapter != null) {
                                    foodRightAdapter.notifyDataSetChanged();
                                }
                                hidLoading();
                                tip("暂无数据");
                                return;
                            }
                            foodRight.clear();
                            foodRight.addAll(response.getData());

                            //判断已经存在的选中的数据，并显示出来
                            for (int s = 0; s < saveFood.size(); s++) {
                                for (int i = 0; i < foodRight.size(); i++) {
                                    if (saveFood.get(s).getId() == foodRight.get(i).getId()) {
                                        foodRight.get(i).setCheck(true);
                                        foodRight.get(i).setWeight(saveFood.get(s).getWeight());
                                    }
                                }
                            }
                            // Hidden before the adapter update, so the loader is down on every
                            // success path.
                            hidLoading();
                            if (foodRightAdapter == null) {
                                foodRightAdapter = new FoodRightAdapter(AddFoodTestActivity.this, foodRight);
                                foodRightAdapter.setChooseOnItemClick(AddFoodTestActivity.this);
                                ry_right.setAdapter(foodRightAdapter);
                            }
                            foodRightAdapter.notifyDataSetChanged();

                        } else {
                            hidLoading();
                            tip(ErrorCode.show(response.getMessageCode()));
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1008 && resultCode == RESULT_OK) {
            // The list returned by search replaces saveFood.
            saveFood = (List<FoodDetailsl>) data.getSerializableExtra("data");


            // The loop only sets checks and weights, so entries already checked stay checked.
            for (int s = 0; s < saveFood.size(); s++) {
                for (int i = 0; i < foodRight.size(); i++) {
                    if (saveFood.get(s).getId() == foodRight.get(i).getId()) {
                        foodRight.get(i).setCheck(true);
                        foodRight.get(i).setWeight(saveFood.get(s).getWeight());
                    }
                }
            }

            // The adapter is null when no foods have been loaded yet, and then there is nothing to
            // refresh.
            if (foodRightAdapter != null) {
                foodRightAdapter.notifyDataSetChanged();
            }
        }
    }

    private void saveData() {}
}
