/*
 * Tests the headline and encyclopedia screens as student1: category tabs and their lists, the
 * article page, and the read and like counts kept in the stub server's store. It also covers the
 * health recommendation screen and fragment, and keyword search in the encyclopedia and the food
 * library. Counts are read from the store before a page opens and compared after it.
 */
package com.example.healthycampus.home;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.MainActivity_;
import com.example.healthycampus.R;
import com.example.healthycampus.activity.headlines.HeadlinesDetailsActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.DietHabitActivity_;
import com.example.healthycampus.activity.home.healthencyclopedia.WikipediaDetailsActivity_;
import com.example.healthycampus.fragment.HealthRecommendationsFragment;

import org.junit.Test;

import java.net.URLDecoder;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Headlines and encyclopedia entries: lists by category, an article's page, reads and likes. */
public class ArticlesTest extends HomeTest {

    /** The article page the screen loaded, once its WebView reports it fully loaded. */
    static String loadPage(Activity detail) throws Exception {
        // The page is read from the WebView's last loaded URL through Robolectric's shadow, since
        // no real page is rendered.
        WebView web = detail.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // Reporting progress 100 to the screen's chrome client tells it the page has finished
        // loading.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        // The URL carries the article encoded, so it is decoded as UTF-8 before callers search it
        // for text.
        return URLDecoder.decode(url, "UTF-8");
    }

    @Test
    public void headlineCountsAReadAndTakesOneLike() throws Exception {
        MainActivity_ main = tab("student1", 0);
        // The headline's counts are read from store row 2 before the page opens, so the checks
        // below compare against the store's own baseline.
        int reads = Store.num(row("headlines", 2).get("readNum"));
        int likes = Store.num(row("headlines", 2).get("supportNum"));
        clickRow(main, main.findViewById(R.id.ry_data), "少喝含糖饮料", R.id.ll_heath);
        Activity detail = opened(main);
        assertTrue(detail instanceof HeadlinesDetailsActivity_);
        assertTrue(loadPage(detail).contains("一瓶500毫升的含糖饮料"));
        // Opening the page adds exactly one read.
        assertEquals(reads + 1, Store.num(row("headlines", 2).get("readNum")));
        showing(detail, "阅读数");

        // a second tap before the first answer, then one after it, take no more likes
        detail.findViewById(R.id.ll_dianzan).performClick();
        click(detail, R.id.ll_dianzan);
        click(detail, R.id.ll_dianzan);
        // Both the shown like count and the stored one rise by exactly one, however many taps
        // came.
        assertEquals(String.valueOf(likes + 1), ((TextView) detail.findViewById(R.id.tv_dianzan)).getText().toString());
        assertEquals(likes + 1, Store.num(row("headlines", 2).get("supportNum")));
    }

    @Test
    public void clockInScreenListsHeadlinesByCategory() {
        MainActivity_ main = tab("student1", 0);
        click(main, R.id.tv_health_Clock_in);
        Activity clockIn = opened(main);
        // The category tabs load separately, so the test waits for the tab before clicking it.
        showing(clockIn, "心理");
        clickRow(clockIn, clockIn.findViewById(R.id.ry_horizontal), "心理", R.id.tv_name);
        String screen = showing(clockIn, "考试前如何缓解紧张");
        // The exercise headline is absent, so the list shows only the picked category.
        assertFalse(screen, screen.contains("跳绳的正确姿势"));
        clickRow(clockIn, clockIn.findViewById(R.id.recyclerView), "考试前如何缓解紧张", R.id.ll_heath);
        assertTrue(opened(clockIn) instanceof HeadlinesDetailsActivity_);
    }

    @Test
    public void recommendationsShowTheDaysMealsAndTheCategorysNewestHeadline() {
        MainActivity_ main = tab("student1", 0);
        // The diet habit screen is started directly, and its recommendation button opens the day's
        // recommendation screen.
        Activity diet = start(DietHabitActivity_.class);
        click(diet, R.id.tv_recommended);
        String screen = showing(opened(diet), "今日饮食推荐");
        assertTrue(screen, screen.contains("玉米馒头"));

        // of the two newest headlines of a category the fragment shows only the first
        main.getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, HealthRecommendationsFragment.newInstance(2)).commitNow();
        // settle lets the added fragment's request finish before the list is read.
        settle();
        showing(main, "少喝含糖饮料");
        RecyclerView list = main.findViewById(R.id.ry_fra);
        // Exactly one row means only one headline of the category is shown, though the category
        // has two.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void encyclopediaListsEntriesByCategoryAndCountsReadsAndLikes() throws Exception {
        MainActivity_ main = tab("student1", 0);
        clickRow(main, main.findViewById(R.id.ry_home), "健康百科", R.id.iv_title);
        Activity wiki = opened(main);
        String screen = showing(wiki, "推荐\n常见病\n营养素\n急救常识");
        screen = showing(wiki, "膳食纤维");
        // The asserted order places the entry found first above the fiber entry on the recommended
        // tab.
        assertTrue(screen, screen.indexOf("近视") < screen.indexOf("膳食纤维"));
        clickRow(wiki, wiki.findViewById(R.id.ry_horizontal), "急救常识", R.id.tv_name);
        screen = showing(wiki, "流鼻血的处理");
        assertFalse(screen, screen.contains("近视"));

        // The entry's counts come from store row 5 before it opens, as for the headline above.
        int reads = Store.num(row("encyclopedias", 5).get("readNum"));
        int likes = Store.num(row("encyclopedias", 5).get("supportNum"));
        clickRow(wiki, wiki.findViewById(R.id.recyclerView), "流鼻血的处理", R.id.ll_heath);
        Activity entry = opened(wiki);
        assertTrue(entry instanceof WikipediaDetailsActivity_);
        assertTrue(loadPage(entry).contains("捏住鼻翼两侧十分钟"));
        assertEquals(reads + 1, Store.num(row("encyclopedias", 5).get("readNum")));
        // a second tap before the first answer, then one after it, take no more likes
        entry.findViewById(R.id.ll_dianzan).performClick();
        click(entry, R.id.ll_dianzan);
        click(entry, R.id.ll_dianzan);
        assertEquals(String.valueOf(likes + 1), ((TextView) entry.findViewById(R.id.tv_dianzan)).getText().toString());
        assertEquals(likes + 1, Store.num(row("encyclopedias", 5).get("supportNum")));
    }

    @Test
    public void searchFindsEncyclopediaEntriesAndFoodsByKeyword() {
        MainActivity_ main = tab("student1", 0);
        click(main, R.id.ll_search);
        Activity search = opened(main);
        click(search, R.id.tv_search);
        // Searching with an empty keyword only shows this tip.
        tipped("请输入关键字进行搜索");
        type(search, R.id.ed_search, "流");
        click(search, R.id.tv_search);
        String screen = showing(search, "流行性感冒");
        // The keyword matches entries containing it and leaves out the rest.
        assertTrue(screen, screen.contains("流鼻血的处理") && !screen.contains("近视"));
        clickRow(search, search.findViewById(R.id.recyclerView), "流行性感冒", R.id.ll_heath);
        assertTrue(opened(search) instanceof WikipediaDetailsActivity_);

        clickRow(main, main.findViewById(R.id.ry_home), "食物库", R.id.iv_title);
        Activity foods = opened(main);
        click(foods, R.id.ll_search);
        Activity foodSearch = opened(foods);
        // The food search screen is told apart by its own title.
        showing(foodSearch, "食物库搜索");
        type(foodSearch, R.id.ed_search, "鸡");
        click(foodSearch, R.id.tv_search);
        screen = showing(foodSearch, "鸡胸肉");
        assertTrue(screen, screen.contains("鸡蛋") && !screen.contains("牛奶"));
        type(foodSearch, R.id.ed_search, "榴莲");
        click(foodSearch, R.id.tv_search);
        // A keyword that matches nothing shows the empty placeholder.
        showing(foodSearch, "暂无数据");
        // The earlier results are gone, not left under the placeholder.
        assertFalse(shown(foodSearch).contains("鸡蛋"));
    }
}
