/*
 * Searches a teacher's students by name and shows the matches in a list, in one of three modes
 * chosen by the classType extra. Nothing is requested until a keyword is entered through the
 * search icon or the keyboard's action key. Modes 1 and 2 then send a single request through
 * getStudentList. Mode 3 uses getAuditedList, which pages with the inherited pageNum and
 * isLoadMore and is the only mode that keeps pull-to-refresh and load-more. Both loaders fill the
 * shared list, which a lazily built StudentAdapter shows, while the empty MultipleLayout switches
 * between empty, error and content states; tapping a row opens a detail screen for the mode and
 * closes this one.
 */
package com.example.healthycampus.activity.teachermodule.studentmanage;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.StudentAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.UserDetail;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 类描述 学生搜索
 */
@EActivity(R.layout.activity_student_search)
public class StudentSearchActivity extends BaseActivity implements BaseOnItemClick {
    @ViewById(R.id.iv_search)//搜索
            ImageView iv_search;
    @ViewById(R.id.ed_search)//搜索字段
            EditText ed_search;
    @ViewById(R.id.iv_clear)//清除
            ImageView iv_clear;
    @ViewById(R.id.recyclerView)//列表
            RecyclerView recyclerView;
    @ViewById(R.id.refreshLayout)//刷新
            SmartRefreshLayout refreshLayout;
    @ViewById(R.id.empty)//空布局
            MultipleLayout empty;
    @Extra("classType")
    int classType; //类别 1：学生列表 2：待审核学生列表  3：审核记录
    /**
     * The same list instance is handed to the adapter, so the loaders change it in place and then
     * call notifyDataSetChanged instead of building a new adapter.
     */
    private List<UserDetail> list;//数据源
    private StudentAdapter studentAdapter;//学生适配器
    /**
     * Last submitted search text, sent as studentName by both loaders; refresh and load-more reuse
     * it even if the field has been edited since.
     */
    private String keyWord = "";

    /**
     * Runs once the views are bound. setRefresh installs its listeners before the mode branch, and
     * modes 1 and 2 then switch off both gestures, so only mode 3 reaches the getAuditedList calls
     * in those listeners. The screen opens in the empty state with the clear icon hidden because
     * no search has been made yet.
     */
    @AfterViews
    void onCreaterView() {
        setHeader(refreshLayout);
        setRefresh();
        setRy(recyclerView);
        list = new ArrayList<>();
        if (classType == 1) {
            setTitleText("学生列表");
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        } else if (classType == 2) {
            setTitleText("待审核列表");
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        } else {
            setTitleText("审核记录");
        }
        getNetWork(empty, BaseUrl.EMPTY);
        setLeft(0, R.mipmap.back);
        initHostoryData();
        iv_clear.setVisibility(View.GONE);
    }

    /**
     * 获取学生列表或待审核列表数据
     */
    private void getStudentList() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // Only modes 1 and 2 set a URL; mode 1 also sends verifyStatus "1", while mode 2 calls
        // STUDENT_SELECTPENDINGREVIEW with just the user id.
        String url = "";
        if (classType == 1) {
            url = BaseUrl.STUDENT_SELECTBYCLASS;
            map.put("verifyStatus", "1");
            map.put("userId", userId);
        } else if (classType == 2) {
            url = BaseUrl.STUDENT_SELECTPENDINGREVIEW;
            map.put("userId", userId);
        }
        map.put("studentName", keyWord);
        // The request is not paged: each non-empty success replaces the whole list with the
        // returned rows.
        OkHttpUtils.getInstance().postJson(url, map, new GsonResponseHandler<BaseListData<UserDetail>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                hidLoading();
                getNetWork(empty, BaseUrl.ERROR);
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<UserDetail> response) {
                hidLoading();
                // A reply counts as success only with HTTP 200 and message code 906; anything else
                // shows the error state.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // An empty result shows the empty state and leaves the list and adapter as
                    // they were.
                    if (response.getData().size() == 0) {
                        getNetWork(empty, BaseUrl.EMPTY);
                    } else {
                        list.clear();
                        getNetWork(empty, BaseUrl.CONTENT);
                        list.addAll(response.getData());
                        // The adapter's third argument repeats the mode (1, 2 or 3). It is built
                        // once, and later searches only notify it.
                        if (studentAdapter == null) {
                            if (classType == 1) {
                                studentAdapter = new StudentAdapter(StudentSearchActivity.this, list, 1);
                            } else if (classType == 2) {
                                studentAdapter = new StudentAdapter(StudentSearchActivity.this, list, 2);
                            } else {
                                studentAdapter = new StudentAdapter(StudentSearchActivity.this, list, 3);
                            }
                            studentAdapter.setBaseOnItemClick(StudentSearchActivity.this);
                            recyclerView.setAdapter(studentAdapter);
                        }
                        studentAdapter.notifyDataSetChanged();
                    }
                } else {
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }
        });
    }

    /**
     * 获取审核记录数据
     */
    private void getAuditedList() {
        // Loads one page of audit records for teacherId = userId, using pageNum as the 1-based
        // page number; callers set pageNum first (1 for a new search or refresh, one higher for
        // load-more).
        showLoading();
        Map map = new HashMap();
        map.put("teacherId", userId);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize);
        map.put("studentName", keyWord);
        OkHttpUtils.getInstance().postJson(BaseUrl.STUDENT_SELECTAUDITLIST, map, new GsonResponseHandler<BaseListData<UserDetail>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                hidLoading();
                // On failure a load-more page is rolled back. For example, load-more raised
                // pageNum from 1 to 2 and the request fails, so pageNum returns to 1 and the next
                // load-more asks for page 2 again. A failed first page shows the error state
                // instead.
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<UserDetail> response) {
                hidLoading();
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // An empty first page means no matches. An empty later page marks the end and
                    // sets isLoadMore, so further load-more gestures stop without a request.
                    if (response.getData().size() == 0) {
                        if (pageNum == 1) {
                            getNetWork(empty, BaseUrl.EMPTY);
                        } else {
                            isLoadMore = true;
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        getNetWork(empty, BaseUrl.CONTENT);
                        // Page 1 replaces the list; later pages append to it.
                        if (pageNum == 1) {
                            list.clear();
                        } else {
                            // Scrolling to the last existing row before appending keeps the view
                            // at the boundary between old and new rows.
                            recyclerView.scrollToPosition(list.size() - 1);
                        }
                        list.addAll(response.getData());
                        if (studentAdapter == null) {
                            studentAdapter = new StudentAdapter(StudentSearchActivity.this, list, 3);
                            studentAdapter.setBaseOnItemClick(StudentSearchActivity.this);
                            recyclerView.setAdapter(studentAdapter);
                        }
                        studentAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Same rollback as onFailure for a rejected reply, but here the error state is
                    // shown for every page.
                    if (pageNum > 1) pageNum--;
                    getNetWork(empty, BaseUrl.ERROR);
                }
            }
        });
    }

    /**
     * 配置上拉下拉刷新
     */
    private void setRefresh() {
        // Both listeners require text in the search field and call getAuditedList, which is why
        // onCreaterView turns them off for modes 1 and 2.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 and clears the end-of-data flag.
                pageNum = 1;
                isLoadMore = false;
                if (!ed_search.getText().toString().isEmpty()) {
                    getAuditedList();
                    refreshlayout.finishRefresh(BaseUrl.REFRESH_TIME);
                } else {
                    tip("请输入关键字搜索！");
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!ed_search.getText().toString().isEmpty()) {
                    refreshlayout.finishLoadMore(BaseUrl.REFRESH_TIME);
                    // pageNum is raised before the isLoadMore check. Once the end has been
                    // reached, no request is sent, and the next search or refresh sets pageNum
                    // back to 1.
                    pageNum++;
                    if (isLoadMore) {
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    } else {
                        getAuditedList();
                    }
                    refreshlayout.setEnableScrollContentWhenRefreshed(true);
                } else {
                    tip("请输入关键字搜索！");
                }

            }
        });
        // Retry from the empty or error layout does not reload; it only resets the page and
        // prompts for a keyword.
        empty.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNum = 1;
                tip("请输入关键字搜索！");
            }
        });
    }

    /**
     * Each mode opens a different detail screen keyed by the row's id as a string; mode 2 adds
     * studentId and mode 3 adds verifyStatus. This screen is then finished, so going back skips
     * the search page.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (classType == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("id", list.get(position).getId() + "");
            jumpNewActivity(StudentDetailsActivity_.class, bundle);
        } else if (classType == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("id", list.get(position).getId() + "");
            bundle.putString("studentId", list.get(position).getStudentId());
            jumpNewActivity(AuditDetailsActivity_.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("verifyStatus", list.get(position).getVerifyStatus());
            bundle.putString("id", list.get(position).getId() + "");
            jumpNewActivity(ResultsDetailsActivity_.class, bundle);
        }
        finish();
    }

    /**
     * Unlike the keyboard path, the icon search does not trim the text before the empty check.
     */
    @Click({R.id.iv_search, R.id.iv_clear})
    void clickAction(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                keyWord = ed_search.getText().toString();
                if (keyWord.isEmpty()) {
                    tip("请输入学生姓名进行搜索！");
                    return;
                }
                // Only mode 3 resets paging state here; setNoMoreData(false) turns load-more back
                // on after an earlier search reached the end.
                if (classType != 3) {
                    getStudentList();
                } else {
                    pageNum = 1;
                    isLoadMore = false;
                    refreshLayout.setNoMoreData(false);
                    getAuditedList();
                }
                hide_keyboard_from(ed_search);
                break;
            case R.id.iv_clear:
                // Clearing the text fires afterTextChanged, which hides the clear icon again.
                ed_search.setText("");
                break;
        }
    }

    /**
     * Links the keyboard action key to the same search as the icon, and shows the clear icon only
     * while the field has text.
     */
    private void initHostoryData() {
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The key event is null for IME actions, so the null check lets DONE and SEND
                // through without reading a key code.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //点击搜索后直接搜索
                    keyWord = ed_search.getText().toString().trim();
                    if (!keyWord.isEmpty()) {
                        // Paging state is reset here for every mode, though only getAuditedList
                        // reads it.
                        pageNum = 1;
                        isLoadMore = false;
                        refreshLayout.setNoMoreData(false);
                        if (classType != 3) {
                            getStudentList();
                        } else {
                            getAuditedList();
                        }
                        hide_keyboard_from(ed_search);
                    } else {
                        tip("请输入学生姓名进行搜索！");
                    }
                    // A handled search returns false, which leaves the action to the default
                    // handling; any other action returns true and is reported as consumed.
                    return false;
                }
                return true;
            }
        });
        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (ed_search.getText().toString().isEmpty()) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //隐藏键盘
    private void hide_keyboard_from(View view) {
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
