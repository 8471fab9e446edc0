/*
 * Subclass that puts SearchDetailActivity's annotations into effect: it copies the classType extra
 * into the field, binds the views by id, wires both search views to clickAction and then calls
 * onCreaterView. onCreate installs its own notifier around super.onCreate and sets the layout
 * afterwards. Each setContentView variant fires that notifier, whose onViewChanged does the
 * binding, so the views exist before initView uses them. IntentBuilder_ lets callers launch the
 * screen with a classType.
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
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchDetailActivity_ extends SearchDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Key read by injectExtras_; the builder's classType method writes the same literal key.
     */
    public static final String CLASS_TYPE_EXTRA = "classType";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ attach this activity to its own notifier; the
        // previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged and, through it, onCreaterView.
        setContentView(R.layout.activity_search_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; an id not found in the layout yields null.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are injected before any view work, so initView already sees classType.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static SearchDetailActivity_.IntentBuilder_ intent(Context context) {
        return new SearchDetailActivity_.IntentBuilder_(context);
    }

    public static SearchDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SearchDetailActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views absent from the layout stay null; only the two click targets are null-checked.
        ed_search = ((EditText) hasViews.internalFindViewById(R.id.ed_search));
        tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
        ry_foodlist = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        empty = ((MultipleLayout) hasViews.internalFindViewById(R.id.empty));
        View view_iconSearch = hasViews.internalFindViewById(R.id.iv_search);
        View view_tvSearch = hasViews.internalFindViewById(R.id.tv_search);
        if (view_iconSearch != null) {
            view_iconSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchDetailActivity_.this.clickAction(view);
                }
            });
        }
        if (view_tvSearch != null) {
            view_tvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchDetailActivity_.this.clickAction(view);
                }
            });
        }
        // Called last because initView relies on every field bound above.
        onCreaterView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // When the extra is absent classType keeps its default of 0, which no search path handles.
        if (extras_ != null) {
            if (extras_.containsKey(CLASS_TYPE_EXTRA)) {
                classType = extras_.getInt(CLASS_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<SearchDetailActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SearchDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as context, and the fragment is kept so a result goes
            // back to it.
            super(fragment.getActivity(), SearchDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the fragment, then an Activity context with request code and options; any
            // other context starts the screen with no result delivery.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public SearchDetailActivity_.IntentBuilder_ classType(int classType) {
            // Stores the value under the same key injectExtras_ reads.
            return super.extra("classType", classType);
        }
    }
}
