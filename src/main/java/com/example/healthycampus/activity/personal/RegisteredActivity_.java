/*
 * Subclass of RegisteredActivity that binds the registration layout's views into the parent's
 * fields and routes clicks to clickAction. onCreate puts its own notifier in place while the
 * parent's onCreate runs, then sets the layout. Every setContentView overload fires that notifier,
 * and its onViewChanged looks up the views, attaches the click listeners and only then calls
 * onCreater. IntentBuilder_ starts this subclass from a context or a fragment; no extras are read
 * here.
 */
package com.example.healthycampus.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class RegisteredActivity_
        extends RegisteredActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-activity notifier that receives this activity's listener registration and is fired by
     * each setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after the parent's onCreate, so the
        // registration made in init_ goes to this activity's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate. Setting it fires onViewChanged, so
        // the fields are null until this point.
        setContentView(R.layout.activity_registered);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier's callback find views through this activity's own lookup.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Only registers this activity for view-change callbacks; there are no extras to read.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change is announced, so the view fields are refreshed and onCreater runs
        // again if the content is replaced.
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

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null for any id the layout lacks. Fields that get listeners are guarded
        // below, but the others are assigned as found.
        ll_school_info = hasViews.internalFindViewById(R.id.ll_school_info);
        ll_schoolNo = hasViews.internalFindViewById(R.id.ll_schoolNo);
        ll_IdCar = hasViews.internalFindViewById(R.id.ll_IdCar);
        ll_name = hasViews.internalFindViewById(R.id.ll_name);
        view_name = hasViews.internalFindViewById(R.id.view_name);
        view_IdCar = hasViews.internalFindViewById(R.id.view_IdCar);
        iv_red = hasViews.internalFindViewById(R.id.iv_red);
        ry_grade_class = hasViews.internalFindViewById(R.id.ry_grade_class);
        ed_user = hasViews.internalFindViewById(R.id.ed_user);
        ed_phone = hasViews.internalFindViewById(R.id.ed_phone);
        ed_name = hasViews.internalFindViewById(R.id.ed_name);
        ed_carId = hasViews.internalFindViewById(R.id.ed_carId);
        checkbox = hasViews.internalFindViewById(R.id.checkbox);
        tv_content = hasViews.internalFindViewById(R.id.tv_content);
        tv_type = hasViews.internalFindViewById(R.id.tv_type);
        tv_province = hasViews.internalFindViewById(R.id.tv_province);
        tv_city = hasViews.internalFindViewById(R.id.tv_city);
        tv_qu = hasViews.internalFindViewById(R.id.tv_qu);
        tv_education = hasViews.internalFindViewById(R.id.tv_education);
        tv_schoolName = hasViews.internalFindViewById(R.id.tv_schoolName);
        tv_grade = hasViews.internalFindViewById(R.id.tv_grade);
        ll_school = hasViews.internalFindViewById(R.id.ll_school);
        ed_studentId = hasViews.internalFindViewById(R.id.ed_studentId);
        bt_nextStep = hasViews.internalFindViewById(R.id.bt_nextStep);
        // The ll_more view is kept only locally because nothing but its click listener uses it.
        View view_ll_more = hasViews.internalFindViewById(R.id.ll_more);
        // The province, city, school name, type, back icon, grade, next-step button and ll_more
        // all share clickAction, which has to tell them apart by the view passed in.
        if (tv_province != null) {
            tv_province.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RegisteredActivity_.this.clickAction(view);
                }
            });
        }
        if (tv_city != null) {
            tv_city.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RegisteredActivity_.this.clickAction(view);
                }
            });
        }
        if (tv_schoolName != null) {
            tv_schoolName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RegisteredActivity_.this.clickAction(view);
                }
            });
        }
        if (tv_type != null) {
            tv_type.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RegisteredActivity_.this.clickAction(view);
                }
            });
        }
        // The back icon is also held only locally, just to attach its listener.
        View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
        if (view_iv_back != null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RegisteredActivity_.this.clickAction(view);
                }
            });
        }
        if (tv_grade != null) {
            tv_grade.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RegisteredActivity_.this.clickAction(view);
                }
            });
        }
        if (bt_nextStep != null) {
            bt_nextStep.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RegisteredActivity_.this.clickAction(view);
                }
            });
        }
        if (view_ll_more != null) {
            view_ll_more.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RegisteredActivity_.this.clickAction(view);
                }
            });
        }
        // Runs the parent's setup after every field is assigned and every listener is attached.
        onCreater();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            // Intent targets this subclass so that the bindings above are applied when the screen
            // opens.
            super(context, RegisteredActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Keeps the fragment so that startForResult can deliver the result to it rather than
            // to its activity.
            super(fragment.getActivity(), RegisteredActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment takes priority. Otherwise an Activity context starts for a result with
            // any stored options. A non-activity context falls back to a plain start, which
            // returns no result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // The returned starter wraps the same context used to launch.
            return new PostActivityStarter(context);
        }

    }

}
