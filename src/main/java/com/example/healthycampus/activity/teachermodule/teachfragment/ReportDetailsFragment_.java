/*
 * Subclass that binds the layout's views to the parent's fields and starts the parent's setup.
 * onCreate installs its own OnViewChangedNotifier while init_ registers this fragment as the
 * listener. onCreateView inflates fragment_report_detail when the parent returns no view.
 * onViewCreated fires the notifier, which runs onViewChanged to look up each view and then call
 * onCreaterView.
 */
package com.example.healthycampus.activity.teachermodule.teachfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportDetailsFragment_ extends ReportDetailsFragment implements HasViews, OnViewChangedListener {
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ReportDetailsFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after super.onCreate, so the registration in
        // init_ goes only to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView runs and after onDestroyView, so any lookup made then
        // leaves the fields null.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it supplies one. Otherwise the layout is inflated without
        // being attached, because the fragment manager attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_report_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing every bound view drops references to the destroyed hierarchy. The parent's
        // network callbacks rely on these nulls to skip updates.
        this.recyclerView = null;
        this.refreshLayout = null;
        this.empty = null;
        this.tv_1 = null;
        this.tv_2 = null;
        this.tv_3 = null;
        this.tv_4 = null;
        this.tv_5 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ReportDetailsFragment_.FragmentBuilder_ builder() {
        return new ReportDetailsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every view is looked up before onCreaterView runs, since that method uses recyclerView
        // and refreshLayout right away.
        recyclerView = hasViews.internalFindViewById(R.id.recyclerView);
        refreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
        empty = hasViews.internalFindViewById(R.id.empty);
        tv_1 = hasViews.internalFindViewById(R.id.tv_1);
        tv_2 = hasViews.internalFindViewById(R.id.tv_2);
        tv_3 = hasViews.internalFindViewById(R.id.tv_3);
        tv_4 = hasViews.internalFindViewById(R.id.tv_4);
        tv_5 = hasViews.internalFindViewById(R.id.tv_5);
        onCreaterView();
    }

    /**
     * Builds the fragment from the args Bundle that FragmentBuilder fills. The caller must put
     * "bean" and "id" into it, because onCreaterView reads both.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<ReportDetailsFragment_.FragmentBuilder_, ReportDetailsFragment> {
        @Override
        public ReportDetailsFragment build() {
            ReportDetailsFragment_ fragment_ = new ReportDetailsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
