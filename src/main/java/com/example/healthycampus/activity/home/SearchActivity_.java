/*
 * Wraps SearchActivity so a caller can open it with a list of FoodDetailsl stored under the "data"
 * key. The list is copied into saveFood before the parent's onCreate runs. setContentView then
 * inflates activity_search_detail, and the notifier calls onViewChanged, which looks up every view
 * through internalFindViewById, attaches the listeners and calls onCreaterView last. intent()
 * returns a builder whose data() writes the same key that injectExtras_ reads.
 */
package com.example.healthycampus.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.bean.FoodDetailsl;
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass of SearchActivity (written by hand in the generated form): injects
 * the "data" extra, binds the views and the search and 完成 clicks, then calls onCreaterView.
 */
public final class SearchActivity_ extends SearchActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Shared key: the builder's data() writes under it and injectExtras_ reads it, so both must
     * change together.
     */
    public static final String DATA_EXTRA = "data";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap brackets super.onCreate, so any setContentView inside it reports to this
        // instance's notifier; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so saveFood already holds the passed list when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires onViewChanged; every bound field stays null until this call
        // returns.
        setContentView(R.layout.activity_search_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type only fails with ClassCastException at
        // the assignment in onViewChanged.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which during onCreate is this instance's
        // own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so replacing the layout binds the fields and listeners again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SearchActivity_.IntentBuilder_ intent(Context context) {
        return new SearchActivity_.IntentBuilder_(context);
    }

    public static SearchActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SearchActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // ry_foodlist is bound to R.id.recyclerView, not to an id with its own name.
        ed_search = ((EditText) hasViews.internalFindViewById(R.id.ed_search));
        tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
        ry_foodlist = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        empty = ((MultipleLayout) hasViews.internalFindViewById(R.id.empty));
        // The two search views are fetched only to attach listeners and are not kept in fields; a
        // missing one is skipped by the null checks.
        View view_iconSearch = hasViews.internalFindViewById(R.id.iv_search);
        View view_tvSearch = hasViews.internalFindViewById(R.id.tv_search);
        if (view_iconSearch != null) {
            view_iconSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The icon, the search text and the title action all call clickAction, which
                    // tells them apart by the clicked view.
                    SearchActivity_.this.clickAction(view);
                }
            });
        }
        if (view_tvSearch != null) {
            view_tvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchActivity_.this.clickAction(view);
                }
            });
        }
        if (tx_title_rightji != null) {
            tx_title_rightji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchActivity_.this.clickAction(view);
                }
            });
        }
        // Called last, once every field and listener is in place.
        onCreaterView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Without extras or without the key, saveFood keeps whatever value it already had.
            if (extras_.containsKey(DATA_EXTRA)) {
                // The cast to List<FoodDetailsl> is unchecked; elements of another type would fail
                // only when they are read.
                saveFood = (List<FoodDetailsl>) extras_.getSerializable(DATA_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras whenever the current intent is replaced.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<SearchActivity_.IntentBuilder_> {

        /**
         * Set only by the Fragment constructor; it decides in startForResult whether the result
         * goes to the fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SearchActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() is read at construction, so the fragment must already be attached.
            super(fragment.getActivity(), SearchActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity Context cannot receive results, so requestCode is dropped on
                    // this path.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public SearchActivity_.IntentBuilder_ data(List<FoodDetailsl> data) {
            // The cast requires a Serializable list at runtime, such as ArrayList; another List
            // type throws ClassCastException here.
            return super.extra(DATA_EXTRA, ((java.io.Serializable) data));
        }
    }
}
