/*
 * Builds the sleep-entry screen on top of ManulSleepActivity. It copies typeModule from the
 * launching Intent, binds eleven view fields once a layout is set, sends clicks on six of them to
 * clickAction, and then calls onCreaterView. What chains these steps is the registration with a
 * shared OnViewChangedNotifier in onCreate and the notification from every setContentView
 * overload. IntentBuilder_ builds the Intent that opens this screen from a Context or a Fragment
 * and can attach typeModule.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ManulSleepActivity_
    extends ManulSleepActivity
    implements HasViews, OnViewChangedListener
{

    public static final String TYPE_MODULE_EXTRA = "typeModule";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ lands on it, then puts
        // the previous one back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so typeModule is filled before any inherited setup reads it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged; no view field is bound before this call.
        setContentView(R.layout.activity_manul_sleep);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The view lookup that onViewChanged calls through HasViews.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so replacing the layout rebinds every field and calls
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

    public static ManulSleepActivity_.IntentBuilder_ intent(Context context) {
        return new ManulSleepActivity_.IntentBuilder_(context);
    }

    public static ManulSleepActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ManulSleepActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id that is absent from the layout leaves its field null, and the guards below then
        // skip that view's listener.
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
        tv_count = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        iv_touxiang = ((ImageView) hasViews.internalFindViewById(R.id.iv_touxiang));
        bt_save = ((Button) hasViews.internalFindViewById(R.id.bt_save));
        tv_pickTime = ((TextView) hasViews.internalFindViewById(R.id.tv_pickTime));
        tv_1 = ((TextView) hasViews.internalFindViewById(R.id.tv_1));
        tv_2 = ((TextView) hasViews.internalFindViewById(R.id.tv_2));
        tv_3 = ((TextView) hasViews.internalFindViewById(R.id.tv_3));
        tv_4 = ((TextView) hasViews.internalFindViewById(R.id.tv_4));
        // All six listeners pass the clicked view to clickAction, which picks its branch by view
        // id.
        if (tv_pickTime!= null) {
            tv_pickTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManulSleepActivity_.this.clickAction(view);
                }

            }
            );
        }
        if (tv_1!= null) {
            tv_1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManulSleepActivity_.this.clickAction(view);
                }

            }
            );
        }
        if (tv_2!= null) {
            tv_2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManulSleepActivity_.this.clickAction(view);
                }

            }
            );
        }
        if (tv_3!= null) {
            tv_3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManulSleepActivity_.this.clickAction(view);
                }

            }
            );
        }
        if (bt_save!= null) {
            bt_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManulSleepActivity_.this.clickAction(view);
                }

            }
            );
        }
        if (tx_title_rightji!= null) {
            tx_title_rightji.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManulSleepActivity_.this.clickAction(view);
                }

            }
            );
        }
        // Must come after binding, because onCreaterView reads tv_3, tv_name, tx_title_rightji and
        // iv_touxiang.
        onCreaterView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves typeModule at its previous value, which is 0 on a new instance;
            // 0 is the value that lets tv_3 open its picker.
            if (extras_.containsKey(TYPE_MODULE_EXTRA)) {
                typeModule = (extras_.getInt(TYPE_MODULE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement Intent refreshes typeModule as well.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ManulSleepActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ManulSleepActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The host activity becomes the context, and the fragment is kept so that results
            // reach it.
            super(fragment.getActivity(), ManulSleepActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The result goes to the fragment if there is one, otherwise to an Activity context
            // with the builder's options. A plain Context only starts the screen, and requestCode
            // is lost.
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

        public ManulSleepActivity_.IntentBuilder_ typeModule(int typeModule) {
            // Uses the same key that injectExtras_ reads, so the value reaches the started screen.
            return super.extra(TYPE_MODULE_EXTRA, typeModule);
        }

    }

}
