/*
 * Adds view binding and a builder on top of EntryReportFragment. onCreate swaps in this instance's
 * OnViewChangedNotifier while init_ registers the fragment. onCreateView falls back to inflating
 * fragment_entry_report. onViewCreated fires the notifier, whose onViewChanged binds the four view
 * fields, wires bt_save to clickAction and then calls onCreaterView, which reads the arguments and
 * starts the student request. onDestroyView clears the root and those fields.
 */
package com.example.healthycampus.activity.teachermodule.teachfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EntryReportFragment_
    extends EntryReportFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Bracketing init_ this way makes registerOnViewChangedListener attach to this instance's
        // notifier; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView or after onDestroyView instead of throwing.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used if it returns one; inflation with attachToRoot false is the
        // fallback.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_entry_report, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The superclass first saves studentBeans as a draft, which needs none of the views.
        // Nulling ll_buju afterwards makes a late getStudentList callback return early.
        super.onDestroyView();
        contentView_ = null;
        recyclerView = null;
        empty_retry_view = null;
        ll_buju = null;
        bt_save = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static EntryReportFragment_.FragmentBuilder_ builder() {
        return new EntryReportFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        empty_retry_view = ((LinearLayout) hasViews.internalFindViewById(R.id.empty_retry_view));
        ll_buju = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_buju));
        bt_save = ((Button) hasViews.internalFindViewById(R.id.bt_save));
        if (bt_save!= null) {
            bt_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EntryReportFragment_.this.clickAction(view);
                }

            }
            );
        }
        // Runs last, so onCreaterView finds every view field already assigned.
        onCreaterView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<EntryReportFragment_.FragmentBuilder_, EntryReportFragment>
    {


        @Override
        public EntryReportFragment build() {
            // Returns the subclass, typed as the base class, so the binding hooks run; newInstance
            // builds the same class directly.
            EntryReportFragment_ fragment_ = new EntryReportFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
