/*
 * Subclass of PlanDetailsActivity that reads the "title" and "id" extras, binds recyclerView,
 * refreshLayout and empty, and builds launch intents. onCreate installs this instance's notifier
 * around init_ and super.onCreate, so the listener registration and the extras are in place first.
 * The setContentView that follows notifies onViewChanged, which looks up the views and then calls
 * onCreaterView. Every setContentView overload notifies, so replacing the layout re-binds the
 * views and runs onCreaterView again, which sends another request.
 */
package com.example.healthycampus.activity.home.healthplan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public final class PlanDetailsActivity_
    extends PlanDetailsActivity
    implements HasViews, OnViewChangedListener
{

    public final static String TITLE_EXTRA = "title";
    public final static String ID_EXTRA = "id";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier makes the registerOnViewChangedListener call in init_ add
        // this object to onViewChangedNotifier_. The old notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_plan_details);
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

    public static PlanDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new PlanDetailsActivity_.IntentBuilder_(context);
    }

    public static PlanDetailsActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new PlanDetailsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three views must be bound before onCreaterView, which uses them at once and starts
        // the request.
        recyclerView = hasViews.internalFindViewById(R.id.recyclerView);
        refreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
        empty = hasViews.internalFindViewById(R.id.empty);
        onCreaterView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A missing key leaves title or id null, and onCreaterView then passes that null to
        // setTitleText or the request map.
        if (extras_!= null) {
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = ((String) extras_.getString(TITLE_EXTRA));
            }
            if (extras_.containsKey(ID_EXTRA)) {
                id = ((String) extras_.getString(ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads both extras so a replaced intent updates title and id. The list already shown
        // is not reloaded here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PlanDetailsActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, PlanDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PlanDetailsActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A builder made from a fragment returns the result to that fragment. An Activity
            // context uses ActivityCompat with the stored options. Any other context starts
            // without a request code, so no result comes back.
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

        /**
         * These setters use literal keys equal to TITLE_EXTRA and ID_EXTRA, which injectExtras_
         * reads back on the receiving side.
         */
        public PlanDetailsActivity_.IntentBuilder_ title(String title) {
            return super.extra("title", title);
        }

        public PlanDetailsActivity_.IntentBuilder_ id(String id) {
            return super.extra("id", id);
        }

    }

}
