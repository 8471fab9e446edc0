/*
 * Subclass of RecommendedFragment that inflates fragment_recommended, finds ry_recommend once the
 * view exists and then calls onCreaterView to load data. onCreate registers the fragment with its
 * own OnViewChangedNotifier, and onViewCreated fires that notifier. onDestroyView drops the view
 * references.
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

public final class RecommendedFragment_
        extends RecommendedFragment
        implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current. This fragment's
        // notifier is therefore swapped in around init_, and the previous one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            // Before onCreateView or after onDestroyView there is no view to search, so every
            // lookup returns null.
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // When the base class supplies no view, the fragment inflates the layout itself,
            // without attaching it to container.
            contentView_ = inflater.inflate(R.layout.fragment_recommended, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The load callback checks whether ry_recommend is null before it builds an adapter, so
        // clearing it here stops an adapter being made for a view that is gone.
        ry_recommend = null;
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
        ry_recommend = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_recommend));
        // Runs only after ry_recommend is set, because initData passes the RecyclerView to setRy
        // before it loads data.
        onCreaterView();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, RecommendedFragment>
    {
        @Override
        public RecommendedFragment build() {
            // Builds the subclass, so the built fragment gets the same view binding as one made by
            // newInstance.
            RecommendedFragment_ fragment_ = new RecommendedFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
