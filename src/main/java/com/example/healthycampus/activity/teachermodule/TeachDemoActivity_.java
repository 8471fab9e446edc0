/*
 * Subclass that binds the layout's views into the parent's fields, routes their clicks to
 * clickAction, and then runs onCreaterView. It also offers an intent builder for launching the
 * screen. onCreate registers this instance on its own notifier, and setContentView then fires that
 * notifier, which calls onViewChanged. So every field is set before onCreaterView reads it.
 */
package com.example.healthycampus.activity.teachermodule;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.example.healthycampus.R;
import com.example.healthycampus.view.LeftDeleteRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeachDemoActivity_
    extends TeachDemoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped in so the registration in init_ lands on this
        // instance's notifier. It is put back after super.onCreate, so the global notifier is left
        // as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView calls notifyViewChanged. That is what runs onViewChanged,
        // field binding and onCreaterView, all after super.onCreate.
        setContentView(R.layout.activity_teach_demo);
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

    public static TeachDemoActivity_.IntentBuilder_ intent(Context context) {
        return new TeachDemoActivity_.IntentBuilder_(context);
    }

    public static TeachDemoActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new TeachDemoActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ry_message = ((LeftDeleteRecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        layout_left = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_left));
        tx_title_center = ((TextView) hasViews.internalFindViewById(R.id.tx_title_center));
        tv_left_title = ((TextView) hasViews.internalFindViewById(R.id.tv_left_title));
        imv_title_left = ((ImageView) hasViews.internalFindViewById(R.id.imv_title_left));
        consecutivescroller = ((ConsecutiveScrollerLayout) hasViews.internalFindViewById(R.id.consecutivescroller));
        empty_retry_view = ((LinearLayout) hasViews.internalFindViewById(R.id.empty_retry_view));
        View view_teacher1 = hasViews.internalFindViewById(R.id.teacher1);
        View view_teacher2 = hasViews.internalFindViewById(R.id.teacher2);
        View view_teacher3 = hasViews.internalFindViewById(R.id.teacher3);
        View view_teacher4 = hasViews.internalFindViewById(R.id.teacher4);
        if (view_teacher1 != null) {
            view_teacher1 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                        clickAction(view);
                }

            });
        }
        if (view_teacher2 != null) {
            view_teacher2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                        clickAction(view);
                }

            });
        }
        if (view_teacher3 != null) {
            view_teacher3 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                        clickAction(view);
                }

            });
        }
        if (view_teacher4 != null) {
            view_teacher4 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                        clickAction(view);
                }

            });
        }
        if (tv_left_title != null) {
            tv_left_title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickAction(view);
                }

            });
        }
        if (imv_title_left != null) {
            imv_title_left.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                        clickAction(view);
                }

            });
        }
        // This is called last, so it sees every bound field.
        onCreaterView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TeachDemoActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, TeachDemoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TeachDemoActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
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
