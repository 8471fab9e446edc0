/*
 * Concrete subclass of DietHabitActivity that binds its view fields, attaches click listeners that
 * all call clickAction, and then calls onCreaterView. In onCreate it installs its own notifier
 * while init_ registers this instance as a listener, restores the previous notifier, and then
 * calls setContentView. Each setContentView overload notifies listeners, which runs onViewChanged.
 * IntentBuilder_ builds launch intents from a Context or a support Fragment.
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
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.littlejie.circleprogress.CircleProgress;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DietHabitActivity_
    extends DietHabitActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; the setContentView overloads fire it to run onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this instance's notifier is current so the listener lands on
        // onViewChangedNotifier_. Afterwards the previously current notifier is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers onViewChanged, which binds fields and
        // only then calls onCreaterView.
        setContentView(R.layout.activity_diet_habit);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // View lookups made in onViewChanged go straight to the activity's findViewById.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
        tv_type = ((TextView) hasViews.internalFindViewById(R.id.tv_type));
        ry_breakfast = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_breakfast));
        ry_lunch = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_lunch));
        ry_dinner = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_dinner));
        tv_1 = ((TextView) hasViews.internalFindViewById(R.id.tv_1));
        tv_2 = ((TextView) hasViews.internalFindViewById(R.id.tv_2));
        tv_3 = ((TextView) hasViews.internalFindViewById(R.id.tv_3));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_count = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        circleProgress = ((CircleProgress) hasViews.internalFindViewById(R.id.circle_progress_bar1));
        iv_touxiang = ((ImageView) hasViews.internalFindViewById(R.id.iv_touxiang));
        // These clickable views have no fields in the parent, so they are held only long enough to
        // attach listeners.
        View view_bt_save = hasViews.internalFindViewById(R.id.bt_save);
        View view_tv_recommended = hasViews.internalFindViewById(R.id.tv_recommended);
        View view_iv_breakfast = hasViews.internalFindViewById(R.id.iv_breakfast);
        View view_iv_lunch = hasViews.internalFindViewById(R.id.iv_lunch);
        View view_iv_dinner = hasViews.internalFindViewById(R.id.iv_dinner);
        if (tx_title_rightji!= null) {
            tx_title_rightji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DietHabitActivity_.this.clickAction(view);
                }
            });
        }
        if (view_bt_save!= null) {
            view_bt_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DietHabitActivity_.this.clickAction(view);
                }
            });
        }
        if (view_tv_recommended!= null) {
            view_tv_recommended.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DietHabitActivity_.this.clickAction(view);
                }
            });
        }
        if (view_iv_breakfast!= null) {
            view_iv_breakfast.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DietHabitActivity_.this.clickAction(view);
                }
            });
        }
        if (view_iv_lunch!= null) {
            view_iv_lunch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DietHabitActivity_.this.clickAction(view);
                }
            });
        }
        if (view_iv_dinner!= null) {
            view_iv_dinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DietHabitActivity_.this.clickAction(view);
                }
            });
        }
        if (tv_time!= null) {
            tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DietHabitActivity_.this.clickAction(view);
                }
            });
        }
        onCreaterView();
    }

    /**
     * Builds an intent for DietHabitActivity_ and starts it either from a Context or from a
     * support Fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<DietHabitActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DietHabitActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context and keeps the fragment, so a result goes
            // back to the fragment.
            super(fragment.getActivity(), DietHabitActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
