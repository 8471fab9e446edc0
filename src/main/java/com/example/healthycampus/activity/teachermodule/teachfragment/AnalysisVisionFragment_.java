/*
 * Generated subclass of AnalysisVisionFragment that performs the view binding its annotations
 * request. onCreate registers this instance as a view-change listener on its own notifier, and
 * onCreateView inflates the layout into contentView_. onViewCreated then fires the notifier, which
 * makes onViewChanged look up every view and call onCreaterView. onDestroyView clears the root and
 * every bound field, which is what the null checks in the parent's callbacks detect.
 */
package com.example.healthycampus.activity.teachermodule.teachfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnalysisVisionFragment_
    extends AnalysisVisionFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so the static
        // registerOnViewChangedListener call attaches this fragment to onViewChangedNotifier_. The
        // previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has run or after onDestroyView, lookups return null instead of
        // searching a view tree that does not exist.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the parent supplies no view, fragment_vision_analysis is inflated without attaching
        // it to the container, because the fragment manager does the attaching.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_vision_analysis, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing every field makes late network callbacks in the parent see null and return
        // early, and it drops references to the old view tree.
        contentView_ = null;
        tv1 = null;
        tv2 = null;
        tv3 = null;
        tv4 = null;
        tv5 = null;
        tv6 = null;
        tv7 = null;
        tv8 = null;
        tv9 = null;
        tv10 = null;
        iv_1 = null;
        iv_2 = null;
        iv_3 = null;
        iv_4 = null;
        iv_5 = null;
        tv = null;
        tv_4 = null;
        tv_0 = null;
        tv_5 = null;
        iv = null;
        iv4 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so views are bound only after the layout exists, and
        // onCreaterView runs once per created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Alternative to newInstance: build copies the builder's accumulated args into a new generated
     * instance.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv1 = ((TextView) hasViews.internalFindViewById(R.id.tv1));
        tv2 = ((TextView) hasViews.internalFindViewById(R.id.tv2));
        tv3 = ((TextView) hasViews.internalFindViewById(R.id.tv3));
        tv4 = ((TextView) hasViews.internalFindViewById(R.id.tv4));
        tv5 = ((TextView) hasViews.internalFindViewById(R.id.tv5));
        tv6 = ((TextView) hasViews.internalFindViewById(R.id.tv6));
        tv7 = ((TextView) hasViews.internalFindViewById(R.id.tv7));
        tv8 = ((TextView) hasViews.internalFindViewById(R.id.tv8));
        tv9 = ((TextView) hasViews.internalFindViewById(R.id.tv9));
        tv10 = ((TextView) hasViews.internalFindViewById(R.id.tv10));
        iv_1 = ((ImageView) hasViews.internalFindViewById(R.id.iv_1));
        iv_2 = ((ImageView) hasViews.internalFindViewById(R.id.iv_2));
        iv_3 = ((ImageView) hasViews.internalFindViewById(R.id.iv_3));
        iv_4 = ((ImageView) hasViews.internalFindViewById(R.id.iv_4));
        iv_5 = ((ImageView) hasViews.internalFindViewById(R.id.iv_5));
        tv = ((TextView) hasViews.internalFindViewById(R.id.tv));
        tv_4 = ((TextView) hasViews.internalFindViewById(R.id.tv_4));
        tv_0 = ((TextView) hasViews.internalFindViewById(R.id.tv_0));
        tv_5 = ((TextView) hasViews.internalFindViewById(R.id.tv_5));
        iv = ((ImageView) hasViews.internalFindViewById(R.id.iv));
        iv4 = ((ImageView) hasViews.internalFindViewById(R.id.iv4));
        // Called last, so that every request callback writes into views that are already bound.
        onCreaterView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, AnalysisVisionFragment>
    {


        @Override
        public AnalysisVisionFragment build() {
            AnalysisVisionFragment_ fragment_ = new AnalysisVisionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
