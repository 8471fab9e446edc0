/*
 * Subclass of MyPlanActivity that binds its views and the "type" extra and builds launch intents
 * for it. onCreate swaps in this instance's notifier so that init_ can register this object as the
 * view-change listener and read the extras before super.onCreate runs. The later setContentView
 * then notifies that listener, and onViewChanged looks up the three views and calls onCreaterView.
 * Callers start the screen through intent(...), which returns an IntentBuilder_.
 */
package com.example.healthycampus.activity.home.healthplan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyPlanActivity_
    extends MyPlanActivity
    implements HasViews, OnViewChangedListener
{

    public final static String TYPE_EXTRA = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored right after super.onCreate, so only registrations made
        // inside this window attach to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so the view lookup and onCreaterView
        // happen after super.onCreate and after the extras are read.
        setContentView(R.layout.activity_my_plan);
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
        // Every setContentView overload notifies, so replacing the layout re-binds the views and
        // runs onCreaterView again.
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

    public static MyPlanActivity_.IntentBuilder_ intent(Context context) {
        return new MyPlanActivity_.IntentBuilder_(context);
    }

    public static MyPlanActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new MyPlanActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up before onCreaterView runs, because it uses ry_horizontal and
        // viewPager right away.
        tx_title_rightji = hasViews.internalFindViewById(R.id.tx_title_rightji);
        ry_horizontal = hasViews.internalFindViewById(R.id.ry_horizontal);
        viewPager = hasViews.internalFindViewById(R.id.viewpager);
        onCreaterView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no "type" key, type keeps its default of 0, and the screen opens on
        // the first tab.
        if (extras_!= null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = ((int) extras_.getInt(TYPE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so a replaced intent updates type. The tabs already built are not
        // rebuilt here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyPlanActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MyPlanActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyPlanActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Started from a fragment, the result goes back to that fragment. From an Activity
            // context it goes through ActivityCompat with any stored options. Any other context
            // starts the activity without a request code, so no result comes back.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public MyPlanActivity_.IntentBuilder_ type(int type) {
            return super.extra(TYPE_EXTRA, type);
        }

    }

}
