/*
 * Lets a teacher create a physical-test report for one class. Tapping the grade row fetches the
 * teacher's grades into an options picker. Picking a grade stores its id, clears any class choice
 * and loads that grade's test items into a two-column grid. Tapping the class row, allowed only
 * once a grade is shown, fetches classes for the stored grade id. Save posts the grade and class,
 * and if the class has students, opens ReportInputActivity_ with the new report's id, grade and
 * title. Both pickers share the strs list, which is refilled before each show. Each request counts
 * as a success only on HTTP 200 with messageCode 906.
 */
package com.example.healthycampus.activity.teachermodule.reportquery;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.healthycampus.R;
import com.example.healthycampus.adapter.AddReportAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseObjectData;
import com.example.healthycampus.bean.ClassBean;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.GradeBean;
import com.example.healthycampus.bean.StudentBean;
import com.example.healthycampus.bean.SubProjectsBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_add_report)
public class AddReportActivity extends BaseActivity {

    @ViewById(R.id.tv_grade)
    TextView tv_grade;
    @ViewById(R.id.tv_class)
    TextView tv_class;
    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewById(R.id.bt_save)
    Button bt_save;

    /**
     * Picker instance, rebuilt from scratch on every showPvsType call.
     */
    private OptionsPickerView pvsType;
    /**
     * Labels shown in the picker. Holds grade names or class names, depending on which request
     * filled it last. The picked index opt1 is used both on strs and on the matching bean list.
     */
    private List<String> strs;
    /**
     * Ids kept as strings for request maps. They stay empty until picked, and picking a new grade
     * resets classId to empty.
     */
    private String classId = "", gradeId = "";
    private List<GradeBean> gradeBeans;
    private List<ClassBean> classBeans;
    private List<SubProjectsBean> list;
    private AddReportAdapter addReportAdapter;

    @AfterViews
    void oCreterView() {
        setTitleText("新增录入");
        setLeft(0, R.mipmap.back);
        initData();
    }

    private void initData() {
        classBeans = new ArrayList<>();
        gradeBeans = new ArrayList<>();
        list = new ArrayList<>();
        strs = new ArrayList<>();

        // Test items are laid out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Click({R.id.ll_grade, R.id.ll_grade1, R.id.bt_save})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.ll_grade:
                getGradeData();
                break;
            case R.id.ll_grade1:
                // A non-empty grade label means a grade was picked, so gradeId is set for the
                // class request.
                if(!tv_grade.getText().toString().isEmpty()){
                    getClassData();
                }else{
                    tip("请选择年级！");
                }
                break;
            case R.id.bt_save:
                // Both checks rely on the labels, which only showPvsType fills. A new grade pick
                // clears the class label, so save is blocked until a class is picked again.
                if(!tv_class.getText().toString().isEmpty() && !tv_grade.getText().toString().isEmpty()){
                    createReport();
                }else{
                    tip("请选择年级与班级！");
                }

                break;
        }
    }

    //获取年级
    private void getGradeData() {
        Map<String, String> map = new HashMap<>();
        map.put("teacherId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.TEACHER_SELECTGRADEBYID,
                map, new GsonResponseHandler<BaseListData<GradeBean>>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        tip("暂无年级信息，请稍后重试！");
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseListData<GradeBean> response) {
                        // HTTP 200 with messageCode 906 counts as success. Any other result, or an
                        // empty list, shows the same no-grade message.
                        if (statusCode == 200 && response.getMessageCode() == 906) {
                            if (response.getData().size() == 0) {
                                tip("暂无年级信息，请稍后重试！");
                            } else {
                                // Cleared before refilling so the picker shows only grade names,
                                // not class names left from an earlier class request.
                                strs.clear();
                                gradeBeans = response.getData();
                                for (int i = 0; i < gradeBeans.size(); i++) {
                                    strs.add(gradeBeans.get(i).getGradeName());
                                }
                                showPvsType(tv_grade,1);
                            }
                        } else {
                            tip("暂无年级信息，请稍后重试！");
                        }
                    }
                });
    }

    //获取班级
    private void getClassData() {
        Map<String, String> map = new HashMap<>();
        // gradeId comes from the last grade pick made in showPvsType.
        map.put("gradeId", gradeId);
        map.put("teacherId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.TEACHER_SELECTCLASSBYID,
                map, new GsonResponseHandler<BaseListData<ClassBean>>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        tip("暂无班级信息，请稍后重试！");
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseListData<ClassBean> response) {
                        if (statusCode == 200 && response.getMessageCode() == 906) {
                            if (response.getData().size() == 0) {
                                tip("暂无班级信息，请稍后重试！");
                            } else {
                                // The bean list and strs are replaced together, so index opt1 in
                                // the picker points to the same class in both.
                                classBeans = response.getData();
                                strs.clear();
                                for (int i = 0; i < classBeans.size(); i++) {
                                    strs.add(classBeans.get(i).getClassName());
                                }
                                showPvsType(tv_class,2);
                            }
                        } else {
                            tip("暂无班级信息，请稍后重试！");
                        }
                    }
                });
    }

    //type 1年级  2班级
    private void showPvsType(TextView textView,int type) {
        // The listener captures type and textView and reads gradeBeans, classBeans and strs only
        // at pick time.
        pvsType = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int opt1, int opt2, int opt3, View v) {
                if (type == 1) {
                    // Picking index 1, for example, stores the second grade's id with "+ \"\""
                    // turning it into a string. The item list is then loaded by that grade's name,
                    // not its id.
                    gradeId = gradeBeans.get(opt1).getGradeId() + "";
                    // A new grade makes the old class invalid, so the class id and label are
                    // cleared and the user must pick a class again.
                    classId = "";
                    tv_class.setText("");
                    getReport(gradeBeans.get(opt1).getGradeName());
                } else {
                    classId = classBeans.get(opt1).getClassId() + "";
                }
                // The label is the same strs entry the picker showed at opt1.
                textView.setText(strs.get(opt1));
            }
        }).build();
        // Starts the wheel on the first entry.
        pvsType.setSelectOptions(0);
        pvsType.setPicker(strs);
        pvsType.show();
    }

    private void getReport(String grade) {
        Map<String, String> map = new HashMap<>();
        map.put("grade", grade);

        // Clears old items right away so the grid stops showing the previous grade's items while
        // the request runs.
        list.clear();
        if (addReportAdapter != null) {
            addReportAdapter.notifyDataSetChanged();
        }

        OkHttpUtils.getInstance().postJson(BaseUrl.PHYSIQUEITEM_SELECTITEMLIST, map, new GsonResponseHandler<BaseListData<SubProjectsBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<SubProjectsBean> response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    if (response.getData().size() == 0) {
                        tip("该年级暂时无体测项目！");
                    } else {
                        list.clear();
                        // Replaces list with the response's list and builds a new adapter over it,
                        // so the clear just above only empties the old list.
                        list = response.getData();
                        addReportAdapter = new AddReportAdapter(AddReportActivity.this, list);
                        recyclerView.setAdapter(addReportAdapter);
                        addReportAdapter.notifyDataSetChanged();
                    }
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    private void createReport() {
        Map<String, String> map = new HashMap<>();
        map.put("gradeId", gradeId);
        // Grade and class names are sent trimmed, alongside their ids.
        map.put("grade", tv_grade.getText().toString().trim());
        map.put("classId", classId);
        map.put("className", tv_class.getText().toString().trim());

        OkHttpUtils.getInstance().postJson(BaseUrl.PHYSIQUEREPORT_INSERT, map, bt_save, new GsonResponseHandler<BaseObjectData<StudentBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<StudentBean> response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // isHaveStudent "0" means the class has no students, so no report screen
                    // opens. Any other value goes on to the input screen.
                    if (response.getData().getIsHaveStudent().equals("0")) {
                        tip("该班级暂无学生，无法创建报告");
                    } else {
                        Bundle bundle = new Bundle();
                        // The next screen receives the report id as a string under "id", plus
                        // "grade" and "title".
                        bundle.putString("id", response.getData().getId()+"");
                        bundle.putString("grade", response.getData().getGrade());
                        bundle.putString("title", response.getData().getReportName());
                        jumpNewActivity(ReportInputActivity_.class,bundle);
                    }
                } else {
                    tip("报告生成失败，请稍后重试！");
                }
            }
        });
    }

}
