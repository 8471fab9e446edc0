/*
 * Connects the blood-sugar advice activity to its layout and launch extras. The status extra is
 * injected before the base onCreate, while this instance's notifier is current. Setting the layout
 * then fires onViewChanged, which binds all eleven view fields, including both reading rows, hooks
 * the confirm button and runs onCreaterView. The nested builder makes intents for this class and
 * picks a fragment, activity or plain start.
 */
package com.example.healthycampus.activity.home.healthdata.excessive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public final class ExcessiveSugarActivity_
    extends ExcessiveSugarActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One key for both sides: the builder writes status under it, and injectExtras_ reads it back.
     */
    public final static String STATUS_EXTRA = "status";
    /**
     * Becomes the current notifier only during init_ and the base onCreate, so this activity
     * registers itself on its own notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be put back immediately after the base setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs first, so status holds the extra before onCreaterView uses it for the request and
        // the icon.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers the notifier, which binds the views; nothing may touch the view fields before
        // this.
        setContentView(R.layout.activity_excessive_sugar);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast; the requested type must match the real view for the id.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which is why onCreate swaps in this
        // instance's notifier first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds the views and runs onCreaterView again.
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

    public static ExcessiveSugarActivity_.IntentBuilder_ intent(Context context) {
        return new ExcessiveSugarActivity_.IntentBuilder_(context);
    }

    public static ExcessiveSugarActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ExcessiveSugarActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All view fields must be bound here, before onCreaterView reads them.
        tv_state = ((TextView) hasViews.internalFindViewById(R.id.tv_state));
        iv_state = ((ImageView) hasViews.internalFindViewById(R.id.iv_state));
        ry_state = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_state));
        bt_confirm = ((Button) hasViews.internalFindViewById(R.id.bt_confirm));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        tv_number = ((TextView) hasViews.internalFindViewById(R.id.tv_number));
        // These three fields back the second reading and the two row containers that the response
        // shows or hides.
        tv_number1 = ((TextView) hasViews.internalFindViewById(R.id.tv_number1));
        ll_1 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_1));
        ll_2 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_2));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        empty = ((MultipleLayout) hasViews.internalFindViewById(R.id.empty));
        // Hooks the click only when the button exists in the current layout.
        if (bt_confirm!= null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExcessiveSugarActivity_.this.clickAction(view);
                }

            }
            );
        }
        // Called last, after every field is bound.
        onCreaterView();
    }

    private void injectExtras_() {
        // With no bundle or no key, status keeps its current value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(STATUS_EXTRA)) {
                status = extras_.getString(STATUS_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Refreshes status from the new intent without rebuilding the views.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ExcessiveSugarActivity_.IntentBuilder_>
    {

        /**
         * Non-null only when the builder was made from a fragment; it then routes the start
         * through that fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ExcessiveSugarActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Takes the host activity from the fragment, so the fragment must be attached at this
            // point.
            super(fragment.getActivity(), ExcessiveSugarActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the fragment, then an Activity context with options; a non-activity context
            // falls back to a plain start without a result.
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

        public ExcessiveSugarActivity_.IntentBuilder_ status(String status) {
            // Writes under the same key that injectExtras_ reads.
            return super.extra(STATUS_EXTRA, status);
        }

    }

}
