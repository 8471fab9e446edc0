/*
 * Extends MovementTypeActivity to bind its title view and twelve row views, and to start it
 * through a builder. onCreate makes a per-instance OnViewChangedNotifier current, registers this
 * activity with it, runs the parent's onCreate, restores the earlier notifier and then sets the
 * layout. That setContentView call fires onViewChanged, which finds the views, gives each row that
 * is present a listener calling clickAction, and finally calls onCreaterView. No extras are read,
 * so the screen needs nothing passed in; callers get the chosen type back by starting it with
 * startForResult.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MovementTypeActivity_
    extends MovementTypeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's listener and is fired after each setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installed before init_ so the registration made there lands in this activity's notifier;
        // the prior notifier is saved so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier keeps later registrations out of this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View binding and onCreaterView happen only from this call onward.
        setContentView(R.layout.activity_movement_type);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged through HasViews; it returns null for an id absent from the
        // current layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Only registration is needed here, because this screen takes no extras.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change repeats the binding and listener setup and calls onCreaterView
        // again.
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
     * Builds with a plain context; for the result to come back through startForResult, that
     * context must be an Activity.
     */
    public static MovementTypeActivity_.IntentBuilder_ intent(Context context) {
        return new MovementTypeActivity_.IntentBuilder_(context);
    }

    /**
     * Binds the builder to a fragment, so the chosen type returns to that fragment.
     */
    public static MovementTypeActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new MovementTypeActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This is the only field bound. The rows are looked up as locals because they are needed
        // only to attach listeners.
        tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
        View view_ll1 = hasViews.internalFindViewById(R.id.ll1);
        View view_ll2 = hasViews.internalFindViewById(R.id.ll2);
        View view_ll3 = hasViews.internalFindViewById(R.id.ll3);
        View view_ll4 = hasViews.internalFindViewById(R.id.ll4);
        View view_ll5 = hasViews.internalFindViewById(R.id.ll5);
        View view_ll6 = hasViews.internalFindViewById(R.id.ll6);
        View view_ll7 = hasViews.internalFindViewById(R.id.ll7);
        View view_ll8 = hasViews.internalFindViewById(R.id.ll8);
        View view_ll9 = hasViews.internalFindViewById(R.id.ll9);
        View view_ll10 = hasViews.internalFindViewById(R.id.ll10);
        View view_ll11 = hasViews.internalFindViewById(R.id.ll11);
        View view_ll12 = hasViews.internalFindViewById(R.id.ll12);
        {
            // Rows missing from the layout get no listener. All twelve share clickAction, which
            // reads the view id to pick the type.
            if (view_ll1!= null) {

                view_ll1.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                });

            }
            if (view_ll2!= null) {

                view_ll2.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                });

            }
            if (view_ll3!= null) {

                view_ll3.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                });

            }
            if (view_ll4!= null) {

                view_ll4.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                });

            }
            if (view_ll5!= null) {

                view_ll5.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                });

            }
            if (view_ll6!= null) {

                view_ll6.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                });

            }
            if (view_ll7!= null) {

                view_ll7.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                });

            }
            if (view_ll8!= null) {

                view_ll8.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                });

            }
            if (view_ll9!= null) {

                view_ll9.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                });

            }
            if (view_ll10!= null) {

                view_ll10.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                });

            }
            if (view_ll11!= null) {

                view_ll11.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                });

            }
            if (view_ll12!= null) {

                view_ll12.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickAction(view);
                    }

                });

            }
        }
        // Runs after tx_title_rightji is bound, which initView needs when it hides that view.
        onCreaterView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MovementTypeActivity_.IntentBuilder_>
    {

        /**
         * Non-null only after the Fragment constructor, and it decides which branch startForResult
         * takes.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MovementTypeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity supplies the context for the intent.
            super(fragment.getActivity(), MovementTypeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A launch from a fragment delivers the result to that fragment.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    // An Activity context receives the result in its own onActivityResult, with
                    // any options set on the builder.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // Any other context cannot receive a result, so the activity is started
                    // plainly and requestCode is ignored.
                    context.startActivity(intent);
                }
            }
            // Returned so the caller can chain follow-up actions on the same context.
            return new PostActivityStarter(context);
        }

    }

}
