/*
 * Subclass of BloodHeartActivity that binds its views, attaches click listeners and provides a
 * static Intent builder for opening it. onCreate points the shared OnViewChangedNotifier at this
 * instance's notifier while init_ registers this activity and super.onCreate runs, restores the
 * previous notifier, then inflates activity_blood_heart. Each setContentView overload fires the
 * notifier, which calls onViewChanged to look up nine view fields, hook four clickable views to
 * clickAction and then call onCreaterView. The builder carries no extras of its own, and this
 * class reads none from its launch Intent.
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

public final class BloodHeartActivity_
    extends BloodHeartActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the static registration inside init_ go to this instance's notifier
        // rather than whichever one was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // super.onCreate runs while the swapped notifier is active, so any listener registration
        // it makes also lands on this instance's notifier.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers onViewChanged, so the fields are bound and onCreaterView's
        // loading work starts only here.
        setContentView(R.layout.activity_blood_heart);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Only listener registration happens here; no extras are injected for this screen.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Rebinding after every content change keeps the fields pointing at the views now on
        // screen.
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

    public static BloodHeartActivity_ .IntentBuilder_ intent(Context context) {
        return new BloodHeartActivity_ .IntentBuilder_(context);
    }

    public static BloodHeartActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new BloodHeartActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the layout lacks the id, so the layout must hold every id
        // that initView and getBloodHear use.
        tx_title_rightji = hasViews.internalFindViewById(R.id.tx_title_rightji);
        circle_progress_bar1 = hasViews.internalFindViewById(R.id.circle_progress_bar1);
        tv_ssy = hasViews.internalFindViewById(R.id.tv_ssy);
        tv_szy = hasViews.internalFindViewById(R.id.tv_szy);
        tv_xl = hasViews.internalFindViewById(R.id.tv_xl);
        tv_time = hasViews.internalFindViewById(R.id.tv_time);
        tv_count = hasViews.internalFindViewById(R.id.tv_count);
        tv_name = hasViews.internalFindViewById(R.id.tv_name);
        iv_touxiang = hasViews.internalFindViewById(R.id.iv_touxiang);
        // These three are needed only to attach listeners, so they stay local rather than becoming
        // fields.
        View view_bt_save = hasViews.internalFindViewById(R.id.bt_save);
        View view_tv_manual_entry = hasViews.internalFindViewById(R.id.tv_manual_entry);
        View view_bt_measure = hasViews.internalFindViewById(R.id.bt_measure);
        // Null checks skip listeners for missing views; every listener delegates to clickAction,
        // which switches on the view id.
        if (tx_title_rightji!= null) {
            tx_title_rightji.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BloodHeartActivity_ .this.clickAction(view);
                }

            }
            );
        }
        if (view_bt_save!= null) {
            view_bt_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BloodHeartActivity_ .this.clickAction(view);
                }

            }
            );
        }
        if (view_tv_manual_entry!= null) {
            view_tv_manual_entry.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BloodHeartActivity_ .this.clickAction(view);
                }

            }
            );
        }
        if (view_bt_measure!= null) {
            view_bt_measure.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BloodHeartActivity_ .this.clickAction(view);
                }

            }
            );
        }
        // Runs last so the head photo, title setup and first data request all see every bound
        // field.
        onCreaterView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BloodHeartActivity_ .IntentBuilder_ >
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BloodHeartActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() supplies the context, so the fragment must be attached when the
            // builder is made.
            super(fragment.getActivity(), BloodHeartActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Results go to the fragment if one was given, else to an Activity context with any
            // stored options; a plain Context starts the screen without a result, ignoring
            // requestCode.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Returns a starter bound to the same launching context.
            return new PostActivityStarter(context);
        }

    }

}
