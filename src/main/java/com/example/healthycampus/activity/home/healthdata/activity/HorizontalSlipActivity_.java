/*
 * Subclass that wires the annotated HorizontalSlipActivity into the Android lifecycle. During
 * onCreate it registers for view-change notices and reads the "blood" extra. It then sets the
 * layout, whose setContentView override binds the three views and calls onCreaterView.
 * IntentBuilder_ creates intents aimed at this subclass, and the extra travels with them.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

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

public final class HorizontalSlipActivity_
    extends HorizontalSlipActivity
    implements HasViews, OnViewChangedListener
{

    public final static String BLOOD_EXTRA = "blood";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one while init_ and super.onCreate run, so
        // the registration in init_ lands on it. The earlier notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after restoring the notifier. The override below notifies listeners, which leads to
        // onViewChanged binding the views.
        setContentView(R.layout.activity_horizontal_slip);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each setContentView variant notifies after the content is set, so the view fields are always
     * looked up in the new layout.
     */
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

    public static HorizontalSlipActivity_.IntentBuilder_ intent(Context context) {
        return new HorizontalSlipActivity_.IntentBuilder_(context);
    }

    public static HorizontalSlipActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new HorizontalSlipActivity_.IntentBuilder_(fragment);
    }

    /**
     * The three fields are bound before onCreaterView runs, because that code uses all of them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tx_title_rightji = hasViews.internalFindViewById(R.id.tx_title_rightji);
        ry_horizontal = hasViews.internalFindViewById(R.id.ry_horizontal);
        viewPager = hasViews.internalFindViewById(R.id.viewpager);
        onCreaterView();
    }

    /**
     * blood is written only when the key is present; otherwise it keeps its previous value, 0 on
     * first launch.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(BLOOD_EXTRA)) {
                blood = extras_.getInt(BLOOD_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extra for a new intent. Nothing here re-runs initPager, so the page already
        // shown stays as it is.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HorizontalSlipActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HorizontalSlipActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HorizontalSlipActivity_.class);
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
         * Stores the starting page index under the same "blood" key that injectExtras_ reads.
         */
        public HorizontalSlipActivity_.IntentBuilder_ blood(int blood) {
            return super.extra(BLOOD_EXTRA, blood);
        }

    }

}
