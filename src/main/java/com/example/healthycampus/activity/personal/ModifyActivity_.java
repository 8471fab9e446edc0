/*
 * Subclass of ModifyActivity that supplies its view binding and start intents through the
 * AndroidAnnotations runtime. onCreate registers this activity with a private
 * OnViewChangedNotifier. Each setContentView overload then notifies it, which calls onViewChanged.
 * That looks up the four fields, attaches click listeners that forward to clickAcction, and
 * finally runs onCrateView. The nested IntentBuilder_ starts the activity from a Context or a
 * support Fragment.
 */
package com.example.healthycampus.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModifyActivity_
    extends ModifyActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only while init_ and the superclass onCreate run, so
        // listeners registered in that window attach to this activity's notifier; the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what triggers onViewChanged, so the bound fields stay null
        // until this line.
        setContentView(R.layout.activity_modify);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier search this activity's own view tree.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after every inflation means replacing the content view rebinds the fields and
        // listeners and runs onCrateView again.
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

    public static ModifyActivity_.IntentBuilder_ intent(Context context) {
        return new ModifyActivity_.IntentBuilder_(context);
    }

    public static ModifyActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ModifyActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ed_oldPassword = ((EditText) hasViews.internalFindViewById(R.id.ed_oldPassword));
        ed_newPassword = ((EditText) hasViews.internalFindViewById(R.id.ed_newPassword));
        ed_password = ((EditText) hasViews.internalFindViewById(R.id.ed_password));
        bt_confirm = ((Button) hasViews.internalFindViewById(R.id.bt_confirm));
        {
            // tv_forget has no field, so it is looked up locally and gets a listener only when the
            // layout contains it.
            View view = hasViews.internalFindViewById(R.id.tv_forget);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ModifyActivity_.this.clickAcction(view);
                    }

                }
                );
            }
        }
        // Both listeners call the same clickAcction, which branches on the clicked view's id.
        if (bt_confirm!= null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ModifyActivity_.this.clickAcction(view);
                }

            }
            );
        }
        // Called last so the superclass setup works on fully bound fields.
        onCrateView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ModifyActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ModifyActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() supplies the Context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), ModifyActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-built intent is started through the fragment so the result returns to it.
            // An Activity context uses ActivityCompat with any stored options. Any other context
            // cannot receive a result, so it falls back to a plain startActivity and the request
            // code is dropped.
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
