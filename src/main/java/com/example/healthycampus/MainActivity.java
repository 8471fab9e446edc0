/*
 * Builds the main screen once its views are bound: four tab fragments, a five-column grid of home
 * entries and a recommendation panel. addHome fills homeList and homeScreens together, so a grid
 * tap at position p opens homeScreens.get(p). A tab change from rg_tab and a MAINACTIVITY
 * MessageEvent from EventBus both end in showTab. showTab keeps one tab fragment shown and records
 * it in current. The EventBus registration made in onCreaterView is dropped in onDestroy.
 */
package com.example.healthycampus;

import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.activity.home.MessageActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.BloodSugarActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.DietHabitDetailActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.SleepActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.VisionActivity_;
import com.example.healthycampus.activity.home.intelligent.ProblemFeedbackActivity_;
import com.example.healthycampus.activity.home.diningroom.CampusCanteenActivity_;
import com.example.healthycampus.activity.home.foodlibrary.FoodLibraryActivity_;
import com.example.healthycampus.activity.home.healthencyclopedia.HealthEncyclopediaActivity_;
import com.example.healthycampus.activity.home.intelligent.ConsultingTestActivity_;
import com.example.healthycampus.activity.teachermodule.TeachDemoActivity_;
import com.example.healthycampus.activity.teachermodule.studentmanage.TeacherMainActivity_;
import com.example.healthycampus.adapter.HomeTitleAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.HomeOnItemClick;
import com.example.healthycampus.bean.HomeListData;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.fragment.FriendsFragment_;
import com.example.healthycampus.fragment.HeadLinesFragment_;
import com.example.healthycampus.fragment.HealthRecommendationsFragment;
import com.example.healthycampus.fragment.NoticeFragment_;
import com.example.healthycampus.fragment.UserFragment_;
import com.example.healthycampus.http.BaseUrl;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen that LoginActivity opens after log-in: the tabs host the fragments, and the home
 * tab's entries open the screens that no other screen starts (for a teacher also the teacher
 * module).
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    @ViewById(R.id.ry_home)
    RecyclerView ry_home;
    @ViewById(R.id.rg_tab)
    RadioGroup rg_tab;

    /**
     * Tab fragments by tab index; showTab uses the index both to pick one and to build its tag
     * "tab" + index.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<HomeListData> homeList = new ArrayList<>();
    /**
     * Screen classes at the same index as their entry in homeList, which is the list the grid
     * adapter draws.
     */
    private final List<Class<?>> homeScreens = new ArrayList<>();
    /**
     * The tab fragment now shown; null until the first showTab, so that first call always runs the
     * transaction.
     */
    private Fragment current;

    @AfterViews
    void onCreaterView() {
        // Registered here and unregistered in onDestroy; without it onEvent never receives the
        // MAINACTIVITY message.
        EventBus.getDefault().register(this);
        // After the activity is recreated the fragment manager may already hold the tab fragments
        // under tags tab0 to tab3, and reusing them avoids adding a second copy of each tab. The
        // fresh instance is built either way and dropped when a restored one exists.
        fragments.add(restoredOr("tab0", HeadLinesFragment_.builder().build()));
        fragments.add(restoredOr("tab1", NoticeFragment_.builder().build()));
        fragments.add(restoredOr("tab2", FriendsFragment_.builder().build()));
        fragments.add(restoredOr("tab3", UserFragment_.builder().build()));
        addHome("校园食堂", R.mipmap.shitang, CampusCanteenActivity_.class);
        addHome("食物库", R.mipmap.food, FoodLibraryActivity_.class);
        addHome("智能咨询", R.mipmap.tishi, ConsultingTestActivity_.class);
        addHome("健康百科", R.mipmap.default_image, HealthEncyclopediaActivity_.class);
        addHome("消息", R.mipmap.gonggao, MessageActivity_.class);
        addHome("血糖", R.mipmap.tishi, BloodSugarActivity_.class);
        addHome("睡眠", R.mipmap.tiaos, SleepActivity_.class);
        addHome("视力", R.mipmap.jige, VisionActivity_.class);
        addHome("饮食详情", R.mipmap.food, DietHabitDetailActivity_.class);
        addHome("意见反馈", R.mipmap.tishi, ProblemFeedbackActivity_.class);
        // Teacher entries are appended last, so for userType "2" the grid has 12 entries (rows of
        // 5, 5 and 2) instead of 10 (two full rows).
        if (userType.equals("2")) {
            addHome("教师首页", R.mipmap.teachhome, TeacherMainActivity_.class);
            addHome("教师端", R.mipmap.qiehuan, TeachDemoActivity_.class);
        }
        // The home tab also shows the newest headline of the recommended category (1, 推荐).
        if (getSupportFragmentManager().findFragmentById(R.id.fl_recommend) == null) {
            // Guarded because a recreated activity gets the panel back from the fragment manager,
            // and adding again would put a second one into fl_recommend.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_recommend, HealthRecommendationsFragment.newInstance(1)).commitAllowingStateLoss();
        }
        ry_home.setLayoutManager(new GridLayoutManager(this, 5));
        HomeTitleAdapter adapter = new HomeTitleAdapter(this, homeList);
        adapter.setHomeOnItemClick(new HomeOnItemClick() {
            @Override
            public void onHomeItemClick(View view, int position) {
                // position indexes homeScreens directly, which holds only because addHome adds to
                // both lists together.
                jumpNewActivity(homeScreens.get(position));
            }
        });
        ry_home.setAdapter(adapter);
        rg_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOfChild turns the checked button's id into its position, so the buttons in
                // rg_tab must be in the same order as fragments. For example, checking the second
                // button gives index 1, the notice fragment.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        // Starts on the first tab; this call also makes the home grid and the recommendation panel
        // visible.
        showTab(0);
    }

    private void addHome(String title, int image, Class<?> screen) {
        homeList.add(new HomeListData(title, image));
        homeScreens.add(screen);
    }

    private Fragment restoredOr(String tag, Fragment fresh) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
        return restored != null ? restored : fresh;
    }

    private void showTab(int index) {
        Fragment fragment = fragments.get(index);
        // Visibility is set before the early return so the grid and fl_recommend follow the tab
        // even when the same tab is chosen again; both show only on tab 0, and the grid also needs
        // at least one entry.
        ry_home.setVisibility(index == 0 && !homeList.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.fl_recommend).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        if (fragment == current) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment other : fragments) {
            // Only fragments already added can be hidden; tabs never opened are not in the manager
            // yet.
            if (other != fragment && other.isAdded()) {
                transaction.hide(other);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // A first visit adds the fragment with tag "tab" + index, the same tag restoredOr
            // looks up after recreation.
            transaction.add(R.id.fl_content, fragment, "tab" + index);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, though such a change may then not be restored.
        transaction.commitAllowingStateLoss();
        current = fragment;
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // The home tab's "more messages" asks for the notice tab.
        if (event.getMessage().equals(BaseUrl.MAINACTIVITY) && rg_tab.getChildCount() > 1) {
            // check fires the OnCheckedChangeListener, so the switch to tab 1 goes through showTab
            // like a user tap; the child-count test keeps getChildAt(1) in range.
            rg_tab.check(rg_tab.getChildAt(1).getId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
