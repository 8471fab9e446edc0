/*
 * Subclass of MphyFragment that binds its views and click handler through the AndroidAnnotations
 * notifier. onCreate registers it as a listener, and onCreateView inflates fragment_mphy if the
 * parent supplies no view. onViewCreated triggers onViewChanged, which looks up the views, wires
 * ll_spinner and then runs the parent's setup. onDestroyView nulls the view fields, which the
 * parent's network callbacks check before touching the views.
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

public final class MphyFragment_ extends MphyFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is swapped in only while init_ registers this fragment on
        // it, and the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is inflated or after it is destroyed.
        return (contentView_ == null ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The parent's view is used if it supplies one; otherwise the layout is inflated.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_mphy, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending responses test these fields for null and return instead of updating a destroyed
        // view.
        contentView_ = null;
        ry_move = null;
        lineChart = null;
        ll_spinner = null;
        tv_spinner = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        // The listener forwards to clickAction, which opens the range popup.
        if (ll_spinner != null) {
            ll_spinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    clickAction(_view);
                }
            });
        }
        // Calls the parent's no-argument setup, not the three-argument lifecycle method. It must
        // run after the lookups above, because initDate uses ry_move and lineChart.
        onCreateView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, MphyFragment> {

        @Override
        public MphyFragment build() {
            // Builds the same subclass that newInstance creates, with the builder's arguments.
            MphyFragment_ fragment_ = new MphyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
