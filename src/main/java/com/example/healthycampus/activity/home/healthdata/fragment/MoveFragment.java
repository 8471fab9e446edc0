/*
 * Lists the current user's motion records and shows an empty view when there are none. After the
 * views are bound, initDate sets up the list and getData posts for the first 100 records. A
 * successful response installs a new MoveAdapter and toggles the empty view.
 */
package com.example.healthycampus.activity.home.healthdata.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.MoveAdapter;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.MoveBean;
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

@EFragment(R.layout.fragment_move)
public class MoveFragment extends BaseFragment {


    @ViewById(R.id.ry_move)
    RecyclerView ry_move;
    @ViewById(R.id.empty_retry_view)
    LinearLayout empty_retry_view;
    private MoveAdapter moveAdapter;
    private List<MoveBean> moveBeans;

    /**
     * Creates MoveFragment_ so the views get bound, and stores classType in the arguments.
     */
    public static MoveFragment newInstance(String classType) {
        Bundle args = new Bundle();
        MoveFragment_ fragment = new MoveFragment_();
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
        setRy(ry_move);
        moveBeans = new ArrayList<>();
        getData();
    }

    /**
     * Sends page 1, with up to 100 records, for the current user as a JSON post.
     */
    private void getData() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("userId", userId);

        OkHttpUtils.getInstance().postJson(BaseUrl.MOTION_SELECTBYPAGE, map, new GsonResponseHandler<BaseListData<MoveBean>>() {
            @Override
            public void onFailure(int code, String msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int code, BaseListData<MoveBean> moveBeanBaseListData) {
                // Success needs HTTP 200 and message code 906. The view check sits inside the
                // success branch, so an error response still shows a tip after the view is gone.
                if (code == 200 && moveBeanBaseListData.getMessageCode() == 906) {
                    if (ry_move == null || empty_retry_view == null) {
                        return;
                    }
                    moveBeans = moveBeanBaseListData.getData();
                    // The adapter is set even for an empty list, so the list shows no rows
                    // whenever the empty view appears.
                    moveAdapter = new MoveAdapter(getContext(), moveBeans);
                    ry_move.setAdapter(moveAdapter);

                    if (moveBeans.size() == 0) {
                        empty_retry_view.setVisibility(View.VISIBLE);
                    } else {
                        empty_retry_view.setVisibility(View.GONE);
                    }
                } else {
                    tip(ErrorCode.show(moveBeanBaseListData.getMessageCode()));
                }
            }
        });
    }
}
