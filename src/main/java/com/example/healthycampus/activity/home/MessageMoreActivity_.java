/*
 * Prepares MessageMoreActivity from its intent and layout. init_ registers the activity for view
 * changes and copies the "data" and "type" extras into messageBean and type. setContentView then
 * triggers onViewChanged, which binds four views and calls onCreater. setIntent reads the extras
 * again when the intent is replaced. IntentBuilder_ writes the same two keys, so the builder and
 * injectExtras_ must agree on them.
 */
package com.example.healthycampus.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.healthycampus.R;
import com.example.healthycampus.bean.MessageBean;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects the "data" and "type" extras and the views into MessageMoreActivity, then
 * calls onCreater. Start it with intent(ctx).messageBean(bean).start().
 */
public final class MessageMoreActivity_ extends MessageMoreActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by the builder's messageBean setter and injectExtras_; renaming one side alone
     * would leave messageBean unset.
     */
    public static final String MESSAGE_BEAN_EXTRA = "data";
    /**
     * Key for the type string, written by type(...) and read by injectExtras_.
     */
    public static final String TYPE_EXTRA = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so messageBean is set before onCreater reads it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_message_more);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller decides T, so a wrong view type fails only at the explicit
        // cast in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static MessageMoreActivity_.IntentBuilder_ intent(Context context) {
        return new MessageMoreActivity_.IntentBuilder_(context);
    }

    public static MessageMoreActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new MessageMoreActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tv_content = ((TextView) hasViews.internalFindViewById(R.id.tv_content));
        ll_button = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_button));
        ll_content = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_content));
        // Runs after the four views are assigned, so onCreater can use them together with
        // messageBean and type injected earlier.
        onCreater();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or with a key absent, the matching field keeps its current value.
        if (extras_!= null) {
            if (extras_.containsKey(MESSAGE_BEAN_EXTRA)) {
                // The bean travels as a Serializable, so MessageBean has to stay serializable for
                // this read to work.
                messageBean = ((MessageBean) extras_.getSerializable(MESSAGE_BEAN_EXTRA));
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getString(TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // The fields follow the newest intent, but onCreater is not run again here, so views
        // already filled keep showing the old message.
        super.setIntent(intent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MessageMoreActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MessageMoreActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MessageMoreActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result itself; a non-Activity context gets a plain start with
            // requestCode ignored.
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

        /**
         * Returns the builder for chaining, e.g. intent(ctx).messageBean(bean).type(t).start().
         */
        public MessageMoreActivity_.IntentBuilder_ messageBean(MessageBean messageBean) {
            return ((MessageMoreActivity_.IntentBuilder_) super.extra(MESSAGE_BEAN_EXTRA, messageBean));
        }

        public MessageMoreActivity_.IntentBuilder_ type(String type) {
            return ((MessageMoreActivity_.IntentBuilder_) super.extra(TYPE_EXTRA, type));
        }

    }

}
