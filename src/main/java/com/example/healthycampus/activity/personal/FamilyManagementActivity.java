/*
 * Shows the signed-in user's family members in a list, deletes a member when a row is clicked, and
 * opens another screen to add one. Once the views are bound it loads the list from the server
 * using userId and userType. A successful delete posts a MessageEvent tagged
 * FAMILYMANAGEMENTACTIVITY. This same activity receives that event through EventBus and reloads
 * the list. Registration happens after the first load starts and is undone in onDestroy, so
 * reloads only happen while the activity is alive.
 */
package com.example.healthycampus.activity.personal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.Familydapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.FramilyBean;
import com.example.healthycampus.bean.MessageEvent;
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
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 家人管理
 */
@EActivity(R.layout.activity_family_management)
public class FamilyManagementActivity extends BaseActivity implements BaseOnItemClick {

    @ViewById(R.id.ry_family) RecyclerView ry_family;
    @ViewById(R.id.tx_title_rightji) TextView tx_title_rightji;
    /**
     * Rows currently shown. The adapter is built on this same list, so a click position from the
     * adapter indexes the matching entry in getDelete.
     */
    private List<FramilyBean> beanList;
    private Familydapter familydapter;
    /**
     * Runs once the fields are bound. The EventBus registration here is paired with the unregister
     * in onDestroy.
     */
    @AfterViews void onCreaterView(){
        initView();
        initData();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        setTitleText("家人管理");
        setLeft(0, R.mipmap.back);
        // INVISIBLE rather than GONE, so the right title slot keeps its space in the title bar.
        tx_title_rightji.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        // Starts as an empty list so the field is non-null before the first response arrives.
        beanList = new ArrayList<>();
        setRy(ry_family);
        getData();
    }

    private void getData() {
        Map < String, String > map =new HashMap<>();
        map.put("userId",userId);
        map.put("userType",userType);
        // The JSON body is {userId, userType}, and the reply is parsed as a list of FramilyBean.
        OkHttpUtils.getInstance().postJson(BaseUrl.FAMILY_SELECTALL, map, new GsonResponseHandler<BaseListData<FramilyBean>>(){
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }
            @Override
            public void onSuccess(int statusCode, BaseListData<FramilyBean> response) {
                // Success needs both HTTP 200 and message code 906. Any other message code is
                // turned into user text by ErrorCode.show.
                if (statusCode==200 && response.getMessageCode()== 906){
                    // An empty result hides the whole list instead of attaching an empty adapter.
                    if (response.getData().size()==0){
                        ry_family.setVisibility(View.GONE);
                    }else {
                        ry_family.setVisibility(View.VISIBLE);
                        beanList = response.getData();

                        // A fresh adapter is built on every successful load, with the new list and
                        // idCard.
                        familydapter = new Familydapter(FamilyManagementActivity.this,beanList,idCard);
                        // Row clicks come back to onItemClick, which deletes that row.
                        familydapter.setBaseOnItemClick(FamilyManagementActivity.this::onItemClick);
                        ry_family.setAdapter(familydapter);
                        familydapter.notifyDataSetChanged();
                    }
                }else tip(ErrorCode.show(response.getMessageCode()));
            }
        });
    }

    /**
     * Only bt_addFamily is bound to this handler, so the switch has one case.
     */
    @Click(R.id.bt_addFamily) void onClickAction(View view){
        switch (view.getId()){
            case R.id.bt_addFamily:
                jumpNewActivity(AddFramilyActivity_.class);
                break;
        }
    }

    /** 删除***/
    @Override
    public void onItemClick(View view, int position) {
        // position is an index into beanList, the same list the adapter shows.
        getDelete(position);
    }

    /**
     * Sends the row's id as a string (for example 42 becomes "42") together with userId. The row
     * is not removed locally. The list changes only when the event posted on success triggers
     * getData.
     */
    private void getDelete(int p) {
        Map < String, String > map =new HashMap<>();
        map.put("userId",userId);
        map.put("id",beanList.get(p).getId()+"");
        OkHttpUtils.getInstance().postJson(BaseUrl.FAMILY_DELETE, map, new GsonResponseHandler<BaseData>(){
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }
            @Override
            public void onSuccess(int statusCode, BaseData response) {
                if (statusCode==200 && response.getMessageCode()== 906){
                    tip("删除成功");
                    // This activity is itself a subscriber, so the post comes back through
                    // onEventEE and reloads the list.
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.FAMILYMANAGEMENTACTIVITY));
                }else tip(ErrorCode.show(response.getMessageCode()));
            }
        });
    }

    /**
     *  获取更新数据的消息
     */
    @Subscribe
    public void  onEventEE(MessageEvent event){
        // Only events whose message equals this tag cause a reload. Any other MessageEvent is
        // ignored.
        if (event.getMessage().equals(BaseUrl.FAMILYMANAGEMENTACTIVITY)){
            getData();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreaterView, so this activity gets no more events after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
