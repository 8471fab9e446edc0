/*
 * Builds the personal page: it shows the user's name, head photo and authentication state, and
 * each tappable row opens a different activity. Once the views are bound, onCreater fills them
 * from the base fragment's values and registers for EventBus. When a BaseUrl.USERFRAGMENT message
 * arrives, onEvent redraws the same items from shared preferences. Registration starts with the
 * views and ends in onDestroyView, so events reach this fragment only while its views exist.
 */
package com.example.healthycampus.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.HealthSelfTestActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.HorizontalSlipActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.MphysicalActivity_;
import com.example.healthycampus.activity.home.healthplan.HealthPlanActivity_;
import com.example.healthycampus.activity.personal.AboutActivity_;
import com.example.healthycampus.activity.personal.AccountSettingsActivity_;
import com.example.healthycampus.activity.personal.ApproveActivity_;
import com.example.healthycampus.activity.personal.FamilyManagementActivity_;
import com.example.healthycampus.activity.personal.MoreInfoActivity_;
import com.example.healthycampus.activity.personal.PictureActivity_;
import com.example.healthycampus.activity.personal.UserinfoActivity_;
import com.example.healthycampus.base.BaseFragment;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.until.GlideRounded;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EFragment(R.layout.fragment_user)
public class UserFragment extends BaseFragment {
    @ViewById(R.id.ll_family)
    LinearLayout ll_family;
    @ViewById(R.id.ll_buju)
    LinearLayout ll_buju;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_shizheng)
    TextView tv_shizheng;
    /**
     * Bound to the same id as ll_family, so both fields refer to one view.
     */
    @ViewById(R.id.ll_family)
    LinearLayout ll_framily;
    @ViewById(R.id.tv_familyNumber)
    TextView tv_familyNumber;
    @ViewById(R.id.iv_touxiang)
    ImageView imageView;
    private String ImageUrl = "";

    @AfterViews
    void onCreater() {
        Log.d("UserFragment>>>>", userName);
        // An empty name hides the name label rather than showing blank text.
        if (userName.isEmpty()) {
            tv_name.setVisibility(View.GONE);
        } else {
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(userName);
        }
        GlideRounded.setHeadPhoto(context, preferences, imageView);
        // Only "0" counts as unauthenticated, which shows the red label and hides ll_buju. Any
        // other value, such as "1", shows the home_bg label and shows ll_buju.
        if (authStatus.equals("0")) {
            tv_shizheng.setText("未认证");
            tv_shizheng.setTextColor(getResources().getColor(R.color.red));
            ll_buju.setVisibility(View.GONE);
        } else {
            tv_shizheng.setText("已认证");
            tv_shizheng.setTextColor(getResources().getColor(R.color.home_bg));
            ll_buju.setVisibility(View.VISIBLE);
        }

        // Registering here, after the views are bound, pairs with the unregister in onDestroyView.
        // A second registration without that unregister would make EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Click({R.id.ll_plan, R.id.ll_data, R.id.ll_userInfo,R.id.ll_framily,
            R.id.ll_about, R.id.ll_jilv, R.id.ll_yundong, R.id.ll_approve, R.id.ll_setting
            , R.id.ll_feedback, R.id.iv_touxiang, R.id.iv_enter})
    void onClickAction(View view) {
        // Each case maps one clicked view id to a target activity; an id that has no case does
        // nothing.
        switch (view.getId()) {
            case R.id.ll_plan:
                // The plan, records and feedback screens each get one int extra: classType 1,
                // blood 0 and type 2 respectively.
                Bundle bundle3 = new Bundle();
                bundle3.putInt("classType", 1);
                jumpNewActivity(HealthPlanActivity_.class,bundle3);
                break;
            case R.id.ll_data:
                jumpNewActivity(HealthSelfTestActivity_.class);
                break;
            case R.id.ll_userInfo:
                jumpNewActivity(UserinfoActivity_.class);
                break;
            case R.id.ll_about:
                jumpNewActivity(AboutActivity_.class);
                break;
            case R.id.ll_jilv:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("blood",0);
                jumpNewActivity(HorizontalSlipActivity_.class,bundle1);
                break;
            case R.id.ll_yundong:
                jumpNewActivity(MphysicalActivity_.class);
                break;
            case R.id.ll_approve:
                jumpNewActivity(ApproveActivity_.class);
                break;
            case R.id.ll_setting:
                jumpNewActivity(AccountSettingsActivity_.class);
                break;
            case R.id.ll_feedback:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 2);
                jumpNewActivity(PictureActivity_.class, bundle2);
                break;
            case R.id.ll_framily:
                jumpNewActivity(FamilyManagementActivity_.class);
                break;
            // The head photo and the enter arrow fall through to the same details screen.
            case R.id.iv_touxiang:
            case R.id.iv_enter:
                jumpNewActivity(MoreInfoActivity_.class);
                break;
        }
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        if (event.getMessage().equals(BaseUrl.USERFRAGMENT)) {
            GlideRounded.setHeadPhoto(context, preferences, imageView);
            // Reads from preferences instead of the base fields, so a missing authStatus key
            // defaults to "0" and shows the unauthenticated state.
            if (preferences.getString("authStatus", "0").equals("0")) {
                tv_shizheng.setText("未认证");
                tv_shizheng.setTextColor(getResources().getColor(R.color.red));
                ll_buju.setVisibility(View.GONE);
            } else {
                tv_shizheng.setText("已认证");
                tv_shizheng.setTextColor(getResources().getColor(R.color.home_bg));
                ll_buju.setVisibility(View.VISIBLE);
            }
            // The name is updated only when it is non-empty. An empty stored name leaves the label
            // as it was, whereas onCreater hides it.
            if (!preferences.getString("username", "").isEmpty())
            {
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText(preferences.getString("username", ""));
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters along with the view, so onEvent cannot reach views that UserFragment_ has
        // set to null.
        EventBus.getDefault().unregister(this);
    }
}
