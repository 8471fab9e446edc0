package com.example.healthycampus.activity.teachermodule.datastatistics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.teachermodule.teachfragment.AnalysisOverallFragment;
import com.example.healthycampus.activity.teachermodule.teachfragment.AnalysisPhysicalFragment;
import com.example.healthycampus.activity.teachermodule.teachfragment.AnalysisVisionFragment;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.bean.CheckStyle;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_data_statistics)
public class DataStatisticsActivity extends BaseActivity {
    @ViewById(R.id.tab_cover)
    TabLayout tab_cover;
    @ViewById(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Tab entries in display order. In MyStatePager, index 0 maps to the overall page, index 1 to
     * the physical page, and any later index to the vision page.
     */
    private List<CheckStyle> checkStyles;

    /**
     * Runs after the layout's views are injected, so tab_cover and viewPager are set by the time
     * initData uses them.
     */
    @AfterViews
    void oCreterView() {
        initData();
    }

    private void initData() {
        setTitleText("数据分析");
        setLeft(0, R.mipmap.back);

        checkStyles = new ArrayList<>();

        CheckStyle checkStyle = new CheckStyle("总体分析", "1");
        CheckStyle checkStyle1 = new CheckStyle("体质分析", "2");
        CheckStyle checkStyle2 = new CheckStyle("BIM/视力分析", "3");

        checkStyles.add(checkStyle);
        checkStyles.add(checkStyle1);
        checkStyles.add(checkStyle2);

        initTab();
    }

    //TabLayout
    private void initTab() {
        // setupWithViewPager below rebuilds the tabs from the adapter's page titles, so these tabs
        // are replaced by tabs with the same labels.
        for (int i = 0; i < checkStyles.size(); i++) {
            tab_cover.addTab(tab_cover.newTab().setText(checkStyles.get(i).getTitle()));
        }

        // The null check always passes here because initData created the list. The size check
        // skips pager setup when the list is empty.
        if (checkStyles != null && checkStyles.size() != 0) {
            MyStatePager myStatePager = new MyStatePager(getSupportFragmentManager());
            viewPager.setAdapter(myStatePager);
            tab_cover.setupWithViewPager(viewPager); //TabLayout关联ViewPager
            // With three entries, index 0 exists, so getTabAt does not return null here.
            tab_cover.getTabAt(0).select(); //设置初始选中的Tab
        }
    }

    /**
     * Pager adapter that creates every page fragment up front in its constructor and hands them
     * out by position. Being a state pager, it may drop fragments that leave the window and
     * restore their saved state later.
     */
    class MyStatePager extends FragmentStatePagerAdapter {
        private List<Fragment> fragmentList = new ArrayList<>();
        private AnalysisOverallFragment headlinesFragment;
        private AnalysisPhysicalFragment auditStudentListFragment;
        private AnalysisVisionFragment approvedStudentListFragment;

        public MyStatePager(@NonNull FragmentManager fm) {
            super(fm);
            // Creates one fragment per list entry. With three entries this gives the overall,
            // physical and vision fragments, in that order.
            for (int i = 0; i < checkStyles.size(); i++) {
                if (i == 0) {
                    headlinesFragment = AnalysisOverallFragment.newInstance();
                    fragmentList.add(headlinesFragment);
                } else if (i == 1) {
                    auditStudentListFragment = AnalysisPhysicalFragment.newInstance();
                    fragmentList.add(auditStudentListFragment);
                } else {
                    approvedStudentListFragment = AnalysisVisionFragment.newInstance();
                    fragmentList.add(approvedStudentListFragment);
                }
            }
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            // Positions 0 and 1 return the kept fields. Any other position reads fragmentList, and
            // for position 2 that is the vision fragment.
            if (i == 0){
                return headlinesFragment;
            }else if(i == 1){
                return auditStudentListFragment;
            }else{
                return fragmentList.get(i);
            }
        }

        @Override
        public int getCount() {
            // Page count follows the tab list, which holds 3 entries.
            return checkStyles.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (checkStyles != null && checkStyles.size() > 0) {
                // The modulo keeps the index in range. For positions 0 to 2 with size 3, it equals
                // the position, so the titles are "总体分析", "体质分析" and "BIM/视力分析".
                return checkStyles.get(position % checkStyles.size()).getTitle();
            } else {
                return "";
            }
        }
    }

}
