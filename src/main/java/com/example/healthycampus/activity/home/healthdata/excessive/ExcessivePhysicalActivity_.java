/*
 * Binds the layout of ExcessivePhysicalActivity to its view fields and offers a builder that
 * starts that screen. onCreate makes this instance's notifier current while init_ registers the
 * activity, restores the previous notifier, and then sets the layout. Every setContentView
 * override fires the notifier, whose onViewChanged looks up the views, hooks the confirm button to
 * clickAction and runs onCreaterView last. No intent extras are read here.
 */
package com.example.healthycampus.activity.home.healthdata.excessive;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExcessivePhysicalActivity_
    extends ExcessivePhysicalActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Only listeners registered while this notifier is current receive its calls, and init_ is the
     * single place that registers one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around init_ directs registration to this instance. Restoring it
        // leaves the earlier notifier in place for anything created later.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so that setup has finished before the views are
        // bound and onCreaterView sends its request.
        setContentView(R.layout.activity_excessive_physical);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: the type comes from the field being assigned, and a missing id
        // gives null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after inflation lets the lookups find the new views. Calling setContentView
        // again rebinds all fields and repeats onCreaterView, including its network request.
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

    public static ExcessivePhysicalActivity_.IntentBuilder_ intent(Context context) {
        return new ExcessivePhysicalActivity_.IntentBuilder_(context);
    }

    public static ExcessivePhysicalActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ExcessivePhysicalActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_state = hasViews.internalFindViewById(R.id.tv_state);
        iv_state = hasViews.internalFindViewById(R.id.iv_state);
        ry_state = hasViews.internalFindViewById(R.id.ry_state);
        bt_confirm = hasViews.internalFindViewById(R.id.bt_confirm);
        tv_time = hasViews.internalFindViewById(R.id.tv_time);
        tv_number = hasViews.internalFindViewById(R.id.tv_number);
        refreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
        empty = hasViews.internalFindViewById(R.id.empty);
        {
            // The click handler is attached only when the layout holds the button.
            View view = hasViews.internalFindViewById(R.id.bt_confirm);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ExcessivePhysicalActivity_.this.clickAction(view);
                    }

                }
                );
            }
        }
        // Runs last, so every view field it uses is already assigned.
        onCreaterView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ExcessivePhysicalActivity_.IntentBuilder_>
    {

        /**
         * Non-null only when the builder was made from a fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ExcessivePhysicalActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ExcessivePhysicalActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start routes the result back to that fragment. An Activity context uses
            // ActivityCompat with the stored options. Any other context starts the screen without
            // a result, ignoring requestCode.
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
