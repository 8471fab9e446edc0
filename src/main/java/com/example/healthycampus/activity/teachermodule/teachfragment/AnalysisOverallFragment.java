/*
 * Shows a class survey summary for the teacher module. Once the views are bound, onCreaterView
 * sets up the RecyclerView and sends two independent GET requests, each keyed by userId. The first
 * request fills four counters (class, student, boy and girl numbers) from the first returned
 * PercentBean. The second hands the whole returned list to an AnalysisAdapter. Responses arrive
 * asynchronously and can land after the view is torn down, so each callback checks a bound view
 * for null before touching the UI; a non-200 status, a code other than 10000, or a transport
 * failure calls tip with the same failure message.
 */
package com.example.healthycampus.activity.teachermodule.teachfragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.AnalysisAdapter;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.bean.PercentBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.RecyclerViewSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_overall_analysis)
public class AnalysisOverallFragment extends BaseFragment {

    @ViewById(R.id.tv_overall1)
    TextView tv_overall1;
    @ViewById(R.id.tv_overall2)
    TextView tv_overall2;
    @ViewById(R.id.tv_overall3)
    TextView tv_overall3;
    @ViewById(R.id.tv_overall4)
    TextView tv_overall4;
    @ViewById(R.id.recyclerView)
    RecyclerView  recyclerView;

    /**
     * Starts empty in onCreaterView and is replaced wholesale by the detail response, never
     * appended to.
     */
    private List<PercentBean> list;
    private AnalysisAdapter analysisAdapter;

    public static AnalysisOverallFragment newInstance(){
        Bundle args = new Bundle();
        AnalysisOverallFragment analysisOverallFragment_ = new AnalysisOverallFragment_();
        analysisOverallFragment_.setArguments(args);
        return analysisOverallFragment_;
    }

    /**
     * Runs after the view fields are bound; the layout manager and decoration are set before
     * either request is sent, so a response can attach an adapter straight away.
     */
    @AfterViews
    void onCreaterView(){
        //初始化RecyclerView
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setIntDishMap(recyclerView);
        getOverall();
        getclassSurveyDetail();
    }

    /**
     * Adds one spacing decoration with 30 on top and 1 on the other three sides, passed as named
     * entries to RecyclerViewSpacesItemDecoration; each call adds another decoration on top of any
     * existing one.
     */
    private void setIntDishMap(RecyclerView recyclerView) {
        HashMap<String, Integer> totalSpace = new HashMap<String, Integer>();
        totalSpace.put("top_decoration", 30);
        totalSpace.put("bottom_decoration", 1);

        totalSpace.put("left_decoration", 1);
        totalSpace.put("right_decoration", 1);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(totalSpace));
    }

    /**
     * 情况分析——总体情况统计
     */
    private void getOverall(){
        Map<String, String> params = new HashMap<>();
        params.put("uid",userId);
        OkHttpUtils.getInstance().get(BaseUrl.ANALYSIS_CLASSSURVEY, params,new GsonResponseHandler<BaseListData<PercentBean>>(){

            @Override
            public void onSuccess(int statusCode, BaseListData<PercentBean> response) {
                if(statusCode==200&&response.getCode()==10000){
                    // An empty data list leaves the counters at whatever the layout already shows,
                    // and no message is given.
                    if(response.getData().size()==0){
                        return;
                    }
                    // tv_overall1 is nulled in onDestroyView together with the other three
                    // TextViews, so checking it alone is enough to drop a response that arrives
                    // after the view is gone.
                    if(tv_overall1==null){
                        return;
                    }
                    // Only element 0 is read, and an empty string is shown as "0": a classNum of
                    // "" displays 0, while "12" displays 12.
                    tv_overall1.setText(response.getData().get(0).getClassNum().isEmpty()?"0":response.getData().get(0).getClassNum());
                    tv_overall2.setText(response.getData().get(0).getStudentNum().isEmpty()?"0":response.getData().get(0).getStudentNum());
                    tv_overall3.setText(response.getData().get(0).getBoyNum().isEmpty()?"0":response.getData().get(0).getBoyNum());
                    tv_overall4.setText(response.getData().get(0).getGirlNum().isEmpty()?"0":response.getData().get(0).getGirlNum());
                }else {
                    tip("获取数据失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, String throwable) {
                tip("获取数据失败！");
            }
        });
    }


    private void getclassSurveyDetail(){
        Map<String, String> params = new HashMap<>();
        params.put("uid",userId);
        OkHttpUtils.getInstance().get(BaseUrl.ANALYSIS_CLASSSURVEYDETAIL, params,new GsonResponseHandler<BaseListData<PercentBean>>(){

            @Override
            public void onSuccess(int statusCode, BaseListData<PercentBean> response) {
                if(statusCode==200&&response.getCode()==10000){
                    if(response.getData().size()==0){
                        return;
                    }
                    // recyclerView is nulled in onDestroyView, so a response that arrives after
                    // the view is gone is ignored.
                    if(recyclerView==null){
                        return;
                    }
                    // Each successful response builds a fresh adapter over the new list instead of
                    // updating the existing one.
                    list = response.getData();
                    analysisAdapter=new AnalysisAdapter(getActivity(),list);
                    recyclerView.setAdapter(analysisAdapter);
                    analysisAdapter.notifyDataSetChanged();
                }else {
                    tip("获取数据失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, String throwable) {
                tip("获取数据失败！");
            }
        });
    }
}
