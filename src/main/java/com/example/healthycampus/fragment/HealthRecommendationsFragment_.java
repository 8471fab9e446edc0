/*
 * Subclass of HealthRecommendationsFragment that binds its views. onCreate registers this instance
 * with a per-fragment notifier, onCreateView keeps the root view, and onViewCreated fires the
 * notifier. That makes onViewChanged look up ry_fra and then call onCreaterView. onDestroyView
 * drops both references, and builder() makes instances of this subclass so that this binding
 * happens.
 */
package com.example.healthycampus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HealthRecommendationsFragment_
        extends HealthRecommendationsFragment
        implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so the registration
        // lands on this instance's notifier. The previous notifier is then restored for other
        // components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so lookups return null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the parent builds no view, fragment_health_recommend is inflated unattached, because
        // the fragment manager adds the view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_health_recommend, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and ry_fra stops the fragment from holding views that belong to a
        // destroyed hierarchy.
        contentView_ = null;
        ry_fra = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notifier fires after super, so the view exists when onViewChanged runs its lookups.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // ry_fra is assigned before onCreaterView runs, so that method sees the bound list.
        ry_fra = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_fra));
        onCreaterView();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, HealthRecommendationsFragment>
    {
        @Override
        public HealthRecommendationsFragment build() {
            // Instantiates the subclass rather than the parent, so view binding takes place, and
            // attaches the builder's collected arguments.
            HealthRecommendationsFragment_ fragment_ = new HealthRecommendationsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
