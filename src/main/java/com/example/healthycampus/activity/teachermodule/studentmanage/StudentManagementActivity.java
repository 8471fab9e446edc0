/*
 * Runs the teacher's student-management screen. Three tabs in a ViewPager show the student list,
 * the pending-audit list and the audit record, and a right-hand drawer holds a filter by sex,
 * grade and class. Grade and class choices come from two server calls. Each fills a shared label
 * list and opens an options picker, and picking stores the id and shows the name. Confirming the
 * drawer posts a StudentMessageEvent on EventBus carrying the sex code, the class and grade ids
 * and a final value of 1 or 2, while the reset button clears all filter state. The setup method
 * runs once the views are bound and prepares data, then tabs, then listeners, in that order.
 */
package com.example.healthycampus.activity.teachermodule.studentmanage;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.healthycampus.R;
import com.example.healthycampus.activity.teachermodule.teachfragment.ApprovedStudentListFragment;
import com.example.healthycampus.activity.teachermodule.teachfragment.AuditStudentListFragment;
import com.example.healthycampus.activity.teachermodule.teachfragment.StudentListFragment;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.bean.CheckStyle;
import com.example.healthycampus.bean.ClassBean;
import com.example.healthycampus.bean.GradeBean;
import com.example.healthycampus.bean.StudentMessageEvent;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_student_management)
public class StudentManagementActivity extends BaseActivity {
    @ViewById(R.id.tab_cover)
    TabLayout tab_cover;
    /**
     * Tab titles with ids "1" to "3". Its size also sets the pager's page count, so it must be
     * filled before the adapter is built.
     */
    private List<CheckStyle> checkStyles;
    @ViewById(R.id.viewpager)
    ViewPager viewPager;
    @ViewById(R.id.iv_rigg)ImageView iv_rigg;
    @ViewById(R.id.ll_buju)LinearLayout ll_buju;
    @ViewById(R.id.ll_gengbuju )LinearLayout ll_gengbuju ;
    @ViewById(R.id.iv_shanxuan) ImageView iv_shanxuan;
    @ViewById(R.id.drawerLayout)DrawerLayout drawerLayout;
    @ViewById(R.id.rb)LinearLayout rb ;
    @ViewById(R.id.rb_man) CheckBox rb_man ;
    @ViewById(R.id.rb_woman) CheckBox rb_woman ;
    @ViewById(R.id.tv_grade) TextView tv_grade;
    @ViewById(R.id.tv_class ) TextView tv_class ;
    private int type=2;
    // 0：女生  1.男生是  2.都未选
    private String classId="";
    /**
     * Chosen grade id as text, empty when none. It is set by the grade picker, sent with the class
     * request and the filter event, and cleared by reset. classId above follows the same rule and
     * is also cleared when a different grade is picked.
     */
    private String gradeId="";

    /**
     * Rebuilt after every successful grade or class fetch, so it holds whichever list was fetched
     * last.
     */
    private OptionsPickerView pvsType;
    private List<GradeBean> gradeBeans;
    private List<ClassBean> classBeans;
    /**
     * Picker labels shared by the grade and class pickers. They are cleared and refilled in the
     * same order as the matching bean list before each picker is built, so one picked index points
     * into both lists.
     */
    private List<String> strs;
    /**
     * Runs after the views are bound. initData must come first because it creates the lists the
     * pickers use. The tab listener is added after the first tab is selected, so that first
     * selection does not change ll_gengbuju's visibility.
     */
    @AfterViews
    void oCreterView(){
        ImmersionBar
                .with(this)
                .barColorInt(getResources().getColor(R.color.white))
                .statusBarDarkFont(true)
                .init();
        initData();
        setClassType();
        setListener();
    }

    private void initData() {

        setTitleText("学生管理");
        setLeft(0, R.mipmap.back);
        iv_rigg.setVisibility(View.VISIBLE);
        iv_rigg.setImageResource(R.mipmap.add_student);


        // Locked closed so a swipe cannot open the filter drawer. It is still opened from code
        // when iv_shanxuan is tapped.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // A factor of 1 widens the drag edge to the full display width.
        setDrawerLeftEdgeSize(drawerLayout,1); //设置边界

        // Empty lists so the picker callbacks have something to clear before the first server
        // reply arrives.
        classBeans=new ArrayList<ClassBean>();
        gradeBeans=new ArrayList<GradeBean>();
        strs=new ArrayList<String>();
    }
    private void setListener() {
        // The two boxes act as an exclusive pair that can also both be empty. Example: woman is
        // checked (type 0) and man is tapped, so man is now checked, type becomes 1 and woman is
        // unchecked. Tapping man again unchecks it and type falls back to 2.
        rb_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rb_man.isChecked()){
                    rb_man.setChecked(true);
                    type=1;
                }else {
                    type=2;
                    rb_man.setChecked(false);
                }
                if(rb_woman.isChecked()){
                    rb_woman.setChecked(false);
                }
            }
        });
        // Mirror of the man box: checked sets type 0, unchecked sets 2, and the man box is cleared
        // either way.
        rb_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rb_woman.isChecked()){
                    rb_woman.setChecked(true);
                    type=0;
                }else {
                    type=2;
                    rb_woman.setChecked(false);
                }
                if(rb_man.isChecked()){
                    rb_man.setChecked(false);
                }
            }
        });

        tab_cover.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The extra layout is shown only while the first tab, the student list, is
                // selected.
                if(tab.getPosition()==0){
                    ll_gengbuju.setVisibility(View.VISIBLE);
                }else {
                    ll_gengbuju.setVisibility(View.GONE);
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
    /**
     * Builds the three tab entries, then the tabs and pager from them.
     */
    private void setClassType() {

        checkStyles=new ArrayList<CheckStyle>();
        CheckStyle checkStyle=new CheckStyle("学生列表","1");
        CheckStyle checkStyle1=new CheckStyle("待审核列表","2");
        CheckStyle checkStyle2=new CheckStyle("审核记录","3");
        checkStyles.add(checkStyle);
        checkStyles.add(checkStyle1);
        checkStyles.add(checkStyle2);
        tab_cover.setTabMode(TabLayout.MODE_FIXED);
        initTab();

    }
    private void initTab() {
        for (int i = 0; i < checkStyles.size(); i++) {
            tab_cover.addTab(tab_cover.newTab().setText(checkStyles.get(i).getTitle()));
        }
        // The pager and its tab link are set up only when there are tab entries.
        if (checkStyles==null||checkStyles.size()==0){

        }else{
            viewPager.setAdapter(new MyStatePager(getSupportFragmentManager()));
            // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing the
            // tabs added in the loop above.
            tab_cover.setupWithViewPager(viewPager);
            tab_cover.getTabAt(0).select();
        }

    }
    /**
     * Creates one instance of each list fragment up front in the constructor and hands back those
     * same instances from getItem. Positions 0 and 1 map to the student and pending lists, and any
     * other position maps to the audit record.
     */
    class MyStatePager extends FragmentStatePagerAdapter {
        private StudentListFragment headlinesFragment;
        private AuditStudentListFragment auditStudentListFragment;
        private ApprovedStudentListFragment approvedStudentListFragment;
        public MyStatePager(@NonNull FragmentManager fm) {
            super(fm);
            for (int i = 0; i < checkStyles.size(); i++) {
                if (i == 0) {
                    headlinesFragment = StudentListFragment.newInstance();
                }else if(i == 1){
                    auditStudentListFragment = AuditStudentListFragment.newInstance();
                } else{
                    approvedStudentListFragment = ApprovedStudentListFragment.newInstance();
                }
            }
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return headlinesFragment;
            }else if(position == 1){
                return auditStudentListFragment;
            } else {
                return approvedStudentListFragment;
            }
        }

        @Override
        public int getCount() {
            return checkStyles.size();
        }
        /**
         * Titles wrap by index modulo the list size. With three entries, position 4 gives index 1,
         * the pending-audit title. A null or empty list gives an empty title.
         */
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if(checkStyles!=null&&checkStyles.size()>0){
                return checkStyles.get(position%checkStyles.size()).getTitle();
            }else{
                return "";
            }

        }
    }
    //侧滑栏滑动距离
    private void setDrawerLeftEdgeSize(DrawerLayout drawerLayout, float displayWidthPercentage) {
        // Reads DrawerLayout's private mRightDragger and that ViewDragHelper's mEdgeSize by
        // reflection, then sets the edge to the display width times the factor, never lowering it.
        // Example: width 1080 px, factor 1, current edge 60 gives 1080. If a field is missing or
        // cannot be set, the listed exceptions are swallowed and the default edge stays.
        if (drawerLayout == null) return;
        try
        {
            // Use reflection to find the field definition in DrawLayout
            Field leftDraggerField = drawerLayout.getClass().getDeclaredField("mRightDragger");
            // Make the private field accessible
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawerLayout);
            // Use reflection to find the member variables of ViewDragHelper
            Field edgeSizeField = leftDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(leftDragger);
            // Extend the edge value to the specified edge value
            Point displaySize = new Point(); getWindowManager().getDefaultDisplay().getSize(displaySize);
            edgeSizeField.setInt(leftDragger, Math.max(edgeSize, (int) (displaySize.x * displayWidthPercentage)));
        }
        catch (NoSuchFieldException e) { }
        catch (IllegalArgumentException e) { }
        catch (IllegalAccessException e) { }
    }

    /**
     * One handler for the add icon, the search bar, the filter icon and the drawer's grade, class,
     * reset and confirm views, chosen by view id.
     */
    @Click({R.id.iv_rigg,R.id.ll_buju,R.id.iv_shanxuan,R.id.ll_grade,R.id.tv_rejected,R.id.tv_through,R.id.ll_grade1,R.id.iv_shanxuan})
    void clickAction(View v){
        switch (v.getId()){
            case R.id.iv_shanxuan:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.ll_grade:
                getGradeData();

                break;
            case R.id.ll_grade1:
                // A class list needs a chosen grade. The check reads the shown grade name, which
                // the grade picker sets together with gradeId.
                if (tv_grade.getText().toString().isEmpty()){
                    tip("请选择年级！");
                }else {
                    getClassData();
                }
                break;
            // Reset clears grade, class and sex in both the fields and the views, returning type
            // to 2.
            case R.id.tv_rejected:
                tv_grade.setText("");
                gradeId="";
                classId="";
                tv_class.setText("");
                rb_man.setChecked(false);
                rb_woman.setChecked(false);
                type=2;
               break;
            case R.id.tv_through:
                // With no sex box checked and both labels empty, the event carries empty ids and a
                // final 1. Otherwise it carries the current type and ids with a final 2. Example:
                // only man checked gives type 1, empty ids and 2. The test reads the views, not
                // the id fields.
                if (!rb_woman.isChecked()&&!rb_man.isChecked()&&tv_class.getText().toString().isEmpty()&&tv_grade.getText().toString().isEmpty()){
                    EventBus.getDefault().post(new StudentMessageEvent(BaseUrl.STUDENTLISTFRAGMENT1,type,"","",1));
                }else {
                    EventBus.getDefault().post(new StudentMessageEvent(BaseUrl.STUDENTLISTFRAGMENT1,type,classId,gradeId,2));
                }

                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.iv_rigg:
                jumpNewActivity(AddStudentActivity_.class);
               break;
            case R.id.ll_buju:
                Bundle bundle = new Bundle();
                // The search screen receives classType 1 in its bundle.
                bundle.putInt("classType", 1);
                jumpNewActivity(StudentSearchActivity_.class, bundle);
                break;
        }
    }
    /**
     * 获取年级接口
     */
    private void getGradeData() {
        // Grades are requested by teacherId, taken from the inherited userId.
        Map<String, String> map = new HashMap<>();
        map.put("teacherId",userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.TEACHER_SELECTGRADEBYID,map,tv_grade ,new GsonResponseHandler<BaseListData<GradeBean>>() {
            @Override
            public void onFailure(int code, String message) {
                tip("暂无年级信息，请稍后重试！");

            }

            @Override
            public void onSuccess(int code, BaseListData<GradeBean> response) {
                // Only HTTP 200 with messageCode 906 and a non-empty list counts as success. Every
                // other outcome shows the same no-grade tip and leaves the earlier choice as it
                // was.
                if (code == 200) {
                    if (response.getMessageCode() == 906) {
                        if (response.getData().size() == 0) {
                            tip("暂无年级信息，请稍后重试！");
                            return;
                        }
                        // strs is cleared and refilled from the new gradeBeans so labels and beans
                        // stay index-aligned for the picker.
                        strs.clear();
                        gradeBeans = response.getData();
                        for (int i = 0; i < gradeBeans.size(); i++) {

                            strs.add(gradeBeans.get(i).getGradeName());
                        }
                        showPvsType(tv_grade,1);
                        pvsType.show();
                    } else {
                        tip("暂无年级信息，请稍后重试！");
                    }
                } else {
                    tip("暂无年级信息，请稍后重试！");
                }

            }
        });
    }
    /**
     * 获取班级接口
     */
    private void getClassData() {
        Map<String, String> map = new HashMap<>();
        // gradeId comes from the grade picker and is sent together with teacherId.
        map.put("gradeId",gradeId);
        map.put("teacherId",userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.TEACHER_SELECTCLASSBYID,map,tv_class ,new GsonResponseHandler<BaseListData<ClassBean>>() {
            @Override
            public void onFailure(int code, String message) {
                tip("暂无班级信息，请稍后重试！");
            }

            @Override
            public void onSuccess(int code, BaseListData<ClassBean> response) {
                // Same success rule as the grade call. On success the class names replace whatever
                // strs held.
                if (code == 200) {
                    if (response.getMessageCode() == 906) {
                        if (response.getData().size() == 0) {
                            tip("暂无班级信息，请稍后重试！");
                            return;
                        }
                        classBeans = response.getData();
                        strs.clear();
                        for (int i = 0; i < classBeans.size(); i++) {
                            strs.add(classBeans.get(i).getClassName());
                        }
                        showPvsType(tv_class,2);
                        pvsType.show();
                    } else {
                        tip("暂无班级信息，请稍后重试！");
                    }
                } else {
                    tip("暂无班级信息，请稍后重试！");
                }

            }
        });
    }
    /**
     * 选择年级或班级
     *
     * @param tv 显示所选项的文本框
     * @param choiceId 1：年级，其他：班级
     */
    private void showPvsType(TextView tv, int choiceId) {
        // tv and choiceId are captured by the select callback. For grades, picking a different id
        // clears the class choice and its label, while picking the same grade keeps them. Example:
        // gradeId "3" and a pick whose id is 5 gives classId "" and gradeId "5". The picked label
        // is shown last.
        pvsType = new OptionsPickerBuilder(StudentManagementActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (choiceId == 1) {
                    String newGradeId=gradeBeans.get(options1).getGradeId()+"";
                    if (!newGradeId.equals(gradeId)) {
                        classId="";
                        tv_class.setText("");
                    }
                    gradeId=newGradeId;
                } else {
                    classId=classBeans.get(options1).getClassId()+"";
                }
                tv.setText(strs.get(options1));
            }
        }).build();
        // Opens on the first entry. setPicker is given strs, which the caller has just refilled.
        pvsType.setSelectOptions(0);
        pvsType.setPicker(strs);
    }


    /**
     * On a message whose what is 1, unchecks both sex boxes on the thread that created the
     * activity. The type field is left as it was.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                rb_man.setChecked(false);
                rb_woman.setChecked(false);
            }
        }
    };

}
