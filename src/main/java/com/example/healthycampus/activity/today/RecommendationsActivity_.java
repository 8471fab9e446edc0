/*
 * Extends RecommendationsActivity with view binding and a launch builder. onCreate makes its own
 * notifier current and registers the activity as its listener. It then runs the parent's onCreate
 * and afterwards inflates activity_recommendations. Each setContentView overload notifies the
 * listener, so onViewChanged looks up the title, text, button and three RecyclerView fields,
 * attaches click handlers and calls onCreaterView. Until that layout is set, those fields are
 * unset, including during the parent's onCreate. IntentBuilder_ starts the activity from either a
 * Context or a support Fragment.
 */
package com.example.healthycampus.activity.today;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class RecommendationsActivity_ extends RecommendationsActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; it holds the listener registered in init_ and fires after
     * each content-view change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current. This one is swapped
        // in first so init_ registers here, and the previous one is put back after the parent's
        // onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after registration, triggers onViewChanged, so the view fields
        // and onCreaterView are set up only from this point on.
        setContentView(R.layout.activity_recommendations);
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

    public static RecommendationsActivity_.IntentBuilder_ intent(Context context) {
        return new RecommendationsActivity_.IntentBuilder_(context);
    }

    public static RecommendationsActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new RecommendationsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the layout has no view with that id, so any of these
        // fields can stay null.
        tx_title_rightji = hasViews.internalFindViewById(R.id.tx_title_rightji);
        tvRecommend = hasViews.internalFindViewById(R.id.tv_1);
        tv_breakfast = hasViews.internalFindViewById(R.id.tv_breakfast);
        tv_lunch = hasViews.internalFindViewById(R.id.tv_lunch);
        tv_dinner = hasViews.internalFindViewById(R.id.tv_dinner);
        bt_order = hasViews.internalFindViewById(R.id.bt_order);
        ry_breakfast = hasViews.internalFindViewById(R.id.ry_breakfast);
        ry_lunch = hasViews.internalFindViewById(R.id.ry_lunch);
        ry_dinner = hasViews.internalFindViewById(R.id.ry_dinner);
        View view_bt_record = hasViews.internalFindViewById(R.id.bt_send);
        // The order button and the bt_send view both call the same onClickAction with the clicked
        // view. A listener is attached only to a view that was actually found.
        if (bt_order != null) {
            bt_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendationsActivity_.this.onClickAction(view);
                }
            });
        }
        if (view_bt_record != null) {
            view_bt_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendationsActivity_.this.onClickAction(view);
                }
            });
        }
        // Called last so onCreaterView sees every field bound above; it runs again each time any
        // setContentView overload replaces the content.
        onCreaterView();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, RecommendationsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity supplies the context, and the fragment is kept so
            // startForResult can deliver the result to it.
            super(fragment.getActivity(), RecommendationsActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment, the result returns to that fragment. With an Activity context, the
            // result returns to that activity and lastOptions are passed along. Any other context
            // starts the activity without a result, so requestCode is dropped.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
