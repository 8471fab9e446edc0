/*
 * Subclass that binds MoveFragment's two views and then starts its loading. onCreate registers the
 * instance with its own notifier, and onCreateView supplies the layout. onViewCreated fires that
 * notifier into onViewChanged, which looks up the views and calls the base AfterViews method.
 * onDestroyView sets both fields back to null.
 */
package com.example.healthycampus.activity.home.healthdata.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoveFragment_ extends MoveFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance's notifier is active only during init_ and super.onCreate; the previous
        // notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no content view is held, whether before creation or after destruction.
        return (contentView_ == null)
                ? null
                : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_move, without attaching it to the container, only when the base class
        // returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_move, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The base class's response handler checks these fields for null to skip work on a
        // destroyed view.
        super.onDestroyView();
        contentView_ = null;
        ry_move = null;
        empty_retry_view = null;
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
        empty_retry_view = hasViews.internalFindViewById(R.id.empty_retry_view);
        // Calls the base class's no-argument AfterViews method, not the lifecycle onCreateView
        // above.
        onCreateView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MoveFragment> {

        @Override
        public MoveFragment build() {
            // Builds the subclass so binding runs, and attaches the builder's arguments.
            MoveFragment_ fragment_ = new MoveFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
