/*
 * Binds the BMI advice screen: it injects the "status" extra into ExcessiveBMIActivity, looks up
 * its views, wires the confirm button and then calls onCreaterView. In onCreate this instance's
 * notifier is made current while init_ registers the listener and reads the extras. Then
 * super.onCreate runs, the previous notifier is restored, and setContentView fires onViewChanged.
 * Extras are read before the layout is set, so status already holds the intent's value when
 * onCreaterView uses it. IntentBuilder_ builds the launch intent and has a status setter under the
 * same key.
 */
package com.example.healthycampus.activity.home.healthdata.excessive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExcessiveBMIActivity_
        extends ExcessiveBMIActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String STATUS_EXTRA = "status";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ targets the current notifier, so this instance's
        // notifier is installed before init_ and replaced by the old one afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate fires onViewChanged, so binding and
        // onCreaterView follow the base setup.
        setContentView(R.layout.activity_excessive_bmi);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each overload notifies only after the super call, once the new content view can be searched
     * by id.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static ExcessiveBMIActivity_.IntentBuilder_ intent(Context context) {
        return new ExcessiveBMIActivity_.IntentBuilder_(context);
    }

    public static ExcessiveBMIActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ExcessiveBMIActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Missing ids leave null fields, and only bt_confirm's listener is guarded by a null check.
     * onCreaterView runs last in every case.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_state = (TextView) hasViews.internalFindViewById(R.id.tv_state);
        iv_state = (ImageView) hasViews.internalFindViewById(R.id.iv_state);
        ry_state = (RecyclerView) hasViews.internalFindViewById(R.id.ry_state);
        bt_confirm = (Button) hasViews.internalFindViewById(R.id.bt_confirm);
        tv_time = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        tv_number = (TextView) hasViews.internalFindViewById(R.id.tv_number);
        tv_number1 = (TextView) hasViews.internalFindViewById(R.id.tv_number1);
        tv_number2 = (TextView) hasViews.internalFindViewById(R.id.tv_number2);
        refreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout);
        empty = (MultipleLayout) hasViews.internalFindViewById(R.id.empty);
        if (bt_confirm!= null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExcessiveBMIActivity_.this.clickAction(view);
                }
            });
        }
        onCreaterView();
    }

    /**
     * If there are no extras, or the key is absent, status keeps its current value, which is null
     * on first creation.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(STATUS_EXTRA)) {
                status = extras_.getString(STATUS_EXTRA);
            }
        }
    }

    /**
     * A replacement intent reads status again, but views already set up by onCreaterView are not
     * refreshed here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ExcessiveBMIActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ExcessiveBMIActivity_.class);
        }

        /**
         * Takes the fragment's host activity as its context, so the fragment has to be attached.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ExcessiveBMIActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A fragment takes the request first. Otherwise an Activity context starts for result with
         * lastOptions, and any other context starts plainly, which drops requestCode so no result
         * returns.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the value under STATUS_EXTRA and returns the builder for chaining, for example
         * intent(ctx).status("1").
         */
        public IntentBuilder_ status(String status) {
            return super.extra(STATUS_EXTRA, status);
        }

    }

}
