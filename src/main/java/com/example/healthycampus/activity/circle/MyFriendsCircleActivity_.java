/*
 * Sets up MyFriendsCircleActivity in two phases. onCreate makes this activity's notifier current
 * while init_ registers the activity as its view listener, then puts the previous notifier back.
 * setContentView then notifies that listener, and onViewChanged looks up the three views and the
 * release button, wires the button to clickAction and runs onCreaterView. IntentBuilder_ starts
 * this subclass from a context or a fragment.
 */
package com.example.healthycampus.activity.circle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.view.MultipleLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds MyFriendsCircleActivity's views and its release button, then calls
 * onCreaterView. Launch it through intent(...).
 */
public final class MyFriendsCircleActivity_
    extends MyFriendsCircleActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; the registration in init_ reaches it only while it is the current
     * one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, kept here so it can be put back
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so onViewChanged and onCreaterView run only after the base class
        // onCreate has returned.
        setContentView(R.layout.activity_my_friends_circle);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies after setting the layout, so a later setContentView call would look
     * the views up again and run onCreaterView again.
     */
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

    public static MyFriendsCircleActivity_.IntentBuilder_ intent(Context context) {
        return new MyFriendsCircleActivity_.IntentBuilder_(context);
    }

    public static MyFriendsCircleActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MyFriendsCircleActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ed_content = ((EditText) hasViews.internalFindViewById(R.id.ed_content));
        ry_circle = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        empty = ((MultipleLayout) hasViews.internalFindViewById(R.id.empty));
        // Looked up without a field; if the layout has no bt_release the click is simply not
        // wired.
        View view_bt_release = hasViews.internalFindViewById(R.id.bt_release);
        if (view_bt_release != null) {
            view_bt_release.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyFriendsCircleActivity_.this.clickAction();
                }

            }
            );
        }
        // Called after all three fields are assigned, so onCreaterView can use ed_content,
        // ry_circle and empty.
        onCreaterView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyFriendsCircleActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyFriendsCircleActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context but keeps the fragment so a result can go
         * back to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyFriendsCircleActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start sends the result to the fragment, and an Activity context uses
            // ActivityCompat with the builder's options. Any other context cannot receive a
            // result, so it gets a plain start and requestCode is dropped.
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
