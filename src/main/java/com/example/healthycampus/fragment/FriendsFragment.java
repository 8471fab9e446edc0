package com.example.healthycampus.fragment;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.circle.MyFriendsCircleActivity_;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.bean.CheckStyle;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_friends)
public class FriendsFragment extends BaseFragment{


    @ViewById(R.id.viewpager)
    ViewPager viewPager;

    @ViewById(R.id.tab_cover)
    TabLayout tab_cover;

    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;

    @AfterViews
    void onCreateView(){
        tx_title_rightji.setText("我的发布");
        setTitleText("我的圈子");
        setLeft(0, R.mipmap.nav_back);
        setClassType();
        initTab();
    }

    @Click(R.id.tx_title_rightji)
    void clickAction(){
        jumpNewActivity(MyFriendsCircleActivity_.class);
    }


    /**
     * Filled by setClassType and null until then.
     */
    private List<CheckStyle> checkStyles;

    private void initTab(){
        tab_cover.setTabMode(TabLayout.MODE_FIXED);
        for(int i=0;i<checkStyles.size();i++){
            tab_cover.addTab(tab_cover.newTab().setText(checkStyles.get(i).getTitle()));
        }
        if(checkStyles==null||checkStyles.size()==0)return;
        FriendsFragment.MyHeadFragmentAdapter myHeadFragmentAdapter=new FriendsFragment.MyHeadFragmentAdapter(getChildFragmentManager(), checkStyles);
        viewPager.setAdapter(myHeadFragmentAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the tab texts
        // follow getPageTitle; tab 0 is then selected so the first page starts marked.
        tab_cover.setupWithViewPager(viewPager);
        tab_cover.getTabAt(0).select();
    }


    class MyHeadFragmentAdapter extends FragmentPagerAdapter {
        private FragmentManager manager;
        private RecommendedFragment recommendedFragment;
        private HotFragment hotFragment;

        private List<CheckStyle> checkStyleList=new ArrayList<>();

        public MyHeadFragmentAdapter(FragmentManager fm, List<CheckStyle> checkStyle) {
            super(fm);
            this.manager=fm;
            this.checkStyleList = checkStyle;
            /**
             * 有几个标题就创建几个fragment对象
             */
            for(int i=0;i<checkStyle.size();i++){
                // A classType of "1" yields the recommended fragment and any other value yields
                // the hot fragment; if two entries map to the same kind, the later one replaces
                // the earlier.
                if(checkStyle.get(i).getClassType().equals("1")){
                    recommendedFragment=RecommendedFragment.newInstance(checkStyle.get(i).getClassType());
                }else{
                    hotFragment=HotFragment.newInstance(checkStyle.get(i).getClassType());
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are picked by position, not by list entry: position 0 is always the
            // recommended fragment and every other position is the hot one, so the "1" entry must
            // come first in the list.
            if(position==0){
                return recommendedFragment;
            }else{
                return hotFragment;
            }
        }

        @Override
        public int getCount() {
            return checkStyleList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if(checkStyleList != null && checkStyleList.size() > 0) {
                // The modulo keeps the index inside the list; with two styles, position 3 maps to
                // index 1 and gives the second title.
                return checkStyleList.get(position%checkStyleList.size()).getTitle();
            }
            return "";
        }

        @NonNull
        @Override
        public Fragment instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // The fragment is shown in its own committed transaction, which undoes the hide
            // applied by destroyItem when the page comes back.
            manager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            BaseFragment fragment=null;
            if(position==0){
                fragment=recommendedFragment;
            }else{
                fragment=hotFragment;
            }
            // super.destroyItem is not called, so the fragment stays attached with its view and is
            // only hidden.
            manager.beginTransaction().hide(fragment).commit();
        }


    }


    /**
     * The order here sets tab and page order: the "1" entry is added first so it lands at position
     * 0, matching getItem.
     */
    private void setClassType(){
        checkStyles=new ArrayList<>();
        CheckStyle checkStyle=new CheckStyle("推荐","1");
        CheckStyle checkStyle1=new CheckStyle("热门","2");
        checkStyles.add(checkStyle);
        checkStyles.add(checkStyle1);
    }

}
