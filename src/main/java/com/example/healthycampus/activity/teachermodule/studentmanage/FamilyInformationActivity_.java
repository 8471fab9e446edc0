/*
 * AndroidAnnotations subclass that is launched in place of FamilyInformationActivity and fills its
 * annotated fields. onCreate installs this instance's notifier, registers itself and reads the
 * studentId extra before super.onCreate, restores the previous notifier, then sets the layout.
 * Each setContentView overload fires the notifier, whose onViewChanged call binds the four views
 * and then runs oCreterView. No click listeners are wired here, since row taps reach the parent
 * through its adapter. IntentBuilder_ starts the screen with the student id set.
 */
package com.example.healthycampus.activity.teachermodule.studentmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public final class FamilyInformationActivity_
    extends FamilyInformationActivity
    implements HasViews, OnViewChangedListener
{

    public final static String STUDENT_ID_EXTRA = "studentId";
    /**
     * One notifier per activity instance, so only this activity's onViewChanged is triggered.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // studentId is injected before super.onCreate, so it is set when oCreterView sends the
        // family request.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call reaches the override below, which binds the views and runs oCreterView.
        setContentView(R.layout.activity_family_information);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier find views in this activity's window by id.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView ensures the inflated views exist when they are
        // looked up.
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
     * FamilyInformationActivity_.intent(context).studentId(...).start().
     */
    public static FamilyInformationActivity_.IntentBuilder_ intent(Context context) {
        return new FamilyInformationActivity_.IntentBuilder_(context);
    }

    public static FamilyInformationActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new FamilyInformationActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id missing from the layout leaves that field null, and oCreterView would then
        // fail on it.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        ll_buju = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_buju));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        empty = ((MultipleLayout) hasViews.internalFindViewById(R.id.empty));
        // Runs last so the parent's setup sees every bound view and the injected extra.
        oCreterView();
    }

    private void injectExtras_() {
        // With no extras, or no studentId key, the field stays null and the request is sent with a
        // null value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(STUDENT_ID_EXTRA)) {
                studentId = extras_.getString(STUDENT_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extra from a new intent but does not rerun oCreterView, so the list is not
        // reloaded.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FamilyInformationActivity_.IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; when present, the result goes back to that
         * fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FamilyInformationActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FamilyInformationActivity_.class);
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
                    // A non-Activity context cannot receive results, so requestCode is ignored on
                    // this route.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the id under the same key injectExtras_ reads.
         */
        public FamilyInformationActivity_.IntentBuilder_ studentId(String studentId) {
            return super.extra(STUDENT_ID_EXTRA, studentId);
        }

    }

}
