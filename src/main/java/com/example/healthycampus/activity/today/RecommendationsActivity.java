/*
 * Shows a fixed diet recommendation for today, with breakfast, lunch and dinner lists filled from
 * four items defined in the code. After the views are bound, initView sets the title and the
 * right-hand text, and initData builds the items and a single adapter shared by all three lists.
 * Clicks on the order and send buttons reach onClickAction, whose cases have no actions.
 */
package com.example.healthycampus.activity.today;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.DietdAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.bean.DietBean;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_recommendations)
public class RecommendationsActivity extends BaseActivity {

    @ViewById(R.id.tv_1)
    TextView tvRecommend;


    @ViewById(R.id.ry_breakfast)
    RecyclerView ry_breakfast;

    @ViewById(R.id.ry_lunch)
    RecyclerView ry_lunch;

    @ViewById(R.id.ry_dinner)
    RecyclerView ry_dinner;

    @ViewById(R.id.bt_order)
    Button bt_order;

    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;


    @ViewById(R.id.tv_breakfast)
    TextView tv_breakfast;

    @ViewById(R.id.tv_lunch)
    TextView tv_lunch;

    @ViewById(R.id.tv_dinner)
    TextView tv_dinner;


    /**
     * Backs the one adapter used by all three meal lists, so any change to it shows in breakfast,
     * lunch and dinner alike.
     */
    private List<DietBean> dietBeanList;
    private DietdAdapter dietdAdapter;


    @AfterViews
    void onCreaterView() {


        //测试数据
        initView();
        initData();
    }

    private void initView() {
        setTitleText("今日饮食推荐");
        setLeft(0, R.mipmap.back);
        tx_title_rightji.setText("一周食谱");


    }

    /**
     * One DietdAdapter instance is set on all three RecyclerViews, so each list shows the same
     * four items in the same order.
     */
    private void initData() {


        dietBeanList = new ArrayList<>();
        DietBean dietBean1 = new DietBean("玉米馒头", "1个50g");
        DietBean dietBean2 = new DietBean("卤鸡蛋", "1个60g");
        DietBean dietBean3 = new DietBean("低脂奶", "220ml");
        DietBean dietBean4 = new DietBean("冬瓜木耳烩肉片", "韭菜150g肉丝25g");
        dietBeanList.add(dietBean1);
        dietBeanList.add(dietBean2);
        dietBeanList.add(dietBean3);
        dietBeanList.add(dietBean4);

        dietdAdapter = new DietdAdapter(this, dietBeanList);

        ry_breakfast.setLayoutManager(new LinearLayoutManager(this));
        ry_breakfast.setAdapter(dietdAdapter);

        ry_lunch.setLayoutManager(new LinearLayoutManager(this));
        ry_lunch.setAdapter(dietdAdapter);

        ry_dinner.setLayoutManager(new LinearLayoutManager(this));
        ry_dinner.setAdapter(dietdAdapter);

        // Nested scrolling is turned off only for the breakfast list; lunch and dinner keep the
        // default setting.
        ry_breakfast.setNestedScrollingEnabled(false);


    }

    /**
     * Both buttons are routed here, and the view id selects the case.
     */
    @Click({R.id.bt_order, R.id.bt_send})
    void onClickAction(View view) {


        switch (view.getId()) {

            case R.id.bt_order:

                break;

            case R.id.bt_send:

                break;
        }

    }
}
