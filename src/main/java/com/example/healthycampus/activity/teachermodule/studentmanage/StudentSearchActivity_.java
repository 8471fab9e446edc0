/*
 * Subclass of StudentSearchActivity that reads the classType extra into the inherited field and
 * looks up the annotated views once the layout is set. It also sends clicks on the search and
 * clear icons to clickAction and then calls onCreaterView. This order matters because
 * onCreaterView reads classType and every view, so both must be filled before it runs.
 * IntentBuilder_ builds the launching intent and stores classType under the same key that
 * injectExtras_ reads.
 */
package com.example.healthycampus.activity.teachermodule.studentmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StudentSearchActivity_
    extends StudentSearchActivity
    implements HasViews, OnViewChangedListener
{

    public final static String CLASS_TYPE_EXTRA = "classType";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in so that init_ registers this activity with its own
        // notifier; the previous notifier is restored after super.onCreate.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which runs onViewChanged. init_ has already
        // injected the extras, so classType is set by the time onCreaterView runs.
        setContentView(R.layout.activity_student_search);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Every setContentView variant notifies the listener, so the views are looked up again
     * whenever the content is replaced.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StudentSearchActivity_.IntentBuilder_ intent(Context context) {
        return new StudentSearchActivity_.IntentBuilder_(context);
    }

    public static StudentSearchActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new StudentSearchActivity_.IntentBuilder_(fragment);
    }

    /**
     * Fields are bound before the listeners are attached, and onCreaterView is called last; an
     * icon view that is not found gets no click listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        iv_search = ((ImageView) hasViews.internalFindViewById(R.id.iv_search));
        ed_search = ((EditText) hasViews.internalFindViewById(R.id.ed_search));
        iv_clear = ((ImageView) hasViews.internalFindViewById(R.id.iv_clear));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        empty = ((MultipleLayout) hasViews.internalFindViewById(R.id.empty));
        {
            View view = hasViews.internalFindViewById(R.id.iv_search);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StudentSearchActivity_.this.clickAction(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.iv_clear);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StudentSearchActivity_.this.clickAction(view);
                    }

                }
                );
            }
        }
        onCreaterView();
    }

    /**
     * The field keeps its default of 0 when there are no extras or no classType key, and
     * onCreaterView sends that value to its else branch, like mode 3.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CLASS_TYPE_EXTRA)) {
                classType = extras_.getInt(CLASS_TYPE_EXTRA);
            }
        }
    }

    /**
     * Re-reads classType when a new intent is set; views and listeners are not rebuilt, so
     * onCreaterView does not run again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds the intent that starts this activity; classType() stores the mode and startForResult
     * chooses how to launch it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<StudentSearchActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, StudentSearchActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), StudentSearchActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launches for itself so that it receives the result. Otherwise an Activity
            // context uses ActivityCompat with any stored options, and any other context falls
            // back to startActivity, where no result can come back.
            if (fragment_ != null) {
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

        public StudentSearchActivity_.IntentBuilder_ classType(int classType) {
            return super.extra(CLASS_TYPE_EXTRA, classType);
        }

    }

}
