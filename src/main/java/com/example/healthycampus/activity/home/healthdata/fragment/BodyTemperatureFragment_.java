/*
 * Subclass that binds BodyTemperatureFragment's views and click handler, then calls its AfterViews
 * method. onCreate registers the instance with its own OnViewChangedNotifier, and onCreateView
 * supplies the layout. onViewCreated fires the notifier, which reaches onViewChanged; that method
 * looks up the views, attaches the ll_spinner listener and starts loading. onDestroyView clears
 * the content view and each bound field, and the null checks in the base class's response handlers
 * depend on this.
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

public final class BodyTemperatureFragment_ extends BodyTemperatureFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so the registration
        // goes to this instance's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the layout exists and after onDestroyView.
        return (contentView_ == null)
                ? null
                : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class's view when it returns one; otherwise fragment_tempter is inflated
        // without being attached to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_tempter, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        ry_move = null;
        lineChart = null;
        ll_spinner = null;
        tv_spinner = null;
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
        ry_move = hasViews.internalFindViewById(R.id.ry_move);
        lineChart = hasViews.internalFindViewById(R.id.chart);
        ll_spinner = hasViews.internalFindViewById(R.id.ll_spinner);
        tv_spinner = hasViews.internalFindViewById(R.id.tv_spinner);
        if (ll_spinner != null) {
            ll_spinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BodyTemperatureFragment_.this.clickAction(v);
                }
            });
        }
        // This is the base class's no-argument AfterViews method, not the lifecycle onCreateView
        // above; it runs each time a view is created.
        onCreateView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BodyTemperatureFragment> {

        @Override
        public BodyTemperatureFragment build() {
            // Builds the subclass so that view binding happens, and passes along the arguments
            // gathered by the builder.
            BodyTemperatureFragment_ fragment_ = new BodyTemperatureFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
