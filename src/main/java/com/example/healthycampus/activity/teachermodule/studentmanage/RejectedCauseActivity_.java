/*
 * Subclass of RejectedCauseActivity that copies the "id" and "studentId" intent extras into
 * inherited fields, binds the ed_content and bt_save views once a layout is set, and offers a
 * builder for launching the screen. onCreate swaps in this instance's notifier so that init_
 * registers the activity with it and injects extras before super.onCreate runs. It then restores
 * the previous notifier and sets the activity_rejected_cause layout. Every setContentView overload
 * fires that notifier, which calls onViewChanged to look up views, attach the save click handler
 * and run onCreater.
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

public final class RejectedCauseActivity_
    extends RejectedCauseActivity
    implements HasViews, OnViewChangedListener
{

    public final static String ID_EXTRA = "id";
    public final static String STUDENT_ID_EXTRA = "studentId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once
        // super.onCreate has returned; the registration inside init_ goes to whichever notifier is
        // current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so id and studentId already hold the extras when base-class
        // setup and the later view callback read them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here goes through the overridden setContentView, so onViewChanged
        // fires only after the extras have been injected.
        setContentView(R.layout.activity_rejected_cause);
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
        // The notification must follow inflation, because onViewChanged finds views by id and
        // would find nothing before the layout exists.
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

    public static RejectedCauseActivity_.IntentBuilder_ intent(Context context) {
        return new RejectedCauseActivity_.IntentBuilder_(context);
    }

    public static RejectedCauseActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new RejectedCauseActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the current layout has no such id, which is why bt_save is
        // checked before a listener is attached.
        ed_content = hasViews.internalFindViewById(R.id.ed_content);
        bt_save = hasViews.internalFindViewById(R.id.bt_save);
        if (bt_save!= null) {
            bt_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    clickAction(view);
                }

            }
            );
        }
        // onCreater is the inherited setup hook; it runs on every notification, so each
        // setContentView call repeats it.
        onCreater();
    }

    private void injectExtras_() {
        // getExtras is null when the intent carries no extras; an absent key leaves its field
        // unchanged, which is null on first creation.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ID_EXTRA)) {
                id = extras_.getString(ID_EXTRA);
            }
            if (extras_.containsKey(STUDENT_ID_EXTRA)) {
                studentId = extras_.getString(STUDENT_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so id and studentId follow an intent replaced after creation; views
        // are not looked up again.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RejectedCauseActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RejectedCauseActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context, and the fragment is kept so that
            // results are delivered to it.
            super(fragment.getActivity(), RejectedCauseActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the fragment, then an Activity context with launch options via
            // ActivityCompat; any other context falls back to startActivity, where requestCode is
            // dropped and no result comes back.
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

        /**
         * Stores the value under the same key that injectExtras_ reads and returns the builder for
         * chaining, e.g. intent(ctx).id(a).studentId(b).start().
         */
        public RejectedCauseActivity_.IntentBuilder_ id(String id) {
            return super.extra(ID_EXTRA, id);
        }

        public RejectedCauseActivity_.IntentBuilder_ studentId(String studentId) {
            return super.extra(STUDENT_ID_EXTRA, studentId);
        }

    }

}
