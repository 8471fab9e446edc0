/*
 * Subclass that carries out what the annotations on HealthPlanActivity ask for. It copies the
 * classType extra, sets the layout, looks up the annotated views, attaches the click listeners and
 * then calls onCreaterView. onCreate installs its own OnViewChangedNotifier around super.onCreate,
 * and each setContentView overload fires that notifier, which drives onViewChanged. IntentBuilder_
 * builds the launch intent for this class and starts it from a context or from a fragment.
 */
package com.example.healthycampus.activity.home.healthplan;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HealthPlanActivity_
    extends HealthPlanActivity
    implements HasViews, OnViewChangedListener
{

    public final static String CLASS_TYPE_EXTRA = "classType";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for init_ and super.onCreate, so the registration in
        // init_ reaches this activity's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, so the view fields and onCreaterView are set up
        // only once the layout exists.
        setContentView(R.layout.activity_health_plan);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so classType is set before any view setup runs.
        injectExtras_();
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

    public static HealthPlanActivity_ .IntentBuilder_ intent(Context context) {
        return new HealthPlanActivity_ .IntentBuilder_(context);
    }

    public static HealthPlanActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new HealthPlanActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Binds each annotated field by id, then attaches clickAction to the three clickable views,
     * skipping any id the layout lacks. onCreaterView runs last, so every field is already
     * assigned when it starts.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
        iv_rigg = ((ImageView) hasViews.internalFindViewById(R.id.iv_rigg));
        ll_bujua = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_buju));
        ry_horizontal = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_horizontal));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewpager));
        View view_myPlan = hasViews.internalFindViewById(R.id.ll_myPlan);
        if (view_myPlan!= null) {
            view_myPlan.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HealthPlanActivity_.this.clickAction(view);
                }

            }
            );
        }
        if (iv_rigg!= null) {
            iv_rigg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HealthPlanActivity_.this.clickAction(view);
                }

            }
            );
        }
        if (tx_title_rightji!= null) {
            tx_title_rightji.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HealthPlanActivity_.this.clickAction(view);
                }

            }
            );
        }
        onCreaterView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no classType key, classType keeps its current value, which is 0 on
        // first creation.
        if (extras_!= null) {
            if (extras_.containsKey(CLASS_TYPE_EXTRA)) {
                classType = extras_.getInt(CLASS_TYPE_EXTRA);
            }
        }
    }

    /**
     * Replacing the intent reads the extras again, so classType follows the new intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HealthPlanActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, HealthPlanActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HealthPlanActivity_.class);
            fragment_ = fragment;
        }

        /**
         * When built from a fragment, the activity is started from that fragment so the result
         * returns to it. A context that is not an Activity cannot receive a result, so it starts
         * the activity the plain way.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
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

        /**
         * Stores classType under the same key that injectExtras_ reads.
         */
        public HealthPlanActivity_.IntentBuilder_ classType(int classType) {
            return super.extra(CLASS_TYPE_EXTRA, classType);
        }

    }

}
