/*
 * Subclass of ManulVisionActivity that injects its extra, binds its views and wires its click
 * handlers. onCreate installs its own view-change notifier while init_ registers this activity and
 * reads the extras, restores the previous notifier, and then sets the layout. Every setContentView
 * overload then notifies onViewChanged. That method looks up the views, routes four clicks to
 * clickAction and calls onCreaterView last, so setup code sees bound views and the injected
 * typeModule. IntentBuilder_ builds intents that start this class, optionally from a fragment.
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

public final class ManulVisionActivity_ extends ManulVisionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by injectExtras_ and IntentBuilder_.typeModule, so a value set through the
     * builder lands in typeModule.
     */
    public final static String TYPE_MODULE_EXTRA = "typeModule";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register this activity on onViewChangedNotifier_ rather than on
        // whatever notifier was current; the old one is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means extras are already injected when onViewChanged runs and
        // calls onCreaterView.
        setContentView(R.layout.activity_manul_vision);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look views up through the HasViews interface.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout change re-runs onViewChanged, which finds the views again and calls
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

    public static ManulVisionActivity_ .IntentBuilder_ intent(Context context) {
        return new ManulVisionActivity_ .IntentBuilder_(context);
    }

    public static ManulVisionActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ManulVisionActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tx_title_rightji = hasViews.internalFindViewById(R.id.tx_title_rightji);
        bt_save = hasViews.internalFindViewById(R.id.bt_save);
        ed_ssy = hasViews.internalFindViewById(R.id.ed_ssy);
        ed_szy = hasViews.internalFindViewById(R.id.ed_szy);
        ed_xl = hasViews.internalFindViewById(R.id.ed_xl);
        tv_time = hasViews.internalFindViewById(R.id.tv_time);
        tv_name = hasViews.internalFindViewById(R.id.tv_name);
        tv_count = hasViews.internalFindViewById(R.id.tv_count);
        iv = hasViews.internalFindViewById(R.id.iv);
        // Each listener is attached only when its view is found in the layout, and all four
        // forward to the same clickAction switch.
        if (tx_title_rightji!= null) {
            tx_title_rightji.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManulVisionActivity_ .this.clickAction(view);
                }

            }
            );
        }
        if (bt_save!= null) {
            bt_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManulVisionActivity_ .this.clickAction(view);
                }

            }
            );
        }
        if (ed_xl!= null) {
            ed_xl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManulVisionActivity_ .this.clickAction(view);
                }

            }
            );
        }
        if (tv_time!= null) {
            tv_time.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManulVisionActivity_ .this.clickAction(view);
                }

            }
            );
        }
        // Runs only after every view field above has been assigned.
        onCreaterView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // typeModule keeps its current value, 0 on first launch, when there are no extras or no
        // "typeModule" key.
        if (extras_!= null) {
            if (extras_.containsKey(TYPE_MODULE_EXTRA)) {
                typeModule = extras_.getInt(TYPE_MODULE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading the extras again keeps typeModule in step with an intent set later.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ManulVisionActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ManulVisionActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity supplies the context, and the fragment is kept so
            // startForResult can start from it.
            super(fragment.getActivity(), ManulVisionActivity_ .class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting from a fragment sends the result to that fragment. Otherwise an Activity
            // context starts for a result with any stored options, and any other context can only
            // start the activity without a result.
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

        public ManulVisionActivity_ .IntentBuilder_ typeModule(int typeModule) {
            // Returns the builder for chaining.
            return super.extra(TYPE_MODULE_EXTRA, typeModule);
        }

    }

}
