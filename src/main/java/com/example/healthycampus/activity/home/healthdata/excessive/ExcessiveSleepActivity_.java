/*
 * Connects the sleep-advice activity to its layout and launch extras. onCreate makes this
 * instance's notifier current while the status extra is copied and the base setup runs, then sets
 * the layout. Each setContentView overload fires the notifier, so onViewChanged binds the
 * annotated views, attaches the confirm click and calls onCreaterView. The nested builder creates
 * intents aimed at this class and starts them from a context or a support fragment.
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

public final class ExcessiveSleepActivity_ extends ExcessiveSleepActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key shared by injectExtras_ and the builder's status setter, so a value put by one is
     * read by the other.
     */
    public final static String STATUS_EXTRA = "status";
    /**
     * Per-instance notifier. onCreate makes it the current one only while init_ and the base
     * onCreate run, so listener registration lands here and not on another screen's notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previously current notifier so it can be restored right after the base
        // onCreate, leaving the shared static state as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the layout is set, so status is already filled when onCreaterView reads it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last is what triggers onViewChanged; the view fields are null until
        // this call returns.
        setContentView(R.layout.activity_excessive_sleep);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's chosen type must match the view behind that id or
        // a ClassCastException appears where the result is used.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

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

    public static ExcessiveSleepActivity_.IntentBuilder_ intent(Context context) {
        return new ExcessiveSleepActivity_.IntentBuilder_(context);
    }

    public static ExcessiveSleepActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ExcessiveSleepActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fills every view field from the layout just set; all of them must be bound before
        // onCreaterView below runs.
        tv_state = ((TextView) hasViews.internalFindViewById(R.id.tv_state));
        iv_state = ((ImageView) hasViews.internalFindViewById(R.id.iv_state));
        ry_state = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_state));
        bt_confirm = ((Button) hasViews.internalFindViewById(R.id.bt_confirm));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        tv_number = ((TextView) hasViews.internalFindViewById(R.id.tv_number));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        empty = ((MultipleLayout) hasViews.internalFindViewById(R.id.empty));
        // The click handler is attached only when the layout contains the button.
        if (bt_confirm!= null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExcessiveSleepActivity_.this.clickAction(view);
                }

            }
            );
        }
        // Runs the activity's setup after the views exist; each later setContentView call would
        // run it again.
        onCreaterView();
    }

    private void injectExtras_() {
        // A missing bundle or missing key leaves status unchanged, so an earlier value survives a
        // new intent that lacks the extra.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(STATUS_EXTRA)) {
                status = extras_.getString(STATUS_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ExcessiveSleepActivity_.IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; in startForResult it makes the fragment do the
         * launch, so the fragment receives the result.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ExcessiveSleepActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context, so the fragment must be attached
            // when the builder is made.
            super(fragment.getActivity(), ExcessiveSleepActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: fragment first, then an Activity context with the stored options,
            // otherwise a plain start that drops the request code because a non-activity context
            // cannot receive a result.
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

        public ExcessiveSleepActivity_.IntentBuilder_ status(String status) {
            // Stores the value under the same key that injectExtras_ reads on the launched screen.
            return super.extra(STATUS_EXTRA, status);
        }

    }

}
