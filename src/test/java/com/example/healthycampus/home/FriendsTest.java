/*
 * Tests the friends circle tab as student1: the order of the recommended and hot lists, and
 * posting from the my-posts screen. The new post is then checked on that screen and in both lists.
 * After each test the post is taken out of the stub server's circlePosts table by its text, so
 * reruns start from the same posts.
 */
package com.example.healthycampus.home;

import android.app.Activity;

import com.example.healthycampus.MainActivity_;
import com.example.healthycampus.R;
import com.example.healthycampus.fragment.HotFragment;
import com.example.healthycampus.fragment.RecommendedFragment;

import org.junit.After;
import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The friends circle: recommended and hot posts, my posts and a new post. */
public class FriendsTest extends HomeTest {
    /**
     * Post text not used by any other post, so the cleanup can match on it alone.
     */
    private static final String POST = "测试发布：今天跑了五公里";

    @After
    public void removePost() {
        // Any row whose content equals the test post is removed, including copies from a run that
        // failed halfway.
        StubServer.forApp().store().table("circlePosts").removeIf(p -> POST.equals(p.get("content")));
    }

    static String list(MainActivity_ main, Class<? extends androidx.fragment.app.Fragment> page) {
        // The layout pass runs first, so the list's rows exist before they are read.
        layout(main);
        StringBuilder out = new StringBuilder();
        androidx.recyclerview.widget.RecyclerView list = fragment(main, page).getView().findViewById(R.id.ry_recommend);
        // Only rows the list currently holds as child views are read, one tv_chakan text per line.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.tv_chakan)).getText()).append('\n');
        }
        return out.toString();
    }

    @Test
    public void circleShowsRecommendedAndHotPostsAndTakesMyNewPost() {
        MainActivity_ main = tab("student1", 2);
        // Both lists load separately, so the test waits until each shows the same known post.
        waitUntil(() -> list(main, RecommendedFragment.class).contains("今天带孩子们跑了800米")
                && list(main, HotFragment.class).contains("今天带孩子们跑了800米"));
        String recommended = list(main, RecommendedFragment.class);
        // The recommended list places the seventh-day rope post above the 800 m post.
        assertTrue(recommended, recommended.indexOf("连续打卡跳绳第七天") < recommended.indexOf("今天带孩子们跑了800米"));
        String hot = list(main, HotFragment.class);
        assertTrue(hot, hot.indexOf("分享一个低脂早餐") < hot.indexOf("今天带孩子们跑了800米"));

        click(main, R.id.tx_title_rightji);
        Activity mine = opened(main);
        String screen = showing(mine, "连续打卡跳绳第七天");
        assertFalse(screen, screen.contains("分享一个低脂早餐"));
        click(mine, R.id.bt_release);
        // Releasing with no content gives a tip and no post.
        tipped("请输入发布的内容");
        type(mine, R.id.ed_content, POST);
        click(mine, R.id.bt_release);
        tipped("发布成功");
        screen = showing(mine, POST);
        // The new post shows with the logged-in student's name.
        assertTrue(screen, screen.contains("张小明"));
        assertFalse(screen, screen.contains("分享一个低脂早餐"));
        // The new post comes first in the recommended list, while the hot list only needs to
        // contain it.
        waitUntil(() -> list(main, RecommendedFragment.class).startsWith(POST));
        waitUntil(() -> list(main, HotFragment.class).contains(POST));
    }
}
