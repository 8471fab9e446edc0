/*
 * Loads one page of headline details for a category, shows the first entry in a list, and opens
 * the details screen with that entry when it is tapped. newInstance stores the category as the
 * classType argument on an instance of the binding subclass. After the views are bound, the
 * fragment resets its list and adapter and posts the request. The reply callback fills the list,
 * creates the adapter on the first usable reply, and reports failures or unexpected codes through
 * tip.
 */
package com.example.healthycampus.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.headlines.HeadlinesDetailsActivity_;
import com.example.healthycampus.adapter.ViewTableFoodAdapter;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.TableFoodBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_health_recommend)
public class HealthRecommendationsFragment extends BaseFragment {

    /**
     * Creates HealthRecommendationsFragment_ so that view binding and the AfterViews method run;
     * getDataHeath later reads classType from these arguments, so an instance made any other way
     * has no arguments to read.
     */
    public static HealthRecommendationsFragment newInstance(int classType){
        Bundle bundle=new Bundle();
        HealthRecommendationsFragment_ appFragment=new HealthRecommendationsFragment_();
        bundle.putInt("classType",classType);
        appFragment.setArguments(bundle);
        return appFragment;
    }

    @ViewById(R.id.ry_fra)
    RecyclerView ry_fra;

    @AfterViews
    void onCreaterView(){
        tableFoodBeans=new ArrayList<>();
        // Cleared for each new view so the reply builds a fresh adapter for the new RecyclerView
        // rather than reusing one tied to an old view.
        adapter=null;
        setRy(ry_fra);
        getDataHeath();
    }

    private List<TableFoodBean> tableFoodBeans;
    private ViewTableFoodAdapter adapter;

    private void getDataHeath(){
        Map<String,String> params=new HashMap<>();
        params.put("pageNum","1");
        params.put("pageSize","2");
        // The int category travels as text: classType 3 becomes parentId "3".
        params.put("parentId",getArguments().getInt("classType")+"");
        OkHttpUtils.getInstance()
                .postJson(BaseUrl.HEADLINESDETAILS_SELECTBYPAGE,params,
                        new GsonResponseHandler<BaseListData<TableFoodBean>>() {
                            @Override
                            public void onFailure(int statusCode, String error_msg) {
                                tip(ErrorCode.showErrir());
                            }

                            @Override
                            public void onSuccess(int statusCode, BaseListData<TableFoodBean> response) {
                                // The reply can arrive after the view is gone; the bound field is
                                // then null and the response is dropped.
                                if (ry_fra == null) return;
                                // Data is used only when HTTP 200 comes with messageCode 906; any
                                // other code goes to ErrorCode.show.
                                if(statusCode==200&&response.getMessageCode()==906){
                                    // An empty page leaves the current list and adapter as they
                                    // are.
                                    if(response.getData().size()==0)return;
                                    tableFoodBeans.clear();
                                    tableFoodBeans=response.getData();
                                    // With pageSize 2 the reply holds up to two entries, and
                                    // removing index 1 keeps just the first: [A, B] becomes [A].
                                    if(tableFoodBeans.size()>1){
                                        tableFoodBeans.remove(1);
                                    }
                                    // The adapter is created once per view, on the first
                                    // non-empty response.
                                    if(adapter==null){
                                        adapter=new ViewTableFoodAdapter(getContext(),tableFoodBeans);
                                        ry_fra.setAdapter(adapter);
                                        adapter.setBaseOnItemClick((view, position) -> {
                                            Bundle bundle=new Bundle();
                                            // Reads the field at tap time, so the position indexes
                                            // the list that is current when the tap happens.
                                            bundle.putSerializable("bean",tableFoodBeans.get(position));
                                            jumpNewActivity(HeadlinesDetailsActivity_.class,bundle);
                                        });
                                    }
                                    adapter.notifyDataSetChanged();
                                }else{
                                    tip(ErrorCode.show(response.getMessageCode()));
                                }
                            }
                        });

    }


}
