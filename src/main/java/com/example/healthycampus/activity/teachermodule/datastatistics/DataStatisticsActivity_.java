/*
 * Final subclass of DataStatisticsActivity that binds the views its annotations ask for and offers
 * static intent builders to launch the screen. In onCreate it registers itself with a notifier and
 * inflates the layout. Each setContentView variant then fires onViewChanged, which looks up the
 * tab bar and pager and calls oCreterView. Other screens start it with intent(context) or
 * intent(fragment) through IntentBuilder_.
 */
package com.example.healthycampus.activity.teachermodule.datastatistics;

import android.app.Activity;
import android.content.Context;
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

public final class DataStatisticsActivity_
    extends DataStatisticsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Every setContentView override reports layout changes through it to
     * the registered listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one, so the registration in init_ lands on
        // it. The previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers onViewChanged, so the view fields are set and the tabs are
        // built by the end of onCreate.
        setContentView(R.layout.activity_data_statistics);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static DataStatisticsActivity_.IntentBuilder_ intent(Context context) {
        return new DataStatisticsActivity_.IntentBuilder_(context);
    }

    public static DataStatisticsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DataStatisticsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws ClassCastException if its id belongs to a different widget type.
        tab_cover = ((TabLayout) hasViews.internalFindViewById(R.id.tab_cover));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewpager));
        // Called only after both fields are assigned, so initTab can use them.
        oCreterView();
    }

    /**
     * Builder around an Intent for DataStatisticsActivity_. When it is built from a Fragment,
     * startForResult routes through that fragment so the result goes back to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<DataStatisticsActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DataStatisticsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DataStatisticsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checks in order: a fragment first, then an Activity context with the stored options.
            // Any other context gets a plain startActivity, so no result can come back and
            // requestCode is not used.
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

    }

}
