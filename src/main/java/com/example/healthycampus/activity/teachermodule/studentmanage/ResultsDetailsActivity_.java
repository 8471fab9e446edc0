/*
 * Subclass of ResultsDetailsActivity that reads the "id" and "verifyStatus" extras into inherited
 * fields, binds the thirteen display views, and provides a builder for starting the screen.
 * onCreate makes this instance's notifier current while init_ registers the activity and injects
 * extras, runs super.onCreate, restores the earlier notifier and sets activity_results_details.
 * That call reaches the overridden setContentView, whose notification runs onViewChanged; it fills
 * every view field and then calls onCreater, which reads VerifyStatus and starts the fetch. No
 * click listeners are attached here.
 */
package com.example.healthycampus.activity.teachermodule.studentmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResultsDetailsActivity_
    extends ResultsDetailsActivity
    implements HasViews, OnViewChangedListener
{

    public final static String ID_EXTRA = "id";
    public final static String VERIFY_STATUS_EXTRA = "verifyStatus";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier that was current so it can be reinstated after super.onCreate;
        // listeners registered meanwhile go to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection has to come before the layout is set, because onCreater calls equals on
        // VerifyStatus during the view callback.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, which in turn runs onCreater and the network
        // request.
        setContentView(R.layout.activity_results_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after inflation, since the lookups need the inflated views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ResultsDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new ResultsDetailsActivity_.IntentBuilder_(context);
    }

    public static ResultsDetailsActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ResultsDetailsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All thirteen fields must be filled before onCreater, which sets the header views
        // directly and later writes the text fields through setData.
        tv_name = hasViews.internalFindViewById(R.id.tv_name);
        tv_sex = hasViews.internalFindViewById(R.id.tv_sex);
        tv_carId = hasViews.internalFindViewById(R.id.tv_carId);
        tv_phone = hasViews.internalFindViewById(R.id.tv_phone);
        tv_schoolName = hasViews.internalFindViewById(R.id.tv_schoolName);
        tv_grade = hasViews.internalFindViewById(R.id.tv_grade);
        tv_class = hasViews.internalFindViewById(R.id.tv_class);
        tv_studentId = hasViews.internalFindViewById(R.id.tv_studentId);
        tv_time = hasViews.internalFindViewById(R.id.tv_time);
        ll_bg = hasViews.internalFindViewById(R.id.ll_bg);
        iv_bg = hasViews.internalFindViewById(R.id.iv_bg);
        tv_content = hasViews.internalFindViewById(R.id.tv_content);
        tv_pickTime = hasViews.internalFindViewById(R.id.tv_pickTime);
        // Runs last, so ll_bg and iv_bg are already assigned when the header is chosen from
        // VerifyStatus.
        onCreater();
    }

    private void injectExtras_() {
        // A null Bundle means no extras; each key is copied only when present, so an absent
        // verifyStatus leaves VerifyStatus null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ID_EXTRA)) {
                id = extras_.getString(ID_EXTRA);
            }
            if (extras_.containsKey(VERIFY_STATUS_EXTRA)) {
                // The "verifyStatus" key maps to the field VerifyStatus, whose name starts with a
                // capital letter.
                VerifyStatus = extras_.getString(VERIFY_STATUS_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-injects from a replacement intent; the header is not recomputed until onCreater runs
        // again.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ResultsDetailsActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ResultsDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The host activity is the context, and the fragment is kept so that startForResult
            // delivers the result to the fragment.
            super(fragment.getActivity(), ResultsDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Fragment first, then an Activity context with options via ActivityCompat; any other
            // context uses startActivity, and requestCode is lost.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public ResultsDetailsActivity_.IntentBuilder_ id(String id) {
            return super.extra(ID_EXTRA, id);
        }

        /**
         * Stores under VERIFY_STATUS_EXTRA; pass "1" to get the blue pass header, any other value
         * gives the red one.
         */
        public ResultsDetailsActivity_.IntentBuilder_ VerifyStatus(String VerifyStatus) {
            return super.extra(VERIFY_STATUS_EXTRA, VerifyStatus);
        }

    }

}
