/*
 * Extends ReportInputActivity to fill its view fields and its id, grade and title values from the
 * launching intent, and gives a fluent builder that starts it. onCreate makes this instance's
 * notifier current while it registers itself and reads extras, then restores the previous notifier
 * and sets the layout. Each setContentView overload fires onViewChanged, which looks up the three
 * views and then calls oCreterView. Extras are read again whenever setIntent supplies a new
 * intent, so id, grade and title follow the latest intent.
 */
package com.example.healthycampus.activity.teachermodule.reportquery;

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

public final class ReportInputActivity_
    extends ReportInputActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by injectExtras_ and the builder; the builder's setters repeat the
     * same literal strings, so a change to a key must be made in both places.
     */
    public final static String GRADE_EXTRA = "grade";
    public final static String ID_EXTRA = "id";
    public final static String TITLE_EXTRA = "title";
    /**
     * One notifier per instance; only listeners registered while it is current (during init_) are
     * told when the content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once
        // onCreate finishes; registering in init_ while ours is current ties this activity to its
        // own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Extras are injected before super.onCreate, so the base class already sees id, grade and
        // title there.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, and only this call fires onViewChanged, so the view fields stay
        // null until this point.
        setContentView(R.layout.activity_report_input);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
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

    public static ReportInputActivity_.IntentBuilder_ intent(Context context) {
        return new ReportInputActivity_.IntentBuilder_(context);
    }

    public static ReportInputActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ReportInputActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are cast with no null check; an id missing from the layout leaves that field null.
        ry_horizontal = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_horizontal));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewpager));
        tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
        // oCreterView runs only after all three view fields have been assigned.
        oCreterView();
    }

    private void injectExtras_() {
        // With no extras bundle the fields keep their current values; a missing key also leaves
        // its field unchanged.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ID_EXTRA)) {
                id = ((String) extras_.getString(ID_EXTRA));
            }
            if (extras_.containsKey(GRADE_EXTRA)) {
                grade = ((String) extras_.getString(GRADE_EXTRA));
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = ((String) extras_.getString(TITLE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so that a later setIntent call replaces id, grade and title with the
        // new intent's values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ReportInputActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; startForResult uses it to decide whether the
         * fragment or the context starts the activity.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ReportInputActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ReportInputActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three routes: a fragment gets the result itself; an Activity context uses
            // ActivityCompat with lastOptions; any other context starts the activity plainly, with
            // no request code and no result.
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
         * Each setter stores its value under the key that injectExtras_ reads and returns the
         * builder for chaining, e.g. intent(ctx).id("7").grade("2").title("t").start().
         */
        public ReportInputActivity_.IntentBuilder_ id(String id) {
            return super.extra("id", id);
        }

        public ReportInputActivity_.IntentBuilder_ grade(String grade) {
            return super.extra("grade", grade);
        }

        public ReportInputActivity_.IntentBuilder_ title(String title) {
            return super.extra("title", title);
        }

    }

}
