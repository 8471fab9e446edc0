/*
 * Subclass that connects WeightFragment to the fragment lifecycle. It inflates fragment_weight,
 * looks up the annotated views, wires the spinner click, and then calls the base class's
 * no-argument onCreateView() to start loading. The order is: onCreate registers this object as a
 * view listener, onCreateView keeps the root view, onViewCreated sends the notification, and
 * onViewChanged binds the fields. onDestroyView clears those fields, and the base class's response
 * callbacks check them before touching any view.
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

public final class WeightFragment_ extends WeightFragment
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private View contentView_;

  /**
   * The Fragment builder.
   *
   */
  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The fragment's own notifier is current only while init_ registers this listener, and the
    // previous notifier is restored afterwards; this is how the later notifyViewChanged reaches
    // onViewChanged.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  @SuppressWarnings({"unchecked" ,"TypeParameterUnusedInFormals"})
  public <T extends View> T internalFindViewById(int id) {
    View view = contentView_;
    // Before onCreateView and after onDestroyView there is no root view, so every lookup returns
    // null.
    if (view == null) {
      return null;
    }
    return (T) view.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // Inflates the layout only when the base class supplied no view; attachToRoot is false because
    // the fragment manager adds the view to the container itself.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_weight, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Setting these fields to null is what makes the callbacks in WeightFragment return early once
    // the view is gone.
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

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, WeightFragment> {

    @Override
    public WeightFragment build() {
      // Creates the subclass and applies the arguments the builder has gathered, as newInstance
      // does.
      WeightFragment_ fragment_ = new WeightFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    ry_move = (RecyclerView) hasViews.internalFindViewById(R.id.ry_move);
    lineChart = (LineChart) hasViews.internalFindViewById(R.id.chart);
    ll_spinner = (LinearLayout) hasViews.internalFindViewById(R.id.ll_spinner);
    tv_spinner = (TextView) hasViews.internalFindViewById(R.id.tv_spinner);
    // The spinner is looked up a second time only to attach the click listener, which forwards to
    // clickAction; a layout without it gets no listener.
    View view_ll_spinner = hasViews.internalFindViewById(R.id.ll_spinner);
    if (view_ll_spinner != null) {
      view_ll_spinner.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WeightFragment_.this.clickAction(view);
        }
      });
    }
    // Runs last so that initDate sees the bound fields; this is the @AfterViews method, not the
    // lifecycle onCreateView.
    onCreateView();
  }
}
