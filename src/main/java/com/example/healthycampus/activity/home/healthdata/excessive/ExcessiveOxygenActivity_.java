/*
 * Binds the layout of ExcessiveOxygenActivity to its inherited view fields, reads the "status"
 * extra, and offers a builder that starts the screen. onCreate makes this instance's notifier
 * current while init_ registers the activity and injects extras. It then restores the previous
 * notifier and sets the layout. Each setContentView override fires the notifier, which calls
 * onViewChanged to look up the views, attach the confirm click handler and, last, run
 * onCreaterView. Extras are read again whenever setIntent is called.
 */
package com.example.healthycampus.activity.home.healthdata.excessive;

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

public final class ExcessiveOxygenActivity_
    extends ExcessiveOxygenActivity
    implements HasViews, OnViewChangedListener
{

    public final static String STATUS_EXTRA = "status";
    /**
     * Per-instance notifier. Only listeners registered while it is the current notifier receive
     * its view-changed calls, and here that registration happens during init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_ so the registration lands on this activity's notifier.
        // Restoring it afterwards leaves the earlier notifier current for anything created later.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_excessive_oxygen);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, and its type is inferred from the field being assigned. A view of
        // another class fails with ClassCastException at the assignment, and an id absent from the
        // layout yields null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate and before the layout is set, so status already holds the
        // extra when onCreaterView is reached.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the content is set lets onViewChanged find the new views. Each later
        // setContentView call rebinds every field and runs onCreaterView again.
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

    public static ExcessiveOxygenActivity_.IntentBuilder_ intent(Context context) {
        return new ExcessiveOxygenActivity_.IntentBuilder_(context);
    }

    public static ExcessiveOxygenActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ExcessiveOxygenActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_state = hasViews.internalFindViewById(R.id.tv_state);
        iv_state = hasViews.internalFindViewById(R.id.iv_state);
        ry_state = hasViews.internalFindViewById(R.id.ry_state);
        bt_confirm = hasViews.internalFindViewById(R.id.bt_confirm);
        tv_time = hasViews.internalFindViewById(R.id.tv_time);
        tv_number = hasViews.internalFindViewById(R.id.tv_number);
        refreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
        empty = hasViews.internalFindViewById(R.id.empty);
        {
            // The confirm handler is attached only when the layout contains that button, and
            // clicks go to the inherited clickAction.
            View view = hasViews.internalFindViewById(R.id.bt_confirm);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ExcessiveOxygenActivity_.this.clickAction(view);
                    }

                }
                );
            }
        }
        onCreaterView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // With no extras, or without this key, status keeps its current value rather than
            // being reset.
            if (extras_.containsKey(STATUS_EXTRA)) {
                status = extras_.getString(STATUS_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading here makes status follow a replacement intent, as long as the new intent
        // carries the key.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ExcessiveOxygenActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ExcessiveOxygenActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ExcessiveOxygenActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch returns the result to that fragment. An Activity context uses
            // ActivityCompat with any stored options. Any other context starts the screen with no
            // result callback, so requestCode is dropped.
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

        public ExcessiveOxygenActivity_.IntentBuilder_ status(String status) {
            // Stores the value under the same key that STATUS_EXTRA reads, and returns this
            // builder for chaining.
            return super.extra("status", status);
        }

    }

}
