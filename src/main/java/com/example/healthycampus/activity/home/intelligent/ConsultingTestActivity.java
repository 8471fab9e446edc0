/*
 * Chat-style keyword consultation screen: problemBeans holds one ProblemBean per row, and
 * ConsultAdapter shows the same list, so every reply is added to the list and then
 * notifyDataSetChanged is called. Sending a keyword posts it to the search endpoint and appends
 * the user's question row plus either a row of matching links (type 2) or a no-answer row (type
 * 4). Tapping a link fetches that problem by id and appends a detail row (type 3); tapping the
 * link under a type 4 row opens PictureActivity_ instead. Useful and useless taps post an
 * evaluation for the row's first child and keep flags on the row so it is rated only once.
 */
package com.example.healthycampus.activity.home.intelligent;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.personal.PictureActivity_;
import com.example.healthycampus.adapter.ConsultAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseBlooeanClick;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseObjectData;
import com.example.healthycampus.base.BaseProblemChildClick;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.ProblemBean;
import com.example.healthycampus.bean.ProblemChildBean;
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

@EActivity(R.layout.activity_consulting)
public class ConsultingTestActivity extends BaseActivity implements BaseProblemChildClick ,BaseBlooeanClick{

    @ViewById(R.id.ry_consult)
    RecyclerView ry_consult;
    @ViewById(R.id.ed_key)
    EditText ed_key;
    @ViewById(R.id.bt_send)
    Button bt_send;
    private ConsultAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so rows appended later show up once
     * notifyDataSetChanged is called.
     */
    private List<ProblemBean> problemBeans;
    private List<ProblemChildBean> childBeans;

    @AfterViews
    void onCreatView(){
        setTitleText("智能咨询");
        setLeft(0, R.mipmap.back);
        problemBeans=new ArrayList<>();
        childBeans=new ArrayList<>();
        ry_consult.setLayoutManager(new LinearLayoutManager(this));

        // Opening prompt row of type 2 with no children, so it has no links to tap.
        ProblemBean problemBean=new ProblemBean(2,null,"您可以通过输入关键词咨询您想问的问题哦");

        problemBeans.add(problemBean);


        adapter=new ConsultAdapter(this,problemBeans);
        // This activity receives both the adapter's link clicks (problemChildClick) and its rating
        // clicks (onItemClick).
        adapter.setBaseOnItemClick(this);
        ry_consult.setAdapter(adapter);


    }

    @Click(R.id.bt_send)
    void clickAction(View view){
        switch (view.getId()) {
            case R.id.bt_send:
                // The button stays disabled while a search runs; both network callbacks re-enable
                // it, and an empty input re-enables it at once.
                bt_send.setClickable(false);
                if (!ed_key.getText().toString().isEmpty()) {
                    //网络请求
                    getProblenBean(ed_key.getText().toString());
                } else {
                    bt_send.setClickable(true);
                    tip("请输入需要咨询的关键字！");
                }
                break;
        }
    }

    private void getProblenBean(final String keyWord) {
        Map<String,String>map=new HashMap<>();
        map.put("problem",keyWord);
        // The request body is a single field, "problem", holding the keyword exactly as typed.
        OkHttpUtils.getInstance().postJson(BaseUrl.CONSULTATIONPROBLEM_SELECTBYKEYWORDL, map, new GsonResponseHandler<BaseListData<ProblemBean>>() {
            @Override
            public void onFailure(int code, String errorMessage) {
                tip(ErrorCode.showErrir());
                bt_send.setClickable(true);
            }

            @Override
            public void onSuccess(int code, BaseListData<ProblemBean> response) {
                bt_send.setClickable(true);
                // A reply counts as success only with HTTP 200 and message code 906; any other
                // message code is shown through ErrorCode.show, and the input is kept.
                if (code==200&&response.getMessageCode()==906) {
                    ed_key.setText("");
                    List<ProblemChildBean> beans = new ArrayList<>();
                    // The user's question row is type 1 and carries the image URL stored under
                    // "ImageUrl", or "" when nothing is stored.
                    ProblemBean problemBean = new ProblemBean(1, null, keyWord, preferences.getString("ImageUrl", ""));
                    problemBeans.add(problemBean);
                    // With no matches, the row gets a single child with id -1. A tap on it reaches
                    // problemChildClick, where type 4 sends the user to PictureActivity_ without a
                    // lookup by id.
                    if (response.getData().size() == 0) {
                        //无回复信息时添加问题反馈入口
                        if (adapter==null){
                            adapter=new ConsultAdapter(ConsultingTestActivity.this,problemBeans);
                            ry_consult.setAdapter(adapter);
                        }
                        beans.add(new ProblemChildBean(-1, "问题反馈", "抱歉，您的问题暂时无法回答,您可以换个问题或联系管理员反馈相关问题。"));
                        ProblemBean  temproblemBean = new ProblemBean(4, beans, "抱歉，您的问题暂时无法回答,您可以换个问题或联系管理员反馈相关问题。");
                        problemBeans.add(temproblemBean);
                        ry_consult.scrollToPosition(adapter.getItemCount() - 1);
                        adapter.notifyDataSetChanged();
                    } else {

                        // Each match becomes one link child with id, answer and problem; for
                        // example, 3 matches give one type 2 row holding 3 children, after the
                        // question row.
                        for (int i = 0; i < response.getData().size(); i++) {
                            beans.add(new ProblemChildBean(response.getData().get(i).getId(),response.getData().get(i).getAnswer(), response.getData().get(i).getProblem()));
                        }
                        ProblemBean problemBean2 = new ProblemBean(2, beans, "请点击下方链接查看回复内容！");
                        problemBeans.add(problemBean2);
                        if (adapter==null){
                            adapter=new ConsultAdapter(ConsultingTestActivity.this,problemBeans);
                            adapter.setBaseOnItemClick(ConsultingTestActivity.this);
                            ry_consult.setAdapter(adapter);
                        }
                        ry_consult.scrollToPosition(adapter.getItemCount() - 1);
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }

        });
    }

    @Override
    public void problemChildClick(View view, int ChildPostion, int parentPostion) {
        // Only the row type decides the branch. For type 4 rows the child position is not used,
        // and the new screen gets "type" set to 1.
        if (problemBeans.get(parentPostion).getType()==4){
            Bundle bundle=new Bundle();
            bundle.putInt("type",1);
            jumpNewActivity(PictureActivity_.class,bundle);
        }else {
            showLoading();
            // The loading indicator shown here is hidden in both callbacks of getChildpPro.
            getChildpPro(ChildPostion,parentPostion);
        }

    }

    private void getChildpPro(int ChildPostion, final int parentPostion) {
        Map<String, String> map = new HashMap<>();
        // The server gets the id of the tapped child of the tapped row, sent as a decimal string.
        map.put("id", problemBeans.get(parentPostion).getBeans().get(ChildPostion).getId() + "");
        OkHttpUtils.getInstance().postJson(BaseUrl.CONSULTATIONPROBLEM_SELECTBYID, map, new GsonResponseHandler<BaseObjectData<ProblemBean>>() {
            @Override
            public void onFailure(int code, String errorMessage) {
                hidLoading();
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int code, BaseObjectData<ProblemBean> response) {
                hidLoading();
                if (code == 200&&response.getMessageCode()==906) {
                    ed_key.setText("");
                    List<ProblemChildBean> beans=new ArrayList<>();
                    // With no data, no row is appended; the list is only refreshed and the user is
                    // asked to try another question.
                    if (response.getData()==null){
                        adapter.notifyDataSetChanged();
                        tip("换个问题问问！");
                        return;
                    }
                    beans.add(new ProblemChildBean(response.getData().getId(), response.getData().getAnswer(), response.getData().getProblem()));

                    // The answer is appended as a type 3 row with exactly one child, which
                    // setEvaluation later reads as the row's first child.
                    ProblemBean problemBean2 = new ProblemBean(3, beans, "请点击下方链接查看回复内容！");
                    problemBeans.add(problemBean2);
                    ry_consult.scrollToPosition(adapter.getItemCount() - 1);
                    adapter.setBaseOnItemClick(ConsultingTestActivity.this);
                    adapter.notifyDataSetChanged();
                }else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }

        });
    }

    @Override
    public void onItemClick(View view, int parentPostion, boolean isSelect) {
        // A useful tap sends "1" and a useless tap sends "0". Both are ignored while the row's
        // click flag is set, which covers a pending or successful evaluation, or when that same
        // rating was already recorded.
        switch (view.getId()) {
            case R.id.tv_useful:
                if (!problemBeans.get(parentPostion).isClick()) {
                    if (!problemBeans.get(parentPostion).isUsefulIsClick()) {
                        setEvaluation(parentPostion, "1");
                    }
                }
                break;
            case R.id.tv_useless:
                if (!problemBeans.get(parentPostion).isClick()) {
                    if (!problemBeans.get(parentPostion).isUselessIsClick()) {
                       setEvaluation(parentPostion, "0");
                    }
                }
                break;
        }
    }
    /**
     * Sends the id of the row's first child, so the row must hold at least one child bean. The row
     * counts as clicked while the request runs, and again not on a failure, so it can be retried.
     */
    private void setEvaluation(final int parentPostion, final String evaluation){
        Map<String, String> map = new HashMap<>();
        map.put("id", problemBeans.get(parentPostion).getBeans().get(0).getId() + "");
        map.put("supportNum", evaluation);
        problemBeans.get(parentPostion).setClick(true);

        OkHttpUtils.getInstance().postJson(BaseUrl.CONSULTATIONPROBLEM_UPDATESUPPORTBYID, map, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int code, String errorMessage) {
                problemBeans.get(parentPostion).setClick(false);
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int code, BaseData response) {
                if (code == 200&&response.getMessageCode()==906) {
                    // On success the click flag stays set, which blocks both buttons for this row
                    // from now on, and the chosen rating's own flag is recorded as well.
                    problemBeans.get(parentPostion).setClick(true);
                    if (evaluation.equals("0")) {
                        //无用
                        problemBeans.get(parentPostion).setUselessIsClick(true);
                    } else {
                        problemBeans.get(parentPostion).setUsefulIsClick(true);
                    }
                    if (adapter!=null) {
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    // A rejected evaluation clears the flag, just as a network failure does, so
                    // the user can rate the row again.
                    problemBeans.get(parentPostion).setClick(false);
                    tip(ErrorCode.show(response.getMessageCode()));
                }

            }

        });
    }
}
