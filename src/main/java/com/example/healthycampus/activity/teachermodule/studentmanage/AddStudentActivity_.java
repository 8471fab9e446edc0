/*
 * Extends AddStudentActivity to bind its views and click handlers and to give a builder that
 * starts it. onCreate registers this activity with its own notifier during init_, runs the base
 * onCreate, restores the previous notifier and then sets the layout. Every setContentView overload
 * fires onViewChanged, which fills the nine view fields, routes grade, class and save clicks to
 * clickAction, and finally calls onCreater. No intent extras are read here.
 */
package com.example.healthycampus.activity.teachermodule.studentmanage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class AddStudentActivity_
    extends AddStudentActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per instance; it holds only listeners registered while it was current during
     * init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is returned so it can be restored once the base onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after onCreate fires onViewChanged, so view fields and the onCreater
        // setup are only ready from this point.
        setContentView(R.layout.activity_add_student);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lets the notifier look up views through HasViews.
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

    public static AddStudentActivity_.IntentBuilder_ intent(Context context) {
        return new AddStudentActivity_.IntentBuilder_(context);
    }

    public static AddStudentActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new AddStudentActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Casts have no null check; an id missing from the layout leaves that field null, while
        // the click bindings below skip a missing view.
        ed_carId = ((EditText) hasViews.internalFindViewById(R.id.ed_carId));
        ed_user = ((EditText) hasViews.internalFindViewById(R.id.ed_user));
        ed_phone = ((EditText) hasViews.internalFindViewById(R.id.ed_phone));
        ed_name = ((EditText) hasViews.internalFindViewById(R.id.ed_name));
        tv_grade = ((TextView) hasViews.internalFindViewById(R.id.tv_grade));
        tv_class = ((TextView) hasViews.internalFindViewById(R.id.tv_class));
        ed_studentId = ((EditText) hasViews.internalFindViewById(R.id.ed_studentId));
        bt_save = ((Button) hasViews.internalFindViewById(R.id.bt_save));
        ll_buju = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_buju));
        {
            // Each block re-finds its view and binds it to clickAction, which switches on the view
            // id to choose grade load, class load or save.
            View view = hasViews.internalFindViewById(R.id.tv_grade);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddStudentActivity_.this.clickAction(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_class);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddStudentActivity_.this.clickAction(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.bt_save);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddStudentActivity_.this.clickAction(view);
                    }

                }
                );
            }
        }
        // onCreater runs after fields and listeners are in place, so its list setup finishes
        // before any click can reach clickAction.
        onCreater();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddStudentActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when present, startForResult routes the result to
         * the fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddStudentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddStudentActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A non-Activity context starts the activity plainly, so requestCode is not used and
            // no result comes back.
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
