/*
 * Subclass of ExcessiveTemperatureActivity that fills in its view fields, its "status" extra and
 * its confirm-button click, and builds intents that start it. onCreate makes this instance's
 * OnViewChangedNotifier current, registers the activity with it and copies the extra into status,
 * then sets the layout. That setContentView call fires the notifier, and onViewChanged looks up
 * each view by id, attaches the click listener and only then calls onCreaterView. IntentBuilder_
 * writes the same "status" key that injectExtras_ reads, so a value set by a caller reaches status
 * before the screen's setup runs.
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

public final class ExcessiveTemperatureActivity_ extends ExcessiveTemperatureActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key read by injectExtras_; the literal in IntentBuilder_.status must stay equal to it or
     * status is never filled.
     */
    public final static String STATUS_EXTRA = "status";
    /**
     * Owned by this instance and made current only during super.onCreate, so the registration in
     * init_ lands on it and not on another screen's notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this notifier and keep the previous one so it can be put back once
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so status already holds the extra when any inherited setup
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers onViewChanged through the setContentView override, so the view
        // fields stay null until this line.
        setContentView(R.layout.activity_excessive_temperature);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up views; yields null when the id is not in the inflated layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after inflation, so views are rebound whichever
        // overload is used.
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

    public static ExcessiveTemperatureActivity_.IntentBuilder_ intent(Context context) {
        return new ExcessiveTemperatureActivity_.IntentBuilder_(context);
    }

    public static ExcessiveTemperatureActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ExcessiveTemperatureActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the declared field type; a view of another class under the same
        // id would throw ClassCastException.
        tv_state = ((TextView) hasViews.internalFindViewById(R.id.tv_state));
        iv_state = ((ImageView) hasViews.internalFindViewById(R.id.iv_state));
        ry_state = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_state));
        bt_confirm = ((Button) hasViews.internalFindViewById(R.id.bt_confirm));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        tv_number = ((TextView) hasViews.internalFindViewById(R.id.tv_number));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        empty = ((MultipleLayout) hasViews.internalFindViewById(R.id.empty));
        // The listener is attached only when the layout contains the button, so a layout without
        // it leaves clicks unhandled instead of failing.
        if (bt_confirm != null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExcessiveTemperatureActivity_.this.clickAction(view);
                }
            });
        }
        // Called last so that every view field it may touch is already bound.
        onCreaterView();
    }

    private void injectExtras_() {
        // With no extras bundle or no "status" key, status keeps its prior value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(STATUS_EXTRA)) {
                status = extras_.getString(STATUS_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads status from the new intent; views are not rebound and onCreaterView is not
        // called again here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ExcessiveTemperatureActivity_.IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; when non-null, the launch and its result go
         * through that fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ExcessiveTemperatureActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context for building the intent.
            super(fragment.getActivity(), ExcessiveTemperatureActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Fragment launch: the result arrives in the fragment's onActivityResult, and
            // lastOptions is not passed.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A non-activity context cannot receive a result, so requestCode is dropped
                    // and the screen is simply started.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public ExcessiveTemperatureActivity_.IntentBuilder_ status(String status) {
            // Stores under the key injectExtras_ reads; intent(ctx).status("2").start() leaves
            // status equal to "2" when the screen is created.
            return super.extra("status", status);
        }

    }

}
