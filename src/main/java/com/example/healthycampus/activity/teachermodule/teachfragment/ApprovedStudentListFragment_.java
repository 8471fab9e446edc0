/*
 * Wires ApprovedStudentListFragment to its layout. During onCreate it registers itself on its own
 * view-change notifier. Once the view exists, it looks up the list, refresh layout, empty view and
 * ll_buju, sends ll_buju clicks to clickAction, and then calls onCreaterView. Views are found
 * through contentView_, so lookups only succeed between onCreateView and onDestroyView, and
 * onDestroyView clears every bound field. FragmentBuilder_ creates this subclass, so the binding
 * also runs for fragments built through it.
 */
package com.example.healthycampus.activity.teachermodule.teachfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApprovedStudentListFragment_ extends ApprovedStudentListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView. It is null before the view is created and after it is
     * destroyed, and then internalFindViewById returns null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the registration in init_ attaches to
        // it. The previous notifier is restored right after super.onCreate, so other fragments
        // keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent wins. Only when the parent returns null is
        // fragment_approved_student_list inflated, and it is not attached because the fragment
        // manager adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_approved_student_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Dropping the bound views lets them be collected along with the old view. Code that runs
        // after this point sees these fields as null.
        recyclerView = null;
        refreshLayout = null;
        empty = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so field binding and onCreaterView happen after the parent's
        // onViewCreated has run.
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
        // ll_buju is only a local variable here. If the layout lacks it, no click handler is set.
        View ll_buju = hasViews.internalFindViewById(R.id.ll_buju);
        if (ll_buju!= null) {
            ll_buju.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApprovedStudentListFragment_.this.clickAction(view);
                }
            });
        }
        // Called only after all three fields are assigned, so onCreaterView can use them.
        onCreaterView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ApprovedStudentListFragment>
    {


        @Override
        public ApprovedStudentListFragment build() {
            ApprovedStudentListFragment_ fragment_ = new ApprovedStudentListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
