/*
 * Concrete activity that AndroidAnnotations starts for NextStepActivity. It reads the "infoBean"
 * extra, binds the annotated views, routes confirm clicks to cvlck, and then calls onCrateView.
 * onCreate injects the extra and registers for view callbacks while a private notifier is current,
 * then sets the layout; the setContentView overrides fire onViewChanged. IntentBuilder_ builds
 * launch intents from a Context or a Fragment.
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
import com.example.healthycampus.bean.RegistUserInfoBean;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NextStepActivity_
    extends NextStepActivity
    implements HasViews, OnViewChangedListener
{

    public final static String BEAN_EXTRA = "infoBean";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With this instance's notifier made current, the registration in init_ attaches here. The
        // previous notifier is put back after super.onCreate so other instances keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last runs notifyViewChanged, then onViewChanged, then onCrateView, so
        // the views and bean are both assigned when onCrateView reads them.
        setContentView(R.layout.activity_next_step);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so the fields are bound again whenever the
        // content view is replaced.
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

    public static NextStepActivity_ .IntentBuilder_ intent(Context context) {
        return new NextStepActivity_ .IntentBuilder_(context);
    }

    public static NextStepActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new NextStepActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ll_forget = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_forget));
        ed_newPassword = ((EditText) hasViews.internalFindViewById(R.id.ed_newPassword));
        ed_password = ((EditText) hasViews.internalFindViewById(R.id.ed_password));
        tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
        bt_confirm = ((Button) hasViews.internalFindViewById(R.id.bt_confirm));
        // The click listener is attached only when the layout contains the confirm button.
        if (bt_confirm!= null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    cvlck(view);
                }

            }
            );
        }
        // Called after every field is assigned, which is what @AfterViews promises.
        onCrateView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // If the intent has no extras or no "infoBean" key, bean keeps its previous value, null on
        // first creation.
        if (extras_!= null) {
            if (extras_.containsKey(BEAN_EXTRA)) {
                bean = ((RegistUserInfoBean) extras_.getSerializable(BEAN_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps bean in step with an intent replaced through setIntent.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<NextStepActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, NextStepActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NextStepActivity_ .class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch returns the result to the fragment. A non-Activity context cannot
            // receive a result, so it gets a plain startActivity and requestCode is dropped.
            if (fragment_!= null) {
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

        /**
         * Stores the bean under BEAN_EXTRA, which injectExtras_ reads back when the activity is
         * created.
         */
        public NextStepActivity_ .IntentBuilder_ bean(RegistUserInfoBean bean) {
            return super.extra(BEAN_EXTRA, bean);
        }

    }

}
