/*
 * Subclass of SleepActivity that supplies the AndroidAnnotations wiring. onCreate registers this
 * instance with its own OnViewChangedNotifier, then setContentView inflates activity_sleep and
 * notifies it. onViewChanged binds the six fields, attaches click listeners that forward to
 * clickAction, and then calls onCreaterView. IntentBuilder_ creates and starts the Intent that
 * opens this class.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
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

public final class SleepActivity_ extends SleepActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only while this notifier is installed does registerOnViewChangedListener in init_ attach
        // to this activity; the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier swap, so view binding, click wiring and onCreaterView all
        // start from here, once the layout exists.
        setContentView(R.layout.activity_sleep);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast; a view of the wrong class fails with ClassCastException where
        // the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after every content change means a second setContentView call rebinds views
        // and reruns onCreaterView, including its network request.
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

    public static SleepActivity_.IntentBuilder_ intent(Context context) {
        return new SleepActivity_.IntentBuilder_(context);
    }

    public static SleepActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SleepActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_temp = ((TextView) hasViews.internalFindViewById(R.id.tv_temp));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
        tv_count = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        iv_touxiang = ((ImageView) hasViews.internalFindViewById(R.id.iv_touxiang));
        // bt_save and tv_manual_entry have no fields; they are fetched only to attach listeners.
        View view_bt_save = hasViews.internalFindViewById(R.id.bt_save);
        View view_tv_manual_entry = hasViews.internalFindViewById(R.id.tv_manual_entry);
        // Each listener is attached only if its view exists in the layout, so a missing id leaves
        // that click unhandled without an error.
        if (tx_title_rightji!= null) {
            tx_title_rightji.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // All three listeners call the same clickAction, which dispatches on the
                    // clicked view's id.
                    clickAction(view);
                }

            });
        }
        if (view_bt_save!= null) {
            view_bt_save.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickAction(view);
                }

            });
        }
        if (view_tv_manual_entry!= null) {
            view_tv_manual_entry.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickAction(view);
                }

            });
        }
        // Runs last, after fields and listeners are set, because onCreaterView reads tv_name,
        // tx_title_rightji and iv_touxiang.
        onCreaterView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SleepActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SleepActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() supplies the Context; the fragment is kept so results can
            // return to it.
            super(fragment.getActivity(), SleepActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                // Without a fragment, an Activity context starts for result with lastOptions; a
                // non-Activity context cannot receive a result, so requestCode is dropped and a
                // plain start is used.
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
