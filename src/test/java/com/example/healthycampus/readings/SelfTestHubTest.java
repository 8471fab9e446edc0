/*
 * Checks the health data hub that the home tab opens. One test taps each measure's add button and
 * reads which screen it starts, then opens a history row and checks that it lands on the matching
 * page. The other links a second student to the user as family, picks that member from the hub's
 * family popup and sees the member's name and reading. It then checks that leaving the hub puts
 * the user's own userId back in the preferences. familyList finds the popup by scanning the
 * windows that the window manager holds.
 */
package com.example.healthycampus.readings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.activity.BloodHeartActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.BloodOxygenActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.BodyTemperatureActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.HeightWeightActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.HorizontalSlipActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManualSugarActivity_;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The health data hub: the measures for the user, and for a family member picked from the family list. */
public class SelfTestHubTest extends HealthDataTest {

    @Test
    public void hubOpensEachMeasureAndItsHistory() {
        Map<String, Object> u = newStudent();
        Activity hub = openHub(u);
        assertEquals(u.get("name"), text(hub, R.id.tv_name));
        assertTrue(texts(hub).contains("血压/心率\n"));
        // The add buttons and the screens they open are matched by position. openedIntent takes
        // each intent without starting it, so the hub stays in front for the next tap.
        int[] adds = {R.id.iv_add3, R.id.iv_add4, R.id.iv_add5, R.id.iv_add6, R.id.iv_add7};
        Class<?>[] screens = {BloodHeartActivity_.class, ManualSugarActivity_.class, BodyTemperatureActivity_.class,
                BloodOxygenActivity_.class, HeightWeightActivity_.class};
        for (int i = 0; i < adds.length; i++) {
            click(hub, adds[i]);
            assertEquals(screens[i].getName(), openedIntent(hub).getComponent().getClassName());
        }
        // the rows open the history on their page: 血压/心率 is the third
        click(hub, R.id.ll_3);
        Activity history = next(hub);
        assertTrue(history instanceof HorizontalSlipActivity_);
        // The page index counts from zero, so 2 is the third page, blood pressure and heart rate.
        assertEquals(2, ((ViewPager) history.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void familyMemberPickedFromTheFamilyListGetsTheMeasures() {
        Map<String, Object> u = newStudent();
        Map<String, Object> member = newStudent();
        // Only the member has a reading, so a 118 shown later can only come from the member's
        // data.
        reading(member, "bloodPressure", 1, "systolicPressure", "118", "diastolicPressure", "75", "heartRate", "66");
        Map<String, Object> family = new LinkedHashMap<>();
        family.put("userId", u.get("userId"));
        family.put("familyUserId", member.get("userId"));
        family.put("familyName", member.get("name"));
        family.put("relationship", "兄弟");
        family.put("status", "2");
        StubServer.forApp().store().insert("family", family);

        Activity hub = openHub(u);
        // iv_rigg shows the family popup, and the test polls because the popup appears only after
        // its list loads.
        click(hub, R.id.iv_rigg);
        waitUntil(() -> familyList(hub) != null);
        ListView list = familyList(hub);
        // The popup lists two entries, and the member is the one at position 1.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        settle();
        assertEquals(member.get("name"), text(hub, R.id.tv_name));

        click(hub, R.id.iv_add3);
        Activity heart = next(hub);
        assertEquals(member.get("name"), text(heart, R.id.tv_name));
        // The heart screen opened from the hub shows the member's name and the member's seeded
        // reading.
        waitUntil(() -> text(heart, R.id.tv_ssy).equals("118"));
        assertEquals("1条记录", text(heart, R.id.tv_count));

        // leaving the hub gives the account back to the user
        hub.onBackPressed();
        // The userId stored in the HYWL preferences is back to the user's own.
        assertEquals(u.get("userId"), hub.getSharedPreferences("HYWL", Context.MODE_PRIVATE).getString("userId", ""));
    }

    /** The list of the family popup, once it shows. */
    private static ListView familyList(Activity hub) {
        // Returns the first attached window that contains ry_scale, or null while the popup is not
        // showing.
        ShadowWindowManagerImpl windows = Shadow.extract(hub.getWindowManager());
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.ry_scale) != null) {
                return view.findViewById(R.id.ry_scale);
            }
        }
        return null;
    }
}
