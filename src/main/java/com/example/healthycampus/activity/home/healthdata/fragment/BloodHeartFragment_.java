/*
 * Subclass of BloodHeartFragment that does the view binding its annotations ask for. During
 * onCreate it registers itself with a temporarily installed OnViewChangedNotifier. onCreateView
 * inflates fragment_heart when the parent returns no view. onViewCreated then fires onViewChanged,
 * which looks up the four views by id, attaches the click listener and calls the parent's setup
 * method. onDestroyView nulls every view reference, and the parent's network callbacks check those
 * references.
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

public final class BloodHeartFragment_
    extends BloodHeartFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's, so init_ registers the
        // listener with it; the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when contentView_ is unset.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout when the parent's onCreateView yields null; passing
        // false leaves attaching the view to the fragment manager.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_heart, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the bound fields cleared, late callbacks in the parent see null and return instead
        // of touching a destroyed view.
        contentView_ = null;
        lineChart = null;
        ry_move = null;
        ll_spinner = null;
        tv_spinner = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on the registered listener, which is this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BloodHeartFragment_.FragmentBuilder_ builder() {
        return new BloodHeartFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lineChart = ((LineChart) hasViews.internalFindViewById(R.id.chart));
        ry_move = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_move));
        ll_spinner = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_spinner));
        tv_spinner = ((TextView) hasViews.internalFindViewById(R.id.tv_spinner));
        // The click listener is attached only if the layout contains ll_spinner.
        if (ll_spinner!= null) {
            ll_spinner.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BloodHeartFragment_.this.clickAction(view);
                }

            });
        }
        // The parent's setup runs last, after every field is bound.
        onCreateView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<BloodHeartFragment_.FragmentBuilder_, BloodHeartFragment>
    {


        @Override
        public BloodHeartFragment build() {
            // Builds the same subclass as newInstance, with whatever arguments were added to the
            // builder.
            BloodHeartFragment_ fragment_ = new BloodHeartFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
