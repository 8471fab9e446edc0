/*
 * Shows the bundled user agreement and privacy page in a WebView after setting the title and back
 * icon. initData configures the WebView first: single-column layout, JavaScript, automatic image
 * loading, and zoom support without on-screen zoom buttons. It then loads the HTML file from the
 * app's assets.
 */
package com.example.healthycampus.activity.personal;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_agreement)
public class UserAgreementActivity extends BaseActivity {
    @ViewById(R.id.wb_view)
    WebView webView;

    @AfterViews
    void onCreaterView() {
        setTitleText("用户协议与隐私政策");
        setLeft(0, R.mipmap.back);
        initData();

    }

    /**
     * Settings are applied before loadUrl so that the first render uses them.
     */
    private void initData() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webView.loadUrl("file:///android_asset/user_agreement.html");
    }
}
