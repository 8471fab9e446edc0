/*
 * Searches the food bank by name while the user edits saveFood, the list of chosen foods passed in
 * by the caller. Tapping an unchecked result stores its index in childPosition and opens the
 * weight picker. The picker callback reads that index, then marks the row and adds it to saveFood.
 * Tapping a checked row removes every saved entry with its id. Each search refills foods and marks
 * again the rows already in saveFood.
 */
package com.example.healthycampus.activity.home;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.healthycampus.R;
import com.example.healthycampus.adapter.FoodRightAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.ChooseOnItemClick;
import com.example.healthycampus.bean.FoodDetailsl;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

/**
 * 搜索食物
 * Finds foods by name for AddFoodTestActivity: the foods chosen so far arrive as "data", a found
 * food is added with a weight (or removed), and 完成 returns the chosen foods under "data".
 */
@EActivity(R.layout.activity_search_detail)
public class SearchActivity extends BaseActivity implements ChooseOnItemClick {
    /**
     * Changed in place by the picker callback and onChooseOnItemClick, then returned whole under
     * the same key.
     */
    @Extra("data")
    List<FoodDetailsl> saveFood;
    @ViewById(R.id.ed_search)
    EditText ed_search;
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.recyclerView)
    RecyclerView ry_foodlist;
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.empty)
    MultipleLayout empty;

    /**
     * Current search results and the list the adapter draws; search clears and refills it in
     * place.
     */
    private List<FoodDetailsl> foods;
    private FoodRightAdapter foodRightAdapter;
    private OptionsPickerView pvOptions;//重量选择器
    /**
     * Index in foods of the last tapped row; onChooseOnItemClick sets it before showing the
     * picker, and the picker callback reads it.
     */
    private int childPosition = -1;

    @AfterViews
    void onCreaterView() {
        setTitleText("食物搜索");
        setLeft(0, R.mipmap.back);
        tx_title_rightji.setText("完成");
        ed_search.setHint("请输入食物名称");
        setRy(ry_foodlist);
        setHeader(refreshLayout);
        // Pull-to-refresh and load-more are off because a search fetches a single page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Shows the empty state until the first search returns.
        getNetWork(empty, BaseUrl.EMPTY);
        foods = new ArrayList<>();
        List<String> options1Items = new ArrayList<>();
        // Options run from "1g" to "4998g", 4998 in all, so option index i means i + 1 grams.
        for (int i = 1; i < 4999; i++) {
            options1Items.add(i + "g");
        }
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                foods.get(childPosition).setCheck(true);
                foods.get(childPosition).setWeight(options1Items.get(options1));
                // The same object shown in foods is added, carrying the check mark and the weight
                // just chosen.
                saveFood.add(foods.get(childPosition));
                foodRightAdapter.notifyDataSetChanged();
            }
        }).build();
        // Index 99 pre-selects "100g".
        pvOptions.setSelectOptions(99);
        pvOptions.setPicker(options1Items);
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Search runs on the keyboard's Done or Send action or on an Enter key event.
                if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_SEND
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search();
                    return false;
                }
                return true;
            }
        });
    }

    @Click({R.id.iv_search, R.id.tv_search, R.id.tx_title_rightji})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
            case R.id.tv_search:
                search();
                break;
            case R.id.tx_title_rightji://完成
                Intent intent = new Intent();
                // Cast needed because putExtra takes a Serializable and List is an interface; the
                // list object itself has to be serializable.
                intent.putExtra("data", (Serializable) saveFood);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void search() {
        String keyWord = ed_search.getText().toString().trim();
        // Trimmed, so spaces alone count as empty and no request is sent.
        if (keyWord.isEmpty()) {
            tip("请输入关键字进行搜索");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        // Page 1 with up to 1000 results; no further pages are requested.
        map.put("pageSize", "1000");
        map.put("name", keyWord);
        OkHttpUtils.getInstance().postJson(BaseUrl.FOODBANK_SELECTBYNAMED, map, new GsonResponseHandler<BaseListData<FoodDetailsl>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<FoodDetailsl> response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    foods.clear();
                    foods.addAll(response.getData());
                    // Foods already chosen show checked with their weight.
                    for (int s = 0; s < saveFood.size(); s++) {
                        for (int i = 0; i < foods.size(); i++) {
                            // Matching by id means a food found again shows checked with the
                            // weight stored earlier, not unchecked.
                            if (saveFood.get(s).getId() == foods.get(i).getId()) {
                                foods.get(i).setCheck(true);
                                foods.get(i).setWeight(saveFood.get(s).getWeight());
                            }
                        }
                    }
                    getNetWork(empty, foods.size() == 0 ? BaseUrl.EMPTY : BaseUrl.CONTENT);
                    // The adapter and its click listener are set up on the first successful search
                    // only; later searches just notify.
                    if (foodRightAdapter == null) {
                        foodRightAdapter = new FoodRightAdapter(SearchActivity.this, foods);
                        foodRightAdapter.setChooseOnItemClick(SearchActivity.this);
                        ry_foodlist.setAdapter(foodRightAdapter);
                    }
                    foodRightAdapter.notifyDataSetChanged();
                } else {
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }
        });
    }

    /*
     * 点击或者删除
     * */
    @Override
    public void onChooseOnItemClick(View view, int position) {
        // Stored before the branch so the picker callback knows which row to update.
        childPosition = position;
        if (foods.get(position).isCheck()) {
            foods.get(position).setCheck(false);
            // Unchecking resets the row's weight to "0g".
            foods.get(position).setWeight("0g");
            // Walks backwards so remove(s) does not shift an unvisited entry into index s; every
            // saved entry with this id is removed, not just the first.
            for (int s = saveFood.size() - 1; s >= 0; s--) {
                if (saveFood.get(s).getId() == foods.get(position).getId()) {
                    saveFood.remove(s);
                }
            }
            foodRightAdapter.notifyDataSetChanged();
        } else {
            // Nothing is added yet: the row is checked and saved only when a weight is picked.
            pvOptions.show();
        }
    }
}
