/*
 * Lets the user build one day's meals as three lists (breakfast, lunch, dinner), shows a running
 * calorie total on a circular indicator, and posts the lists to the server. Tapping a meal icon
 * opens a food picker for a result and passes that meal's current list. onActivityResult replaces
 * the list, creates its adapter on first use and recolours the indicator; item clicks from the
 * adapters remove entries and recolour the same way. getKcal and subimtData apply the same
 * per-item calorie formula. After a successful save the lists are cleared and an EventBus message
 * is posted, which this activity also receives to reload its record count.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.excessive.ExcessiveEatFoodActivity_;
import com.example.healthycampus.activity.today.RecommendationsActivity_;
import com.example.healthycampus.adapter.AddFoodAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.ClearOnItemClick;
import com.example.healthycampus.bean.BloodHearBean;
import com.example.healthycampus.bean.DietListBean;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.FoodDetailsl;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.bean.TopBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.CommonUtils;
import com.example.healthycampus.until.GlideRounded;
import com.example.healthycampus.until.PickTimeUtil;
import com.example.healthycampus.until.TimeUtil;
import com.littlejie.circleprogress.CircleProgress;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 添加食谱
 */
@EActivity(R.layout.activity_diet_habit)
public class DietHabitActivity extends BaseActivity implements ClearOnItemClick {
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.tv_type)
    TextView tv_type;
    @ViewById(R.id.ry_breakfast)
    RecyclerView ry_breakfast;
    @ViewById(R.id.ry_lunch)
    RecyclerView ry_lunch;
    @ViewById(R.id.ry_dinner)
    RecyclerView ry_dinner;
    @ViewById(R.id.tv_1)
    TextView tv_1;
    @ViewById(R.id.tv_2)
    TextView tv_2;
    @ViewById(R.id.tv_3)
    TextView tv_3;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_count)
    TextView tv_count;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.circle_progress_bar1)
    CircleProgress circleProgress;
    @ViewById(R.id.iv_touxiang)
    ImageView iv_touxiang;
    /**
     * One adapter per meal. Each is created only when that meal gets its first picker result, so
     * it stays null until then, which is why save checks for null before notifying.
     */
    private AddFoodAdapter adapter1, adapter2, adapter3;
    /**
     * Only read once, to start the indicator at 0; the running total is recomputed by getKcal each
     * time rather than kept here.
     */
    private int kcal=0;
    /**
     * Meal selections, created once in initView and afterwards cleared and refilled in place,
     * never reassigned; each is the list handed to its meal's adapter.
     */
    private List<FoodDetailsl> breakfast, lunch, dinner;
    private TimePickerView pvTime;
    @AfterViews
    void onCreaterView() {
        // Views are bound before this runs. Registering with EventBus here pairs with the
        // unregister in onDestroy, and the date defaults to today in yyyy-MM-dd, the same format
        // that save sends as dateName.
        initView();
        getBloodHear();
        tv_time.setText(TimeUtil.getTimeString("yyyy-MM-dd"));
        EventBus.getDefault().register(this);
        GlideRounded.setHeadPhoto(this,preferences,iv_touxiang);
    }

    /**
     * The three lists must exist before any picker result, click or save touches them, so they are
     * created here at view setup.
     */
    private void initView() {
        setTitleText("饮食");
        setLeft(0, R.mipmap.back);
        tx_title_rightji.setText("历史记录");
        circleProgress.setValue(kcal);
        circleProgress.setHint("选择饮食");
        tv_name.setText(userName);
        breakfast = new ArrayList<>();
        lunch = new ArrayList<>();
        dinner = new ArrayList<>();
        setRy(ry_breakfast);
        setRy(ry_lunch);
        setRy(ry_dinner);
    }

    /**
     * Single handler for every clickable view; the bound subclass routes each click listener here.
     */
    @Click({R.id.iv_breakfast, R.id.iv_lunch, R.id.iv_dinner, R.id.tv_recommended, R.id.bt_save, R.id.tv_time, R.id.tx_title_rightji})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.iv_breakfast:
                //早餐
                Intent intent = new Intent(this, AddFoodTestActivity_.class);
                intent.putExtra("data", (Serializable) breakfast);
                // Request codes 2000, 2001 and 2002 are how onActivityResult knows which meal list
                // to replace.
                startActivityForResult(intent, 2000);
                break;
            case R.id.iv_lunch:
                Intent intent1 = new Intent(this, AddFoodTestActivity_.class);
                intent1.putExtra("data", (Serializable) lunch);
                startActivityForResult(intent1, 2001);
                break;
            case R.id.iv_dinner:
                Intent intent2 = new Intent(this, AddFoodTestActivity_.class);
                intent2.putExtra("data", (Serializable) dinner);
                startActivityForResult(intent2, 2002);
                break;
            case R.id.tv_recommended:
                jumpNewActivity(RecommendationsActivity_.class);
                break;
            case R.id.bt_save:
                save();
                break;
            case R.id.tv_time:
                PickTimeUtil.initTimePicker2(DietHabitActivity.this, pvTime, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen date is written back into tv_time, which is where save reads
                        // the date it submits.
                        tv_time.setText(TimeUtil.getTime(date, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.tx_title_rightji:
                Bundle bundle = new Bundle();
                // Opens the history screen with blood set to 1.
                bundle.putInt("blood", 1);
                jumpNewActivity(HorizontalSlipActivity_.class, bundle);
                break;
        }
    }

    private void save() {
        // Refuses only when all three meals are empty; one item in any meal is enough to submit.
        if (breakfast.size() == 0 && dinner.size() == 0 && lunch.size() == 0) {
            tip("请添加食物！");
            return;
        }
        // The date sent is whatever tv_time shows: today by default, or the last date picked.
        subimtData(tv_time.getText().toString());
    }

    /**
     * Flattens the three meals into one DietListBean list, tagged "1", "2" and "3" for breakfast,
     * lunch and dinner. Each item's calories are weight / 100 × calories. For example, a weight of
     * 150 followed by a one-character unit, with calories 200, gives 150 / 100 × 200 = 300,
     * formatted by CommonUtils.getNum. The weight is sent without its last character.
     */
    private void subimtData(String date) {
        List<DietListBean> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < breakfast.size(); i++) {
            // Drops the weight string's final character so the remaining text parses as a number.
            String weight = breakfast.get(i).getWeight().substring(0, breakfast.get(i).getWeight().length() - 1);
            Float calories = (Float.valueOf(weight) / 100) * Float.valueOf(breakfast.get(i).getCalories());
            list.add(new DietListBean("1", breakfast.get(i).getName(), CommonUtils.getNum(calories), weight));
        }
        for (int j = 0; j < lunch.size(); j++) {
            String weight = lunch.get(j).getWeight().substring(0, lunch.get(j).getWeight().length() - 1);
            Float calories = (Float.valueOf(weight) / 100) * Float.valueOf(lunch.get(j).getCalories());
            list.add(new DietListBean("2", lunch.get(j).getName(), CommonUtils.getNum(calories), weight));
        }
        for (int k = 0; k < dinner.size(); k++) {
            String weight = dinner.get(k).getWeight().substring(0, dinner.get(k).getWeight().length() - 1);
            Float calories = (Float.valueOf(weight) / 100) * Float.valueOf(dinner.get(k).getCalories());
            list.add(new DietListBean("3", dinner.get(k).getName(), CommonUtils.getNum(calories), weight));
        }
        // The total comes from getKcal, which sums the same per-item values computed in these
        // loops.
        String kcal= getKcal();
        Map<String, Object> map=new ArrayMap<>();
        map.put("dietList",list);
        map.put("totalCalories",kcal);
        map.put("dateName",date);
        map.put("userId",userId);
        // Posts dietList, totalCalories, dateName and userId as one JSON body.
        OkHttpUtils.getInstance().postListJson(BaseUrl.DIET_INSERT, map, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData object) {
                // Success requires both HTTP 200 and message code 906; any other code is shown
                // through ErrorCode.show.
                if (statusCode == 200 && object.getMessageCode() == 906) {
                        tip("保存成功");
                        // Clearing the lists and then notifying each existing adapter empties all
                        // three meal views; a meal never picked has no adapter, hence the null
                        // checks.
                        breakfast.clear();
                        lunch.clear();
                        dinner.clear();
                        if (adapter1!=null)
                        adapter1.notifyDataSetChanged();
                        if (adapter2!=null)
                        adapter2.notifyDataSetChanged();
                        if (adapter3!=null)
                        adapter3.notifyDataSetChanged();
                        circleProgress.setHint("");
                        circleProgress.setmHintColor(Color.parseColor("#f3b667"));
                        // This activity's own onEvent receives this message and calls
                        // getBloodHear, so the record count updates right after the save.
                        EventBus.getDefault().post(new MessageEvent(BaseUrl.MOVEMENTACTIVITY));
                        Bundle bundle=new Bundle();
                        // The total is trimmed and handed to the next screen under "status".
                        bundle.putString("status",kcal.trim());
                        Log.d("TTT>>",kcal.trim());
                        jumpNewActivity(ExcessiveEatFoodActivity_.class,bundle);
                } else {
                    tip(ErrorCode.show(object.getMessageCode()));
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<FoodDetailsl> foodDetailsls = new ArrayList<>();
        foodDetailsls.clear();
        if (resultCode == RESULT_OK && null != data) {
            if (requestCode == 2000) {
                breakfast.clear();
                breakfast.addAll((List<FoodDetailsl>) data.getSerializableExtra("data"));
                if (adapter1 == null) {
                    adapter1 = new AddFoodAdapter(DietHabitActivity.this, breakfast, 1);
                    adapter1.setBaseOnItemClick(this::onItemClick);
                    ry_breakfast.setAdapter(adapter1);
                }
                adapter1.notifyDataSetChanged();
            } else if (requestCode == 2001) {
                lunch.clear();
                lunch.addAll((List<FoodDetailsl>) data.getSerializableExtra("data"));
                if (adapter2 == null) {
                    adapter2 = new AddFoodAdapter(DietHabitActivity.this, lunch, 2);
                    ry_lunch.setAdapter(adapter2);
                    adapter2.setBaseOnItemClick(this::onItemClick);
                }
                adapter2.notifyDataSetChanged();
            } else if (requestCode == 2002) {
                dinner.clear();
                dinner.addAll((List<FoodDetailsl>) data.getSerializableExtra("data"));
                if (adapter3 == null) {
                    adapter3 = new AddFoodAdapter(DietHabitActivity.this, dinner, 3);
                    adapter3.setBaseOnItemClick(this::onItemClick);
                    ry_dinner.setAdapter(adapter3);
                }
                adapter3.notifyDataSetChanged();
            }
            // Colours follow the total: below 1980 gets one colour, above 2080 another, and 1980
            // to 2080 inclusive a third. For example, a total of 2000 falls in the middle band and
            // uses #07d2ca.
            circleProgress.setHint(getKcal());
            if (Double.valueOf(getKcal())<1980){
                circleProgress.setmHintColor(Color.parseColor("#ffb2b0"));
                circleProgress.setmBgArcColor(Color.parseColor("#ffb2b0"));
            }else if (Double.valueOf(getKcal())>2080){
                circleProgress.setmHintColor(Color.parseColor("#f3b667"));
                circleProgress.setmBgArcColor(Color.parseColor("#f3b667"));
            }else {
                circleProgress.setmHintColor(Color.parseColor("#07d2ca"));
                circleProgress.setmBgArcColor(Color.parseColor("#07d2ca"));
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, int type) {
        if (type == 1) {
            clearData(position, 1);
            adapter1.notifyDataSetChanged();
        } else if (type == 2) {
            clearData(position, 2);
            adapter2.notifyDataSetChanged();
        } else if (type == 3) {
            clearData(position, 3);
            adapter3.notifyDataSetChanged();
        }
        circleProgress.setHint(getKcal());
        if (Double.valueOf(getKcal())<1980){
            circleProgress.setmHintColor(Color.parseColor("#ffb2b0"));
            circleProgress.setmBgArcColor(Color.parseColor("#ffb2b0"));
        }else if (Double.valueOf(getKcal())>2080){
            circleProgress.setmHintColor(Color.parseColor("#f3b667"));
            circleProgress.setmBgArcColor(Color.parseColor("#f3b667"));
        }else {
            circleProgress.setmHintColor(Color.parseColor("#07d2ca"));
            circleProgress.setmBgArcColor(Color.parseColor("#07d2ca"));
        }
    }

    /**
     * Adds weight / 100 × calories over every item in all three lists. With all lists empty the
     * sum stays 0. For example, 150 at 200 calories gives 300 and 50 at 80 gives 40, for a total
     * of 340, returned as text from CommonUtils.getNum.
     */
    private String getKcal() {
        Float currentKcal = 0f;
            for (int i = 0; i < breakfast.size(); i++) {
                String kcal = breakfast.get(i).getWeight().substring(0, breakfast.get(i).getWeight().length() - 1);
                Float currentKcals = Float.valueOf(kcal) / 100 * Float.valueOf(breakfast.get(i).getCalories());
                currentKcal = currentKcals + currentKcal;
            }
            for (int i = 0; i < lunch.size(); i++) {
                String kcal = lunch.get(i).getWeight().substring(0, lunch.get(i).getWeight().length() - 1);
                Float currentKcals = Float.valueOf(kcal) / 100 * Float.valueOf(lunch.get(i).getCalories());
                currentKcal = currentKcals + currentKcal;
            }
            for (int i = 0; i < dinner.size(); i++) {
                String kcal = dinner.get(i).getWeight().substring(0, dinner.get(i).getWeight().length() - 1);
                Float currentKcals = Float.valueOf(kcal) / 100 * Float.valueOf(dinner.get(i).getCalories());
                currentKcal = currentKcals + currentKcal;
            }
        return CommonUtils.getNum(currentKcal);
    }

    /**
     * Any i other than 1 or 2 removes from dinner.
     */
    private void clearData(int position, int i) {
        if (i == 1)
            breakfast.remove(position);
        else if (i == 2)
            lunch.remove(position);
        else dinner.remove(position);
    }

    //获取饮食记录条数
    private void getBloodHear() {
        // The request carries only userId.
        Map<String, String> map=new HashMap<>();
        map.put("userId",userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.DIET_SELECTTOPONE, map, new GsonResponseHandler<BaseListData<TopBean<BloodHearBean>>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<TopBean<BloodHearBean>> object) {
                if (statusCode == 200 && object.getMessageCode() == 906) {
                    // Reads the count from the first element of the returned data: 0 shows "暂无记录",
                    // and any other value n shows "n条记录".
                    tv_count.setText(object.getData().get(0).getCount() == 0 ? "暂无记录" : object.getData().get(0).getCount() + "条记录");
                } else {
                    tip(ErrorCode.show(object.getMessageCode()));
                }
            }
        });
    }

    //消息event
    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only the MOVEMENTACTIVITY message triggers a reload; other messages are ignored.
        if (event.getMessage().equals(BaseUrl.MOVEMENTACTIVITY)) {
            getBloodHear();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreaterView so the bus no longer delivers events to
        // this destroyed instance.
        EventBus.getDefault().unregister(this);
    }
}
