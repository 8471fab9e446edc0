/*
 * Links AuditStudentListFragment to fragment_audit_student_list. It registers on a private
 * view-change notifier during onCreate and finds the views once the fragment view exists. It then
 * stores recyclerView, refreshLayout, empty and ll_buju in the parent's fields, routes ll_buju
 * clicks to clickAction, and only then calls onCreaterView. onDestroyView nulls all of these. This
 * is what the parent's response callbacks rely on when they check for null before touching views.
 * FragmentBuilder_ returns this subclass with the given arguments.
 */
package com.example.healthycampus.activity.teachermodule.teachfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AuditStudentListFragment_ extends AuditStudentListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Set in onCreateView and cleared in onDestroyView. Outside that window, every view lookup
     * yields null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the listener added in init_ is attached to it, then
        // puts the old notifier back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a wrong id type only fails where the result is assigned.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when it supplies one; otherwise the layout is inflated without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_audit_student_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        recyclerView = null;
        refreshLayout = null;
        empty = null;
        // Unlike the approved list, ll_buju is a field in the parent, so it is cleared here too.
        ll_buju = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after the parent's onViewCreated, so the fields are still null during that
        // call.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        empty = ((MultipleLayout) hasViews.internalFindViewById(R.id.empty));
        // If the layout lacks ll_buju, no click handler is set, and the parent's onCreaterView
        // never touches that field.
        ll_buju = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_buju));
        if (ll_buju!= null) {
            ll_buju.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AuditStudentListFragment_.this.clickAction(view);
                }
            });
        }
        // Runs last, after every view field is set; that lets it set up the refresh layout and
        // list immediately.
        onCreaterView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, AuditStudentListFragment>
    {


        @Override
        public AuditStudentListFragment build() {
            AuditStudentListFragment_ fragment_ = new AuditStudentListFragment_();
            // args comes from FragmentBuilder; each build creates a fresh fragment carrying it.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
