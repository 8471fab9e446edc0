/*
 * Subclass of MphysicalSolveActivity that wires it up through the AndroidAnnotations runtime.
 * onCreate registers this object as a view-change listener and copies the "id" extra into the
 * inherited id field. setContentView then notifies that listener, so onViewChanged looks up every
 * bound TextView, Button and ImageView and finally calls onCreaterView. The nested IntentBuilder_
 * builds and starts the Intent that opens this class, with id set through id(String). Launchers
 * should target this subclass rather than the parent, since only here are the fields filled and
 * onCreaterView invoked.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MphysicalSolveActivity_ extends MphysicalSolveActivity implements HasViews, OnViewChangedListener {

    /**
     * Extra key used both by injectExtras_ on the receiving side and by IntentBuilder_.id on the
     * sending side, so the two always agree on the name.
     */
    public final static String ID_EXTRA = "id";
    /**
     * Per-instance notifier; it is installed as the global one only for the span of init_ and
     * super.onCreate, so listeners registered in that window attach to this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier and keep the previous one, so the registration in init_
        // lands here; the old one is put back right after super.onCreate, leaving the global slot
        // as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs before super.onCreate, so id is already filled when the parent's onCreate
        // runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers onViewChanged through the overridden setContentView, so
        // views are bound and onCreaterView runs only after the notifier has been restored.
        setContentView(R.layout.activity_mphysical_solve);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the view under id is not of the type the caller assigns it to, a
        // ClassCastException is raised at the assignment in onViewChanged, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView variant notifies after the super call, so calling any of them again
        // rebinds all fields and runs onCreaterView again.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MphysicalSolveActivity_.IntentBuilder_ intent(Context context) {
        return new MphysicalSolveActivity_.IntentBuilder_(context);
    }

    public static MphysicalSolveActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MphysicalSolveActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id absent from the current layout leaves its field null rather than failing here.
        tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        bt_solve = ((Button) hasViews.internalFindViewById(R.id.bt_solve));
        tv_1 = ((TextView) hasViews.internalFindViewById(R.id.tv_1));
        tv_2 = ((TextView) hasViews.internalFindViewById(R.id.tv_2));
        tv_3 = ((TextView) hasViews.internalFindViewById(R.id.tv_3));
        tv_4 = ((TextView) hasViews.internalFindViewById(R.id.tv_4));
        tv_5 = ((TextView) hasViews.internalFindViewById(R.id.tv_5));
        tv_6 = ((TextView) hasViews.internalFindViewById(R.id.tv_6));
        tv_7 = ((TextView) hasViews.internalFindViewById(R.id.tv_7));
        tv_8 = ((TextView) hasViews.internalFindViewById(R.id.tv_8));
        tv_9 = ((TextView) hasViews.internalFindViewById(R.id.tv_9));
        tv_10 = ((TextView) hasViews.internalFindViewById(R.id.tv_10));
        tv_11 = ((TextView) hasViews.internalFindViewById(R.id.tv_11));
        iv_state1 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state1));
        iv_state2 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state2));
        iv_state3 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state3));
        iv_state4 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state4));
        iv_state5 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state5));
        iv_state6 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state6));
        iv_state7 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state7));
        iv_state8 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state8));
        iv_state9 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state9));
        iv_state10 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state10));
        tv_tt1 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt1));
        tv_tt2 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt2));
        tv_tt3 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt3));
        tv_tt4 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt4));
        tv_tt5 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt5));
        tv_tt6 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt6));
        tv_tt7 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt7));
        tv_tt8 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt8));
        tv_tt9 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt9));
        tv_tt10 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt10));
        tv_tt11 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt11));
        iv_state11 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state11));
        // Called last so onCreaterView sees every field above already assigned.
        onCreaterView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras at all, or no "id" key, id keeps whatever value it already had.
        if (extras_!= null) {
            if (extras_.containsKey(ID_EXTRA)) {
                id = ((String) extras_.getString(ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading extras lets a replacement intent update id; views already filled from the old
        // id are not refreshed by this alone.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MphysicalSolveActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MphysicalSolveActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MphysicalSolveActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-based builder starts through the fragment so the result is delivered to
            // that fragment.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                // An Activity context starts for result with lastOptions applied; any other
                // Context cannot receive a result, so it falls back to startActivity and
                // requestCode is ignored.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public MphysicalSolveActivity_.IntentBuilder_ id(String id) {
            // Stores id under ID_EXTRA; a null id is still put, so on the receiving side
            // containsKey is true and id becomes null.
            return ((MphysicalSolveActivity_.IntentBuilder_) super.extra(ID_EXTRA, id));
        }

    }

}
