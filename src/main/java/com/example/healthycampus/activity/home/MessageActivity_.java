/*
 * Adds view binding and an intent builder to MessageActivity. onCreate registers this activity
 * with its own OnViewChangedNotifier, restores the previous notifier, then sets activity_message.
 * That setContentView fires onViewChanged, which assigns the RecyclerView, refresh layout and
 * MultipleLayout fields and then calls onCreaterView. The nested IntentBuilder_ launches it from a
 * Context or Fragment.
 */
package com.example.healthycampus.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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

public final class MessageActivity_
    extends MessageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes init_'s static registration attach to
        // onViewChangedNotifier_; the old notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after registration so the override below can trigger the first
        // binding.
        setContentView(R.layout.activity_message);
    }

    /**
     * Delegates to findViewById, which returns null for ids that are not in the current layout.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static MessageActivity_ .IntentBuilder_ intent(Context context) {
        return new MessageActivity_ .IntentBuilder_(context);
    }

    public static MessageActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new MessageActivity_ .IntentBuilder_(fragment);
    }

    /**
     * All three fields are assigned before onCreaterView, which calls initView and initData and
     * needs them. Any field whose id is missing stays null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        ry_message = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        empty = ((MultipleLayout) hasViews.internalFindViewById(R.id.empty));
        onCreaterView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MessageActivity_ .IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MessageActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MessageActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Fragment builders start through the fragment. Activity contexts use ActivityCompat with
         * lastOptions, and other contexts start without a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Fragment fragment = fragmentSupport_;
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
