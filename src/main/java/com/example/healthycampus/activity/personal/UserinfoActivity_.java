/*
 * Subclass of UserinfoActivity that binds its form views, wires their clicks and offers launch
 * helpers through the AndroidAnnotations runtime. onCreate registers the activity on its own
 * notifier and inflates activity_userinfo. The view-changed callback then fills the layout, text,
 * edit, image, recycler and button fields. It attaches a listener that forwards to clickAction on
 * each clickable view that is present, and calls onCreater last. Some clickable rows are looked up
 * only as local views and never stored, so the superclass sees them only as the view passed to
 * clickAction.
 */
package com.example.healthycampus.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserinfoActivity_
    extends UserinfoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current. So this activity's notifier
        // is installed first, and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here is what triggers onViewChanged and the binding below.
        setContentView(R.layout.activity_userinfo);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged to find each view in the inflated layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity so that onViewChanged runs when the notifier fires.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after setting content, so fields are rebound and onCreater runs
        // again on any later content change.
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
     * Static entry points returning a builder bound to a Context or a support Fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before any listener is set or onCreater runs, so both find them set.
        // A view absent from the layout leaves its field null.
        ll_school_info = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_school_info));
        ll_schoolNo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_schoolNo));
        ll_more = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_more));
        iv_enter = ((ImageView) hasViews.internalFindViewById(R.id.iv_enter));
        iv_enter1 = ((ImageView) hasViews.internalFindViewById(R.id.iv_enter1));
        iv_enter2 = ((ImageView) hasViews.internalFindViewById(R.id.iv_enter2));
        ry_grade_class = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_grade_class));
        ed_carId = ((EditText) hasViews.internalFindViewById(R.id.ed_carId));
        ed_user = ((EditText) hasViews.internalFindViewById(R.id.ed_user));
        ed_phone = ((EditText) hasViews.internalFindViewById(R.id.ed_phone));
        ed_name = ((EditText) hasViews.internalFindViewById(R.id.ed_name));
        tv_type = ((TextView) hasViews.internalFindViewById(R.id.tv_type));
        tv_province = ((TextView) hasViews.internalFindViewById(R.id.tv_province));
        tv_city = ((TextView) hasViews.internalFindViewById(R.id.tv_city));
        tv_qu = ((TextView) hasViews.internalFindViewById(R.id.tv_qu));
        tv_education = ((TextView) hasViews.internalFindViewById(R.id.tv_education));
        tv_schoolName = ((TextView) hasViews.internalFindViewById(R.id.tv_schoolName));
        tv_grade = ((TextView) hasViews.internalFindViewById(R.id.tv_grade));
        ll_school = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_school));
        ed_studentId = ((EditText) hasViews.internalFindViewById(R.id.ed_studentId));
        iv_red = ((ImageView) hasViews.internalFindViewById(R.id.iv_red));
        bt_nextStep = ((Button) hasViews.internalFindViewById(R.id.bt_nextStep));
        // These locals are looked up by ll_* row ids despite their names. They only receive
        // listeners and are not kept on the activity.
        View view_tv_type = hasViews.internalFindViewById(R.id.ll_type);
        View view_tv_province = hasViews.internalFindViewById(R.id.ll_province);
        View view_tv_province1 = hasViews.internalFindViewById(R.id.ll_province1);
        View view_tv_schoolName = hasViews.internalFindViewById(R.id.ll_schoolName);
        View view_tv_schoolName1 = hasViews.internalFindViewById(R.id.ll_schoolName1);
        // Each listener only forwards the clicked view, so clickAction gets nothing but that
        // view's id to tell rows and fields apart.
        if (tv_province!= null) {
            tv_province.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserinfoActivity_.this.clickAction(view);
                }
            }
            );
        }
        // Looked up and wired in one step. Like the others, it is skipped when missing from the
        // layout.
        View view_ll_type1 = hasViews.internalFindViewById(R.id.ll_type1);
        if (view_ll_type1 != null) {
            view_ll_type1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserinfoActivity_.this.clickAction(view);
                }
            }
            );
        }
        if (tv_schoolName!= null) {
            tv_schoolName.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserinfoActivity_.this.clickAction(view);
                }
            }
            );
        }
        if (tv_type!= null) {
            tv_type.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserinfoActivity_.this.clickAction(view);
                }
            }
            );
        }
        if (tv_education!= null) {
            tv_education.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserinfoActivity_.this.clickAction(view);
                }
            }
            );
            tv_education.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserinfoActivity_.this.clickAction(view);
                }
            }
            );
        }
        if (tv_grade!= null) {
            tv_grade.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserinfoActivity_.this.clickAction(view);
                }
            }
            );
        }
        // The next-step button goes through the same clickAction as the other clickable views.
        if (bt_nextStep!= null) {
            bt_nextStep.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserinfoActivity_.this.clickAction(view);
                }
            }
            );
        }
        if (ll_more!= null) {
            ll_more.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserinfoActivity_.this.clickAction(view);
                }
            }
            );
        }
        // Row containers get the same forwarding listener as the text views, and the view passed
        // on is the container itself.
        if (view_tv_type!= null) {
            view_tv_type.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserinfoActivity_.this.clickAction(view);
                }
            }
            );
        }
        if (view_tv_province!= null) {
            view_tv_province.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserinfoActivity_.this.clickAction(view);
                }
            }
            );
        }
        if (view_tv_province1!= null) {
            view_tv_province1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserinfoActivity_.this.clickAction(view);
                }
            }
            );
        }
        if (view_tv_schoolName!= null) {
            view_tv_schoolName.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserinfoActivity_.this.clickAction(view);
                }
            }
            );
        }
        if (view_tv_schoolName1!= null) {
            view_tv_schoolName1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserinfoActivity_.this.clickAction(view);
                }
            }
            );
        }
        // Called after all binding and wiring, so onCreater can use every field and clicks are
        // already live.
        onCreater();
    }

    /**
     * Builder for the intent that opens this screen. The stored fragment and options decide how
     * startForResult launches it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<UserinfoActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, UserinfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment itself is kept for
            // result delivery.
            super(fragment.getActivity(), UserinfoActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment, the result returns to it. An Activity context uses ActivityCompat
            // with any stored options. Any other context cannot receive results, so it starts
            // plainly and requestCode is dropped.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // The returned starter wraps the context used for the launch.
            return new PostActivityStarter(context);
        }

    }

}
