/*
 * Subclass of CampusCanteenActivity that finds the views of the activity_campus_canteen layout and
 * attaches click handlers once the content view is set. onCreate installs this activity's own
 * notifier, registers the activity with it, runs the parent onCreate and restores the previous
 * notifier, then sets the layout. Setting the layout fires notifyViewChanged, which calls
 * onViewChanged. That method fills the view fields, routes seven views' clicks to clickAction and
 * finally calls onClickAction. The nested IntentBuilder_ builds and starts an intent for this
 * class from a Context or a Fragment.
 */
package com.example.healthycampus.activity.home.diningroom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.view.MultipleLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CampusCanteenActivity_
    extends CampusCanteenActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owns the listener registration for this activity; every setContentView variant below
     * notifies through this instance, so onViewChanged runs each time the content view is
     * replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ the current static notifier and returns the
        // old one, so the registration in init_ lands on this activity's notifier. The old one is
        // put back after super.onCreate so other objects are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored; this still reaches onViewChanged because
        // the override notifies through the onViewChangedNotifier_ field, not the static current
        // one.
        setContentView(R.layout.activity_campus_canteen);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the view-binding code in onViewChanged look views up through the HasViews
        // interface; an id absent from the layout gives null.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The parent inflates the layout first, so the lookups triggered by the notification find
        // the new views.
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

    public static CampusCanteenActivity_.IntentBuilder_ intent(Context context) {
        return new CampusCanteenActivity_.IntentBuilder_(context);
    }

    public static CampusCanteenActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CampusCanteenActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is reassigned from the current content view, so a later setContentView
        // rebinds all of them; an id missing from the layout leaves its field null.
        ry_horizontal = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_horizontal));
        calendarView = ((CalendarView) hasViews.internalFindViewById(R.id.calendarView));
        iv_left = ((ImageView) hasViews.internalFindViewById(R.id.iv_left));
        iv_right = ((ImageView) hasViews.internalFindViewById(R.id.iv_right));
        tv_year = ((TextView) hasViews.internalFindViewById(R.id.tv_year));
        tv_zao = ((TextView) hasViews.internalFindViewById(R.id.tv_zao));
        tv_zhong = ((TextView) hasViews.internalFindViewById(R.id.tv_zhong));
        tv_wan = ((TextView) hasViews.internalFindViewById(R.id.tv_wan));
        // No cast is written here; the generic return type of internalFindViewById is inferred
        // from the declared type of the field.
        iv_zao = hasViews.internalFindViewById(R.id.iv_zao);
        iv_zhong = hasViews.internalFindViewById(R.id.iv_zhong);
        iv_wan = hasViews.internalFindViewById(R.id.iv_wan);
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        empty = ((MultipleLayout) hasViews.internalFindViewById(R.id.empty));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
        iv_rigg = ((ImageView) hasViews.internalFindViewById(R.id.iv_rigg));
        multi_mode = ((LinearLayout) hasViews.internalFindViewById(R.id.multi_mode));
        ll_buju = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_buju));
        tv_content = ((TextView) hasViews.internalFindViewById(R.id.tv_content));
        {
            View view = tv_zao;
            // The null check skips listener setup when the layout has no such view, instead of
            // failing with a NullPointerException.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Each of the seven listeners passes the clicked view to the same
                        // clickAction, which can tell them apart by the view it receives.
                        clickAction(view);
                    }

                }
                );
            }
        }
        {
            View view = tv_zhong;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                }
                );
            }
        }
        {
            View view = tv_wan;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                }
                );
            }
        }
        {
            View view = iv_rigg;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                }
                );
            }
        }
        {
            View view = iv_left;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                }
                );
            }
        }
        {
            View view = iv_right;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                }
                );
            }
        }
        {
            View view = tx_title_rightji;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                }
                );
            }
        }
        // Called last so that all fields are bound and all click listeners attached before it
        // runs.
        onClickAction();
    }

    /**
     * Fluent builder for an intent that targets CampusCanteenActivity_; the Fragment form
     * remembers the fragment so a result goes back to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CampusCanteenActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CampusCanteenActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CampusCanteenActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-built intent starts through the fragment, so onActivityResult is
            // delivered to that fragment. An Activity context starts for a result with any stored
            // options. Any other context can only start the activity, so requestCode is dropped
            // and no result returns.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Returned for both branches so callers can chain follow-up calls on the context that
            // started the activity.
            return new PostActivityStarter(context);
        }

    }

}
