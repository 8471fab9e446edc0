/*
 * Subclass that inflates the layout, binds every view field and then runs the parent's
 * onCreaterView. onCreate registers this object with its own notifier, and onViewCreated fires
 * that notifier, which calls onViewChanged to look up each view inside contentView_. onDestroyView
 * clears the root and every view field, so network callbacks in the parent that arrive later see
 * null and return early.
 */
package com.example.healthycampus.activity.teachermodule.teachfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnalysisPhysicalFragment_ extends AnalysisPhysicalFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    /**
     * This notifier holds only this fragment's listener, so firing it in onViewCreated binds this
     * fragment's views and nothing else.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so that registerOnViewChangedListener in init_
        // attaches to it, then restores the previous one so other objects are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView, because contentView_
        // is only set in between.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the fragment's layout when the parent returns no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_physical_analysis, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        tv_pass = null;
        tv_number = null;
        tv_pass1 = null;
        tv_number1 = null;
        tv_pass2 = null;
        tv_number2 = null;
        tv_pass3 = null;
        tv_number3 = null;
        tv_pass4 = null;
        tv_number4 = null;
        pieChart = null;
        horizontalBarChart = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound and onCreaterView runs only here, so the charts and requests start
        // after the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AnalysisPhysicalFragment_.FragmentBuilder_ builder() {
        return new AnalysisPhysicalFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_pass = (TextView) hasViews.internalFindViewById(R.id.tv_pass);
        tv_number = (TextView) hasViews.internalFindViewById(R.id.tv_number);
        tv_pass1 = (TextView) hasViews.internalFindViewById(R.id.tv_pass1);
        tv_number1 = (TextView) hasViews.internalFindViewById(R.id.tv_number1);
        tv_pass2 = (TextView) hasViews.internalFindViewById(R.id.tv_pass2);
        tv_number2 = (TextView) hasViews.internalFindViewById(R.id.tv_number2);
        tv_pass3 = (TextView) hasViews.internalFindViewById(R.id.tv_pass3);
        tv_number3 = (TextView) hasViews.internalFindViewById(R.id.tv_number3);
        tv_pass4 = (TextView) hasViews.internalFindViewById(R.id.tv_pass4);
        tv_number4 = (TextView) hasViews.internalFindViewById(R.id.tv_number4);
        pieChart = (PieChart) hasViews.internalFindViewById(R.id.pieChart);
        horizontalBarChart = (HorizontalBarChart) hasViews.internalFindViewById(R.id.horizontalBarChart);
        // Runs after every field is assigned, so onCreaterView sees bound views.
        onCreaterView();
    }

    /**
     * build() creates the generated subclass with the collected arguments, so the views are bound
     * just as with newInstance.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<AnalysisPhysicalFragment_.FragmentBuilder_, AnalysisPhysicalFragment> {

        @Override
        public AnalysisPhysicalFragment build() {
            AnalysisPhysicalFragment_ fragment_ = new AnalysisPhysicalFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
