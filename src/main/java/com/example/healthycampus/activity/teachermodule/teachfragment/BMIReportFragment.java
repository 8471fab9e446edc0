/*
 * Lets a teacher enter height and weight for each student in one sub-project of a physique report.
 * The sub-project bean and grade arrive as arguments. On view creation, saved draft rows are read
 * from the HYWLDATA preferences under the sub-project's physiqueItemId, and then the student list
 * is fetched. Draft rows replace server rows with the same id. Whenever the view is destroyed with
 * rows loaded, the current rows are written back as drafts. Submitting sends every row, goes
 * through a confirmation dialog when any height or weight is missing, and on success posts
 * CHECKREPORTACTIVITY and reloads.
 */
package com.example.healthycampus.activity.teachermodule.teachfragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.BMIRecordedAdapter;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.ClickOnItemClick;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.bean.StudentBean;
import com.example.healthycampus.bean.StudentListBean;
import com.example.healthycampus.bean.StudentReportBean;
import com.example.healthycampus.bean.SubProjectsBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

//身高体重信息录入
@EFragment(R.layout.fragment_bmi_report)
public class BMIReportFragment extends BaseFragment implements ClickOnItemClick {
    @ViewById(R.id.empty_retry_view)
    LinearLayout empty_retry_view;
    @ViewById(R.id.bt_save)
    Button bt_save;
    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewById(R.id.ll_buju)//查询的布局
            LinearLayout ll_buju;
    /**
     * Private preferences file holding one JSON draft per physiqueItemId.
     */
    private SharedPreferences predata;//本地暂存的数据
    private List<StudentBean> studentBeans;//学生列表
    /**
     * Drafts read once when the view is created; each later reload merges these same rows again.
     */
    private List<StudentBean> studentRecord;//学生录入的列表
    private SubProjectsBean subProjectsBeanl;
    private String grade;
    private BMIRecordedAdapter adapter;

    /**
     * The bean is stored as Serializable and the grade as a string; onCreaterView reads both back.
     */
    public static BMIReportFragment newInstance(SubProjectsBean subProjectsBean, String grade) {
        Bundle args = new Bundle();
        args.putSerializable("bean", subProjectsBean);
        args.putString("grade", grade);
        BMIReportFragment fragment = new BMIReportFragment_();
        fragment.setArguments(args);
        return fragment;
    }

    //回调执行生命周期
    @AfterViews
    void onCreaterView() {
        setRy(recyclerView);
        empty_retry_view.setVisibility(View.GONE);
        ll_buju.setVisibility(View.VISIBLE);
        predata = context.getSharedPreferences("HYWLDATA", Context.MODE_PRIVATE);
        studentBeans = new ArrayList<>();
        studentRecord = new ArrayList<>();
        subProjectsBeanl = (SubProjectsBean) getArguments().getSerializable("bean");
        grade = getArguments().getString("grade");

        // A non-empty string stored under this physiqueItemId means a draft exists. Otherwise
        // studentRecord stays the empty list from above.
        if (!predata.getString(subProjectsBeanl.getPhysiqueItemId() + "", "").isEmpty() && predata.getString(subProjectsBeanl.getPhysiqueItemId() + "", "") != null) {
            String strings = predata.getString(subProjectsBeanl.getPhysiqueItemId() + "", "");
            Log.d("strings", strings);
            // onDestroyView writes a map whose only key is studentBeans, and that JSON is read
            // back here as StudentListBean.
            StudentListBean studentBean = new Gson().fromJson(strings, StudentListBean.class);
            studentRecord = studentBean.getStudentBeans();

        }
        getStudentList();
    }

    //根据体测报告里的id和physiqueItemId查学生
    private void getStudentList() {
        Map<String, String> map = new HashMap<>();
        // Both ids go out as strings built by concatenation.
        map.put("id", subProjectsBeanl.getId() + "");
        map.put("physiqueItemId", subProjectsBeanl.getPhysiqueItemId() + "");

        OkHttpUtils.getInstance().postJson(BaseUrl.PHYSIQUEREPORT_SELECTSTUDENTBYID, map, new GsonResponseHandler<BaseListData<StudentBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int code, BaseListData<StudentBean> data) {
                // A null ll_buju means the view is gone, so the response is dropped.
                if (ll_buju == null) return;

                ll_buju.setVisibility(View.VISIBLE);
                if (code == 200 && data.getMessageCode() == 906) {
                    if (data.getData().size() == 0) {
                        // With no students, the empty view is shown and the list layout is hidden.
                        empty_retry_view.setVisibility(View.VISIBLE);
                        ll_buju.setVisibility(View.GONE);
                    } else {
                        studentBeans.clear();
                        // The old rows are cleared and the reference is replaced by the server's
                        // list, which the adapter and submit then use.
                        studentBeans = data.getData();
                        // For each draft, any server row with the same id is replaced by the draft
                        // object. For example, drafts {3} and server ids {1,3,5} put the draft at
                        // position 1 and keep 1 and 5 from the server.
                        for (int i = 0; i < studentRecord.size(); i++) {
                            for (int j = 0; j < studentBeans.size(); j++) {
                                if (studentRecord.get(i).getId() == studentBeans.get(j).getId()) {
                                    studentBeans.set(j, studentRecord.get(i));
                                }
                            }
                        }

                        adapter = new BMIRecordedAdapter(getActivity(), studentBeans);
                        adapter.setBaseOnItemClick(BMIReportFragment.this::onItemClick);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-906 reply is shown through its message code; a network failure shows a
                    // generic error instead.
                    tip(ErrorCode.show(data.getMessageCode()));
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, int tag) {


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With no rows loaded, the method returns early and any stored draft is left untouched.
        if (studentBeans.isEmpty()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("studentBeans", studentBeans);
        // Saves the current rows, merged drafts included, whenever the view goes away with rows
        // loaded, even after a successful submit. commit writes before returning.
        predata.edit().putString(subProjectsBeanl.getPhysiqueItemId() + "", new Gson().toJson(map)).commit();
    }

    @Click(R.id.bt_save)
    void clickAction(View v) {
        switch (v.getId()) {
            case R.id.bt_save://提交
                // Complete rows are submitted directly; otherwise the dialog asks first.
                if (isCheck()) {
                    submit();

                } else {
                    showCallPhone();
                }
                break;
        }
    }

    //判断是否填写完整
    private boolean isCheck() {
        // Returns false at the first row whose height or weight is null or empty. An empty list
        // counts as complete.
        for (int i = 0; i < studentBeans.size(); i++) {
            if (studentBeans.get(i).getWeight() == null || studentBeans.get(i).getHeight() == null) {
                return false;
            } else if (studentBeans.get(i).getWeight().isEmpty() || studentBeans.get(i).getHeight().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private void submit() {
        List<StudentReportBean> studentList = new ArrayList<>();
        for (int i = 0; i < studentBeans.size(); i++) {
            StudentReportBean student = new StudentReportBean();
            // Builds one report row per student. reportId and grade are the same for every row,
            // and userId comes from studentId.
            student.setId(studentBeans.get(i).getId());
            student.setGrade(grade);
            student.setGender(studentBeans.get(i).getGender());
            student.setUserId(studentBeans.get(i).getStudentId());
            student.setReportId(subProjectsBeanl.getId());
            student.setHeight(studentBeans.get(i).getHeight());
            student.setWeight(studentBeans.get(i).getWeight());
            studentList.add(student);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("id", subProjectsBeanl.getId() + "");
        map.put("physiqueItem", subProjectsBeanl.getPhysiqueItem());
        map.put("physiqueItemId", subProjectsBeanl.getPhysiqueItemId() + "");
        // The student rows go as objects, while the ids are strings.
        map.put("physiqueList", studentList);

        OkHttpUtils.getInstance().postListJson(BaseUrl.PHYSIQUEREPORT_INSERTDATA, map, bt_save, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int code, BaseData data) {
                if (code == 200 && data.getMessageCode() == 906) {
                    tip("保存成功！");
                    // Tells listeners of CHECKREPORTACTIVITY to refresh, then reloads this list.
                    // The reload merges the drafts read at view creation again.
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.CHECKREPORTACTIVITY));
                    getStudentList();

                } else {
                    tip(ErrorCode.showStr(data.getMessage()));
                }
            }
        });
    }

    /**
     * Dialog and its views are created on first use and kept for the fragment's lifetime.
     */
    private AlertDialog alertCallPhone;
    private View viewCallPhone;
    private TextView tv_phone;
    private TextView tv_cancel;
    private TextView tv_call;

    private void showCallPhone() {
        // Built only once, and later calls reuse it. The click listeners below are reassigned on
        // every call, which replaces the earlier ones.
        if (alertCallPhone == null) {
            alertCallPhone = new AlertDialog.Builder(context).create();
            // Inflated with no parent, because the dialog hosts it through setView.
            viewCallPhone = LayoutInflater.from(context).inflate(R.layout.item_report, null);
            tv_phone = viewCallPhone.findViewById(R.id.tv_phone);
            tv_cancel = viewCallPhone.findViewById(R.id.tv_cancel);
            tv_call = viewCallPhone.findViewById(R.id.tv_call);
        }

        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming dismisses the dialog and submits even with incomplete rows.
                if (alertCallPhone != null && alertCallPhone.isShowing()) {
                    alertCallPhone.dismiss();
                }
                submit();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertCallPhone.dismiss();

            }
        });

        // The same view is set again on each show.
        alertCallPhone.setView(viewCallPhone);
        alertCallPhone.show();
    }

}
