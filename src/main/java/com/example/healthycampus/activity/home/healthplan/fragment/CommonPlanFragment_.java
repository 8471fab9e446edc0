/*
 * Subclass that carries out the annotations of CommonPlanFragment: it inflates
 * fragment_common_plan, binds the three view fields and then calls onCreaterView. onCreate swaps
 * in this fragment's own notifier while the superclass runs, so the listener registered in init_
 * lands on it. onViewCreated fires that notifier, which calls onViewChanged, and onDestroyView
 * drops every view reference.
 */
package com.example.healthycampus.activity.home.healthplan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonPlanFragment_
    extends CommonPlanFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored afterwards so that registrations from other components
        // are not redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, before onCreateView or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated here only when the superclass returned no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_common_plan, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references lets a destroyed view hierarchy be released while the fragment
        // itself lives on.
        contentView_ = null;
        ry_pending = null;
        refreshLayout = null;
        empty = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ry_pending = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        empty = ((MultipleLayout) hasViews.internalFindViewById(R.id.empty));
        // Runs after the fields are bound, because onCreaterView uses them immediately.
        onCreaterView();
    }

    /**
     * Builder whose build() always returns the binding subclass with the collected arguments.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CommonPlanFragment>
    {


        @Override
        public CommonPlanFragment build() {
            CommonPlanFragment_ fragment_ = new CommonPlanFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
