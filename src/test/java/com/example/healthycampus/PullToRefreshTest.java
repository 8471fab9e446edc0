/*
 * Checks that a pull-down gesture on the message list fetches rows that reached the server after
 * the list first loaded. The test logs in as a seeded student and opens the message entry from the
 * home grid. It then inserts a notice into the server's store and checks that settling alone does
 * not show it. After the synthetic drag, the new notice appears next to the earlier one. The
 * finally block removes the inserted row so later tests see the seeded table again.
 */
package com.example.healthycampus;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A pull down on an app's list (through the SmartRefreshLayout stand-in) reloads it from the server. */
public class PullToRefreshTest extends AppTest {

    /**
     * Drags straight down at x = 100, from y = 50 to y = 650, with a DOWN, 20 MOVE events (y = 80,
     * 110, … 650, each timed y ms after the start) and an UP at +700 ms.
     */
    private static void pullDown(View view) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 80; y <= 650; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, 100, 650, 0));
    }

    @Test
    public void pullDownReloadsTheMessageList() {
        Activity main = login("student1", "123456");
        RecyclerView home = main.findViewById(R.id.ry_home);
        int messages = 0;
        // Scans adapter positions from 0 until the row titled 消息 is found; this needs that row's
        // view holder to be laid out already.
        while (!"消息".contentEquals(((android.widget.TextView) home.findViewHolderForAdapterPosition(messages)
                .itemView.findViewById(R.id.tv_title)).getText())) {
            messages++;
        }
        home.findViewHolderForAdapterPosition(messages).itemView.findViewById(R.id.iv_title).performClick();
        Activity list = next(main);
        waitUntil(() -> shown(list).contains("分年级参加秋季体检"));

        Map<String, Object> notice = new HashMap<>();
        notice.put("visibleCrowd", "0");
        notice.put("title", "新通知");
        notice.put("content", "下拉刷新后出现的通知");
        notice.put("createTime", "2099-01-01 08:00:00");
        StubServer.forApp().store().insert("systemNotice", notice);
        try {
            // Settling before the check shows the inserted notice stays hidden until something
            // reloads the list.
            settle();
            assertFalse(shown(list).contains("下拉刷新后出现的通知"));
            pullDown(list.findViewById(R.id.refreshLayout));
            waitUntil(() -> shown(list).contains("下拉刷新后出现的通知"));
            // The reload keeps the earlier notice, so a refresh replaces the list rather than
            // clearing it.
            assertTrue(shown(list).contains("分年级参加秋季体检"));
        } finally {
            // Removes the same map that was inserted, whether or not the assertions passed.
            StubServer.forApp().store().table("systemNotice").remove(notice);
        }
    }
}
