/*
 * Shows a user's physique score records as a list and charts the score of up to five of them, with
 * a popup to reload the chart for a chosen time span. Once the views are bound, initDate creates
 * the working lists and calls getData. Its callback fills the adapter and passes the first five
 * records to setChartMP. Choosing a span in the popup calls getTypeData, which fetches that range
 * and redraws only the chart through the same setChartMP path. setChartMP, clearData and
 * setChartMXY share the label, value and entry lists, so clearData must run before each redraw.
 */
package com.example.healthycampus.activity.home.healthdata.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.activity.MphysicalSolveActivity_;
import com.example.healthycampus.adapter.BloodHearAdapter;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.BloodHearBean;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.ChartUntil;
import com.example.healthycampus.until.ReverseListUntil;
import com.example.healthycampus.view.MarkerViews;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_mphy)
public class MphyFragment extends BaseFragment implements BaseOnItemClick {
    /**
     * beans backs the adapter and is what onItemClick indexes; typeBeans holds the last range
     * result; typeFiveBeans holds the first five list records charted on load.
     */
    private List<BloodHearBean> beans, typeBeans, typeFiveBeans;
    /**
     * Kept index-aligned with entries: strTime holds the first ten characters of each record's
     * measure time, and mAxisXValues holds characters five to nine, used as axis labels.
     */
    private List<String> strTime, mAxisXValues;
    /**
     * Created here rather than in initDate, but it is cleared and refilled on every chart draw
     * like the other lists.
     */
    private List<String> stringsY = new ArrayList<>();
    private List<Entry> entries;
    private BloodHearAdapter bloodAdapter;
    @ViewById(R.id.ry_move)
    RecyclerView ry_move;
    @ViewById(R.id.chart)
    LineChart lineChart;
    @ViewById(R.id.ll_spinner)
    LinearLayout ll_spinner;
    @ViewById(R.id.tv_spinner)
    TextView tv_spinner;
    /**
     * Index of the last chosen popup item, 0 to 3, which getTypeData maps to a range.
     */
    private int typePosition = 0;


    /**
     * Creates the annotated subclass directly and stores classType in its arguments; nothing in
     * this class reads that argument back.
     */
    public static MphyFragment newInstance(String classType) {
        Bundle bundle = new Bundle();
        MphyFragment_ fragment = new MphyFragment_();
        bundle.putString("classType", classType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs once the layout views are bound, so ry_move and lineChart are set here.
     */
    @AfterViews
    void onCreateView() {
        initDate();
    }

    /**
     * The lists must exist before any network callback reaches setChartMP or clearData, both of
     * which call clear on them.
     */
    private void initDate() {
        setRy(ry_move);
        beans = new ArrayList<>();
        typeBeans = new ArrayList<>();
        typeFiveBeans = new ArrayList<>();
        strTime = new ArrayList<>();
        mAxisXValues = new ArrayList<>();
        entries = new ArrayList<>();
        lineChart.setNoDataText("暂无数据");             //更换无数据默认文字
        getData();
    }

    /**
     * Loads the first page of up to 100 records for userId.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.PHYSIQUESCORE_SELECTTOTALPAGEBYUSERID, map,
                new GsonResponseHandler<BaseListData<BloodHearBean>>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        tip(ErrorCode.showErrir());
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseListData<BloodHearBean> bloodHearBeanBaseData) {
                        // The view fields are nulled when the view is destroyed, so a response
                        // that arrives afterwards is dropped.
                        if (ry_move == null) return;
                        if (statusCode == 200) {
                            // An empty result leaves the list without an adapter and the chart
                            // showing its no-data text.
                            if (bloodHearBeanBaseData.getData().size() == 0) {
                                return;
                            }
                            // The adapter gets the same list object that onItemClick indexes, so a
                            // click position maps straight to a record.
                            beans = bloodHearBeanBaseData.getData();
                            bloodAdapter = new BloodHearAdapter(getContext(), beans, 8);
                            bloodAdapter.setBaseOnItemClick(MphyFragment.this);
                            ry_move.setAdapter(bloodAdapter);
                            typeFiveBeans.clear();      //获取最近五组数据
                            // Copies the first min(5, size) records; with 12 records it takes
                            // indices 0 to 4.
                            for (int i = 0; i < beans.size(); i++) {
                                if (i < 5) {
                                    typeFiveBeans.add(beans.get(i));
                                }
                            }
                            setChartMP(typeFiveBeans);
                        } else {
                            tip(ErrorCode.show(bloodHearBeanBaseData.getMessageCode()));
                        }
                    }
                });
    }


    /**
     * 显示曲线图
     */
    private void setChartMP(List<BloodHearBean> beans) {
        // This must come first because the loops below append to the label, value and entry lists,
        // and stale values would otherwise pile up across redraws.
        clearData();
        ChartUntil.setNodata(lineChart);//设置没有数据显示样式
        // An empty list leaves the chart cleared, which is how a range with no records shows as
        // empty.
        if (beans.size() == 0) {
            return;
        }

        for (int i = 0; i < beans.size(); i++) {
            // substring throws StringIndexOutOfBoundsException if a measure time is shorter than
            // ten characters.
            strTime.add(beans.get(i).getMeasureTime().substring(0, 10));
            mAxisXValues.add(beans.get(i).getMeasureTime().substring(5, 10));
            stringsY.add(beans.get(i).getItemScore());
        }
        // Reversal puts the last input record at x index 0: for records A, B, C the entries become
        // (0, C), (1, B), (2, A), with labels in the same order. The fields now point at the lists
        // reverseList returns, and the next clearData empties those.
        mAxisXValues = ReverseListUntil.reverseList(mAxisXValues);
        strTime = ReverseListUntil.reverseList(strTime);
        stringsY = ReverseListUntil.reverseList(stringsY);
        for (int i = 0; i < stringsY.size(); i++) {
            // Float.valueOf throws NumberFormatException if a score is not numeric text.
            entries.add(new Entry(i, Float.valueOf(stringsY.get(i))));
        }
        setChartMXY(lineChart);
    }

    /**
     * 清除集合内数据
     */
    private void clearData() {
        mAxisXValues.clear();
        stringsY.clear();
        entries.clear();
        strTime.clear();
        // clearValues is called only when the chart already holds data; clear then resets the
        // chart either way.
        if (lineChart.getData() != null) {
            lineChart.clearValues();
        }
        lineChart.clear();
    }

    /**
     * 设置坐标轴、标记并绑定数据
     */
    private void setChartMXY(LineChart lineChart) {
        XAxis xAxis = lineChart.getXAxis();
        YAxis mAxisLeft = lineChart.getAxisLeft();
        // The marker receives strTime, which shares index order with entries, so a selected point
        // can be matched to its full time text.
        MarkerViews markerView = new MarkerViews(getContext(), R.layout.item_chart_value,
                lineChart, strTime, 1, 7);
        markerView.setChartView(lineChart);
        lineChart.setMarker(markerView);
        // Axis labels come from mAxisXValues, so it must be filled before this call and before
        // bindingData.
        ChartUntil.setLabelCount(mAxisXValues, xAxis, getContext(), mAxisLeft);
        ChartUntil.bindingData(lineChart, entries, "体质运动");
    }


    @Override
    public void onItemClick(View itemView, int position) {
        Bundle bundle = new Bundle();
        // position indexes beans, the list last given to the adapter; the id is sent as a string
        // by concatenating it with an empty string.
        bundle.putString("id", "" + beans.get(position).getId());
        jumpNewActivity(MphysicalSolveActivity_.class, bundle);
    }

    @Click(R.id.ll_spinner)
    void clickAction(View view) {
        if (view.getId() == R.id.ll_spinner) {
            shouwPopu();
        }
    }

    private void shouwPopu() {      //显示筛选
        String[] model;
        // Popup positions 0 to 3 match the branches in getTypeData.
        model = new String[]{"一个月", "三个月", "半年", "最近一年"};
        new XPopup.Builder(getContext()).hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop) //动画效果
                .isCenterHorizontal(true) //是否与目标水平居中对齐
                .offsetY(-55).offsetX(-25)
                .atView(tv_spinner)
                .asAttachList(model, new int[0],
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The chosen label replaces the spinner text before the request is
                                // sent, whatever the response turns out to be.
                                typePosition = position;
                                tv_spinner.setText(text);
                                getTypeData(typePosition);
                            }
                        })
                .show();
    }

    /**
     * Fetches the chosen span and redraws only the chart; the adapter and beans keep the
     * first-page data, so item clicks still map to those records.
     */
    void getTypeData(int layer) {
        Map<String, String> map = new HashMap<>();
        // Position 0, 1, 2 or 3 sends range 1, 3, 6 or 12; any other value sends no range key.
        if (layer == 0) {      //一个月
            map.put("range", "1");
        } else if (layer == 1) {   //三个月
            map.put("range", "3");
        } else if (layer == 2) {    //六个月
            map.put("range", "6");
        } else if (layer == 3) {   //一年
            map.put("range", "12");
        }
        map.put("userId", userId);
        OkHttpUtils.getInstance().get(BaseUrl.PHYSIQUE_SELECTBYRANGE, map,
                new GsonResponseHandler<BaseListData<BloodHearBean>>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        tip(ErrorCode.showErrir());
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseListData<BloodHearBean> Bean) {
                        // Dropped once the view is gone, since setChartMP would touch a null
                        // chart.
                        if (lineChart == null) return;
                        // Unlike getData, this path also requires message code 906 before it
                        // accepts the data.
                        if (statusCode == 200 && Bean.getMessageCode() == 906) {
                            typeBeans.clear();
                            // The field now refers to the response list, so the clear above
                            // emptied only the previous result.
                            typeBeans = Bean.getData();
                            setChartMP(typeBeans);
                        } else {
                            tip(ErrorCode.show(Bean.getMessageCode()));
                        }
                    }
                });
    }

}
