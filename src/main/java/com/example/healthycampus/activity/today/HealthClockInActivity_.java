/*
 * Extends HealthClockInActivity to bind its views and start it. onCreate installs this instance's
 * view-change notifier while super.onCreate runs, then restores the previous notifier and sets the
 * layout. Each setContentView override fires the notifier, which calls onViewChanged; that method
 * looks up four views by id and then runs onCreater. IntentBuilder_ starts this activity from a
 * Context or a support Fragment.
 */
package com.example.healthycampus.activity.today;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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

public final class HealthClockInActivity_
      extends HealthClockInActivity
      implements HasViews, OnViewChangedListener
{

    /**
     * A notifier for this instance only; each setContentView override fires it so that
     * onViewChanged runs after the content has been set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the listener registration done in init_ land
        // on it; the previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so the views are bound before onCreater uses
        // them.
        setContentView(R.layout.activity_health_clock_in);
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * The four fields are assigned before onCreater is called, because onCreater and the listeners
     * it registers use all of them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        ry_horizontal = (RecyclerView) hasViews.internalFindViewById(R.id.ry_horizontal);
        ry_data = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout);
        empty = (MultipleLayout) hasViews.internalFindViewById(R.id.empty);
        onCreater();
    }

    public static class IntentBuilder_
          extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HealthClockInActivity_.class);
        }

        /**
         * Keeps the fragment so that startForResult goes through it and the result is returned to
         * that fragment.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HealthClockInActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A fragment takes priority; a Context that is not an Activity falls back to a plain
         * startActivity, which drops the request code, so no result comes back.
         */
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

    }

}
