/*
 * Lists the current user's diet records and shows an empty view when none come back. After the
 * views are bound, initDate adds item spacing and a vertical layout manager to the list, and
 * getData posts for the first 100 records. The response either reveals the empty view or installs
 * a new EatFoodAdapter.
 */
package com.example.healthycampus.activity.home.healthdata.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.EatFoodAdapter;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.bean.EatFoodBean;
import com.example.healthycampus.bean.ErrorCode;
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

@EFragment(R.layout.fragment_eat_food)
public class EatFoodFragment extends BaseFragment {

    @ViewById(R.id.ry_recommend)
    RecyclerView ry_recommend;
    @ViewById(R.id.empty_retry_view)
    LinearLayout empty_retry_view;
    private EatFoodAdapter eatFoodAdapter;
    private List<EatFoodBean> eatFoodBeans;

    /**
     * Creates EatFoodFragment_ so the views get bound, and stores classType in the arguments.
     */
    public static EatFoodFragment newInstance(String classType) {
        Bundle args = new Bundle();
        EatFoodFragment_ fragment = new EatFoodFragment_();
        args.putString("classType", classType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The subclass calls this each time the view is created and the fields have been found.
     */
    @AfterViews
    void onCreateView() {
        initDate();
    }

    private void initDate() {
        // The decoration is added before any adapter is set, and it is added again on each call of
        // initDate.
        setDpp(ry_recommend);
        ry_recommend.setLayoutManager(new LinearLayoutManager(context));
        eatFoodBeans = new ArrayList<>();
        getData();
    }

    /**
     * Hands the four side offsets to RecyclerViewSpacesItemDecoration by key: 30 for the bottom
     * and 1 for each other side.
     */
    private void setDpp(RecyclerView ry_move) {
        HashMap<String, Integer> offsets = new HashMap<>();
        offsets.put("top_decoration", 1);//top间距
        offsets.put("bottom_decoration", 30);//底部间距
        offsets.put("left_decoration", 1);//左边间距
        offsets.put("right_decoration", 1);//右边间距

        ry_move.addItemDecoration(new RecyclerViewSpacesItemDecoration(offsets));
    }

    private void getData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("userId", userId);

        OkHttpUtils.getInstance().postJson(BaseUrl.DIET_SELECTBYPAGE, map, new GsonResponseHandler<BaseListData<EatFoodBean>>() {
            @Override
            public void onFailure(int code, String msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int code, BaseListData<EatFoodBean> eatFoodBeanBaseListData) {
                // ry_recommend and empty_retry_view are set to null together in the subclass's
                // onDestroyView, so this one check also covers the empty view.
                if (ry_recommend == null) return;
                // Requires HTTP 200 and message code 906; anything else shows the message for the
                // returned code.
                if (code == 200 && eatFoodBeanBaseListData.getMessageCode() == 906) {
                    // An empty result only shows the empty view and sets no adapter.
                    if (eatFoodBeanBaseListData.getData().size() == 0) {
                        empty_retry_view.setVisibility(View.VISIBLE);
                    } else {
                        empty_retry_view.setVisibility(View.GONE);
                        eatFoodBeans = eatFoodBeanBaseListData.getData();

                        eatFoodAdapter = new EatFoodAdapter(getContext(), eatFoodBeans);
                        ry_recommend.setAdapter(eatFoodAdapter);
                        eatFoodAdapter.notifyDataSetChanged();
                    }
                } else {
                    tip(ErrorCode.show(eatFoodBeanBaseListData.getMessageCode()));
                }
            }
        });
    }
}
