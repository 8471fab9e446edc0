/*
 * Builds the screen behind ManulBMIActivity. It copies the typeModule int from the launching
 * Intent into the inherited field, finds the views by id once a layout is set, sends clicks on
 * three of them to clickAction, and then calls onCreaterView. A shared OnViewChangedNotifier
 * chains these steps: onCreate registers this object with it, and every setContentView overload
 * fires it, which runs onViewChanged. IntentBuilder_ builds the launching Intent from a Context or
 * a Fragment.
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
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ManulBMIActivity_
    extends ManulBMIActivity
    implements HasViews, OnViewChangedListener
{

    public static final String TYPE_MODULE_EXTRA = "typeModule";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's own one while init_ runs, so the
        // registration in init_ lands on onViewChangedNotifier_. The previous notifier is put back
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so typeModule already holds its value when
        // any inherited setup runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which runs onViewChanged; the view fields
        // stay null until this call.
        setContentView(R.layout.activity_manul_bmi);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is the lookup that onViewChanged uses through the HasViews interface.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so setting a new layout by any route rebinds the fields and
        // calls onCreaterView again.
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

    public static ManulBMIActivity_.IntentBuilder_ intent(Context context) {
        return new ManulBMIActivity_.IntentBuilder_(context);
    }

    public static ManulBMIActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ManulBMIActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null when the id is missing from the current layout, and the null checks
        // below then skip attaching that view's listener.
        tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
        ed_type = ((EditText) hasViews.internalFindViewById(R.id.ed_type));
        tv_pickTime = ((TextView) hasViews.internalFindViewById(R.id.tv_pickTime));
        bt_save = ((Button) hasViews.internalFindViewById(R.id.bt_save));
        ed_sugar = ((EditText) hasViews.internalFindViewById(R.id.ed_sugar));
        if (tv_pickTime!= null) {
            tv_pickTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManulBMIActivity_.this.clickAction(view);
                }

            }
            );
        }
        if (ed_sugar!= null) {
            ed_sugar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManulBMIActivity_.this.clickAction(view);
                }

            }
            );
        }
        if (bt_save!= null) {
            bt_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManulBMIActivity_.this.clickAction(view);
                }

            }
            );
        }
        // This is called last so that every view field is already bound when onCreaterView reads
        // it.
        onCreaterView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The field is only overwritten when the key is present, so a missing extra leaves the
            // previous value, which is 0 on a new instance.
            if (extras_.containsKey(TYPE_MODULE_EXTRA)) {
                typeModule = (extras_.getInt(TYPE_MODULE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so that a replacement Intent also updates typeModule.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ManulBMIActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ManulBMIActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the builder's context, and the fragment is kept
            // so results can come back to it.
            super(fragment.getActivity(), ManulBMIActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment, the result goes to that fragment. An Activity context gets the
            // result itself, with the builder's options. Any other Context only starts the screen,
            // and requestCode is dropped.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context),intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public ManulBMIActivity_.IntentBuilder_ typeModule(int typeModule) {
            // Stores the value under the same key that injectExtras_ reads, so the started screen
            // receives it.
            return super.extra(TYPE_MODULE_EXTRA, typeModule);
        }

    }

}
