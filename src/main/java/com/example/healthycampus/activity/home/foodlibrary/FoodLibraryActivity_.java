/*
 * A FoodLibraryActivity subclass that performs the AndroidAnnotations wiring described by the
 * parent's annotations. onCreate installs its own OnViewChangedNotifier, registers itself and
 * reads the type extra before the parent's onCreate runs, then restores the previous notifier and
 * sets the layout. Every setContentView overload fires the notifier, so onViewChanged binds the
 * four views, connects the search click to clickAction and finally calls onCreaterView.
 * IntentBuilder_ builds launch intents that carry the type extra, starting from a Context or a
 * Fragment.
 */
package com.example.healthycampus.activity.home.foodlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FoodLibraryActivity_ extends FoodLibraryActivity implements HasViews, OnViewChangedListener {

    public static final String TYPE_EXTRA = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in init_ goes to the notifier installed here; restoring the
        // previous one afterwards keeps other registrations separate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the restore, but notifyViewChanged on this instance's notifier
        // still reaches the activity because it registered there.
        setContentView(R.layout.activity_food_library);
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

    public static FoodLibraryActivity_.IntentBuilder_ intent(Context context) {
        return new FoodLibraryActivity_.IntentBuilder_(context);
    }

    public static FoodLibraryActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new FoodLibraryActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tx_title_rightji = hasViews.internalFindViewById(R.id.tx_title_rightji);
        ry_right = hasViews.internalFindViewById(R.id.ry_right);
        ry_library = hasViews.internalFindViewById(R.id.ry_library);
        ll_search = hasViews.internalFindViewById(R.id.ll_search);
        // The null check means a layout without ll_search gets no click listener instead of
        // throwing.
        if (ll_search != null) {
            ll_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FoodLibraryActivity_.this.clickAction(view);
                }
            });
        }
        // onCreaterView runs last so the fields it uses are already bound.
        onCreaterView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras or a "type" key, type keeps its current value, which is 0 on a fresh
        // launch.
        if (extras_!= null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getInt(TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading the extras again lets a new intent update type.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<FoodLibraryActivity_.IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, FoodLibraryActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FoodLibraryActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment starts the activity itself, and an Activity context goes through
            // ActivityCompat with lastOptions. Any other context falls back to plain
            // startActivity, so no result is delivered.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public FoodLibraryActivity_.IntentBuilder_ type(int type) {
            // Stored under the same key that injectExtras_ reads back.
            return super.extra(TYPE_EXTRA, type);
        }
    }
}
