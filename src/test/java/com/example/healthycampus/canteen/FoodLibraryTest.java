/*
 * Drives the food library screen as student1, from the category list to one food's detail screen,
 * and checks the shown energy and nutrient fields. It ends by asking the server directly about an
 * unknown food id.
 */
package com.example.healthycampus.canteen;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Food library: the categories, the foods of one, and a food's nutrition per 100 g. */
public class FoodLibraryTest extends CampusTest {

    @Test
    public void showsTheNutritionOfAFoodOfACategory() {
        Activity library = home("student1", "食物库");
        String shown = texts(library);
        assertTrue(shown, shown.contains("谷薯类\n蔬菜类\n水果类\n肉蛋类\n"));
        assertTrue(shown, shown.contains("米饭\n116kcal/100g\n馒头\n223kcal/100g\n"));

        clickText(library, "肉蛋类");
        RecyclerView foods = library.findViewById(R.id.ry_right);
        assertEquals("鸡蛋\n144kcal/100g\n", row(foods, 0));
        // The row is opened through its ll_heard view, and the screen that click starts is then
        // read field by field.
        clickRow(foods, 0, R.id.ll_heard);
        Activity food = opened(library);
        assertEquals("食物详情", text(food, R.id.tx_title_center));
        assertEquals("鸡蛋", text(food, R.id.tv_name));
        assertEquals("144kcal/100g", text(food, R.id.tv_kcal));
        assertEquals("144kcal", text(food, R.id.tv1));
        assertEquals("较高热量", text(food, R.id.tv2));
        assertEquals("13.3", text(food, R.id.tv3));
        // tv25 is one of the detail's nutrient values, compared as the plain number without a
        // unit.
        assertEquals("585", text(food, R.id.tv25));
        // A nutrient the library has no value for shows dashes.
        assertEquals("---", text(food, R.id.tv9));
    }

    @Test
    public void refusesAFoodNotInTheLibrary() {
        // With an id that matches no food, the server's answer carries a message in place of a
        // food, and the test reads only that message.
        assertEquals("食物不存在", post("foodBank/selectById", Map.of("id", "9999")).get("message"));
    }
}
