/*
 * Final subclass of AddReportActivity that binds its views and click handlers and offers builders
 * to launch it. During onCreate it registers with a notifier and inflates activity_add_report. The
 * resulting onViewChanged call finds the two labels, the grid and the save button. It also hooks
 * the grade row, class row and save button to clickAction, then calls oCreterView. IntentBuilder_
 * starts the screen from a Context or a Fragment.
 */
package com.example.healthycampus.activity.teachermodule.reportquery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class AddReportActivity_
    extends AddReportActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. The setContentView overrides report each layout change through it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ registers, so the registration goes
        // to it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the setContentView override below, which triggers onViewChanged.
        setContentView(R.layout.activity_add_report);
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
        // Notifies the registered listener, this activity, so views are rebound and oCreterView
        // runs again after a content change.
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

    public static AddReportActivity_.IntentBuilder_ intent(Context context) {
        return new AddReportActivity_.IntentBuilder_(context);
    }

    public static AddReportActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AddReportActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws ClassCastException if its id belongs to a different widget type.
        tv_grade = ((TextView) hasViews.internalFindViewById(R.id.tv_grade));
        tv_class = ((TextView) hasViews.internalFindViewById(R.id.tv_class));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        bt_save = ((Button) hasViews.internalFindViewById(R.id.bt_save));
        // The two rows are looked up only to attach listeners and are not kept in fields.
        View view_grade = hasViews.internalFindViewById(R.id.ll_grade);
        View view_clz = hasViews.internalFindViewById(R.id.ll_grade1);
        // The null checks skip wiring when the layout lacks an id, so a missing row simply does
        // nothing on tap.
        if (view_grade!= null) {
            view_grade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All three listeners route to the same clickAction, which switches on the
                    // tapped view's id.
                    AddReportActivity_.this.clickAction(view);
                }
            }
            );
        }
        if (view_clz!= null) {
            view_clz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddReportActivity_.this.clickAction(view);
                }
            }
            );
        }
        if (bt_save!= null) {
            bt_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddReportActivity_.this.clickAction(view);
                }
            }
            );
        }
        // Runs last so that initData sees every field and listener already in place.
        oCreterView();
    }

    /**
     * Builder around an Intent for AddReportActivity_. When it is built from a Fragment,
     * startForResult routes through that fragment so the result goes back to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddReportActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddReportActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddReportActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checks in order: a fragment first, then an Activity context with the stored options.
            // Any other context gets a plain startActivity, so requestCode is not used and no
            // result returns.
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
