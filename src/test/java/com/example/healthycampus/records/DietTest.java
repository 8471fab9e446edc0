package com.example.healthycampus.records;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Diet: foods picked by category, weight and search for each meal, the advice and the history. */
public class DietTest extends HealthDataTest {

    /** Opens the diet screen and sets its date to the given day. */
    private static Activity dietOn(Activity self, int year, int month, int day) {
        click(self, R.id.iv_add2);
        Activity diet = opened(self);
        click(diet, R.id.tv_time);
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day);
        pickTime(c);
        return diet;
    }

    /** Adds the food in row `food` of category `category` (weight index i is i + 1 grams) to a meal. */
    private static void addFood(Activity diet, int meal, int category, int food, int weightIndex) {
        click(diet, meal);
        Activity add = opened(diet);
        if (category > 0) {
            clickRow(add.findViewById(R.id.ry_left), category, R.id.tv_name);
        }
        clickRow(add.findViewById(R.id.ry_right), food, R.id.iv_add);
        pickOption(weightIndex);
        click(add, R.id.tx_title_rightji);
        returnResult(diet, add);
    }

    @Test
    public void savesMealsPickedByCategoryAndSearch() {
        Activity self = healthData();
        Activity diet = dietOn(self, 2021, 3, 5);
        // Breakfast: 150 g of the first food of the first category, 米饭 (116 kcal/100 g).
        addFood(diet, R.id.iv_breakfast, 0, 0, 149);
        assertTrue(texts(diet), texts(diet).contains("米饭"));

        // Lunch: 100 g of 鸡蛋 (144 kcal/100 g), found by name.
        click(diet, R.id.iv_lunch);
        Activity add = opened(diet);
        click(add, R.id.ll_search);
        Activity search = opened(add);
        type(search, R.id.ed_search, "鸡");
        click(search, R.id.tv_search);
        assertTrue(texts(search).contains("鸡蛋\n"));
        assertTrue(texts(search).contains("鸡胸肉\n"));
        clickRow(search.findViewById(R.id.recyclerView), 0, R.id.iv_add);
        pickOption(99);
        click(search, R.id.tx_title_rightji);
        returnResult(add, search);
        click(add, R.id.tx_title_rightji);
        returnResult(diet, add);
        assertTrue(texts(diet).contains("鸡蛋"));

        click(diet, R.id.bt_save);
        Activity advice = opened(diet);
        assertEquals("保存成功", lastTip());
        assertEquals("318.00kcal", text(advice, R.id.tv_number));
        assertEquals("偏低", text(advice, R.id.tv_state));
        assertTrue(texts(advice).contains("今日摄入热量偏低，按时吃早餐，不要节食。"));

        click(advice, R.id.bt_confirm);
        String history = texts(opened(advice));
        assertTrue(history, history.contains("2021-03-05\n今日摄入总量:318.00kcal\n174.00\n144.00\n0.00"));
    }

    @Test
    public void caloriesAreRatedAndADaysMealsAddUp() {
        Activity self = healthData();
        Activity diet = dietOn(self, 2021, 4, 6);
        // 232 g of 植物油 (899 kcal/100 g, third food of 坚果油脂) is 2085.68 kcal: above 2080.
        addFood(diet, R.id.iv_breakfast, 5, 2, 231);
        click(diet, R.id.bt_save);
        Activity advice = opened(diet);
        assertEquals("2085.68kcal", text(advice, R.id.tv_number));
        assertEquals("偏高", text(advice, R.id.tv_state));
        // The same day's dinner, 100 g of 苹果, is added to that day's record.
        addFood(diet, R.id.iv_dinner, 2, 0, 99);
        click(diet, R.id.bt_save);
        assertEquals("偏低", text(opened(diet), R.id.tv_state));
        click(advice, R.id.bt_confirm);
        String history = texts(opened(advice));
        assertTrue(history, history.contains("2021-04-06\n今日摄入总量:2139.68kcal\n2085.68\n0.00\n54.00"));

        // 221 g of 植物油 is 1986.79 kcal: from 1980 to 2080 is normal.
        diet = dietOn(self, 2021, 4, 7);
        addFood(diet, R.id.iv_breakfast, 5, 2, 220);
        click(diet, R.id.bt_save);
        assertEquals("正常", text(opened(diet), R.id.tv_state));
    }

    @Test
    public void tipsOnNothingChosen() {
        Activity self = healthData();
        click(self, R.id.iv_add2);
        Activity diet = opened(self);
        click(diet, R.id.bt_save);
        assertEquals("请添加食物！", lastTip());
        click(diet, R.id.iv_breakfast);
        Activity add = opened(diet);
        click(add, R.id.tx_title_rightji);
        assertEquals("请选择至少一项的食物！", lastTip());
        click(add, R.id.ll_search);
        Activity search = opened(add);
        click(search, R.id.tv_search);
        assertEquals("请输入关键字进行搜索", lastTip());
    }
}
