/*
 * Subclass that binds the student list's views to the parent's fields and starts its setup.
 * onCreate installs this instance's notifier while init_ registers the fragment as a listener.
 * onCreateView inflates fragment_student_list when the parent returns no view. onViewCreated fires
 * the notifier, which looks up the list, index and data container views and then calls
 * onCreaterView. onDestroyView clears the root view and every bound view.
 */
package com.example.healthycampus.activity.teachermodule.teachfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StudentListFragment_ extends StudentListFragment implements HasViews, OnViewChangedListener {


    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StudentListFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The earlier notifier is restored after super.onCreate, so only the registration made in
        // init_ goes to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }


    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView runs and after onDestroyView.
        return this.contentView_ == null ? null : (T) this.contentView_.findViewById(id);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it supplies one. Otherwise the layout is inflated without
        // being attached to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_student_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The parent's callbacks test ll_data for null, and the parent's own onDestroyView runs
        // first, while indexView is still set for hideTip.
        this.listView = null;
        this.indexView = null;
        this.ll_data = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StudentListFragment_.FragmentBuilder_ builder() {
        return new StudentListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three views are looked up before onCreaterView runs, because that method starts the
        // request whose callbacks use ll_data and listView.
        this.listView = hasViews.internalFindViewById(R.id.listview);
        this.indexView = hasViews.internalFindViewById(R.id.indexView);
        this.ll_data = (LinearLayout) hasViews.internalFindViewById(R.id.ll_data);
        onCreaterView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<StudentListFragment_.FragmentBuilder_, StudentListFragment> {
        @Override
        public StudentListFragment build() {
            StudentListFragment_ fragment_ = new StudentListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
