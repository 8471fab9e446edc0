/*
 * Subclass of ReportDetailsActivity that performs its AndroidAnnotations wiring. onCreate reads
 * the id, grade and title extras before the parent's onCreate runs, then sets the layout. Setting
 * the content view makes the instance's notifier call onViewChanged, which binds the tab and pager
 * views and then calls oCreterView. The nested IntentBuilder_ puts the same three extras on an
 * intent and starts the activity from a Context or a Fragment.
 */
package com.example.healthycampus.activity.teachermodule.reportquery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.healthycampus.R;
import com.google.android.material.tabs.TabLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportDetailsActivity_ extends ReportDetailsActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier; every setContentView override below fires it, and that triggers view
     * binding.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static final String ID_EXTRA = "id";
    public static final String TITLE_EXTRA = "title";
    public static final String GRADE_EXTRA = "grade";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in init_ attach to it; the
        // previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so id, grade and title are set before any
        // view callback can use them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the overridden setContentView notifies, which leads
        // to onViewChanged and so starts the request during onCreate.
        setContentView(R.layout.activity_report_details);
    }

    /**
     * View lookup used by onViewChanged through the HasViews interface.
     */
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
     * Entry point for launching with extras, for example
     * intent(ctx).id(..).grade(..).title(..).start().
     */
    public static ReportDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new ReportDetailsActivity_.IntentBuilder_(context);
    }

    public static ReportDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ReportDetailsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views are assigned before oCreterView, so initTab can use them when the reply
        // arrives.
        tab_cover = hasViews.internalFindViewById(R.id.tab_cover);
        viewPager = hasViews.internalFindViewById(R.id.viewpager);
        // Each content-view change reruns oCreterView, which sends the request again.
        oCreterView();
    }

    /**
     * A missing key leaves its field unchanged; with no extras at all, every field keeps its
     * previous value.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ID_EXTRA)) {
                id = extras_.getString(ID_EXTRA);
            }
            if (extras_.containsKey(GRADE_EXTRA)) {
                grade = extras_.getString(GRADE_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
        }
    }

    /**
     * A new intent refreshes the three fields, but no views are rebuilt and no request is resent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<ReportDetailsActivity_.IntentBuilder_> {

        /**
         * Set only by the Fragment constructor; when present, the result goes back to that
         * fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ReportDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity is used as the intent's context.
            super(fragment.getActivity(), ReportDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment takes priority, then an Activity context; any other context starts the
            // activity without a result, ignoring requestCode.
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
         * Each setter stores one extra and returns the builder for chaining.
         */
        public ReportDetailsActivity_.IntentBuilder_ id(String id) {
            return super.extra(ID_EXTRA, id);
        }

        public ReportDetailsActivity_.IntentBuilder_ grade(String grade) {
            return super.extra(GRADE_EXTRA, grade);
        }

        public ReportDetailsActivity_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }
    }
}
