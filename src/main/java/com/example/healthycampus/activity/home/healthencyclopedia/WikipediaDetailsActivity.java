/*
 * Shows the detail page for one health encyclopedia entry, which arrives as the "bean" extra. Once
 * the views are bound, onCrayter sets up the WebView, posts a read-count increment and then
 * requests the entry by id. On a 906 reply, the WebView loads the entry's introduce value as a
 * URL. When loading reaches 100, ll_buju is made visible, the counters are filled and bean is
 * replaced by the fetched entry. Tapping the like area posts a support-count increment guarded by
 * isDianzan, and the back key closes the page.
 */
package com.example.healthycampus.activity.home.healthencyclopedia;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseObjectData;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.TableFoodBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_wikipedia_details)
public class WikipediaDetailsActivity extends BaseActivity {

    @ViewById(R.id.web_view)
    WebView webView;
    @ViewById(R.id.tv_yuedu)
    TextView tv_yuedu;
    @ViewById(R.id.tv_dianzan)
    TextView tv_dianzan;
    @ViewById(R.id.iv_dianzan)
    ImageView iv_dianzan;
    @ViewById(R.id.ll_buju)
    LinearLayout ll_buju;

    /**
     * Supplies the id for all three requests. It holds the passed-in entry until the page reports
     * full progress, and the fetched entry after that.
     */
    @Extra("bean")
    TableFoodBean bean;

    /**
     * Stays true after a successful like, so one page instance sends at most one successful like.
     */
    private boolean isDianzan = false;

    @AfterViews
    void onCrayter() {
        setTitleText("健康百科详情");
        setLeft(0, R.mipmap.back);
        initWebSet();
        showLoading();
        // Sent before the detail request. A success changes nothing on screen; only a failure or a
        // non-906 code shows a tip.
        addReadNumber();
        getData();
    }

    private void getData() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + bean.getId());
        OkHttpUtils.getInstance().postJson(BaseUrl.ENCYCLOPEDIADETAILS_SELECTBYID, map, new GsonResponseHandler<BaseObjectData<TableFoodBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                hidLoading();
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<TableFoodBean> response) {
                // Only HTTP 200 together with message code 906 counts as success; any other
                // message code is turned into tip text by ErrorCode.show.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // 加载需要显示的网页
                    webView.loadUrl(response.getData().getIntroduce());
                    // The counters and ll_buju are touched only when progress reports 100, so a
                    // load that never completes leaves them as the layout defines them.
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            if (newProgress == 100) {
                                hidLoading();
                                ll_buju.setVisibility(View.VISIBLE);
                                bean = response.getData();
                                // For a read count of 37, the label gets the fixed text, then two
                                // tab characters, then 37.
                                tv_yuedu.setText("阅读数\t\t" + Integer.valueOf(response.getData().getReadNum()));
                                tv_dianzan.setText("" + Integer.valueOf(response.getData().getSupportNum()));
                            }
                        }
                    });
                } else {
                    hidLoading();
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });

    }

    //WebView 的基本设置

    private void initWebSet() {

        // JavaScript is enabled so script-driven pages can render, and zoom and its controls are
        // turned off. The wide viewport is off while overview mode is on, and text with no
        // declared encoding is read as UTF-8.
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);

        webSettings.setSupportZoom(false);

        webSettings.setBuiltInZoomControls(false);

        webSettings.setDisplayZoomControls(false);

        webSettings.setUseWideViewPort(false);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setDefaultTextEncodingName("utf-8");
    }

    @Click(R.id.ll_dianzan)
    void clickAction() {
        // isDianzan is set before a like request is sent and cleared again if it fails, so clicks
        // made while a like request is pending send nothing.
        if (!isDianzan) {
            isDianzan = true;
            upDataStart();
        }
    }

    private void upDataStart() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + bean.getId());
        OkHttpUtils.getInstance().postJson(BaseUrl.ENCYCLOPEDIADETAILS_UPDATESUPPORTNUM, map, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Cleared so the user can tap again after a network failure.
                isDianzan = false;
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    isDianzan = true;
                    // The shown count is computed locally from bean rather than read back from the
                    // server, so a stored supportNum of 12 is shown as 13. If the tap comes before
                    // loading reaches 100, bean is still the passed-in entry.
                    tv_dianzan.setText("" + (Integer.valueOf(bean.getSupportNum()) + 1));
                    tv_dianzan.setTextColor(getResources().getColor(R.color.home_bg));
                    iv_dianzan.setImageResource(R.mipmap.dianzanshu);
                } else {
                    isDianzan = false;
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**
     * 增加阅读数
     */
    private void addReadNumber() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + bean.getId());
        OkHttpUtils.getInstance().postJson(BaseUrl.ENCYCLOPEDIADETAILS_UPDATEREADNUM, map, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                // Success needs no screen change here; any other code only shows a tip.
                if (statusCode == 200 && response.getMessageCode() == 906) {
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**
     * The back key finishes the activity directly instead of stepping back through WebView
     * history. Every key, back included, returns false, so the event is reported as not handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
