/*
 * Subclass that wires up WikipediaDetailsActivity through AndroidAnnotations. onCreate installs
 * its own notifier, registers itself as listener and reads the bean extra, and only then calls the
 * parent onCreate. Inflating the layout then fires notifyViewChanged, and onViewChanged looks up
 * the views, attaches the like click handler and finally calls onCrayter. IntentBuilder_ puts the
 * bean into the launch Intent and starts the activity from either a Context or a Fragment.
 */
package com.example.healthycampus.activity.home.healthencyclopedia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class WikipediaDetailsActivity_ extends WikipediaDetailsActivity implements HasViews, OnViewChangedListener {

    public final static String BEAN_EXTRA = "bean";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity's own notifier is active only around init_, so the register call made there
        // attaches this activity to it. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating fires notifyViewChanged, which runs onViewChanged and then onCrayter. By that
        // point init_ has already read bean from the Intent.
        setContentView(R.layout.activity_wikipedia_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies its listeners, so the view fields are looked up
        // again for the new content.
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

    public static WikipediaDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new WikipediaDetailsActivity_.IntentBuilder_(context);
    }

    public static WikipediaDetailsActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new WikipediaDetailsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        webView = hasViews.internalFindViewById(R.id.web_view);
        tv_yuedu = hasViews.internalFindViewById(R.id.tv_yuedu);
        tv_dianzan = hasViews.internalFindViewById(R.id.tv_dianzan);
        iv_dianzan = hasViews.internalFindViewById(R.id.iv_dianzan);
        ll_buju = hasViews.internalFindViewById(R.id.ll_buju);
        {
            // ll_dianzan is not kept as a field. If the layout lacks it, no like handler is
            // attached.
            View view = hasViews.internalFindViewById(R.id.ll_dianzan);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WikipediaDetailsActivity_.this.clickAction();
                    }
                });
            }
        }
        // Called last because it uses webView and the other fields assigned just above.
        onCrayter();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // If there are no extras or no bean key, bean keeps its previous value.
        if (extras_ != null) {
            if (extras_.containsKey(BEAN_EXTRA)) {
                bean = (TableFoodBean) extras_.getSerializable(BEAN_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only the bean field follows the new Intent; nothing is reloaded here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<WikipediaDetailsActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WikipediaDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WikipediaDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start takes priority. An Activity context gets a result request with the
            // stored options, while any other context is started with plain startActivity and the
            // request code is not used.
            if (fragmentSupport_ != null) {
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

        public WikipediaDetailsActivity_.IntentBuilder_ bean(TableFoodBean bean) {
            // The value is read back with getSerializable and cast, so what is stored here must
            // come back as a TableFoodBean.
            return super.extra(BEAN_EXTRA, bean);
        }

    }

}
