/*
 * Lists the teacher's students sorted by name with PinyinComparator, beside an index view bound to
 * the list. After the views are bound, it loads the unfiltered list and registers with EventBus.
 * One event type reloads the unfiltered list; the other can carry gender, class and grade filters,
 * which are stored for a filtered request. Each successful load refills items, sorts it in place,
 * attaches a new IdexTypeAdapter and binds the index view. Tapping a row opens the student detail
 * screen with that student's id.
 */
package com.example.healthycampus.activity.teachermodule.teachfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.teachermodule.studentmanage.StudentDetailsActivity_;
import com.example.healthycampus.adapter.IdexTypeAdapter;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.bean.StudentMessageEvent;
import com.example.healthycampus.bean.UserDetail;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.indexeslist.Binder;
import com.example.healthycampus.until.indexeslist.IndexView;
import com.example.healthycampus.until.indexeslist.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EFragment(R.layout.fragment_student_list)
public class StudentListFragment extends BaseFragment implements BaseOnItemClick {
    @ViewById(R.id.listview)
    ListView listView;
    @ViewById(R.id.indexView)
    IndexView indexView;
    private List<UserDetail> items;
    private IdexTypeAdapter idexTypeAdapter;
    /**
     * Mode of the first request. Value 1 sends only userId, while value 2 also sends the filters
     * from messageEvent.
     */
    private int type = 1;
    /**
     * The last filter event received. It is read only when a type-2 request is built, so it has to
     * be set before getStudentList(2) runs.
     */
    private StudentMessageEvent messageEvent;
    @ViewById(R.id.ll_data)
    LinearLayout ll_data;

    public static StudentListFragment newInstance() {
        Bundle bundle = new Bundle();
        StudentListFragment_ fragment = new StudentListFragment_();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registering with EventBus lets refresh and filter events reload the list. onDestroyView
     * removes the registration, and the next view creation adds it again.
     */
    @AfterViews
    void onCreaterView() {
        items = new ArrayList<>();
        // 初始化数据
        getStudentList(type);
        EventBus.getDefault().register(this);
    }

    /**
     * The parameter hides the field of the same name. Type 2 adds gender, class and grade from the
     * stored event. A sex value of 2 sends an empty gender, and any other value is sent as its
     * number, so 0 becomes "0". The inherited userId is sent for every type.
     */
    private void getStudentList(int type) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        if (type == 2) {
            if (messageEvent.getSex() != 2) {
                map.put("gender", messageEvent.getSex() + "");
            } else {
                map.put("gender", "");
            }
            map.put("classId", messageEvent.getClassId());
            map.put("gradeId", messageEvent.getGradeId());
        }
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.STUDENT_SELECTBYCLASS, map, new GsonResponseHandler<BaseListData<UserDetail>>() {


            @Override
            public void onFailure(int statuCode, String error_msg) {
                // The loading indicator is hidden before the null check, so it is dismissed even
                // when the view is already gone.
                hidLoading();
                if (ll_data == null) {
                    return;
                }
                ll_data.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<UserDetail> response) {
                hidLoading();
                if (ll_data == null) {
                    return;
                }
                // A result counts as success only with HTTP 200 and message code 906. Otherwise
                // the list is hidden and ErrorCode turns the message code into a tip.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    if (response.getData().size() == 0) {
                        ll_data.setVisibility(View.GONE);
                    } else {
                        // items is cleared and refilled in place rather than replaced, so
                        // onItemClick, the adapter and the binder all read the same list.
                        items.clear();
                        ll_data.setVisibility(View.VISIBLE);
                        items.addAll(response.getData());
                        setData(items);
                    }


                } else {
                    ll_data.setVisibility(View.GONE);
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    // 给ListView设置数据
    private void setData(List<UserDetail> items) {

        // 按学生姓名的拼音排序
        Collections.sort(items, new PinyinComparator<UserDetail>() {

            @Override
            public int compare(UserDetail o1, UserDetail o2) {
                return compare(o1.getStudentName(), o2.getStudentName());
            }
        });

        idexTypeAdapter = new IdexTypeAdapter(getActivity(), items);
        idexTypeAdapter.setBaseOnItemClick(this);
        listView.setAdapter(idexTypeAdapter);

        // The binder maps each list position to that student's name, which the index view uses as
        // the row's key.
        new Binder(listView, indexView) {
            @Override
            public String getListItemKey(int position) {
                return items.get(position).getStudentName();
            }
        }.bind();
    }

    @Override
    public void onItemClick(View v, int position) {
        Bundle bundle = new Bundle();
        // The student id is passed as a string under "id". The position refers to the sorted items
        // list.
        bundle.putString("id", items.get(position).getId() + "");
        jumpNewActivity(StudentDetailsActivity_.class, bundle);
    }

    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        // Only the STUDENTLISTFRAGMENT message reloads the list, and it loads the unfiltered list.
        // Other messages are ignored.
        if (messageEvent.getMessage().equals(BaseUrl.STUDENTLISTFRAGMENT)) {
            getStudentList(1);
        }
    }

    @Subscribe
    public void onEvent(StudentMessageEvent messageEvent) {
        // The event is stored before any request, because a type-2 request reads its sex, class
        // and grade. An event of type 1 loads the unfiltered list, but the event is still kept.
        if (messageEvent.getMessage().equals(BaseUrl.STUDENTLISTFRAGMENT1)) {
            this.messageEvent = messageEvent;
            if (this.messageEvent.getType()==1){
                getStudentList(1);
            }else {
                getStudentList(2);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (indexView != null) {
            indexView.hideTip();
        }
        // The check keeps the unregister call matched to the single registration made in
        // onCreaterView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
