/*
 * Lets the user pick classes grade by grade for the school given by the id extra, and returns the
 * choices to the caller. After the views are bound, onCreaterView reads earlier choices from the
 * "data" extra and calls getGrade, which loads the school's grades and fills listMap with each
 * grade's class list. It then marks earlier choices again by matching class id. The left list
 * shows grades, and onItemClick fills classBeans with the chosen grade's classes.
 * onChooseOnItemClick toggles a class's inCheck flag, and both exit paths return listMap only if
 * some class is checked.
 */
package com.example.healthycampus.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.ClassNameAdapter;
import com.example.healthycampus.adapter.GradeAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.base.ChooseOnItemClick;
import com.example.healthycampus.bean.ClassBean;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.GradeBean;
import com.example.healthycampus.bean.SchoolGradeBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_linkage)
public class LinkageActivity extends BaseActivity implements BaseOnItemClick, ChooseOnItemClick {


    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.ry_left)
    RecyclerView ry_left;
    @ViewById(R.id.ry_right)
    RecyclerView ry_right;

    /**
     * Rows of the left list; isCheck marks the grade whose classes are shown.
     */
    private List<GradeBean> gradeBeans ;
    /**
     * Rows of the right list; holds the ClassBean objects of the shown grade, the same objects
     * stored in listMap, so a flag set through one is seen through the other.
     */
    private List<ClassBean> classBeans ;
    private GradeAdapter gradeAdapter;
    private ClassNameAdapter classNameAdapter;
    /**
     * School id sent to the server in getGrade.
     */
    @Extra("id")
    int id;
    /**
     * Role text; the value "学生" limits selection to one class across all grades.
     */
    @Extra("type")
    String type;

    /**
     * Maps each loaded grade to its class list; it holds the selection state and is the result
     * returned as "data".
     */
    private Map<GradeBean, List<ClassBean>> listMap = new HashMap<>();
    /**
     * Earlier selection passed in as the "data" extra; getGrade uses it only to check matching
     * classes again.
     */
    private Map<GradeBean, List<ClassBean>> libraryBeanListMap = new HashMap<>();

    private boolean isExitData = false;

    @AfterViews
    void onCreaterView() {
        setTitleText("选择年级/班级");
        // On back, the result is set only if some class is checked; otherwise the screen just
        // closes and the caller gets no result.
        setLeft(0, R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //当选择班级不为空就证明有数据 否则就为没数据
                for (Map.Entry<GradeBean, List<ClassBean>> entry : listMap.entrySet()) {
                    for (int i = 0; i < entry.getValue().size(); i++) {
                        if (entry.getValue().get(i).isInCheck()) {
                            isExitData = true;
                        }
                    }
                }

                if (isExitData) {
                    Intent intent = new Intent();
                    // Uses the same "data" key that onCreaterView reads, so a caller can pass this
                    // result back in to restore the choices.
                    intent.putExtra("data", (Serializable) listMap);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    finish();
                }

            }
        });
        // The right-hand title text serves as the finish button handled by ClickAction.
        tx_title_rightji.setText("完成");
        gradeBeans = new ArrayList<>();
        classBeans = new ArrayList<>();
        ry_left.setLayoutManager(new LinearLayoutManager(this));
        // The right list is set up by setRy, while the left list gets a vertical
        // LinearLayoutManager here.
        setRy(ry_right);
        // Read before getGrade, because its success callback reads this map to restore choices.
        libraryBeanListMap = (Map<GradeBean, List<ClassBean>>) getIntent().getSerializableExtra("data");
        getGrade();
    }

    /**
     * Finish button: unlike the back button, it stays on the screen and shows a tip when no class
     * is checked.
     */
    @Click(R.id.tx_title_rightji)
    void ClickAction() {
        //当选择班级不为空就证明有数据 否则就为没数据
        for (Map.Entry<GradeBean, List<ClassBean>> entry : listMap.entrySet()) {
            for (int i = 0; i < entry.getValue().size(); i++) {
                if (entry.getValue().get(i).isInCheck()) {
                    isExitData = true;
                }
            }
        }
        if (isExitData) {
            Intent intent = new Intent();
            intent.putExtra("data", (Serializable) listMap);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            tip("请选择年级班级");
        }
    }
    private void getGrade(){
        showLoading();
        Map<String,String> params= new HashMap<>();
        // Requests page 1 with up to 100 entries; only the first element of the returned data list
        // is used.
        params.put("id", id + "");
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        OkHttpUtils.getInstance().postJson(BaseUrl.SCHOOL_SELECTGRADECLASSBYSCHOOLID, params, new GsonResponseHandler<BaseListData<SchoolGradeBean<GradeBean>>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                hidLoading();
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<SchoolGradeBean<GradeBean>> gradeBeanBaseListData) {
                hidLoading();
                // The response counts as a success only when the HTTP status is 200 and the
                // message code is 906; any other code is shown through ErrorCode.show.
                if(statusCode ==200 && gradeBeanBaseListData.getMessageCode() == 906){
                    // Both lists are cleared before refilling, so a repeated load does not add
                    // duplicate rows.
                    gradeBeans.clear();
                    classBeans.clear();
                    if (gradeBeanBaseListData.getData().get(0).getGradeList().size() == 0) {
                        tip("暂时没有数据");
                    } else {
                        for (int i = 0; i < gradeBeanBaseListData.getData().get(0).getGradeList().size(); i++) {
                            for (int j = 0; j < gradeBeanBaseListData.getData().get(0).getGradeList().get(i).getClassNameList().size(); j++) {
                                // Copies each grade's getGrade value into its classes, so each
                                // ClassBean also carries its grade once it is returned in the map.
                                gradeBeanBaseListData.getData().get(0).getGradeList().get(i).getClassNameList().get(j).setGrade(gradeBeanBaseListData.getData().get(0).getGradeList().get(i).getGrade());
                            }
                            listMap.put(gradeBeanBaseListData.getData().get(0).getGradeList().get(i), gradeBeanBaseListData.getData().get(0).getGradeList().get(i).getClassNameList());
                        }
                        gradeBeans.addAll(gradeBeanBaseListData.getData().get(0).getGradeList());

                        // The first grade starts out selected, which matches parentPosition
                        // starting at 0.
                        gradeBeans.get(0).setCheck(true);
                        if (libraryBeanListMap.size() > 0) {
                            for (Map.Entry<GradeBean, List<ClassBean>> entry : libraryBeanListMap.entrySet()) {
                                for (int i = 0; i < entry.getValue().size(); i++) {
                                    // Restores choices by class id: for example, if class 12 was
                                    // checked in the passed-in map, any class with id 12 in the
                                    // newly loaded listMap is checked again, whatever grade it is
                                    // under.
                                    if (entry.getValue().get(i).isInCheck()) {
                                        for (Map.Entry<GradeBean, List<ClassBean>> entryOne : listMap.entrySet()) {
                                            for (int j = 0; j < entryOne.getValue().size(); j++) {
                                                if (entry.getValue().get(i).getId() == entryOne.getValue().get(j).getId()) {
                                                    entryOne.getValue().get(j).setInCheck(true);
                                                }
                                            }
                                        }

                                    }

                                }

                            }
                        }
                        for (Map.Entry<GradeBean, List<ClassBean>> entry : listMap.entrySet()) {
                            // Fills the right list by comparing grade ids instead of map keys, so
                            // it shows the classes of the grade that is checked first.
                            if (gradeBeans.get(0).getId() == entry.getKey().getId()) {
                                classBeans.addAll(entry.getValue());
                            }
                        }
                        // Adapters are built once and bound to the lists; on later loads only the
                        // notify calls below run.
                        if (gradeAdapter == null || classNameAdapter == null) {
                            gradeAdapter = new GradeAdapter(LinkageActivity.this, gradeBeans);
                            gradeAdapter.setBaseOnItemClick(LinkageActivity.this);
                            classNameAdapter = new ClassNameAdapter(LinkageActivity.this, classBeans, 1);
                            classNameAdapter.setBaseOnItemClick(LinkageActivity.this);
                            ry_left.setAdapter(gradeAdapter);
                            ry_right.setAdapter(classNameAdapter);
                        }
                        gradeAdapter.notifyDataSetChanged();
                        classNameAdapter.notifyDataSetChanged();
                    }
                }else {
                    tip(ErrorCode.show(gradeBeanBaseListData.getMessageCode()));
                }

            }

        });
    }
    /**
     * Position of the grade shown now; starts at 0 because getGrade checks the first grade.
     */
    private int parentPosition=0;
    @Override
    public void onItemClick(View view, int position) {
        // Tapping the grade already shown does nothing, so the class list is not rebuilt.
        if(parentPosition==position){
            return;
        }
        parentPosition = position;
        classBeans.clear();
        // Clears every grade's check before checking the tapped one, so only one grade is
        // highlighted.
        for (int i = 0; i < gradeBeans.size(); i++) {
            if (gradeBeans.get(i).isCheck()) {
                gradeBeans.get(i).setCheck(false);
            }
        }
        // Shows the tapped grade's classes by matching grade ids; the objects added are the same
        // ones held in listMap, so their check marks are kept.
        for (Map.Entry<GradeBean, List<ClassBean>> entry : listMap.entrySet()) {
            if (gradeBeans.get(position).getId() == entry.getKey().getId()) {
                classBeans.addAll(entry.getValue());
            }
        }

        gradeBeans.get(position).setCheck(true);
        gradeAdapter.notifyDataSetChanged();
        classNameAdapter.notifyDataSetChanged();
    }

    /**
     * Class tap: finds the class in listMap by id and flips its inCheck, so checked becomes
     * unchecked and unchecked becomes checked.
     */
    @Override
    public void onChooseOnItemClick(View view, int position) {
        for (Map.Entry<GradeBean, List<ClassBean>> entry : listMap.entrySet()) {
            for (int i = 0; i < entry.getValue().size(); i++) {
                if (classBeans.get(position).getId() == entry.getValue().get(i).getId()) {
                    if (entry.getValue().get(i).isInCheck()) {
                        entry.getValue().get(i).setInCheck(false);
                        classBeans.get(position).setInCheck(false);
                    } else {
                        entry.getValue().get(i).setInCheck(true);
                        classBeans.get(position).setInCheck(true);
                    }
                }
                //如果选择学生就证明只能选择一个
                if (type.equals("学生")) {
                    if (classBeans.get(position).getId() != entry.getValue().get(i).getId()) {
                        entry.getValue().get(i).setInCheck(false);
                    }
                }

            }
        }
        classNameAdapter.notifyDataSetChanged();
    }
}
