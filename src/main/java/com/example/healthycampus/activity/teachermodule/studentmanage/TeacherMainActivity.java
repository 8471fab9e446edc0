/*
 * Shows a teacher's home screen. Four buttons open other teacher screens, and a swipe-to-delete
 * list shows notices addressed to the current user. The notices are fetched once, when the views
 * are ready. The fetched notices fill beanList, which the adapter is built on, so each change to
 * it is followed by an adapter notify call. Tapping an unread notice first records it as read on
 * the server and then opens its detail screen; a read notice opens at once. The delete action
 * removes a notice on the server and then locally. All three requests treat HTTP 200 with message
 * code 906 as success.
 */
package com.example.healthycampus.activity.teachermodule.studentmanage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.MessageMoreActivity_;
import com.example.healthycampus.activity.teachermodule.datastatistics.DataStatisticsActivity_;
import com.example.healthycampus.activity.teachermodule.reportquery.AddReportActivity_;
import com.example.healthycampus.activity.teachermodule.reportquery.CheckReportActivity_;
import com.example.healthycampus.adapter.TeacherHomeAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.MessageBean;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.RecyclerViewSpacesItemDecoration;
import com.example.healthycampus.view.LeftDeleteRecyclerView;
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * Item clicks from TeacherHomeAdapter come back through onItemClick, which is passed to the
 * adapter as a method reference.
 */
@EActivity(R.layout.activity_teacher_main)
public class TeacherMainActivity extends BaseActivity implements BaseOnItemClick {

    @ViewById(R.id.recyclerView)
    LeftDeleteRecyclerView ry_message;
    @ViewById(R.id.layout_left)
    RelativeLayout layout_left;
    @ViewById(R.id.tx_title_center)
    TextView tx_title_center;
    @ViewById(R.id.tv_left_title)
    TextView tv_left_title;
    @ViewById(R.id.imv_title_left)
    ImageView imv_title_left;
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.empty)
    MultipleLayout empty;

    /**
     * Created once in onCreaterView and afterwards only cleared, appended to or shortened, never
     * replaced, so the instance handed to the adapter stays the one being changed.
     */
    private List<MessageBean> beanList;
    /**
     * Null until the first successful load that returns at least one notice; it is created there
     * only once.
     */
    private TeacherHomeAdapter adapter;

    private boolean ischeckBg = false;
    /**
     * Runs after the annotated views are bound. beanList must exist before initData, because the
     * success callback writes into it. The list is requested with "0" as the type filter.
     */
    @AfterViews
    void onCreaterView() {
        beanList = new ArrayList<>();
        initData("0");
        setIntegeBg(ry_message);
        imv_title_left.setImageResource(R.mipmap.qiehuan);

    }

    /**
     * 设置RecycleView的布局，和item之间的间隔
     */
    private void setIntegeBg(RecyclerView recyclerView) {
        // Vertical list. The map gives 25 for the top spacing and 1 for each other side, and
        // RecyclerViewSpacesItemDecoration reads these values by their key names.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 在这里设置item间隔
        HashMap<String, Integer> map = new HashMap<>();
        int decoration = 1;
        map.put("top_decoration", 25);
        map.put("bottom_decoration", decoration);
        map.put("left_decoration", decoration);
        map.put("right_decoration", decoration);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
    }



    /**
     * Requests up to 10 notices of the given type for the current user, using userId from the base
     * class. The request always sends pageNum "1", while the callback branches on the inherited
     * pageNum field.
     */
    private void initData(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("receiveUserId", userId);
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("type", type);

        OkHttpUtils.getInstance().postJson(BaseUrl.NOTICE_SELECTBYPAGEUSER, map, new GsonResponseHandler<BaseListData<MessageBean>>() {

            @Override
            public void onFailure(int statusCode, String response) {
                // adapter is still null if no notices have loaded yet, so the refresh is guarded.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<MessageBean> data) {
                if (statusCode == 200) {
                    if (data.getMessageCode() == 906) {
                        // An empty result leaves the list untouched. On a later page it sets the
                        // inherited isLoadMore flag, and on page one whatever was already shown
                        // stays.
                        if (data.getData().size() == 0) {
                            if (pageNum != 1) {
                                isLoadMore = true;
                            }
                            return;
                        }
                        // Page one replaces the contents. A later page first scrolls to the
                        // current last item and then appends: with 10 items shown, it scrolls to
                        // index 9 before the new items are added.
                        if (pageNum == 1) {
                            beanList.clear();
                        } else {
                            ry_message.scrollToPosition(beanList.size() - 1);
                        }
                        beanList.addAll(data.getData());

                        // The adapter and its click hook are set up only once; later loads reuse
                        // it and only notify.
                        if (adapter == null) {
                            adapter = new TeacherHomeAdapter(TeacherMainActivity.this, beanList);
                            adapter.setBaseOnItemClick(TeacherMainActivity.this::onItemClick);
                            ry_message.setAdapter(adapter);
                        }

                        adapter.notifyDataSetChanged();

                    }
                }
            }
        });
    }

    /**
     * One handler for the four buttons and both title controls. The title text and the title image
     * both close the screen.
     */
    @Click({R.id.teacher1, R.id.teacher2, R.id.teacher3, R.id.teacher4, R.id.tv_left_title, R.id.imv_title_left})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.teacher1://学生数据查看
                jumpNewActivity(StudentManagementActivity_.class);
                break;
            case R.id.teacher2://学生随访报告新增
                jumpNewActivity(AddReportActivity_.class);
                break;
            case R.id.teacher3://学生随访报告查看
                jumpNewActivity(CheckReportActivity_.class);
                break;
            case R.id.teacher4://数据统计
                jumpNewActivity(DataStatisticsActivity_.class);
                break;
            case R.id.tv_left_title:
            case R.id.imv_title_left:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes beanList directly, so it must still match the adapter position; delete
        // keeps the two aligned with range notifications.
        switch (view.getId()) {
            case R.id.ll_delete:
                delete(position);
                break;
            case R.id.ll_title:
                // A readStatus of "0" is treated as unread: the read state is sent to the server
                // before the detail opens. Any other value opens the detail immediately.
                if (beanList.get(position).getReadStatus().equals("0")) {
                    upDataState("" + beanList.get(position).getId(), position);
                } else {
                    // The detail screen receives type "0" and the whole notice as a Serializable
                    // extra.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    bundle.putSerializable("data", beanList.get(position));
                    jumpNewActivity(MessageMoreActivity_.class, bundle);
                }
                break;
        }
    }

    /**
     * 修改阅读状态
     *
     * @param noticeId
     */
    private void upDataState(String noticeId, int position) {
        // Records the notice as read ("1") for this user. The detail screen opens only after the
        // server confirms, and any code other than 906 is shown as a message through ErrorCode.
        Map<String, String> map = new HashMap<>();
        map.put("noticeId", noticeId);
        map.put("userId", userId);
        map.put("readStatus", "1");
        OkHttpUtils.getInstance().postJson(BaseUrl.NOTICE_INSERTREADSTAT, map, new GsonResponseHandler<BaseData>() {

            @Override
            public void onSuccess(int statusCode, BaseData data) {
                if (statusCode == 200 && data.getMessageCode() == 906) {
                    //eventbus刷新消息
                    //首页刷新
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT1));
                    //消息列表刷新
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.NOTICEFRAGMENT));

                    // position is read when the response arrives, so it refers to beanList as it
                    // is at that moment.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    bundle.putSerializable("data", beanList.get(position));
                    jumpNewActivity(MessageMoreActivity_.class, bundle);
                } else {
                    tip(ErrorCode.show(data.getMessageCode()));
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                tip(ErrorCode.showErrir());
            }
        });
    }

    /**
     * 删除接口
     *
     * @param position
     */
    private void delete(final int position) {
        // The local item is removed only after the server confirms; position is final because the
        // callback uses it.
        Map<String, String> map = new HashMap<>();
        map.put("noticeId", "" + beanList.get(position).getId());
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.NOTICE_INSERTDELETESTATUS, map, new GsonResponseHandler<BaseData>() {
            @Override
            public void onSuccess(int statusCode, BaseData data) {
                if (statusCode == 200 && data.getMessageCode() == 906) {
                    tip("删除成功");
                    beanList.remove(position);
                    adapter.notifyItemRemoved(position);
                    if (position != beanList.size()) { // 如果移除的是最后一个，忽略
                        // Items after the removed one shift down a place, so their range is
                        // refreshed to rebind their positions. Deleting index 2 of 5 leaves 4
                        // items and refreshes indices 2 and 3.
                        adapter.notifyItemRangeChanged(position, beanList.size() - position);
                    }
                } else {
                    tip(ErrorCode.show(data.getMessageCode()));
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                tip(ErrorCode.showErrir());
            }
        });
    }
}
