/*
 * Concrete activity that binds CheckReportActivity's views and click handlers, then starts its
 * screen logic. onCreate installs its own OnViewChangedNotifier for a moment so that init_
 * registers this activity on it, then sets the layout. Each setContentView overload notifies that
 * listener, and onViewChanged then looks up the views by id, attaches listeners that forward to
 * clickAction, and calls oCreterView last. IntentBuilder_ builds intents that start this class
 * from a Context or a Fragment.
 */
package com.example.healthycampus.activity.teachermodule.reportquery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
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

public final class CheckReportActivity_ extends com.example.healthycampus.activity.teachermodule.reportquery.CheckReportActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds this instance's listeners; every content change is reported through it to
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_ and super.onCreate so that the registration lands on this
        // instance's notifier. The previously installed notifier is put back before the content is
        // set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so views are bound only after
        // super.onCreate has finished.
        setContentView(R.layout.activity_check_report);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects; a mismatched id and type fails at
        // the caller's cast.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every call rebinds all the fields and runs oCreterView again.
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

    /**
     * Starts building an intent for this activity from any Context.
     */
    public static CheckReportActivity_.IntentBuilder_ intent(Context context) {
        return new CheckReportActivity_.IntentBuilder_(context);
    }

    /**
     * Starts building an intent from a Fragment, so startForResult can send the result back to it.
     */
    public static CheckReportActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CheckReportActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields annotated with @ViewById are filled first so that oCreterView can use them.
        drawerLayout = (DrawerLayout) hasViews.internalFindViewById(R.id.drawerLayout);
        tv_start_time = (TextView) hasViews.internalFindViewById(R.id.tv_start_time);
        tv_end_time = (TextView) hasViews.internalFindViewById(R.id.tv_end_time);
        iv_time = (ImageView) hasViews.internalFindViewById(R.id.iv_time);
        ed_search = (EditText) hasViews.internalFindViewById(R.id.ed_search);
        iv_clear = (ImageView) hasViews.internalFindViewById(R.id.iv_clear);
        refreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout);
        empty = (MultipleLayout) hasViews.internalFindViewById(R.id.empty);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        // Views needed only for clicks are looked up into locals; a missing id gives null, and its
        // listener is skipped.
        View view_ll_start_time = hasViews.internalFindViewById(R.id.ll_start_time);
        View view_ll_end_time = hasViews.internalFindViewById(R.id.ll_end_time);
        View view_bt_save = hasViews.internalFindViewById(R.id.bt_save);
        View view_iv_search = hasViews.internalFindViewById(R.id.iv_search);
        View view_tv_through = hasViews.internalFindViewById(R.id.tv_through);
        if (view_ll_start_time != null) {
            view_ll_start_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckReportActivity_.this.clickAction(view);
                }
            });
        }
        if (view_ll_end_time != null) {
            view_ll_end_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckReportActivity_.this.clickAction(view);
                }
            });
        }
        // iv_time and iv_clear reuse the fields just bound instead of a second lookup.
        if (iv_time != null) {
            iv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckReportActivity_.this.clickAction(view);
                }
            });
        }
        if (view_bt_save != null) {
            view_bt_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckReportActivity_.this.clickAction(view);
                }
            });
        }
        if (view_iv_search != null) {
            view_iv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckReportActivity_.this.clickAction(view);
                }
            });
        }
        if (iv_clear != null) {
            iv_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckReportActivity_.this.clickAction(view);
                }
            });
        }
        if (view_tv_through != null) {
            view_tv_through.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckReportActivity_.this.clickAction(view);
                }
            });
        }
        // Runs the @AfterViews method last, once every field and listener is in place.
        oCreterView();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<CheckReportActivity_.IntentBuilder_> {

        /**
         * Set only by the Fragment constructor; it decides where startForResult sends the result.
         */
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, CheckReportActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context for the intent.
            super(fragment.getActivity(), CheckReportActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
