/*
 * Shows the about screen with a title, a back icon and the installed version name of this app.
 */
package com.example.healthycampus.activity.personal;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_about)
public class AboutActivity extends BaseActivity {
    @ViewById(R.id.tv_version)
    TextView tv_version;

    @AfterViews
    void onCreater(){
        setTitleText("关于我们");
        setLeft(0,R.mipmap.back);
        checkVersion();
    }
    /**
     * 显示当前版本
     */
    private void checkVersion() {
        // Looks up this app's own package with no flags and shows its versionName after a fixed
        // prefix, e.g. version name 1.2.3 is shown as 当前版本：V1.2.3.
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info.versionName;
        tv_version.setText("当前版本：V" + version);
    }
}
