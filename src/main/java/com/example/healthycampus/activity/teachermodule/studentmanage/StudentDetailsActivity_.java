/*
 * Wires StudentDetailsActivity at runtime: it reads the "id" extra, finds each view, attaches
 * click handlers and then runs onCreaterView. onCreate registers this activity with its own
 * view-change notifier and reads the extras before super.onCreate, then sets the layout; each
 * setContentView override fires the notifier, which calls onViewChanged. Because onViewChanged
 * ends in onCreaterView, which sends the request, id must already be set before the layout is.
 * IntentBuilder_ builds the launching intent and carries the id under the same "id" key.
 */
package com.example.healthycampus.activity.teachermodule.studentmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StudentDetailsActivity_
    extends StudentDetailsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String ID_EXTRA = "id";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ attaches to whichever notifier is current, so
        // this instance's notifier is swapped in for that call. The previous one is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so the views, the listeners and the
        // first request all come after the extra is read.
        setContentView(R.layout.activity_student_details);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the layout is in place, so onViewChanged, and
        // with it onCreaterView and a new request, runs again on every call.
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

    public static StudentDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new StudentDetailsActivity_.IntentBuilder_(context);
    }

    public static StudentDetailsActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new StudentDetailsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id; an id absent from the layout leaves its field null.
        // ll_buju is bound but gets no listener.
        ll_buju = hasViews.internalFindViewById(R.id.ll_buju);
        tv_name = hasViews.internalFindViewById(R.id.tv_name);
        iv_touxiang = hasViews.internalFindViewById(R.id.iv_touxiang);
        tv_carId = hasViews.internalFindViewById(R.id.tv_carId);
        tv_user = hasViews.internalFindViewById(R.id.tv_user);
        tv_schoolName = hasViews.internalFindViewById(R.id.tv_schoolName);
        tv_grade = hasViews.internalFindViewById(R.id.tv_grade);
        tv_class = hasViews.internalFindViewById(R.id.tv_class);
        tv_studentId = hasViews.internalFindViewById(R.id.tv_studentId);
        tv_phone = hasViews.internalFindViewById(R.id.tv_phone);
        iv_phone = hasViews.internalFindViewById(R.id.iv_phone);
        iv = hasViews.internalFindViewById(R.id.iv);
        tv_age = hasViews.internalFindViewById(R.id.tv_age);
        // These rows have no fields and are looked up only so that clicks can be attached.
        View view_ll_1 = hasViews.internalFindViewById(R.id.ll_1);
        View view_ll_2 = hasViews.internalFindViewById(R.id.ll_2);
        View view_ll_3 = hasViews.internalFindViewById(R.id.ll_3);
        View view_ll_4 = hasViews.internalFindViewById(R.id.ll_4);
        // A listener is attached only if its view exists, and all five route to clickAction, which
        // dispatches on the view id.
        if (view_ll_1 != null) {
            view_ll_1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StudentDetailsActivity_.this.clickAction(view);
                }

            }
            );
        }
        if (view_ll_2 != null) {
            view_ll_2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StudentDetailsActivity_.this.clickAction(view);
                }

            }
            );
        }
        if (view_ll_3 != null) {
            view_ll_3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StudentDetailsActivity_.this.clickAction(view);
                }

            }
            );
        }
        if (view_ll_4 != null) {
            view_ll_4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StudentDetailsActivity_.this.clickAction(view);
                }

            }
            );
        }
        if (iv_phone!= null) {
            iv_phone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StudentDetailsActivity_.this.clickAction(view);
                }

            }
            );
        }
        // Runs after every field is set, so setData later finds its views bound.
        onCreaterView();
    }

    private void injectExtras_() {
        // With no extras, or with no "id" key, id keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ID_EXTRA)) {
                id = extras_.getString(ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so that a new intent updates id; the student data is not fetched
        // again here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds an intent for this activity; id(...) stores the extra under the key that
     * injectExtras_ reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<StudentDetailsActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, StudentDetailsActivity_.class);
        }

        /**
         * Takes the context from the fragment's activity and keeps the fragment so that results go
         * back to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), StudentDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result itself, and an Activity context uses ActivityCompat
            // with any stored options. Any other context just starts the activity, so requestCode
            // goes unused.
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
            return new PostActivityStarter(context);
        }

        public StudentDetailsActivity_.IntentBuilder_ id(String id) {
            return super.extra(ID_EXTRA, id);
        }

    }

}
