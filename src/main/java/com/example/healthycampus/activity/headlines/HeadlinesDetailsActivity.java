/*
 * Shows one health headline using the "bean" extra's id, which is posted to three endpoints: one
 * raises the read count, one fetches the full record, and one adds a like. The fetched record's
 * introduce field is a page address loaded into the WebView. The read and like counters appear
 * only once the page reaches full progress, and at that point the fetched record replaces the
 * extra in bean. A boolean flag keeps at most one like request pending and stops further likes
 * after one succeeds on this screen.
 */
package com.example.healthycampus.activity.headlines;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

@EActivity(R.layout.activity_headlines_details)
public class HeadlinesDetailsActivity extends BaseActivity
{
    /**
     * Filled from the launching intent before the view callback runs; every request reads its id,
     * so it must be present. After the page finishes loading it holds the server copy instead.
     */
    @Extra("bean")
    TableFoodBean bean;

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
    @ViewById(R.id.Scroll)
    ScrollView Scroll;
    /**
     * Set before the like request is sent and cleared only on failure, so taps while a request is
     * pending, or after a like succeeded, send nothing.
     */
    private boolean isDianzan=false;

    /**
     * Runs once the views are bound. WebView settings are applied before any URL is loaded; the
     * read-count and detail requests are both asynchronous and are not ordered relative to each
     * other.
     */
    @AfterViews
    void onCrayter()
    {
        setTitleText("健康头条详情");
        setLeft(0, R.mipmap.back);
        initWebSet();
        showLoading();
        addReadNumber();
        getData();
    }
    private void getData(){
        Map<String, String> map = new HashMap<>();
        map.put("id",""+bean.getId());
        OkHttpUtils.getInstance().postJson(BaseUrl.HEADLINESDETAILS_SELECTBYID, map, new GsonResponseHandler<BaseObjectData<TableFoodBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                hidLoading();
                tip(ErrorCode.showErrir());

            }

            @Override
            public void onSuccess(int statusCode, final BaseObjectData<TableFoodBean> response) {
                // Only HTTP 200 together with message code 906 counts as success, here and in the
                // other two requests; any other code is turned into a tip by ErrorCode.
                if(statusCode == 200 && response.getMessageCode() == 906){
                    // introduce holds a page address rather than inline HTML, so it goes to
                    // loadUrl.
                    webView.loadUrl(response.getData().getIntroduce());
                    // The loading indicator stays up until progress reaches 100; hiding it,
                    // showing the counter row and filling the counters all wait for that point.
                    webView.setWebChromeClient(new WebChromeClient(){
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            // show the counters once the page has fully loaded
                            if(newProgress==100){
                                hidLoading();
                                ll_buju.setVisibility(View.VISIBLE);
                                // From here on the like handler bases its new count on this server
                                // copy rather than the extra.
                                bean=response.getData();
                                tv_yuedu.setText("阅读数\t\t"+response.getData().getReadNum());
                                tv_dianzan.setText(response.getData().getSupportNum());
                            }
                        }
                    });
                }else{
                    hidLoading();
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }



    /**
     * JavaScript is on, every zoom control is off, and overview mode with wide viewport off fits
     * the page to the screen width.
     */
    private void initWebSet(){
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setSupportZoom(false);  //不支持缩放
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false); //不显示缩放按钮
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly instead of stepping back through the WebView's page
        // history; false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }


    @Click(R.id.ll_dianzan)
    void clickAction(){
        // A set flag means a like is pending or already done, so the tap is ignored.
        if (isDianzan==false){
            isDianzan=true;
            upDataStart();
        }
    }

    private void upDataStart(){
        Map<String, String> map = new HashMap<>();
        map.put("id",""+bean.getId());
        OkHttpUtils.getInstance().postJson(BaseUrl.HEADLINESDETAILS_UPDATESUPPORTNUM, map, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                isDianzan=false;
                tip(ErrorCode.showErrir());

            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                if(statusCode == 200 && response.getMessageCode() == 906){
                    isDianzan=true;
                    // The shown count is bean's support number plus one, e.g. 12 becomes 13; it is
                    // not read back from the server, and bean is the fetched record only if the
                    // page had finished loading.
                    tv_dianzan.setText((Integer.valueOf(bean.getSupportNum()))+1+"");
                    tv_dianzan.setTextColor(getResources().getColor(R.color.home_bg));
                    iv_dianzan.setImageResource(R.mipmap.dianzanshu);

                }else{
                    isDianzan=false;
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    /**
     * Only failures reach the user here; a successful update changes nothing on screen.
     */
    private void addReadNumber(){
        Map<String, String> map = new HashMap<>();
        map.put("id",""+bean.getId());
        OkHttpUtils.getInstance().postJson(BaseUrl.HEADLINESDETAILS_UPDATEREADNUM, map, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());

            }

            @Override
            public void onSuccess(int statusCode, BaseData response) {
                if(statusCode != 200 || response.getMessageCode() != 906){
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

}
