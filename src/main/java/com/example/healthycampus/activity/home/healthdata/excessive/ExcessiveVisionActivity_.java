/*
 * Subclass of ExcessiveVisionActivity that binds its ten view fields, copies the "status" extra
 * into status and wires the confirm button, plus a builder for launching it. During onCreate the
 * instance's notifier is made current, the activity registers with it and status is read from the
 * intent. The previous notifier is then restored and the vision layout is set. That setContentView
 * call triggers onViewChanged, which binds the views and then calls onCreaterView, so the state
 * icon and the advice request both see the injected status.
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

public final class ExcessiveVisionActivity_
    extends ExcessiveVisionActivity
    implements HasViews, OnViewChangedListener
{

    public final static String STATUS_EXTRA = "status";
    /**
     * Made current only between the two replaceNotifier calls in onCreate, so init_'s registration
     * attaches this activity to its own notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Reads status before the layout is set, because onCreaterView calls setImageState(status)
        // as soon as the views are bound.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores whichever notifier was current before, so listeners registered later are not
        // attached to this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View binding and onCreaterView both happen inside this call.
        setContentView(R.layout.activity_excessive_vision);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which at this point is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification follows inflation so that internalFindViewById can find the new views.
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

    public static ExcessiveVisionActivity_.IntentBuilder_ intent(Context context) {
        return new ExcessiveVisionActivity_.IntentBuilder_(context);
    }

    public static ExcessiveVisionActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ExcessiveVisionActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_state = ((TextView) hasViews.internalFindViewById(R.id.tv_state));
        iv_state = ((ImageView) hasViews.internalFindViewById(R.id.iv_state));
        ry_state = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_state));
        bt_confirm = ((Button) hasViews.internalFindViewById(R.id.bt_confirm));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        tv_number = ((TextView) hasViews.internalFindViewById(R.id.tv_number));
        // onCreaterView's request callback writes the right-eye and colour-discrimination values
        // into these two fields.
        tv_number1 = ((TextView) hasViews.internalFindViewById(R.id.tv_number1));
        tv_number2 = ((TextView) hasViews.internalFindViewById(R.id.tv_number2));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        empty = ((MultipleLayout) hasViews.internalFindViewById(R.id.empty));
        // Guards against a layout with no confirm button; in that case clicks are not routed to
        // clickAction.
        if (bt_confirm!= null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Forwards to clickAction, which starts HorizontalSlipActivity_ only for the
                    // confirm button's id.
                    ExcessiveVisionActivity_.this.clickAction(view);
                }
            });
        }
        // Runs after all fields are assigned, since onCreaterView calls methods on refreshLayout,
        // ry_state and iv_state straight away.
        onCreaterView();
    }

    private void injectExtras_() {
        // getExtras returns null when the intent carries no extras; then, as with a missing key,
        // status is left unchanged.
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
        // Only status is refreshed; the icon and advice on screen keep reflecting the old value
        // because nothing here reloads them.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ExcessiveVisionActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ExcessiveVisionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity supplies the context for the intent.
            super(fragment.getActivity(), ExcessiveVisionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // When built from a fragment, the fragment launches the screen so the result is
            // delivered to it.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    // ActivityCompat passes lastOptions along with the request code when the
                    // context is an activity.
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // Other contexts start the screen without a result, and requestCode goes
                    // unused.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public ExcessiveVisionActivity_.IntentBuilder_ status(String status) {
            // For example status("3") stores "3", which injectExtras_ copies into status and
            // setImageState turns into the state3 icon.
            return super.extra("status", status);
        }

    }

}
