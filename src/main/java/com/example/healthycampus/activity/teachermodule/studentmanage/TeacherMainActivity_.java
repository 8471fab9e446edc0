/*
 * Subclass that the AndroidAnnotations library starts in place of TeacherMainActivity. It binds
 * the annotated view fields, attaches the click listeners and then calls the @AfterViews method.
 * onCreate registers this instance with a notifier that is swapped in around super.onCreate. Each
 * setContentView overload fires that notifier, whose callback onViewChanged does the binding.
 * Because onCreaterView runs at the end of onViewChanged, the RecyclerView and the title image are
 * already assigned when it uses them. A nested builder creates intents that start this activity
 * from a Context or from a support Fragment.
 */
package com.example.healthycampus.activity.teachermodule.studentmanage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.healthycampus.R;
import com.example.healthycampus.view.LeftDeleteRecyclerView;
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeacherMainActivity_
        extends TeacherMainActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. The setContentView overloads fire it, which reaches the listener that
     * init_ registered.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is made current so that the registration in init_ attaches to it.
        // The previous notifier is restored after super.onCreate, so registrations made elsewhere
        // go back to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, so views are bound only after
        // super.onCreate has run.
        setContentView(R.layout.activity_teacher_main);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type of the receiving field decides T, so an id paired with the
        // wrong view type fails with ClassCastException at the assignment.
        return ((T)findViewById(id));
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

    public static TeacherMainActivity_.IntentBuilder_ intent(Context context) {
        return new TeacherMainActivity_.IntentBuilder_(context);
    }

    public static TeacherMainActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new TeacherMainActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ry_message = hasViews.internalFindViewById(R.id.recyclerView);
        layout_left = hasViews.internalFindViewById(R.id.layout_left);
        tx_title_center = hasViews.internalFindViewById(R.id.tx_title_center);
        tv_left_title = hasViews.internalFindViewById(R.id.tv_left_title);
        imv_title_left = hasViews.internalFindViewById(R.id.imv_title_left);
        refreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
        empty = hasViews.internalFindViewById(R.id.empty);
        // Any lookup can return null when the id is absent from the layout, so each listener is
        // attached only after a null check. All six listeners forward to clickAction, which tells
        // them apart by view id.
        View view_teacher1 = hasViews.internalFindViewById(R.id.teacher1);
        View view_teacher2 = hasViews.internalFindViewById(R.id.teacher2);
        View view_teacher3 = hasViews.internalFindViewById(R.id.teacher3);
        View view_teacher4 = hasViews.internalFindViewById(R.id.teacher4);
        if (view_teacher1!= null) {
            view_teacher1 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickAction(view);
                }

            }
            );
        }
        if (view_teacher2!= null) {
            view_teacher2 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickAction(view);
                }

            }
            );
        }
        if (view_teacher3!= null) {
            view_teacher3 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickAction(view);
                }

            }
            );
        }
        if (view_teacher4!= null) {
            view_teacher4 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickAction(view);
                }

            }
            );
        }
        if (tv_left_title!= null) {
            tv_left_title .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickAction(view);
                }

            }
            );
        }
        if (imv_title_left!= null) {
            imv_title_left .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickAction(view);
                }

            }
            );
        }
        // Called last, so every field assigned above is set before the screen's setup code reads
        // it.
        onCreaterView();
    }

    /**
     * Fluent intent builder based on ActivityIntentBuilder; it is obtained through intent(context)
     * or intent(fragment).
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<TeacherMainActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TeacherMainActivity_.class);
        }

        /**
         * Keeps the fragment so that a result goes back to it rather than to its host activity.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TeacherMainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // A plain Context cannot receive results, so it falls back to startActivity, and
                // the request code and options are not used.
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
