/*
 * Subclass of the feedback screen that sets its layout, binds the text field and save button, and
 * reads an integer "type" extra from the intent. onCreate installs this instance's notifier while
 * init_ registers the activity and injects extras, then restores the previous notifier and sets
 * the layout. Each setContentView overload notifies the listener, which runs onViewChanged to bind
 * views and call onCrater. The nested builder creates intents aimed at this subclass and can carry
 * the type extra.
 */
package com.example.healthycampus.activity.home.intelligent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProblemFeedbackActivity_ extends ProblemFeedbackActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public static final String TYPE_EXTRA = "type";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes the static registration inside init_ attach this activity to its
        // own notifier; restoring the previous one after super.onCreate keeps the swap local to
        // this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires notifyViewChanged, so views are bound and onCrater runs
        // only after super.onCreate and extra injection have finished.
        setContentView(R.layout.activity_problem_feedback);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragmentSupport) {
        return new IntentBuilder_(fragmentSupport);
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either lookup may return null if the layout lacks the id; the click listener is attached
        // only when the button exists, but onCrater is called in both cases.
        ed_content = ((EditText) hasViews.internalFindViewById(R.id.ed_content));
        bt_save = ((Button) hasViews.internalFindViewById(R.id.bt_save));
        if (bt_save!= null) {
            bt_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    clickAction();
                }

            }
            );
        }
        onCrater();
    }

    private void injectExtras_() {
        // With no extras or no "type" key, the field keeps whatever value it already held, so a
        // missing extra does not reset it.
        Bundle extras_ = (this).getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getInt(TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading extras keeps type in step with any replacement intent set on this activity.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ProblemFeedbackActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ProblemFeedbackActivity_.class);
            fragmentSupport_ = fragment;
        }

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
         * Stores the value under TYPE_EXTRA, the same key injectExtras_ reads on the receiving
         * side.
         */
        public IntentBuilder_ type(int type) {
            return super.extra(TYPE_EXTRA, type);
        }

    }

}
