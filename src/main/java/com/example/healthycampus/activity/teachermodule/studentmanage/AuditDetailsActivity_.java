/*
 * AndroidAnnotations subclass that is launched in place of AuditDetailsActivity and fills its
 * annotated fields and calls its annotated methods. onCreate installs this instance's notifier,
 * registers itself and reads the id and studentId extras before super.onCreate, then restores the
 * previous notifier and sets the layout. Each setContentView overload fires the notifier, which
 * calls onViewChanged to look up the views, attach click listeners and finally run onCreater.
 * IntentBuilder_ lets callers start the screen with both extras set through typed methods.
 */
package com.example.healthycampus.activity.teachermodule.studentmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AuditDetailsActivity_ extends AuditDetailsActivity implements HasViews, OnViewChangedListener {

    public static final String ID_EXTRA = "id";
    public static final String STUDENT_ID_EXTRA = "studentId";
    /**
     * One notifier per activity instance, so view-binding callbacks reach only this activity's
     * listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are injected before super.onCreate, so id is already set when onCreater later
        // issues its request; the old notifier is put back afterwards so later registrations go to
        // their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout goes through the override below, which binds the views and runs
        // onCreater; this is why it comes after the extras are read.
        setContentView(R.layout.activity_audit_details);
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
        // Notifying after super.setContentView ensures the views exist when onViewChanged searches
        // for them.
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

    /**
     * Static entry point used as
     * AuditDetailsActivity_.intent(context).id(...).studentId(...).start().
     */
    public static AuditDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new AuditDetailsActivity_.IntentBuilder_(context);
    }

    public static AuditDetailsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new AuditDetailsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound by id; an id missing from the layout leaves the field null.
        tv_name = (TextView) hasViews.internalFindViewById(R.id.tv_name);
        tv_sex = (TextView) hasViews.internalFindViewById(R.id.tv_sex);
        tv_age = (TextView) hasViews.internalFindViewById(R.id.tv_age);
        tv_carId = (TextView) hasViews.internalFindViewById(R.id.tv_carId);
        tv_phone = (TextView) hasViews.internalFindViewById(R.id.tv_phone);
        tv_schoolName = (TextView) hasViews.internalFindViewById(R.id.tv_schoolName);
        tv_grade = (TextView) hasViews.internalFindViewById(R.id.tv_grade);
        tv_class = (TextView) hasViews.internalFindViewById(R.id.tv_class);
        tv_studentId = (TextView) hasViews.internalFindViewById(R.id.tv_studentId);
        tv_time = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        tv_through = (TextView) hasViews.internalFindViewById(R.id.tv_through);
        {
            View view = hasViews.internalFindViewById(R.id.tv_rejected);
            // A listener is attached only when the view exists in the layout.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AuditDetailsActivity_.this.clickAction(view);
                    }
                }
                );
            }
        }
        {
            // tv_through is both stored in a field and given a listener; both listeners call
            // clickAction, which picks the action by view id.
            View view = hasViews.internalFindViewById(R.id.tv_through);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AuditDetailsActivity_.this.clickAction(view);
                    }
                }
                );
            }
        }
        // onCreater runs last, so it sees every bound field and the injected extras.
        onCreater();
    }

    private void injectExtras_() {
        // Each key is read only if present, so a launch carrying just "id" leaves studentId null.
        Bundle extras_ = this.getIntent().getExtras();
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
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AuditDetailsActivity_.IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; when present, startForResult routes the result
         * back to that fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AuditDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AuditDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so requestCode is
                    // dropped here and no result comes back.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Typed setters store the extras under the same keys injectExtras_ reads.
         */
        public AuditDetailsActivity_.IntentBuilder_ id(String id) {
            return super.extra(ID_EXTRA, id);
        }

        public AuditDetailsActivity_.IntentBuilder_ studentId(String studentId) {
            return super.extra(STUDENT_ID_EXTRA, studentId);
        }

    }

}
