/*
 * Subclass that AndroidAnnotations runs in place of HeadlinesDetailsActivity. It copies the "bean"
 * extra into the field, binds the annotated views once a layout is set, attaches the like click
 * and then calls onCrayter. The nested builder creates the launching intent carrying the bean
 * extra. Extras are read before super.onCreate, and the view callback fires only when
 * setContentView runs at the end of onCreate.
 */
package com.example.healthycampus.activity.headlines;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.healthycampus.R;
import com.example.healthycampus.bean.TableFoodBean;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadlinesDetailsActivity_ extends HeadlinesDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by injectExtras_ and the builder's bean method; both must use the same string.
     */
    public static final String BEAN_EXTRA = "bean";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so the listener registered in init_ lands on this
        // instance's notifier, then restored after super.onCreate so that registration stays with
        // this screen.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, so the fields are bound and onCrayter runs here, after the base
        // onCreate has finished.
        setContentView(R.layout.activity_headlines_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected view type must match the view behind the id.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so setting a layout again rebinds the fields and
        // calls onCrayter again.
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

    public static HeadlinesDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new HeadlinesDetailsActivity_.IntentBuilder_(context);
    }

    public static HeadlinesDetailsActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new HeadlinesDetailsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field takes the findViewById result; an id absent from the layout leaves that field
        // null.
        webView = ((WebView) hasViews.internalFindViewById(R.id.web_view));
        tv_yuedu = ((TextView) hasViews.internalFindViewById(R.id.tv_yuedu));
        tv_dianzan = ((TextView) hasViews.internalFindViewById(R.id.tv_dianzan));
        iv_dianzan = ((ImageView) hasViews.internalFindViewById(R.id.iv_dianzan));
        ll_buju = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_buju));
        Scroll = ((ScrollView) hasViews.internalFindViewById(R.id.Scroll));
        View view_ll_dianzan = hasViews.internalFindViewById(R.id.ll_dianzan);
        // The like listener is attached only when ll_dianzan exists in the layout.
        if (view_ll_dianzan!= null) {
            view_ll_dianzan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HeadlinesDetailsActivity_.this.clickAction();
                }

            }
            );
        }
        // Called last so every view field is assigned before onCrayter uses them.
        onCrayter();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no "bean" key, the field keeps whatever value it already had.
        if (extras_!= null) {
            if (extras_.containsKey("bean")) {
                bean = ((TableFoodBean) extras_.getSerializable("bean"));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the extra whenever a new intent is set, so bean follows the latest intent.
        injectExtras_();
    }

    /**
     * Fluent builder for the launching intent; it can start from a Context or from a support
     * Fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<HeadlinesDetailsActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HeadlinesDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HeadlinesDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts through the fragment when built from one, otherwise through the activity for
            // a result; a plain Context cannot receive results, so it just starts the screen and
            // requestCode is dropped.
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

        public HeadlinesDetailsActivity_.IntentBuilder_ bean(TableFoodBean bean) {
            // The bean is stored under "bean" and read back with getSerializable on the other
            // side.
            return ((HeadlinesDetailsActivity_.IntentBuilder_) super.extra("bean", bean));
        }

    }

}
