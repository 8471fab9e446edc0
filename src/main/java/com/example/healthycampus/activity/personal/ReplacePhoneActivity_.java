/*
 * Subclass of ReplacePhoneActivity that binds its views, wires its clicks and provides launch
 * helpers through the AndroidAnnotations runtime. onCreate registers this activity with its own
 * OnViewChangedNotifier and then inflates the layout. Each setContentView overload notifies that
 * notifier, which calls onViewChanged. onViewChanged looks up the four views, routes clicks on the
 * confirm button and code label to clickAction, and finally runs onCreaterView. IntentBuilder_
 * starts this class from a Context or a support Fragment.
 */
package com.example.healthycampus.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReplacePhoneActivity_
    extends ReplacePhoneActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so that the registration in init_ lands on it.
        // The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers notifyViewChanged, and that is what binds the fields.
        setContentView(R.layout.activity_replace_phone);
    }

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
        // Every overload notifies, so views are rebound whichever way content is set.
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
     * Entry points for starting this screen. Each returns a builder tied to the given Context or
     * Fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ed_phone = ((EditText) hasViews.internalFindViewById(R.id.ed_phone));
        ed_code = ((EditText) hasViews.internalFindViewById(R.id.ed_code));
        tv_code = ((TextView) hasViews.internalFindViewById(R.id.tv_code));
        bt_confirm = ((Button) hasViews.internalFindViewById(R.id.bt_confirm));
        // A view missing from the layout simply gets no listener instead of failing.
        if (bt_confirm!= null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReplacePhoneActivity_.this.clickAction(view);
                }
            }
            );
        }
        if (tv_code!= null) {
            tv_code.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReplacePhoneActivity_.this.clickAction(view);
                }
            }
            );
        }
        // Runs last so that the title setup sees bound views.
        onCreaterView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ReplacePhoneActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ReplacePhoneActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context but keeps the fragment so that results
         * return to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ReplacePhoneActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment routes the result to itself. An Activity context uses ActivityCompat with
            // any stored options. Any other context can only start the activity plainly, so
            // requestCode is unused there.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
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
