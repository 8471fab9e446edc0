/*
 * Subclass of FoodDetailsActivity that reads the "id" extra into the id field, finds the layout's
 * views and then starts the screen's own setup. onCreate installs this activity's notifier,
 * registers the activity and copies the intent extras, runs the parent onCreate, restores the
 * previous notifier and sets activity_food_details. Setting the layout fires onViewChanged, which
 * fills all the view fields and then calls onCreaterView, so the detail request starts during
 * onCreate. The nested IntentBuilder_ builds the launching intent and sets the id extra through
 * id(int).
 */
package com.example.healthycampus.activity.home.foodlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public final class FoodDetailsActivity_
    extends FoodDetailsActivity
    implements HasViews, OnViewChangedListener
{

    public final static String ID_EXTRA = "id";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current static notifier is swapped for this activity's own until super.onCreate
        // returns, so the registration in init_ lands on onViewChangedNotifier_. The old notifier
        // is restored before setContentView, whose notification goes through the field directly.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_food_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate and before the layout is set, so id already holds
        // the passed value when onCreaterView sends the request.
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

    public static FoodDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new FoodDetailsActivity_.IntentBuilder_(context);
    }

    public static FoodDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FoodDetailsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
        tv1 = ((TextView) hasViews.internalFindViewById(R.id.tv1));
        tv2 = ((TextView) hasViews.internalFindViewById(R.id.tv2));
        tv3 = ((TextView) hasViews.internalFindViewById(R.id.tv3));
        tv4 = ((TextView) hasViews.internalFindViewById(R.id.tv4));
        tv5 = ((TextView) hasViews.internalFindViewById(R.id.tv5));
        tv6 = ((TextView) hasViews.internalFindViewById(R.id.tv6));
        tv7 = ((TextView) hasViews.internalFindViewById(R.id.tv7));
        tv8 = ((TextView) hasViews.internalFindViewById(R.id.tv8));
        tv9 = ((TextView) hasViews.internalFindViewById(R.id.tv9));
        tv10 = ((TextView) hasViews.internalFindViewById(R.id.tv10));
        tv11 = ((TextView) hasViews.internalFindViewById(R.id.tv11));
        tv12 = ((TextView) hasViews.internalFindViewById(R.id.tv12));
        tv13 = ((TextView) hasViews.internalFindViewById(R.id.tv13));
        tv14 = ((TextView) hasViews.internalFindViewById(R.id.tv14));
        tv15 = ((TextView) hasViews.internalFindViewById(R.id.tv15));
        tv16 = ((TextView) hasViews.internalFindViewById(R.id.tv16));
        tv17 = ((TextView) hasViews.internalFindViewById(R.id.tv17));
        tv18 = ((TextView) hasViews.internalFindViewById(R.id.tv18));
        tv19 = ((TextView) hasViews.internalFindViewById(R.id.tv19));
        tv20 = ((TextView) hasViews.internalFindViewById(R.id.tv20));
        tv21 = ((TextView) hasViews.internalFindViewById(R.id.tv21));
        tv22 = ((TextView) hasViews.internalFindViewById(R.id.tv22));
        tv23 = ((TextView) hasViews.internalFindViewById(R.id.tv23));
        tv24 = ((TextView) hasViews.internalFindViewById(R.id.tv24));
        tv25 = ((TextView) hasViews.internalFindViewById(R.id.tv25));
        tv26 = ((TextView) hasViews.internalFindViewById(R.id.tv26));
        tv27 = ((TextView) hasViews.internalFindViewById(R.id.tv27));
        tv28 = ((TextView) hasViews.internalFindViewById(R.id.tv28));
        tv29 = ((TextView) hasViews.internalFindViewById(R.id.tv29));
        tv30 = ((TextView) hasViews.internalFindViewById(R.id.tv30));
        tv31 = ((TextView) hasViews.internalFindViewById(R.id.tv31));
        tv32 = ((TextView) hasViews.internalFindViewById(R.id.tv32));
        tv33 = ((TextView) hasViews.internalFindViewById(R.id.tv33));
        tv34 = ((TextView) hasViews.internalFindViewById(R.id.tv34));
        tv35 = ((TextView) hasViews.internalFindViewById(R.id.tv35));
        tv36 = ((TextView) hasViews.internalFindViewById(R.id.tv36));
        tv37 = ((TextView) hasViews.internalFindViewById(R.id.tv37));
        tv38 = ((TextView) hasViews.internalFindViewById(R.id.tv38));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_kcal = ((TextView) hasViews.internalFindViewById(R.id.tv_kcal));
        iv_food = ((ImageView) hasViews.internalFindViewById(R.id.iv_food));
        // Called only after every field above is assigned, which is what lets the parent's
        // initView and setData use the views without null checks of their own.
        onCreaterView();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // With no extras or no "id" key, id keeps its current value, 0 on a fresh activity;
            // getInt is reached only when the key exists.
            if (extras_.containsKey(ID_EXTRA)) {
                id = extras_.getInt(ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras whenever the intent is replaced, so id follows the new intent. Data
        // already shown is not reloaded by this.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FoodDetailsActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FoodDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FoodDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-built intent starts through the fragment so the result returns there. An
            // Activity context starts for a result with any stored options. Any other context can
            // only start the activity, and requestCode has no effect.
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

        public FoodDetailsActivity_.IntentBuilder_ id(int id) {
            // Stores the value under ID_EXTRA and returns the builder for chaining; the started
            // activity reads it back in injectExtras_.
            return super.extra(ID_EXTRA, id);
        }

    }

}
