/*
 * Wraps BloodSugarFragment with its view binding and click wiring. onCreate registers the fragment
 * with its own notifier, and onCreateView inflates fragment_sugar when the parent returns no view.
 * onViewCreated then fires onViewChanged, which looks up the six views, sends their clicks to
 * clickAction, and only after that runs the parent's AfterViews method. onDestroyView sets every
 * view field to null, which is the condition the parent's response handlers check before touching
 * views.
 */
package com.example.healthycampus.activity.home.healthdata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.github.mikephil.charting.charts.LineChart;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BloodSugarFragment_
        extends BloodSugarFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in for the duration of init_, so the registration goes to this
        // fragment's notifier. The previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView_ = this.contentView_;
        // Returns null before the view is inflated or after it is destroyed, so lookups made at
        // those times give null fields.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only when the parent's onCreateView returned no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sugar, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These field resets let asynchronous callbacks that finish after the view is gone detect
        // it through their null checks.
        contentView_ = null;
        tv_useless = null;
        tv_useful = null;
        lineChart = null;
        ll_spinner = null;
        tv_spinner = null;
        ry_move = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here, after the view exists, is what runs onViewChanged and binds the fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BloodSugarFragment_.FragmentBuilder_ builder() {
        return new BloodSugarFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_useless = (TextView) hasViews.internalFindViewById(R.id.tv_useless);
        tv_useful = (TextView) hasViews.internalFindViewById(R.id.tv_useful);
        lineChart = (LineChart) hasViews.internalFindViewById(R.id.chart);
        ll_spinner = (LinearLayout) hasViews.internalFindViewById(R.id.ll_spinner);
        tv_spinner = (TextView) hasViews.internalFindViewById(R.id.tv_spinner);
        ry_move = (RecyclerView) hasViews.internalFindViewById(R.id.ry_move);
        if (tv_useless != null) {
            tv_useless.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BloodSugarFragment_.this.clickAction(view);
                }
            });
        }
        if (tv_useful != null) {
            tv_useful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BloodSugarFragment_.this.clickAction(view);
                }
            });
        }
        if (ll_spinner != null) {
            ll_spinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BloodSugarFragment_.this.clickAction(view);
                }
            });
        }
        // Runs after every field has been assigned and its listener set, so initDate and its
        // requests see bound views.
        onCreateView();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, BloodSugarFragment> {

        @Override
        public BloodSugarFragment build() {
            // Builds the subclass and passes it the builder's arguments, so the same binding
            // applies as with newInstance.
            BloodSugarFragment_ fragment_ = new BloodSugarFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
