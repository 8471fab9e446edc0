/*
 * Records an exercise session for a fresh student from healthData: the entry screen takes a
 * duration and a type picked on a child screen, handed back through returnResult, and saving opens
 * the history. The second test shows the checks run in order, duration before type.
 */
package com.example.healthycampus.records;

import android.app.Activity;

import com.example.healthycampus.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Exercise: pick a type, record a session, see it in the history. */
public class ExerciseTest extends HealthDataTest {

    @Test
    public void recordsASessionOfThePickedType() {
        Activity self = healthData();
        click(self, R.id.iv_add1);
        Activity move = opened(self);
        type(move, R.id.ed_time, "47");
        click(move, R.id.tv_type);
        Activity types = opened(move);
        click(types, R.id.ll5);
        returnResult(move, types);
        assertEquals("游泳", text(move, R.id.tv_type));

        click(move, R.id.bt_save);
        Activity history = opened(move);
        assertEquals("本次运动记录保存成功！", lastTip());
        assertTrue(texts(history).contains("游泳\n"));
        assertTrue(texts(history).contains("47min"));
        // The count on the entry screen is polled rather than read once, because the history
        // screen is the one open at this point.
        waitUntil(() -> text(move, R.id.tv_count).equals("1条记录"));
    }

    @Test
    public void durationAndTypeAreRequired() {
        Activity self = healthData();
        click(self, R.id.iv_add1);
        Activity move = opened(self);
        click(move, R.id.bt_save);
        assertEquals("请输入时长", lastTip());
        type(move, R.id.ed_time, "30");
        click(move, R.id.bt_save);
        assertEquals("请选择运动类型", lastTip());
    }
}
