/*
 * Shows each student's score for one physique item of a report. A caller builds it with
 * newInstance, which stores the item bean and report id as arguments. Once the views are bound,
 * onCreaterView reads those arguments, turns off the refresh layout's pull gestures and sends one
 * JSON request. The response handler switches the MultipleLayout between error, empty and content
 * states. Based on the item id, it also shows or hides the tv_2 and tv_3 header columns and picks
 * one of three adapter modes.
 */
package com.example.healthycampus.activity.teachermodule.teachfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.ReportDetailsAdapter;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.bean.StudentScoreBean;
import com.example.healthycampus.bean.SubProjectsBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_report_detail)
public class ReportDetailsFragment extends BaseFragment {
    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewById(R.id.empty)
    MultipleLayout empty;
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the rows of the last successful load and is handed to the adapter that is built from
     * them.
     */
    private List<StudentScoreBean> studentBeans;
    private ReportDetailsAdapter adapter;
    @ViewById(R.id.tv_1)
    TextView tv_1;
    @ViewById(R.id.tv_2)
    TextView tv_2;
    @ViewById(R.id.tv_3)
    TextView tv_3;
    @ViewById(R.id.tv_4)
    TextView tv_4;
    @ViewById(R.id.tv_5)
    TextView tv_5;
    private SubProjectsBean bean;
    private String reportId;


    /**
     * Creates the ReportDetailsFragment_ subclass rather than this class, because only the
     * subclass binds the annotated views and calls onCreaterView. The bean goes into the Bundle
     * under "bean" and the report id under "id".
     */
    public static ReportDetailsFragment newInstance(SubProjectsBean bean,String id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",bean);
        bundle.putString("id",id);
        ReportDetailsFragment_ fragment = new ReportDetailsFragment_();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs only after the subclass has bound every view field, so recyclerView and refreshLayout
     * are usable here. The arguments put in by newInstance are read back before the request is
     * built, because getStudentList needs both.
     */
    @AfterViews
    void onCreaterView() {
        setRy(recyclerView);
        studentBeans = new ArrayList<>();
        bean = (SubProjectsBean) getArguments().getSerializable("bean");
        reportId = getArguments().getString("id");
        setHeader(refreshLayout);
        // The list is loaded once and has no paging, so both the refresh and the load-more
        // gestures are off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        getStudentList();
    }

    /**
     * Posts the report id together with the item's id and name. The numeric id becomes a string by
     * concatenation, so id 1 is sent as "1".
     */
    private void getStudentList() {
        Map<String, String> map = new HashMap<>();
        map.put("id", reportId);
        map.put("physiqueItemId", ""+bean.getPhysiqueItemId());
        map.put("physiqueItem",bean.getPhysiqueItem());
        OkHttpUtils.getInstance().postJson(BaseUrl.PHYSIQUEREPORT_SELECTSTUDENTSCOREBYREPORTID, map, new GsonResponseHandler<BaseListData<StudentScoreBean>>() {

            @Override
            public void onFailure(int statuCode, String error_msg) {
                // When the fragment's view has been destroyed before the reply arrives, the bound
                // views are null and the state change is skipped.
                if (empty == null) return;
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<StudentScoreBean> response) {
                // All bound views are nulled together when the view is destroyed, so this one
                // check guards every view used below.
                if (recyclerView == null) return;
                // A result counts as success only with HTTP 200 and message code 906. Any other
                // combination shows the error state.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // The header columns are still set when there are no rows, so the header
                    // matches the item type even on the empty screen.
                    if (response.getData().size() == 0) {
                        getNetWork(empty, BaseUrl.EMPTY);

                        // Item id 0 hides both extra columns. Id 1 shows tv_2 and titles tv_3
                        // "BMI". Any other id hides tv_2 and uses the bean's subtitle as the tv_3
                        // title.
                        if (bean.getPhysiqueItemId()==0) {
                            tv_2.setVisibility(View.GONE);
                            tv_3.setVisibility(View.GONE);
                        } else if (bean.getPhysiqueItemId()==1) {
                            tv_2.setVisibility(View.VISIBLE);
                            tv_3.setText("BMI");
                            tv_3.setVisibility(View.VISIBLE);
                        } else {
                            tv_2.setVisibility(View.GONE);
                            tv_3.setText(bean.getSubTitleState());
                            tv_3.setVisibility(View.VISIBLE);
                        }
                    } else {
                        getNetWork(empty, BaseUrl.CONTENT);
                        studentBeans.clear();
                        // The field now refers to the response's list, and this list is what the
                        // new adapter receives.
                        studentBeans = response.getData();
                        // The adapter mode follows the same split as the header: mode 1 for item
                        // id 0, mode 2 for id 1 and mode 3 otherwise.
                        if (bean.getPhysiqueItemId()==0) {
                            tv_2.setVisibility(View.GONE);
                            tv_3.setVisibility(View.GONE);
                            adapter = new ReportDetailsAdapter(getActivity(), studentBeans, 1);
                        } else if (bean.getPhysiqueItemId()==1) {
                            tv_2.setVisibility(View.VISIBLE);
                            tv_3.setText("BMI");
                            tv_3.setVisibility(View.VISIBLE);
                            adapter = new ReportDetailsAdapter(getActivity(), studentBeans, 2);
                        } else {
                            tv_2.setVisibility(View.GONE);
                            tv_3.setText(bean.getSubTitleState());
                            tv_3.setVisibility(View.VISIBLE);
                            adapter = new ReportDetailsAdapter(getActivity(), studentBeans, 3);
                        }
                        // A new adapter is attached on every successful load instead of the old
                        // one being updated.
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }
        });
    }
}
