/*
 * Shows a teacher home screen: one GET loads up to 100 notices for the current user into a
 * swipe-to-delete list, and the screen switches the header look as the scroll position crosses the
 * header's bottom edge. Clicks on four entries open other screens, and the two title controls
 * close the screen. Clicking a notice row first posts a read state if the row is unread, then
 * opens the detail screen. A delete posts a delete state and then removes the row. beanList is the
 * one list the adapter reads, and it changes only inside success callbacks.
 */
package com.example.healthycampus.activity.teachermodule;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.MessageMoreActivity_;
import com.example.healthycampus.activity.teachermodule.datastatistics.DataStatisticsActivity_;
import com.example.healthycampus.activity.teachermodule.reportquery.AddReportActivity_;
import com.example.healthycampus.activity.teachermodule.reportquery.CheckReportActivity_;
import com.example.healthycampus.activity.teachermodule.studentmanage.StudentManagementActivity_;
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
import com.gyf.immersionbar.ImmersionBar;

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
 * Views are bound by the AndroidAnnotations subclass, which then calls onCreaterView. So the
 * screen must be started as TeachDemoActivity_, as the navigation targets here are.
 */
@EActivity(R.layout.activity_teach_demo)
public class TeachDemoActivity extends BaseActivity implements BaseOnItemClick {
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
    @ViewById(R.id.consecutivescroller)
    ConsecutiveScrollerLayout consecutivescroller;
    @ViewById(R.id.empty_retry_view)
    LinearLayout empty_retry_view;
    private TeacherHomeAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so loads clear and refill it in place
     * rather than replacing it.
     */
    private List<MessageBean> beanList;
    /**
     * True while the header shows the image style. It makes each style swap run once when the
     * threshold is crossed, not on every scroll event. It starts false, so the first scroll event
     * at or above the threshold applies the image style.
     */
    private boolean ischeckBg=false;
    @AfterViews
    void onCreaterView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).navigationBarColor(R.color.bgg).init();
        beanList=new ArrayList<MessageBean>();
        initData();
        setIntegeBg(ry_message);
        imv_title_left.setImageResource(R.mipmap.qiehuan);
      // The threshold is layout_left's bottom edge in pixels. Example: with a bottom of 200,
      // scrollY 250 applies the solid style and clears the flag. Scrolling back to 150 applies the
      // image style and sets the flag again.
      consecutivescroller.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnScrollChangeListener() {
          @Override
          public void onScrollChange(View view, int scrollY, int oldScrollY) {
              if (scrollY>layout_left.getBottom()){
                 if (ischeckBg){
                     consecutivescroller.setBackgroundColor(Color.parseColor("#F3F6FA"));
                     layout_left.setBackgroundResource(R.color.white);
                     tx_title_center.setText("教师端");
                     tv_left_title.setVisibility(View.GONE);
                     imv_title_left.setImageResource(R.mipmap.back);
                     ischeckBg=false;
                 }
              }else {
                  if (!ischeckBg){
                      consecutivescroller.setBackgroundResource(R.mipmap.teachhome);
                      layout_left.setBackground(null);
                      tx_title_center.setText("");
                      tv_left_title.setVisibility(View.VISIBLE);
                      tv_left_title.setText("切换普通版本");
                      imv_title_left.setImageResource(R.mipmap.qiehuan);
                      ischeckBg=true;
                      Log.d("TTT###scrollY>>",scrollY+"");
                  }
              }
          }
      });

        // The empty view stays hidden until a failed request or an empty result shows it.
        empty_retry_view.setVisibility(View.GONE);
    }
    /**
     * The decoration reads its spacing from these map keys: 25 on top and 1 on the other sides, in
     * whatever unit RecyclerViewSpacesItemDecoration applies.
     */
    private void setIntegeBg(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("top_decoration", 25);//上下左右的间距
        hashMap.put("bottom_decoration", 1);
        hashMap.put("left_decoration", 1);
        hashMap.put("right_decoration", 1);
        RecyclerViewSpacesItemDecoration recyclerViewSpacesItemDecoration
                = new RecyclerViewSpacesItemDecoration(hashMap);
        recyclerView.addItemDecoration(recyclerViewSpacesItemDecoration);
    }
    /**
     * Only page 1 with a page size of 100 is requested, and no further pages are fetched. userId
     * and userType come from BaseActivity.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("visibleCrowd", userType);
        OkHttpUtils.getInstance().get(BaseUrl.SYSTEMNOTICE_SELECTBYPAGEUSER, map, new GsonResponseHandler<BaseListData<MessageBean>>() {
            @Override
            public void onFailure(int i, String s) {
                empty_retry_view.setVisibility(View.VISIBLE);
                ry_message.setVisibility(View.GONE);
                TeachDemoActivity.this.tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int i, BaseListData<MessageBean> messageBeanBaseListData) {
                // The response counts as success only when HTTP 200 and message code 906 both
                // hold. Otherwise a generic error tip is shown and the list is left as it was.
                if (i == 200 && messageBeanBaseListData.getMessageCode() == 906) {
                    if (messageBeanBaseListData.getData().size() == 0) {
                        empty_retry_view.setVisibility(View.VISIBLE);
                        ry_message.setVisibility(View.GONE);
                    } else {
                        empty_retry_view.setVisibility(View.GONE);
                        ry_message.setVisibility(View.VISIBLE);
                        beanList.clear();
                        beanList.addAll(messageBeanBaseListData.getData());
                        // The adapter is created on the first non-empty load and reused
                        // afterwards. The row callbacks below depend on it existing, which holds
                        // once rows are shown.
                        if (adapter == null) {
                            adapter = new TeacherHomeAdapter(TeachDemoActivity.this, beanList);
                            adapter.setBaseOnItemClick(TeachDemoActivity.this::onItemClick);
                            ry_message.setAdapter(adapter);
                        }
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    TeachDemoActivity.this.tip(ErrorCode.showErrir());
                }
            }
        });
    }
    @Click({R.id.teacher1,R.id.teacher2,R.id.teacher3,R.id.teacher4,R.id.tv_left_title,R.id.imv_title_left})
    void clickAction(View view){
        switch (view.getId()){
           //学生管理
            case R.id.teacher1:
                jumpNewActivity(StudentManagementActivity_.class);
                break;
                //填写报道
            case R.id.teacher2:
                jumpNewActivity(AddReportActivity_.class);
                break;
                //报到查询
            case R.id.teacher3:
                jumpNewActivity(CheckReportActivity_.class);
                break;
                //数据统计、
            case R.id.teacher4:
                jumpNewActivity(DataStatisticsActivity_.class);
                break;
                //返回
            case R.id.tv_left_title:
            case R.id.imv_title_left:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.ll_title:
                if (beanList.get(position).getReadStatus().equals("0")) {
                    upDataState(beanList.get(position).getId() + "", position);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    bundle.putSerializable("data", beanList.get(position));
                    jumpNewActivity(MessageMoreActivity_.class, bundle);
                }
                break;
            case R.id.ll_delete:
                delete(position);
                break;
        }
    }

    /**
     * On failure nothing changes and no navigation happens. On success, two refresh events go out
     * on EventBus, the local item is marked "1" and only its row is redrawn. Then the detail
     * screen opens.
     */
    private void upDataState(String id, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("noticeId", id);
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.SYSTEMNOTICE_INSERTREADSTAT, map, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int i, String s) {
                TeachDemoActivity.this.tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int i, BaseData status) {
                if (i == 200 && status.getMessageCode() == 906) {
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT1));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.NOTICEFRAGMENT));
                    beanList.get(position).setReadStatus("1");
                    adapter.notifyItemChanged(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    bundle.putSerializable("data", beanList.get(position));
                    jumpNewActivity(MessageMoreActivity_.class, bundle);
                } else {
                    TeachDemoActivity.this.tip(ErrorCode.show(status.getMessageCode()));
                }
            }
        });
    }

    /**
     * The index is captured when the row is clicked and is used again in the callback to remove
     * the row.
     */
    private void delete(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("noticeId", beanList.get(position).getId() + "");
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.SYSTEMNOTICE_INSERTDELETESTATUS, map, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int i, String s) {
                TeachDemoActivity.this.tip("删除失败");
            }

            @Override
            public void onSuccess(int i, BaseData status) {
                if (i == 200 && status.getMessageCode() == 906) {
                    TeachDemoActivity.this.tip("删除成功");
                    beanList.remove(position);
                    adapter.notifyItemRemoved(position);
                    // Rows after the removed one are rebound so their stored positions stay
                    // correct. Example: deleting position 1 of 5 leaves 4 rows, giving the range
                    // (1, 3). Deleting position 4 of 5 leaves size 4, equal to the position, so
                    // the step is skipped.
                    if (position != beanList.size()) {
                        adapter.notifyItemRangeChanged(position, beanList.size() - position);
                    }
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.HEADLINESFRAGMENT1));
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.NOTICEFRAGMENT));
                } else {
                    TeachDemoActivity.this.tip("删除失败");
                }
            }
        });
    }
}
