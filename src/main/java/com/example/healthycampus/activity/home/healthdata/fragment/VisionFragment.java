/*
 * Shows a user's left-eye and right-eye readings as a list and as a two-line chart. Once the views
 * are bound, initDate creates the shared lists and getData posts a request for the first page of
 * up to 100 records. On success the list gets every record and the chart gets the first five.
 * Picking a period in the popup menu calls getTypeData, which fetches that range and redraws only
 * the chart. Both paths go through setChartMP, which empties the shared lists and the chart
 * through clearData before refilling them, so each load replaces the plot instead of extending it.
 */
package com.example.healthycampus.activity.home.healthdata.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.BloodHearAdapter;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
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

@EFragment(R.layout.fragment_vision)
public class VisionFragment extends BaseFragment {
    @ViewById(R.id.ry_move)
    RecyclerView ry_move;
    private BloodHearAdapter bloodAdapter;
    /**
     * Records from the paged request; the adapter is handed this same list object.
     */
    private List<BloodHearBean> beans;
    /**
     * At most the first five records of beans; only this subset is drawn by the initial chart.
     */
    private List<BloodHearBean> typeFiveBeans;
    @ViewById(R.id.chart)
    LineChart lineChart;
    /**
     * Left-eye points, with x as the index after reversal and y as the parsed reading; entries1
     * holds the right-eye points at the same indices.
     */
    private List<Entry> entries;
    private List<Entry> entries1;
    /**
     * Month-day labels for the x axis. strTime holds the matching full day for the marker, and
     * str1 and str2 hold the raw left and right readings. All four are parallel lists, so index i
     * refers to the same record in each.
     */
    private List<String> mAxisXValues;
    private List<String> str1, str2, strTime;
    @ViewById(R.id.ll_spinner)
    LinearLayout ll_spinner;
    @ViewById(R.id.tv_spinner)
    TextView tv_spinner;
    /**
     * Index of the last menu entry picked; it is only passed on to getTypeData.
     */
    private int typePosition = 0;


    /**
     * Records from the last range request; the whole list is replaced on each successful response.
     */
    private List<BloodHearBean> typeBeans;

    /**
     * Builds the subclass VisionFragment_ rather than this class, because only the subclass binds
     * the annotated views and calls onCreateView after layout; classType is stored in the
     * arguments bundle.
     */
    public static VisionFragment newInstance(String classType) {
        VisionFragment_ fragment = new VisionFragment_();
        Bundle bundle = new Bundle();
        bundle.putString("classType", classType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs after the subclass has bound the view fields, so initDate can use ry_move and
     * lineChart. This is the no-argument method, not the framework's three-argument onCreateView.
     */
    @AfterViews
    void onCreateView() {
        initDate();
    }

    /**
     * 设置数据
     */
    private void initDate() {
        setRy(ry_move);
        // Every list must exist before getData runs, because clearData calls clear on each of them
        // when a response arrives.
        beans = new ArrayList<>();
        typeBeans = new ArrayList<>();
        typeFiveBeans = new ArrayList<>();
        strTime = new ArrayList<>();
        mAxisXValues = new ArrayList<>();
        entries = new ArrayList<>();
        entries1 = new ArrayList<>();
        str1 = new ArrayList<>();
        str2 = new ArrayList<>();
        lineChart.setNoDataText("暂无数据");
        getData();
    }

    /**
     * 加载数据
     */
    private void getData() {
        // Always asks for page 1 with a page size of 100, so this path never fetches more than 100
        // records.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("userId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.VISION_BODYTEMPERATURE, map, new GsonResponseHandler<BaseListData<BloodHearBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<BloodHearBean> response) {
                // VisionFragment_.onDestroyView sets the view fields to null, so a response that
                // arrives after the view is gone is dropped here instead of touching a detached
                // view.
                if (ry_move == null) return;
                // Only HTTP 200 together with message code 906 counts as success; any other code
                // is shown as a tip through ErrorCode.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    beans = response.getData();
                    bloodAdapter = new BloodHearAdapter(getContext(), beans, 7);
                    ry_move.setAdapter(bloodAdapter);

                    // Cleared first so that a repeated load does not add to earlier records. The
                    // loop copies the first min(5, size) records: with 8 records it takes indices
                    // 0 to 4, and with 3 it takes all three.
                    typeFiveBeans.clear();
                    for (int i = 0; i < beans.size(); i++) {
                        if (i < 5) {
                            typeFiveBeans.add(beans.get(i));
                        }
                    }
                    setChartMP(typeFiveBeans);
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**
     * 设置数据
     */
    private void setChartMP(List<BloodHearBean> bloodHearBeans) {
        // Clearing first keeps the parallel lists limited to this call's records. An empty list
        // then returns with the chart cleared and no entries bound.
        clearData();
        ChartUntil.setNodata(lineChart);
        if (bloodHearBeans.size()==0){
            return;
        }

        for (int i = 0; i < bloodHearBeans.size(); i++) {
            // Both substring calls need measureTime to be at least ten characters long, or they
            // throw. For a value shaped yyyy-MM-dd HH:mm:ss they yield the full day and the MM-dd
            // part.
            strTime.add(bloodHearBeans.get(i).getMeasureTime().substring(0, 10));
            mAxisXValues.add(bloodHearBeans.get(i).getMeasureTime().substring(5, 10));
            str1.add(bloodHearBeans.get(i).getLeftEye());
            str2.add(bloodHearBeans.get(i).getRightEye());
        }
        // All four lists go through the same reversal, so index i still names one record in each.
        // The chart's x order becomes the reverse of the response order.
        mAxisXValues = ReverseListUntil.reverseList(mAxisXValues);
        strTime = ReverseListUntil.reverseList(strTime);
        str1 = ReverseListUntil.reverseList(str1);
        str2 = ReverseListUntil.reverseList(str2);
        for (int i = 0; i < str1.size(); i++) {
            // A missing or non-numeric reading makes Float.valueOf throw, which aborts the redraw
            // partway through.
            entries.add(new Entry(i, Float.valueOf(str1.get(i))));
            entries1.add(new Entry(i, Float.valueOf(str2.get(i))));
        }
        setChartMXY(lineChart);
    }

    /**
     * Empties every list that setChartMP fills, and the chart itself; without this step a second
     * load would append its points after those of the first load.
     */
    private void clearData() {
        mAxisXValues.clear();//横坐标
        str1.clear();
        str2.clear();
        entries.clear();//数据
        entries1.clear();//数据
        strTime.clear();
        // The null check means clearValues runs only on a chart that already holds data.
        if (lineChart.getData() != null) {
            lineChart.clearValues();//清理数据，但会保留Listset
        }
        lineChart.clear();//清理所有的
    }

    private void setChartMXY(LineChart chartMXY) {
        XAxis xAxis = chartMXY.getXAxis();
        YAxis leftAxis = chartMXY.getAxisLeft();
        // The marker receives strTime, so a selected point shows its record's full day; strTime is
        // already reversed at this point, so it matches the entry indices.
        MarkerViews mv = new MarkerViews(getContext(), R.layout.item_chart_value, lineChart, strTime, 2, 8);
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
        // Axis setup and data binding are handled by ChartUntil; the two entry lists become two
        // lines over the same x range.
        ChartUntil.setLabelCount(mAxisXValues, xAxis, getContext(), leftAxis);
        ChartUntil.bindingData(lineChart, entries, entries1);
    }

    @Click(R.id.ll_spinner)
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.ll_spinner:
                shouwPopu();
                break;
            default:
                break;
        }
    }

    /**
     * 展开POPUP
     */
    private void shouwPopu() {
        // The menu entries are indexed 0 to 3 in the order listed, and getTypeData turns that
        // index into a range value.
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop) //设置弹窗动画
                .isCenterHorizontal(true)
                .offsetY(-55)
                .offsetX(-25)
                .atView(tv_spinner)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .asAttachList(new String[]{"一个月", "三个月", "半年", "最近一年"},
                        new int[]{},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                typePosition = position;
                                tv_spinner.setText(text);
                                getTypeData(typePosition);
                            }
                        })
                .show();
    }

    /**
     * Maps the menu index to the range parameter: 0→1, 1→3, 2→6, 3→12. Any other index sends only
     * userId. Unlike getData, this sends a GET and redraws only the chart, leaving the list as it
     * was.
     */
    void getTypeData(int position) {
        Map<String, String> map = new HashMap<>();
        if (position == 0) {
            map.put("range", "1");
        } else if (position == 1) {
            map.put("range", "3");
        } else if (position == 2) {
            map.put("range", "6");
        } else if (position == 3) {
            map.put("range", "12");
        }
        map.put("userId", userId);
        OkHttpUtils.getInstance().get(BaseUrl.VISION_SELECTBYRANGE, map, new GsonResponseHandler<BaseListData<BloodHearBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<BloodHearBean> response) {
                // Checks lineChart rather than ry_move because only the chart is touched here;
                // both fields are set to null together when the view is destroyed.
                if (lineChart == null) return;
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    typeBeans.clear();
                    // The whole response list is charted, not only five records; an empty list
                    // leaves the chart cleared.
                    typeBeans = response.getData();
                    setChartMP(typeBeans);
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }
}
