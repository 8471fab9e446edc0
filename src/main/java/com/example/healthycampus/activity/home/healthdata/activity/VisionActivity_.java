/*
 * Binds the views of the vision screen to fields of VisionActivity, sends their clicks to its
 * clickAction, and offers a builder for opening the screen. During onCreate a private
 * OnViewChangedNotifier is made current, so init_ registers this activity as its listener. Every
 * setContentView overload then fires that notifier. onViewChanged then looks up each view by id,
 * stores it, attaches click listeners and finally calls onCreaterView. The layout is set only
 * after super.onCreate returns, so the field lookups and onCreaterView come after the base class's
 * own onCreate work.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.healthycampus.R;
import com.littlejie.circleprogress.CircleProgress;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VisionActivity_
        extends VisionActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; every setContentView overload fires it, which runs onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this one is swapped in
        // first and the previous one is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, so views are bound and onCreaterView runs
        // only after super.onCreate.
        setContentView(R.layout.activity_vision);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * This overload and the two below notify after the super call, when the new content view can
     * be searched by id.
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

    /**
     * Returns a builder whose intent targets this subclass, so opening the screen runs the view
     * binding above.
     */
    public static VisionActivity_.IntentBuilder_ intent(Context context) {
        return new VisionActivity_.IntentBuilder_(context);
    }

    public static VisionActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new VisionActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Stored fields are assigned even when the lookup returns null, so an id missing from the
     * layout leaves a null field. The three local views below are looked up only to receive click
     * listeners.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tx_title_rightji = (TextView) hasViews.internalFindViewById(R.id.tx_title_rightji);
        circle_progress_bar1 = (CircleProgress) hasViews.internalFindViewById(R.id.circle_progress_bar1);
        tv_ssy = (TextView) hasViews.internalFindViewById(R.id.tv_ssy);
        tv_szy = (TextView) hasViews.internalFindViewById(R.id.tv_szy);
        tv_xl = (TextView) hasViews.internalFindViewById(R.id.tv_xl);
        tv_name = (TextView) hasViews.internalFindViewById(R.id.tv_name);
        tv_time = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        tv_count = (TextView) hasViews.internalFindViewById(R.id.tv_count);
        iv_touxiang = (ImageView) hasViews.internalFindViewById(R.id.iv_touxiang);
        View view_save = hasViews.internalFindViewById(R.id.bt_save);
        View tv_manual_entry = hasViews.internalFindViewById(R.id.tv_manual_entry);
        View bt_measure = hasViews.internalFindViewById(R.id.bt_solve);
        // Each view that was found passes its click, with the clicked view, to the same
        // clickAction.
        if (tx_title_rightji!= null) {
            tx_title_rightji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VisionActivity_.this.clickAction(view);
                }
            });
        }
        if (view_save!= null) {
            view_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VisionActivity_.this.clickAction(view);
                }
            });
        }
        if (tv_manual_entry!= null) {
            tv_manual_entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VisionActivity_.this.clickAction(view);
                }
            });
        }
        if (bt_measure!= null) {
            bt_measure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VisionActivity_.this.clickAction(view);
                }
            });
        }
        // Called last, so onCreaterView sees every field above already assigned.
        onCreaterView();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<VisionActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VisionActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context, so the fragment must be attached when
         * the builder is made.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), VisionActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A fragment, when set, starts the request, so the result returns to it. Otherwise an
         * Activity context starts for result with lastOptions. Any other context starts plainly,
         * which drops requestCode, so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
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

    }

}
