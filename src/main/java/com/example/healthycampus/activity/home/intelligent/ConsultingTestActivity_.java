/*
 * Subclass of ConsultingTestActivity that binds ry_consult, ed_key and bt_send from
 * activity_consulting, wires bt_send to clickAction and then runs onCreatView. onCreate registers
 * the activity with its own notifier while super.onCreate runs. It then sets the layout, and each
 * setContentView overload fires the notifier, which calls onViewChanged. The static intent methods
 * return a builder that starts this subclass from a Context or a support Fragment.
 */
package com.example.healthycampus.activity.home.intelligent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConsultingTestActivity_ extends ConsultingTestActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static ConsultingTestActivity_.IntentBuilder_ intent(Context context) {
        return new ConsultingTestActivity_.IntentBuilder_(context);
    }

    public static ConsultingTestActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ConsultingTestActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Views are looked up in the activity's own content, so binding works only after a content
        // view is set.
        return findViewById(id);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes init_'s registration target it; the previous
        // notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the base class finishes its setup before any
        // view is bound and onCreatView runs.
        setContentView(R.layout.activity_consulting);
    }// onCreate()

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload rebinds the fields after the content changes, so the fields always point into
     * the current content.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        ry_consult = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_consult));
        ed_key = ((EditText) hasViews.internalFindViewById(R.id.ed_key));
        bt_send = ((Button) hasViews.internalFindViewById(R.id.bt_send));
        // The listener is attached only when the layout has a bt_send; clickAction then gets the
        // tapped view.
        if (bt_send!= null) {
            bt_send.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    ConsultingTestActivity_.this.clickAction(view);
                }

            });
        }
        // Called last so onCreatView sees all three fields and the click listener already in
        // place.
        onCreatView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ConsultingTestActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; it makes startForResult deliver the result to that
         * fragment instead of the activity.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ConsultingTestActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), ConsultingTestActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three routes. With a fragment, the result goes to that fragment. With an
            // Activity context, ActivityCompat passes the request code and lastOptions. Any other
            // context just calls startActivity, where the request code is dropped and no result
            // comes back.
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
