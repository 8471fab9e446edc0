/*
 * Subclass that connects the annotated activity to real views. onCreate points listener
 * registration in init_ at this instance's notifier, runs the base onCreate, restores the previous
 * notifier and then sets the layout. Each setContentView override then notifies, which calls
 * onViewChanged to look up the bound views, attach click listeners that forward to clickAction and
 * finally run oCreterView. The nested builder makes intents for this activity from a Context or a
 * support Fragment.
 */
package com.example.healthycampus.activity.teachermodule.studentmanage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.healthycampus.R;
import com.google.android.material.tabs.TabLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StudentManagementActivity_
        extends StudentManagementActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Only it triggers onViewChanged for this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap brackets init_ so that registration lands on this instance's notifier. The
        // earlier notifier is put back after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the base onCreate, so view binding and oCreterView run
        // after it.
        setContentView(R.layout.activity_student_management);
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
        // Each setContentView variant notifies after the content is set, so views are found in the
        // new layout. Every call therefore runs onViewChanged, and with it oCreterView, again.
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

    public static StudentManagementActivity_.IntentBuilder_ intent(Context context) {
        return new StudentManagementActivity_.IntentBuilder_(context);
    }

    public static StudentManagementActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new StudentManagementActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are assigned before any listener is attached. An id missing from the layout leaves
        // null, and the matching listener is skipped.
        this.tab_cover = hasViews.internalFindViewById(R.id.tab_cover);
        this.viewPager = hasViews.internalFindViewById(R.id.viewpager);
        this.iv_rigg = hasViews.internalFindViewById(R.id.iv_rigg);
        this.ll_buju = hasViews.internalFindViewById(R.id.ll_buju);
        this.ll_gengbuju = hasViews.internalFindViewById(R.id.ll_gengbuju);
        this.iv_shanxuan = hasViews.internalFindViewById(R.id.iv_shanxuan);
        this.drawerLayout = hasViews.internalFindViewById(R.id.drawerLayout);
        this.rb = hasViews.internalFindViewById(R.id.rb);
        this.rb_man = hasViews.internalFindViewById(R.id.rb_man);
        this.rb_woman = hasViews.internalFindViewById(R.id.rb_woman);
        this.tv_grade = hasViews.internalFindViewById(R.id.tv_grade);
        this.tv_class = hasViews.internalFindViewById(R.id.tv_class);
        // These four views have no field of their own and are looked up only to receive a click
        // listener.
        View view_ll_grade = hasViews.internalFindViewById(R.id.ll_grade);
        View view_ll_grade1 = hasViews.internalFindViewById(R.id.ll_grade1);
        View view_tv_rejected = hasViews.internalFindViewById(R.id.tv_rejected);
        View view_tv_through = hasViews.internalFindViewById(R.id.tv_through);
        if (ll_buju!= null) {
            ll_buju.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StudentManagementActivity_.this.clickAction(view);
                }
            });
        }
        if (iv_shanxuan!= null) {
            iv_shanxuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StudentManagementActivity_.this.clickAction(view);
                }
            });
            iv_shanxuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StudentManagementActivity_.this.clickAction(view);
                }
            });
        }
        if (view_ll_grade!= null) {
            view_ll_grade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StudentManagementActivity_.this.clickAction(view);
                }
            });
        }
        if (view_ll_grade1!= null) {
            view_ll_grade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StudentManagementActivity_.this.clickAction(view);
                }
            });
        }
        if (view_tv_rejected!= null) {
            view_tv_rejected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StudentManagementActivity_.this.clickAction(view);
                }
            });
        }
        if (view_tv_through!= null) {
            view_tv_through.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StudentManagementActivity_.this.clickAction(view);
                }
            });
        }
        if (iv_rigg!= null) {
            iv_rigg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StudentManagementActivity_.this.clickAction(view);
                }
            });
        }
        // Runs last, after every view field is set and every click listener is attached.
        oCreterView();
    }

    /**
     * Builder for launching this activity. The fragment form keeps the fragment so that a result
     * returns to it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<StudentManagementActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, StudentManagementActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context.
            super(fragment.getActivity(), StudentManagementActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the fragment, then an Activity context with the request code and options.
            // Any other Context starts the activity without a result.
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
