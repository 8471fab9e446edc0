/*
 * Fills a teacher-side analysis screen with this year's BMI and vision statistics fetched over
 * HTTP. Once the views are bound, onCreaterView fires six independent GET requests, and each
 * callback writes into its own group of TextViews and ImageViews. Every request sends the current
 * user id and the four-digit current year. Responses may arrive in any order, even after the view
 * is gone, so each callback first checks one bound view for null and drops the result if it is
 * missing. setImageBg is shared by the comparison callbacks to turn a tag string into one of three
 * icons.
 */
package com.example.healthycampus.activity.teachermodule.teachfragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.bean.PercentBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.TimeUtil;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_vision_analysis)
public class AnalysisVisionFragment extends BaseFragment {
    public static AnalysisVisionFragment newInstance() {
        Bundle args = new Bundle();
        AnalysisVisionFragment_ fragment = new AnalysisVisionFragment_();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Views are grouped by the request that fills them. getBMIData fills tv1, tv2, tv3, tv and
     * tv_4. getContrastBMIData fills tv4, tv5, tv6, tv_0 and tv_5 with icons iv_1, iv_2, iv_3, iv
     * and iv4. getContrastVisionData fills tv7 and tv8. getVisionData fills tv9 and tv10 with
     * icons iv_4 and iv_5.
     */
    @ViewById(R.id.tv1)
    TextView tv1;
    @ViewById(R.id.tv2)
    TextView tv2;
    @ViewById(R.id.tv3)
    TextView tv3;
    @ViewById(R.id.tv4)
    TextView tv4;
    @ViewById(R.id.tv5)
    TextView tv5;
    @ViewById(R.id.tv6)
    TextView tv6;
    @ViewById(R.id.tv7)
    TextView tv7;
    @ViewById(R.id.tv8)
    TextView tv8;
    @ViewById(R.id.tv9)
    TextView tv9;
    @ViewById(R.id.tv10)
    TextView tv10;
    @ViewById(R.id.iv_1)
    ImageView iv_1;
    @ViewById(R.id.iv_2)
    ImageView iv_2;
    @ViewById(R.id.iv_3)
    ImageView iv_3;
    @ViewById(R.id.iv_4)
    ImageView iv_4;
    @ViewById(R.id.iv_5)
    ImageView iv_5;

    @ViewById(R.id.tv)
    TextView tv;
    @ViewById(R.id.tv_4)
    TextView tv_4;
    @ViewById(R.id.tv_0)
    TextView tv_0;
    @ViewById(R.id.tv_5)
    TextView tv_5;
    @ViewById(R.id.iv)
    ImageView iv;
    @ViewById(R.id.iv4)
    ImageView iv4;

    /**
     * Runs only after the generated subclass has bound every view. The six requests are not
     * chained, so their order here does not fix the order in which the screen updates. Each vision
     * method is called with item 1 and item 2, and its callback routes by that value.
     */
    @AfterViews
    void onCreaterView() {
        getBMIData();
        getContrastBMIData();
        getContrastVisionData(1);
        getContrastVisionData(2);
        getVisionData(1);
        getVisionData(2);
    }


    //获取BMI数据
    private void getBMIData() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        // The pattern yyyy sends only the four-digit current year, so the server is asked for a
        // whole year rather than a month.
        params.put("ym", TimeUtil.getTimeString("yyyy"));
        OkHttpUtils.getInstance().get(BaseUrl.MONITOR_BMI, params, new GsonResponseHandler<BaseListData<PercentBean>>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                tip("获取数据失败！");
            }

            @Override
            public void onSuccess(int code, BaseListData<PercentBean> response) {
                // The subclass's onDestroyView nulls every bound field, so a reply that lands
                // after the view is destroyed returns here instead of touching a dead layout. tv1
                // is checked on behalf of the whole group.
                if (tv1 == null) return;
                // Both HTTP status 200 and body code 10000 must match; any other combination shows
                // the failure tip. An empty list leaves the views as laid out.
                if (code == 200 && response.getCode() == 10000) {
                    if (response.getData().size() == 0) {
                        return;
                    }
                    // Each entry is matched by a substring of its name, tested in this order: 超重
                    // goes to tv1, 肥胖 to tv2, 偏瘦 to tv3, 正常 to tv and 未测量 to tv_4. Names matching
                    // none are skipped, and a later entry of the same category overwrites an
                    // earlier one.
                    for (int i = 0; i < response.getData().size(); i++) {
                        if (response.getData().get(i).getName().contains("超重")) {
                            tv1.setText(response.getData().get(i).getValue());
                        } else if (response.getData().get(i).getName().contains("肥胖")) {
                            tv2.setText(response.getData().get(i).getValue());
                        } else if (response.getData().get(i).getName().contains("偏瘦")) {
                            tv3.setText(response.getData().get(i).getValue());
                        } else if (response.getData().get(i).getName().contains("正常")) {
                            tv.setText(response.getData().get(i).getValue());
                        } else if (response.getData().get(i).getName().contains("未测量")) {
                            tv_4.setText(response.getData().get(i).getValue());
                        }
                    }
                } else {
                    tip("获取数据失败！");
                }
            }
        });
    }

    //get同比年级BMI占比数据
    private void getContrastBMIData() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("ym", TimeUtil.getTimeString("yyyy"));
        OkHttpUtils.getInstance().get(BaseUrl.MONITOR_BMIMOM, params, new GsonResponseHandler<BaseListData<PercentBean>>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                tip("获取数据失败！");
            }

            @Override
            public void onSuccess(int code, BaseListData<PercentBean> response) {
                if (tv4 == null) return;
                if (code == 200 && response.getCode() == 10000) {
                    if (response.getData().size() == 0) {
                        return;
                    }
                    // Uses the same substring matching as getBMIData. Each category writes a
                    // percentage to its text view and passes the entry's tag to setImageBg for its
                    // paired icon.
                    for (int i = 0; i < response.getData().size(); i++) {
                        if (response.getData().get(i).getName().contains("超重")) {
                            setImageBg(iv_1, response.getData().get(i).getTag());
                            // An empty percent shows "0%"; otherwise "%" is appended to the
                            // string, so "12.5" shows "12.5%".
                            tv4.setText(response.getData().get(i).getPercent().isEmpty() ? "0%" : response.getData().get(i).getPercent() + "%");
                        } else if (response.getData().get(i).getName().contains("肥胖")) {
                            setImageBg(iv_2, response.getData().get(i).getTag());
                            tv5.setText(response.getData().get(i).getPercent().isEmpty() ? "0%" : response.getData().get(i).getPercent() + "%");
                        } else if (response.getData().get(i).getName().contains("偏瘦")) {
                            setImageBg(iv_3, response.getData().get(i).getTag());
                            tv6.setText(response.getData().get(i).getPercent().isEmpty() ? "0%" : response.getData().get(i).getPercent() + "%");
                        } else if (response.getData().get(i).getName().contains("正常")) {
                            tv_0.setText(response.getData().get(i).getPercent().isEmpty() ? "0%" : response.getData().get(i).getPercent() + "%");
                            setImageBg(iv, response.getData().get(i).getTag());
                        } else if (response.getData().get(i).getName().contains("未测量")) {
                            setImageBg(iv4, response.getData().get(i).getTag());
                            tv_5.setText(response.getData().get(i).getPercent().isEmpty() ? "0%" : response.getData().get(i).getPercent() + "%");
                        }
                    }
                } else {
                    tip("获取数据失败！");
                }
            }
        });
    }

    //获取同比年级视力数据
    private void getContrastVisionData(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("item", "" + type);
        params.put("ym", TimeUtil.getTimeString("yyyy"));
        OkHttpUtils.getInstance().get(BaseUrl.MONITOR_VISIONAMOUNT, params, new GsonResponseHandler<BaseListData<PercentBean>>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                tip("获取数据失败！");
            }

            @Override
            public void onSuccess(int code, BaseListData<PercentBean> response) {
                if (tv7 == null) return;
                if (code == 200 && response.getCode() == 10000) {
                    if (response.getData().size() == 0) {
                        return;
                    }
                    // Only the first list entry is read. Item 1 writes its value to tv7 and any
                    // other item writes to tv8, so the two calls from onCreaterView fill different
                    // views.
                    if (type == 1) {
                        tv7.setText(response.getData().get(0).getValue());
                    } else {
                        tv8.setText(response.getData().get(0).getValue());
                    }
                } else {
                    tip("获取数据失败！");
                }
            }
        });
    }

    //获取视力变化占比
    private void getVisionData(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("item", "" + type);
        params.put("ym", TimeUtil.getTimeString("yyyy"));
        OkHttpUtils.getInstance().get(BaseUrl.MONITOR_VISIONCHANGECOUNT, params, new GsonResponseHandler<BaseListData<PercentBean>>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                tip("获取数据失败！");
            }

            @Override
            public void onSuccess(int code, BaseListData<PercentBean> response) {
                if (tv9 == null) return;
                if (code == 200 && response.getCode() == 10000) {
                    if (response.getData().size() == 0) {
                        return;
                    }
                    // Only the first entry counts. Item 1 fills tv9 and iv_4, and any other item
                    // fills tv10 and iv_5; an empty percent is shown as "0%".
                    if (type == 1) {
                        tv9.setText(response.getData().get(0).getPercent().isEmpty() ? "0%" : response.getData().get(0).getPercent() + "%");
                        setImageBg(iv_4, response.getData().get(0).getTag());
                    } else {
                        setImageBg(iv_5, response.getData().get(0).getTag());
                        tv10.setText(response.getData().get(0).getPercent().isEmpty() ? "0%" : response.getData().get(0).getPercent() + "%");
                    }
                } else {
                    tip("获取数据失败！");
                }
            }
        });
    }

    /**
     * Maps a tag string to an icon: "1" shows tisheng, "0" shows zhengc, and any other value shows
     * jiangdi.
     */
    private void setImageBg(ImageView iv, String type) {
        if (type.equals("1")) {
            iv.setImageResource(R.mipmap.tisheng);
        } else if (type.equals("0")) {
            iv.setImageResource(R.mipmap.zhengc);
        } else {
            iv.setImageResource(R.mipmap.jiangdi);
        }
    }

}
