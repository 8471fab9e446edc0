/*
 * Subclass of TodayPlanFragment that inflates the fragment's layout, binds its twelve view fields,
 * hooks the two tab text views to clickAction and then calls onCreaterView. In onCreate it
 * registers itself with its own OnViewChangedNotifier. onCreateView keeps the root view.
 * onViewCreated fires the notifier, which runs onViewChanged against that root. onDestroyView
 * drops every view reference again, so the binding repeats each time the view is recreated.
 * Instances should come from builder(), which creates this subclass rather than the base class.
 */
package com.example.healthycampus.activity.home.healthplan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TodayPlanFragment_ extends TodayPlanFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view returned by onCreateView; internalFindViewById searches under it and returns null
     * while it is unset, before onCreateView or after onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public <T extends View> T internalFindViewById(int id) {
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the registration in init_ lands on it;
        // the previous notifier is restored afterwards so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }// onCreate()

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; fragment_today_plan is inflated only when super returns
        // null, with attachToRoot false because the fragment host attaches the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_today_plan, container, false);
        }
        return contentView_;
    }// onCreateView()

    public void onDestroyView() {
        // Clearing the references after super lets the old views be collected while the fragment
        // instance lives on; code reading these fields between here and the next onViewChanged
        // sees null.
        super.onDestroyView();
        contentView_ = null;
        tv_pending = null;
        tv_completed = null;
        tv_time = null;
        tv_pre = null;
        ll_multi = null;
        refreshLayout = null;
        empty = null;
        ry_pending = null;
        ll_multi2 = null;
        refreshLayout2 = null;
        empty2 = null;
        ry_pending2 = null;
    }// onDestroyView()

    public void onViewChanged(HasViews hasViews) {
        tv_pending = ((TextView) hasViews.internalFindViewById(R.id.tv_pending));
        tv_completed = ((TextView) hasViews.internalFindViewById(R.id.tv_completed));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        tv_pre = ((TextView) hasViews.internalFindViewById(R.id.tv_pre));
        ll_multi = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_multi));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        empty = ((MultipleLayout) hasViews.internalFindViewById(R.id.empty));
        // The field is named ry_pending but binds the view with id recyclerView, and ry_pending2
        // binds recyclerView2.
        ry_pending = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        ll_multi2 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_multi2));
        refreshLayout2 = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout2));
        empty2 = ((MultipleLayout) hasViews.internalFindViewById(R.id.empty2));
        ry_pending2 = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView2));
        // Listeners are set only for views the layout really contains; both tabs call the same
        // clickAction, which gets the clicked view to tell them apart.
        if (tv_pending!= null) {
            tv_pending.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    TodayPlanFragment_.this.clickAction(view);
                }

            });
        }
        if (tv_completed!= null) {
            tv_completed.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    TodayPlanFragment_.this.clickAction(view);
                }

            });
        }
        // Runs only after every field is assigned and both listeners are set, so onCreaterView can
        // use all the bound views.
        onCreaterView();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, which was registered in onCreate, now that the
        // view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TodayPlanFragment>
    {


        /**
         * Attaches the arguments collected by the builder to a new TodayPlanFragment_, so the
         * created fragment gets view binding.
         */
        public TodayPlanFragment build() {
            TodayPlanFragment_ fragment_ = new TodayPlanFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
