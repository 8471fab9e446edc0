/*
 * Adds view binding, click wiring and an intent builder to HealthSelfTestActivity. During onCreate
 * it registers itself with its own OnViewChangedNotifier and then sets the
 * activity_health_self_test layout. Each setContentView call notifies that notifier, which calls
 * onViewChanged. onViewChanged looks up the views by id, stores four of them in inherited fields,
 * sends clicks on the ll_1 to ll_10 rows, the iv_add1 to iv_add10 icons, iv_rigg and
 * tx_title_rightji to onClickActon, and then calls onCreaterView. The nested IntentBuilder_ starts
 * this activity from a Context or a Fragment.
 */
package com.example.healthycampus.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass that the builder returned by intent targets. It is both the view source
 * (HasViews) and the listener that binds those views (OnViewChangedListener).
 */
public final class HealthSelfTestActivity_
    extends HealthSelfTestActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that owns this activity's view-changed registration. The three
     * setContentView overrides fire it, so binding reruns whenever the content view is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the notifier
        // it displaced. init_ registers with whichever notifier is current, so this swap is what
        // makes the registration land on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back after super.onCreate keeps registrations made later
        // by other objects off this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after registration, because this call goes through the override
        // that fires notifyViewChanged. A listener registered afterwards would miss this first
        // binding.
        setContentView(R.layout.activity_health_self_test);
    }

    /**
     * HasViews lookup used by onViewChanged. It delegates to Activity.findViewById, which yields
     * null for an id missing from the current layout; that is why every binding below is
     * null-checked.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * The Bundle is unused. The only setup step is the static registration, which depends on
     * onCreate having installed this instance's notifier first.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload binds again after the view tree changes, so the fields and click listeners
     * always refer to the current layout.
     */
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
     * Entry point for launching from any Context; startForResult on the returned builder falls
     * back to a plain start when the context is not an Activity.
     */
    public static HealthSelfTestActivity_ .IntentBuilder_ intent(Context context) {
        return new HealthSelfTestActivity_ .IntentBuilder_(context);
    }

    /**
     * Fragment variant, so that a result started through the builder is delivered to the fragment
     * rather than its host activity.
     */
    public static HealthSelfTestActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new HealthSelfTestActivity_ .IntentBuilder_(fragment);
    }

    /**
     * Runs after each setContentView. It fills the inherited view fields, attaches click listeners
     * and finally hands control to onCreaterView, in that order.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // These four views are kept in fields of the superclass. The ll_* and iv_add* views below
        // are only locals, used for attaching listeners.
        tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        iv_rigg = ((ImageView) hasViews.internalFindViewById(R.id.iv_rigg));
        iv_touxiang = ((ImageView) hasViews.internalFindViewById(R.id.iv_touxiang));
        View view_ll_1 = hasViews.internalFindViewById(R.id.ll_1);
        View view_ll_2 = hasViews.internalFindViewById(R.id.ll_2);
        View view_ll_3 = hasViews.internalFindViewById(R.id.ll_3);
        View view_ll_4 = hasViews.internalFindViewById(R.id.ll_4);
        View view_ll_5 = hasViews.internalFindViewById(R.id.ll_5);
        View view_ll_6 = hasViews.internalFindViewById(R.id.ll_6);
        View view_ll_7 = hasViews.internalFindViewById(R.id.ll_7);
        View view_ll_8 = hasViews.internalFindViewById(R.id.ll_8);
        View view_ll_9 = hasViews.internalFindViewById(R.id.ll_9);
        View view_ll_10 = hasViews.internalFindViewById(R.id.ll_10);
        View view_iv_add1 = hasViews.internalFindViewById(R.id.iv_add1);
        View view_iv_add2 = hasViews.internalFindViewById(R.id.iv_add2);
        View view_iv_add3 = hasViews.internalFindViewById(R.id.iv_add3);
        View view_iv_add4 = hasViews.internalFindViewById(R.id.iv_add4);
        View view_iv_add5 = hasViews.internalFindViewById(R.id.iv_add5);
        View view_iv_add6 = hasViews.internalFindViewById(R.id.iv_add6);
        View view_iv_add7 = hasViews.internalFindViewById(R.id.iv_add7);
        View view_iv_add8 = hasViews.internalFindViewById(R.id.iv_add8);
        View view_iv_add9 = hasViews.internalFindViewById(R.id.iv_add9);
        View view_iv_add10 = hasViews.internalFindViewById(R.id.iv_add10);
        // Every listener forwards the clicked View to onClickActon. The handler must tell the
        // sources apart by the view it receives, since all of them share one method.
        if (view_ll_1!= null) {
            view_ll_1 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        if (view_ll_2 != null) {
            view_ll_2 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        if (view_ll_3 != null) {
            view_ll_3 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        if (view_ll_4 != null) {
            view_ll_4 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        if (view_ll_5 != null) {
            view_ll_5 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        if (view_ll_6 != null) {
            view_ll_6 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
            view_ll_6 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        if (view_ll_7 != null) {
            view_ll_7 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        if (view_ll_8 != null) {
            view_ll_8 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        if (view_ll_9 != null) {
            view_ll_9 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        if (view_ll_10 != null) {
            view_ll_10 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        // iv_rigg is read back from the field assigned above; a null lookup leaves it null and
        // skips the listener.
        if (iv_rigg != null) {
            iv_rigg .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        if (view_iv_add1 != null) {
            view_iv_add1 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        if (view_iv_add2 != null) {
            view_iv_add2 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        if (view_iv_add3 != null) {
            view_iv_add3 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        if (view_iv_add4 != null) {
            view_iv_add4 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        if (view_iv_add5 != null) {
            view_iv_add5 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        if (view_iv_add6 != null) {
            view_iv_add6 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        if (view_iv_add7 != null) {
            view_iv_add7 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        if (view_iv_add8 != null) {
            view_iv_add8 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        if (view_iv_add9 != null) {
            view_iv_add9 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        if (view_iv_add10 != null) {
            view_iv_add10 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        // The title's right-hand text forwards to the same click handler as the rows and icons.
        if (tx_title_rightji != null) {
            tx_title_rightji .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthSelfTestActivity_.this.onClickActon(view);
                }
            });
        }
        // Called last so onCreaterView runs with every field assigned and every listener in place.
        onCreaterView();
    }

    /**
     * Builds the launch Intent for HealthSelfTestActivity_. Starting from a Fragment keeps a
     * reference so results return to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<HealthSelfTestActivity_ .IntentBuilder_>
    {

        /**
         * Null when the builder was made from a Context. startForResult uses this to choose the
         * launch route.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HealthSelfTestActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the Intent's context, so the fragment must be
            // attached when the builder is created.
            super(fragment.getActivity(), HealthSelfTestActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Three routes: a fragment start whose result comes back to the fragment; an Activity
         * start through ActivityCompat that also passes lastOptions; or, for other contexts, a
         * plain startActivity in which requestCode is not used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Fragment fragment = fragmentSupport_;
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive results, so the request code is
                    // dropped here.
                    context.startActivity(intent);
                }
            }
            // The starter wraps the same context the Intent was built with.
            return new PostActivityStarter(context);
        }

    }

}
