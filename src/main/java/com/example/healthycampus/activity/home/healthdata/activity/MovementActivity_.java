/*
 * Extends MovementActivity to bind its views, read its intent extras and offer a builder for
 * launching it. In onCreate a per-instance OnViewChangedNotifier is made current, this activity
 * registers with it and reads the extras, and only then does the parent's onCreate run. The later
 * setContentView call fires the notifier, which calls onViewChanged to look up the views, attach
 * click listeners and finally call onCreaterView. The typeModule and moduleName values travel
 * under the two key constants: IntentBuilder_ writes them and injectExtras_ reads them back.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MovementActivity_
    extends MovementActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by IntentBuilder_.typeModule and injectExtras_; both sides must use this same
     * string for the value to arrive.
     */
    public final static String TYPE_MODULE_EXTRA = "typeModule";
    public final static String MODULE_NAME_EXTRA = "moduleName";
    /**
     * Collects the listener registered during onCreate and is fired after every setContentView
     * overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this one must be
        // installed first; the previous one is kept so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the parent already sees typeModule and moduleName during
        // its own onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier keeps later registrations elsewhere out of this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call is what triggers onViewChanged and so onCreaterView; nothing is bound before
        // it.
        setContentView(R.layout.activity_movement);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up views through the HasViews interface; it returns null when
        // the id is not in the current layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change binds all view fields again, reattaches the listeners and runs
        // onCreaterView again.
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

    public static MovementActivity_.IntentBuilder_ intent(Context context) {
        return new MovementActivity_.IntentBuilder_(context);
    }

    public static MovementActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new MovementActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields are filled before any listener is set or onCreaterView runs, so code in
        // onCreaterView can rely on them.
        tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
        tv_type = ((TextView) hasViews.internalFindViewById(R.id.tv_type));
        ed_time = ((EditText) hasViews.internalFindViewById(R.id.ed_time));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_count = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
        iv_touxiang = ((ImageView) hasViews.internalFindViewById(R.id.iv_touxiang));
        bt_save = ((Button) hasViews.internalFindViewById(R.id.bt_save));
        {
            // A view missing from the layout gets no listener. All four clickable views share
            // clickAction, which must tell them apart by view id.
            if (tx_title_rightji!= null) {

                tx_title_rightji.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                });

            }
            if (bt_save!= null) {

                bt_save.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                });

            }
            if (tv_type!= null) {

                tv_type.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                });

            }
            if (tv_time!= null) {

                tv_time.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                });

            }
        }
        onCreaterView();
    }

    private void injectExtras_() {
        // With no extras bundle, or with a key absent, the fields keep whatever values they
        // already hold.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(MovementActivity_.TYPE_MODULE_EXTRA)) {
                typeModule = ((int) extras_.getInt(MovementActivity_.TYPE_MODULE_EXTRA));
            }
            if (extras_.containsKey(MovementActivity_.MODULE_NAME_EXTRA)) {
                moduleName = extras_.getString(MovementActivity_.MODULE_NAME_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again so typeModule and moduleName follow the newly set intent.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MovementActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; whether it is set decides where startForResult
         * delivers the result.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MovementActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity supplies the context the intent is built with.
            super(fragment.getActivity(), MovementActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch sends the result to the fragment. An Activity context uses
            // ActivityCompat with any stored options. Any other context starts the activity
            // plainly and drops requestCode, so no result comes back.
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

        public MovementActivity_.IntentBuilder_ typeModule(int type) {
            // Stores the value under the key injectExtras_ reads; for example
            // intent(ctx).typeModule(1) leaves typeModule equal to 1 in the started activity.
            return super.extra(MovementActivity_.TYPE_MODULE_EXTRA, type);
        }

        public MovementActivity_.IntentBuilder_ moduleName(String moduleName) {
            return super.extra(MovementActivity_.MODULE_NAME_EXTRA, moduleName);
        }

    }

}
