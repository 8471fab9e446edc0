/*
 * Ties the fragment's lifecycle to view binding. onCreate registers this object with its own
 * OnViewChangedNotifier, and onCreateView keeps the inflated root. onViewCreated then fires the
 * notifier so onViewChanged can look up the five views and call onCreaterView. onDestroyView drops
 * the root and every bound view, which is what the parent's null checks on late network callbacks
 * rely on.
 */
package com.example.healthycampus.activity.teachermodule.teachfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnalysisOverallFragment_
    extends AnalysisOverallFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only while init_ and super.onCreate run, so
        // registration lands on this instance's notifier; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView, so lookups at those
        // times yield null views.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates the layout itself when the parent returns no view; attachToRoot is false
            // because the view is returned for the fragment manager to place in the container.
            contentView_ = inflater.inflate(R.layout.fragment_overall_analysis, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        tv_overall1 = null;
        tv_overall2 = null;
        tv_overall3 = null;
        tv_overall4 = null;
        recyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super runs first so the parent's own view setup finishes before fields are bound and
        // onCreaterView sends the requests.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AnalysisOverallFragment_ .FragmentBuilder_ builder() {
        return new AnalysisOverallFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_overall1 = ((TextView) hasViews.internalFindViewById(R.id.tv_overall1));
        tv_overall2 = ((TextView) hasViews.internalFindViewById(R.id.tv_overall2));
        tv_overall3 = ((TextView) hasViews.internalFindViewById(R.id.tv_overall3));
        tv_overall4 = ((TextView) hasViews.internalFindViewById(R.id.tv_overall4));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        // Called only after all five lookups, so onCreaterView sees bound views. It runs again
        // each time the view is recreated, which resends both requests.
        onCreaterView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<AnalysisOverallFragment_ .FragmentBuilder_, AnalysisOverallFragment>
    {


        @Override
        public AnalysisOverallFragment build() {
            // Builds the subclass, as newInstance does, so that views get bound; args holds
            // whatever was set through the builder.
            AnalysisOverallFragment_ fragment_ = new AnalysisOverallFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
