/*
 * Lets a teacher enter one physique test item's results for a class of students and submit them.
 * newInstance puts the sub-project bean and the grade into the arguments. After views are bound,
 * onCreaterView restores any draft stored in SharedPreferences under the item's physiqueItemId,
 * and getStudentList fetches the students and overlays the draft rows by id before handing the
 * list to EntryRecordedAdapter. The save button submits once every student has a value for the
 * selected item; otherwise it shows a dialog whose confirm button submits anyway. onDestroyView
 * writes studentBeans back as the draft, so that list is shared by the request, the adapter, the
 * checks and the draft store.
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
import com.example.healthycampus.adapter.EntryRecordedAdapter;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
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

@EFragment(R.layout.fragment_entry_report)
public class EntryReportFragment extends BaseFragment {
    /**
     * This dialog is built on first use in showCallPhone, together with its inflated view and two
     * buttons, and is then reused on later save attempts.
     */
    private AlertDialog alertCallPhone;
    private View viewCallPhone;
    private TextView tv_cancel, tv_call;

    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewById(R.id.empty_retry_view)
    LinearLayout empty_retry_view;
    @ViewById(R.id.ll_buju)
    LinearLayout ll_buju;
    @ViewById(R.id.bt_save)
    Button bt_save;
    private EntryRecordedAdapter adapter;
    /**
     * studentBeans holds the rows shown and submitted. studentRecord holds the restored draft and
     * is only read, to override server rows with matching ids.
     */
    private List<StudentBean> studentBeans, studentRecord;
    private String grade;

    /**
     * Taken from the arguments. Its id names the report, and its physiqueItemId picks the draft
     * key and which result field is checked and sent.
     */
    private SubProjectsBean subProjectsBeanl;
    private SharedPreferences predata;

    /**
     * Builds EntryReportFragment_ because that subclass binds the views and calls onCreaterView.
     * The bean goes in through putSerializable under "bean".
     */
    public static EntryReportFragment newInstance(SubProjectsBean subProjectsBean,String grade) {
        EntryReportFragment fragment = new EntryReportFragment_();
        Bundle arguments = new Bundle();
        arguments.putSerializable("bean", subProjectsBean);
        arguments.putString("grade", grade);
        fragment.setArguments(arguments);
        return fragment;
    }

    @AfterViews
    void onCreaterView() {
        setRy(recyclerView);
        // Starts with the list shown and the empty view hidden; the response handler flips them
        // when no students come back.
        empty_retry_view.setVisibility(View.GONE);
        ll_buju.setVisibility(View.VISIBLE);
        studentBeans = new ArrayList<>();
        studentRecord = new ArrayList<>();
        predata=context.getSharedPreferences("HYWLDATA",Context.MODE_PRIVATE);//存数据

        subProjectsBeanl = (SubProjectsBean) getArguments().getSerializable("bean");
        grade = getArguments().getString("grade");
        // A draft exists only when the stored string is non-empty. The key is the item id as text,
        // so item 3 reads key "3", and the value is the {"studentBeans": [...]} JSON written by
        // onDestroyView, parsed back through StudentListBean.
        if(!predata.getString(""+subProjectsBeanl.getPhysiqueItemId(),"").isEmpty()&&predata.getString(""+subProjectsBeanl.getPhysiqueItemId(),"")!=null){
            String strings=predata.getString(""+subProjectsBeanl.getPhysiqueItemId(),"");
            Log.d("strings",strings);
            StudentListBean  studentListBean =new Gson().fromJson(strings,StudentListBean.class);
            studentRecord =studentListBean.getStudentBeans();
        }
        // The request runs even when a draft was found, because the draft only overrides students
        // the server still returns.
        getStudentList();

    }

    /**
     * Sends the report id and item id as strings. Only HTTP 200 together with message code 906
     * counts as success.
     */
    private void getStudentList() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", subProjectsBeanl.getId() + "");
        map.put("physiqueItemId", subProjectsBeanl.getPhysiqueItemId() + "");
        OkHttpUtils.getInstance().postJson(BaseUrl.PHYSIQUEREPORT_SELECTSTUDENTBYID, map,
                new GsonResponseHandler<BaseListData<StudentBean>>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        tip(ErrorCode.showErrir());
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseListData<StudentBean> studentBeansBaseListData) {
                        // The callback can arrive after EntryReportFragment_.onDestroyView has set
                        // the views to null, so a null ll_buju means there is no view left to
                        // update.
                        if (ll_buju == null) return;
                        ll_buju.setVisibility(View.VISIBLE);
                        if (statusCode == 200 && studentBeansBaseListData.getMessageCode() == 906) {
                            // An empty result shows the empty view in place of the list and leaves
                            // studentBeans as it was.
                            if (studentBeansBaseListData.getData().size() == 0) {
                                empty_retry_view.setVisibility(View.VISIBLE);
                                ll_buju.setVisibility(View.GONE);
                            } else {
                                studentBeans.clear();
                                studentBeans = studentBeansBaseListData.getData();
                                // Each draft row replaces any server row with the same id, so
                                // unsaved entries survive a reload. For example, draft ids {5}
                                // over server ids {4,5,6} keep rows 4 and 6 from the server and
                                // row 5 from the draft.
                                for (int i = 0; i < studentRecord.size() ; i++) {
                                    for (int j = 0; j < studentBeans.size(); j++) {
                                        if(studentRecord.get(i).getId()==studentBeans.get(j).getId()){
                                            studentBeans.set(j,studentRecord.get(i));
                                        }

                                    }
                                }
                                // The adapter gets the studentBeans list object itself, which
                                // isCheck, submit and onDestroyView later read.
                                adapter = new EntryRecordedAdapter(getActivity(), studentBeans, subProjectsBeanl.getPhysiqueItemId());
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Any other message code is turned into a tip by ErrorCode.show.
                            tip(ErrorCode.show(studentBeansBaseListData.getMessageCode()));
                        }
                    }
                });
    }

    /**
     * Saves the list as this item's draft whenever the view is torn down, including after a
     * successful submit. commit() writes synchronously on the calling thread.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An empty list writes nothing, so an earlier draft under the same key stays in place.
        if (studentBeans.isEmpty()) {
            return;
        }
        Map<String,Object> map=new HashMap<>();
        map.put("studentBeans",studentBeans);
        Log.d("studentBeans>>",new Gson().toJson(map));
        predata.edit().putString(""+subProjectsBeanl.getPhysiqueItemId(),new Gson().toJson(map)).commit();//生成数据到xml里

    }

    /**
     * Wired to bt_save by EntryReportFragment_. Any blank result sends the user through the dialog
     * instead of submitting directly.
     */
    @Click(R.id.bt_save)
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.bt_save:
                if (isCheck()) {
                    submit();
                } else {
                    showCallPhone();
                }
                break;
        }
    }

    /**
     * Stops at the first student whose field for the current item is null or empty; for item 3,
     * one student with fiftyRun "" gives false. Item ids outside 2 to 10 check nothing and pass,
     * and an empty list passes too.
     */
    private boolean isCheck() {
        for (int i = 0; i < studentBeans.size(); i++) {
            if (subProjectsBeanl.getPhysiqueItemId() == 2) {
                if (studentBeans.get(i).getVitalCapacity() == null || studentBeans.get(i).getVitalCapacity().isEmpty()) {
                    return false;
                }
            } else if (subProjectsBeanl.getPhysiqueItemId() == 3) {
                if (studentBeans.get(i).getFiftyRun() == null || studentBeans.get(i).getFiftyRun().isEmpty()) {
                    return false;
                }
            } else if (subProjectsBeanl.getPhysiqueItemId() == 4) {
                if (studentBeans.get(i).getSittingCrook() == null || studentBeans.get(i).getSittingCrook().isEmpty()) {
                    return false;
                }
            } else if (subProjectsBeanl.getPhysiqueItemId() == 5) {
                if (studentBeans.get(i).getOneMinuteRopeSkipping() == null || studentBeans.get(i).getOneMinuteRopeSkipping().isEmpty()) {
                    return false;
                }
            } else if (subProjectsBeanl.getPhysiqueItemId() == 6) {
                if (studentBeans.get(i).getOneMinuteSitUp() == null || studentBeans.get(i).getOneMinuteSitUp().isEmpty()) {
                    return false;
                }
            } else if (subProjectsBeanl.getPhysiqueItemId() == 7) {
                if (studentBeans.get(i).getFiftyRunEight() == null || studentBeans.get(i).getFiftyRunEight().isEmpty()) {
                    return false;
                }
            } else if (subProjectsBeanl.getPhysiqueItemId() == 8) {
                if (studentBeans.get(i).getLongJump() == null || studentBeans.get(i).getLongJump().isEmpty()) {
                    return false;
                }
            } else if (subProjectsBeanl.getPhysiqueItemId() == 9) {
                if (studentBeans.get(i).getPullOneUp() == null || studentBeans.get(i).getPullOneUp().isEmpty()) {
                    return false;
                }
            } else if (subProjectsBeanl.getPhysiqueItemId() == 10) {
                if (studentBeans.get(i).getOneEightRun() == null || studentBeans.get(i).getOneEightRun().isEmpty()) {
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Builds one report per student with id, grade, gender, user id and report id, plus only the
     * result field that matches physiqueItemId. Items outside 2 to 10 carry no result.
     */
    private void submit() {
        List<StudentReportBean> reportBeans = new ArrayList<>();
        for (int i = 0; i < studentBeans.size(); i++) {
            StudentReportBean report = new StudentReportBean();
            report.setId(studentBeans.get(i).getId());
            report.setGrade(grade);
            report.setGender(studentBeans.get(i).getGender());
            report.setUserId(studentBeans.get(i).getStudentId());
            report.setReportId(subProjectsBeanl.getId());
            if (subProjectsBeanl.getPhysiqueItemId() == 2) {
                report.setVitalCapacity(studentBeans.get(i).getVitalCapacity());
            } else if (subProjectsBeanl.getPhysiqueItemId() == 3) {
                report.setFiftyRun(studentBeans.get(i).getFiftyRun());
            } else if (subProjectsBeanl.getPhysiqueItemId() == 4) {
                report.setSittingCrook(studentBeans.get(i).getSittingCrook());
            } else if (subProjectsBeanl.getPhysiqueItemId() == 5) {
                report.setOneMinuteRopeSkipping(studentBeans.get(i).getOneMinuteRopeSkipping());
            } else if (subProjectsBeanl.getPhysiqueItemId() == 6) {
                report.setOneMinuteSitUp(studentBeans.get(i).getOneMinuteSitUp());
            } else if (subProjectsBeanl.getPhysiqueItemId() == 7) {
                report.setFiftyRunEight(studentBeans.get(i).getFiftyRunEight());
            } else if (subProjectsBeanl.getPhysiqueItemId() == 8) {
                report.setLongJump(studentBeans.get(i).getLongJump());
            } else if (subProjectsBeanl.getPhysiqueItemId() == 9) {
                report.setPullOneUp(studentBeans.get(i).getPullOneUp());
            } else if (subProjectsBeanl.getPhysiqueItemId() == 10) {
                report.setOneEightRun(studentBeans.get(i).getOneEightRun());
            }
            reportBeans.add(report);
        }
        Map<String, Object> map = new HashMap<>();
        // The ids go as strings, as in getStudentList, and the per-student reports go under
        // physiqueList.
        map.put("id", subProjectsBeanl.getId() + "");
        map.put("physiqueItem", subProjectsBeanl.getPhysiqueItem());
        map.put("physiqueItemId", subProjectsBeanl.getPhysiqueItemId() + "");
        map.put("physiqueList", reportBeans);
        OkHttpUtils.getInstance().postListJson(BaseUrl.PHYSIQUEREPORT_INSERTDATA, map, bt_save,
                new GsonResponseHandler<BaseData>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        tip(ErrorCode.showErrir());
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseData baseData) {
                        // On success, posts a MessageEvent tagged BaseUrl.CHECKREPORTACTIVITY for
                        // subscribers, then reloads the list. The reload overlays the
                        // studentRecord draft that was loaded when the view was created.
                        if (statusCode == 200 && baseData.getMessageCode() == 906) {
                            tip("保存成功！");
                            EventBus.getDefault().post(new MessageEvent(BaseUrl.CHECKREPORTACTIVITY));
                            getStudentList();
                        } else {
                            tip(ErrorCode.show(baseData.getMessageCode()));
                        }
                    }
                });
    }

    /**
     * Shown when some results are blank. The confirm button closes the dialog and submits anyway,
     * and cancel only closes it.
     */
    private void showCallPhone() {
        if (alertCallPhone == null) {
            alertCallPhone = new AlertDialog.Builder(context).create();
            viewCallPhone = LayoutInflater.from(context).inflate(R.layout.item_report, null);
            tv_cancel = viewCallPhone.findViewById(R.id.tv_cancel);
            tv_call = viewCallPhone.findViewById(R.id.tv_call);
        }
        // Listeners are set again on every call; they all target the same cached dialog and
        // submit.
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != alertCallPhone && alertCallPhone.isShowing()) {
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
        // setView is repeated each time with the same cached view before showing.
        alertCallPhone.setView(viewCallPhone);
        alertCallPhone.show();
    }


}
