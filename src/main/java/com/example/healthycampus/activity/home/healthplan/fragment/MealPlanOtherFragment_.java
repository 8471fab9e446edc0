/*
 * Supplies MealPlanOtherFragment with its view, view fields and click handlers. onCreateView keeps
 * the root view in contentView_, which internalFindViewById searches. onViewCreated fires the
 * notifier, and onViewChanged binds fourteen fields, routes tv_pending, tv_completed, iv_left,
 * iv_right and iv_year to clickAction, and then calls onCreaterView. onDestroyView drops those
 * references, so each new view hierarchy gets bound afresh. FragmentBuilder_ creates instances of
 * this subclass with their arguments attached.
 */
package com.example.healthycampus.activity.home.healthplan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.view.MultipleLayout;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass of MealPlanOtherFragment, written by hand in the form of the
 * generated MealPlanFragment_ (the generated one is missing). It inflates
 * fragment_meal_other_plan, binds fourteen view fields and routes five clicks to clickAction.
 */
public final class MealPlanOtherFragment_
    extends MealPlanOtherFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Uses the same notifier swap as the activities, but sets no layout here; binding waits
        // until onViewCreated.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView. Because the cast is unchecked,
        // a field of the wrong type fails with a ClassCastException at the assignment.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_meal_other_plan only when super returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_meal_other_plan, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing contentView_ and every bound field lets the old view hierarchy be freed while
        // the fragment instance lives on, for example on the back stack. The next onCreateView and
        // onViewCreated bind them again.
        contentView_ = null;
        tv_pending = null;
        tv_completed = null;
        ry_pending = null;
        ry_completed = null;
        ll_time = null;
        calendarLayout = null;
        calendarView = null;
        iv_left = null;
        iv_right = null;
        iv_year = null;
        tv_year = null;
        ll_multi = null;
        refreshLayout = null;
        empty = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after super.onViewCreated. contentView_ is already set by onCreateView at
        // that point, so the lookups find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_pending = ((TextView) hasViews.internalFindViewById(R.id.tv_pending));
        tv_completed = ((TextView) hasViews.internalFindViewById(R.id.tv_completed));
        // Here the field names differ from the ids: ry_pending uses recyclerView, ry_completed
        // uses recyclerView1, and ll_multi uses ll_buju. Renaming any of those ids in the layout
        // means changing these lines too.
        ry_pending = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        ry_completed = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView1));
        ll_time = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_time));
        calendarLayout = ((CalendarLayout) hasViews.internalFindViewById(R.id.calendarLayout));
        calendarView = ((CalendarView) hasViews.internalFindViewById(R.id.calendarView));
        iv_left = ((ImageView) hasViews.internalFindViewById(R.id.iv_left));
        iv_right = ((ImageView) hasViews.internalFindViewById(R.id.iv_right));
        iv_year = ((ImageView) hasViews.internalFindViewById(R.id.iv_year));
        tv_year = ((TextView) hasViews.internalFindViewById(R.id.tv_year));
        ll_multi = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_buju));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        empty = ((MultipleLayout) hasViews.internalFindViewById(R.id.empty));
        // The click targets are looked up again by id instead of reusing the fields. A missing id
        // simply skips its listener.
        View view_tv_pending = hasViews.internalFindViewById(R.id.tv_pending);
        View view_tv_completed = hasViews.internalFindViewById(R.id.tv_completed);
        View view_iv_left = hasViews.internalFindViewById(R.id.iv_left);
        View view_iv_right = hasViews.internalFindViewById(R.id.iv_right);
        View view_iv_year = hasViews.internalFindViewById(R.id.iv_year);
        if (view_tv_pending!= null) {
            view_tv_pending.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MealPlanOtherFragment_.this.clickAction(view);
                }

            }
            );
        }
        if (view_tv_completed!= null) {
            view_tv_completed.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MealPlanOtherFragment_.this.clickAction(view);
                }

            }
            );
        }
        if (view_iv_left!= null) {
            view_iv_left.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MealPlanOtherFragment_.this.clickAction(view);
                }

            }
            );
        }
        if (view_iv_right!= null) {
            view_iv_right.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MealPlanOtherFragment_.this.clickAction(view);
                }

            }
            );
        }
        if (view_iv_year!= null) {
            view_iv_year.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MealPlanOtherFragment_.this.clickAction(view);
                }

            }
            );
        }
        // This is the last step, after all fields and listeners are set.
        onCreaterView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MealPlanOtherFragment>
    {


        @Override
        public MealPlanOtherFragment build() {
            // Creates the subclass rather than MealPlanOtherFragment itself, so the bindings above
            // run. args carries whatever was set on the builder.
            MealPlanOtherFragment_ fragment_ = new MealPlanOtherFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
