/*
 * Extends BloodOxyFragment to inflate fragment_oxygen, look up its views by id and wire the
 * spinner click. onCreate registers this object with its own change notifier. onCreateView keeps
 * the inflated view, and onViewCreated fires the notifier, so onViewChanged fills the view fields,
 * sets the click listener and then calls the base no-argument onCreateView, which loads data.
 * onDestroyView nulls the view fields, which the base network callbacks test before touching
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

public final class BloodOxyFragment_
    extends BloodOxyFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Collects this fragment's listener during onCreate so onViewCreated can notify it once the
     * view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that init_ registers with it, then restores the
        // previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored a view and after onDestroyView clears it.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates the layout only when the superclass returned no view, without attaching it
            // to the container.
            contentView_ = inflater.inflate(R.layout.fragment_oxygen, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields makes late network replies in the base class return early instead
        // of touching destroyed views.
        contentView_ = null;
        ry_move = null;
        ll_spinner = null;
        tv_spinner = null;
        lineChart = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view is created, so onViewChanged can find every id in contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BloodOxyFragment_.FragmentBuilder_ builder() {
        return new BloodOxyFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null; the click listener is set only
        // when ll_spinner was found.
        ry_move = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_move));
        ll_spinner = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_spinner));
        tv_spinner = ((TextView) hasViews.internalFindViewById(R.id.tv_spinner));
        lineChart = ((LineChart) hasViews.internalFindViewById(R.id.chart));
        if (ll_spinner!= null) {
            ll_spinner.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickAction(view);
                }

            }
            );
        }
        // Calls the base no-argument method after all fields are bound, because initDate and
        // getData use the chart and list views.
        onCreateView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<BloodOxyFragment_.FragmentBuilder_, BloodOxyFragment>
    {


        @Override
        public BloodOxyFragment build() {
            // Creates the subclass so that view binding happens, and passes on the arguments
            // collected by the builder.
            BloodOxyFragment_ fragment_ = new BloodOxyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
