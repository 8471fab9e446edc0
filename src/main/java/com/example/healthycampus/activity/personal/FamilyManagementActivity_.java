/*
 * Concrete subclass of FamilyManagementActivity that finds the annotated views, attaches the
 * add-button click, and offers static builders for launch intents. During onCreate it installs its
 * own OnViewChangedNotifier while the parent's onCreate runs, then restores the old notifier and
 * inflates the layout. Each setContentView override tells that notifier, which calls
 * onViewChanged. onViewChanged binds ry_family and tx_title_rightji, wires bt_addFamily and
 * finally calls onCreaterView, so the parent's setup code only runs after its fields are assigned.
 */
package com.example.healthycampus.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public final class FamilyManagementActivity_
    extends FamilyManagementActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifies only listeners registered while it was the current notifier, which is this activity
     * via init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FamilyManagementActivity_() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced. While ours is current, the register
        // call in init_ attaches this activity to it. The old one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Calls the override below, which fires notifyViewChanged and so runs onViewChanged.
        setContentView(R.layout.activity_family_management);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The lookup that onViewChanged uses for every id. It resolves against this activity's
        // content view.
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

    /**
     * Both intent helpers return a builder aimed at this subclass, not the parent class.
     */
    public static FamilyManagementActivity_.IntentBuilder_ intent(Context context) {
        return new FamilyManagementActivity_.IntentBuilder_(context);
    }

    public static FamilyManagementActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FamilyManagementActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null if the inflated layout lacks the id. The click listener is attached
        // only when bt_addFamily is found.
        tx_title_rightji = hasViews.internalFindViewById(R.id.tx_title_rightji);
        ry_family = hasViews.internalFindViewById(R.id.ry_family);
        {
            View view = hasViews.internalFindViewById(R.id.bt_addFamily);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FamilyManagementActivity_.this.onClickAction(view);
                    }

                }
                );
            }
        }
        // Called last, so initView and initData can already use the bound fields.
        onCreaterView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FamilyManagementActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor. Its presence picks the fragment launch path.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FamilyManagementActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context for the intent.
            super(fragment.getActivity(), FamilyManagementActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three paths: through the fragment, through an Activity context with
            // lastOptions, or, for any other context, a plain startActivity in which requestCode
            // is not used and no result comes back.
            if (fragmentSupport_!= null) {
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

    }

}
