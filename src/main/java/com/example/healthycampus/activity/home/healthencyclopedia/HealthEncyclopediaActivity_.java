/*
 * Subclass of HealthEncyclopediaActivity that looks up the @ViewById views once a layout is set
 * and then calls onCreater, and that provides an intent builder for starting the screen. onCreate
 * registers this instance with its own OnViewChangedNotifier while that notifier is current,
 * restores the previous one, and only then sets the layout. Every setContentView override notifies
 * the listener, which is how onViewChanged runs and binds the fields.
 */
package com.example.healthycampus.activity.home.healthencyclopedia;

import android.app.Activity;
import android.content.Context;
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

public final class HealthEncyclopediaActivity_
    extends HealthEncyclopediaActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this one is swapped in first and
        // the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, so the views are bound and onCreater runs
        // only after super.onCreate has finished.
        setContentView(R.layout.activity_health_encyclopedia);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look views up through the HasViews interface.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout change binds the fields again and calls onCreater again.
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

    public static HealthEncyclopediaActivity_.IntentBuilder_ intent(Context context) {
        return new HealthEncyclopediaActivity_.IntentBuilder_(context);
    }

    public static HealthEncyclopediaActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new HealthEncyclopediaActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All five fields are assigned before onCreater runs, since it uses each of them; a view
        // missing from the layout leaves its field null.
        ry_horizontal = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_horizontal));
        ry_data = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        ll_search = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_search));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        empty = ((MultipleLayout) hasViews.internalFindViewById(R.id.empty));
        onCreater();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HealthEncyclopediaActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, HealthEncyclopediaActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Starting from a fragment uses the fragment's activity as the context but keeps the
            // fragment so a result returns to it.
            super(fragment.getActivity(), HealthEncyclopediaActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment is preferred, then an Activity context with any options; a plain Context
            // can only start the screen without a result, so requestCode is dropped in that case.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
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
