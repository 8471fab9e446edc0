/*
 * Opens the password-reset screen, binds its views, and lets other code launch it with an optional
 * integer classType extra. onCreate reads the extras, calls the parent's onCreate, and then
 * inflates activity_forget. Setting the content view fires onViewChanged, which looks up the eight
 * view fields, attaches the click handlers and calls onCrateView. IntentBuilder_ builds the
 * launching intent from a Context or a Fragment and picks how to start the screen.
 */
package com.example.healthycampus.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgetActivity_
        extends ForgetActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle key for classType; injectExtras_ reads it and IntentBuilder_.classType writes it, so
     * both sides must use this same constant.
     */
    public final static String CLASS_TYPE_EXTRA = "classType";
    /**
     * Belongs to this activity; onCreate briefly makes it the current notifier so init_ can
     * register this activity as its listener, and every setContentView override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration in init_ goes to it; the previous
        // notifier is restored right after super.onCreate so other screens are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here, after super.onCreate, fires onViewChanged, so the view fields are null
        // until this call returns.
        setContentView(R.layout.activity_forget);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier look up views on this activity when it calls onViewChanged.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so classType already holds the extra when the parent's
        // onCreate runs.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the parent has inflated the layout, so the lookups in onViewChanged can
        // find the views.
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

    public static ForgetActivity_.IntentBuilder_ intent(Context context) {
        return new ForgetActivity_.IntentBuilder_(context);
    }

    public static ForgetActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ForgetActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the inflated layout has no view with that id; that is why the
        // listeners below are attached only to views that were found.
        ed_phone = ((EditText) hasViews.internalFindViewById(R.id.ed_phone));
        ed_note = ((EditText) hasViews.internalFindViewById(R.id.ed_note));
        tv_code = ((TextView) hasViews.internalFindViewById(R.id.tv_code));
        ll_forget = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_forget));
        ed_newPassword = ((EditText) hasViews.internalFindViewById(R.id.ed_newPassword));
        ed_password = ((EditText) hasViews.internalFindViewById(R.id.ed_password));
        tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
        bt_confirm = ((Button) hasViews.internalFindViewById(R.id.bt_confirm));
        if (bt_confirm != null) {
            // The confirm button and the code text both call onClickButton, which is passed the
            // clicked view.
            bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForgetActivity_.this.onClickButton(view);
                }
            });
        }
        if (tv_code != null) {
            tv_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForgetActivity_.this.onClickButton(view);
                }
            });
        }
        // Called only after every view field is assigned, so onCrateView can use all of them.
        onCrateView();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(CLASS_TYPE_EXTRA)) {
                // If the key is absent, classType keeps whatever value it already had.
                classType = extras_.getInt(CLASS_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again when the activity gets a new intent, so classType follows the
        // latest intent.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ForgetActivity_.IntentBuilder_> {

        /**
         * Set only by the Fragment constructor; when present, startForResult sends the result to
         * this fragment instead of to an activity.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ForgetActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context that the intent is built with.
            super(fragment.getActivity(), ForgetActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the route: the fragment if there is one, then an Activity context with the
            // stored options, otherwise a plain start.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so the screen is
                    // started without one and requestCode is not used.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public ForgetActivity_.IntentBuilder_ classType(int classType) {
            // Stores the value under CLASS_TYPE_EXTRA and returns the builder so calls can be
            // chained.
            return super.extra(CLASS_TYPE_EXTRA, classType);
        }
    }
}
