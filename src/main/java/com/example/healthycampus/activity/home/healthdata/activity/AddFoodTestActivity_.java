/*
 * Subclass of AddFoodTestActivity that binds its views, wires its click handlers and reads its
 * launch extras, with a static builder for the Intent that opens it. Creation runs in a fixed
 * order: onCreate points the shared OnViewChangedNotifier at this instance's notifier, registers
 * this activity as the listener and copies the int extra into type, then restores the previous
 * notifier and inflates the layout. Every setContentView overload fires the notifier, which calls
 * onViewChanged to fill the view fields, attach listeners and finally call onCreaterView. Callers
 * build the launch with intent(...).type(n) and then start it.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public final class AddFoodTestActivity_
    extends AddFoodTestActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extras key shared by the builder's type(int) setter and injectExtras_, so writer and reader
     * must both use this one constant.
     */
    public final static String TYPE_EXTRA = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the static registerOnViewChangedListener call inside init_ go to this
        // instance's notifier; the previous notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so type already holds the launch value when
        // the base class and later onCreaterView run.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation comes last and triggers onViewChanged, so the view fields stay unset until
        // this call.
        setContentView(R.layout.activity_add_food);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing after inflation lets onViewChanged find the new views; the two other overloads do
        // the same, so any way of setting content rebinds the fields.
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

    public static AddFoodTestActivity_ .IntentBuilder_ intent(Context context) {
        return new AddFoodTestActivity_ .IntentBuilder_(context);
    }

    public static AddFoodTestActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new AddFoodTestActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is filled by id lookup; an id missing from the layout leaves its field null.
        tx_title_rightji = hasViews.internalFindViewById(R.id.tx_title_rightji);
        tv_count = hasViews.internalFindViewById(R.id.tv_count);
        ry_left = hasViews.internalFindViewById(R.id.ry_left);
        ry_right = hasViews.internalFindViewById(R.id.ry_right);
        View view_bt_save = hasViews.internalFindViewById(R.id.bt_save);
        View view_ll_search = hasViews.internalFindViewById(R.id.ll_search);
        // Null checks skip listeners for views the layout lacks; all three clickable views route
        // to the one clickAction, which tells them apart by view id.
        if (view_bt_save!= null) {
            view_bt_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddFoodTestActivity_ .this.clickAction(view);
                }

            }
            );
        }
        if (tx_title_rightji!= null) {
            tx_title_rightji.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddFoodTestActivity_ .this.clickAction(view);
                }

            }
            );
        }
        if (view_ll_search!= null) {
            view_ll_search.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddFoodTestActivity_ .this.clickAction(view);
                }

            }
            );
        }
        // Called only after every field and listener is set, so that method can rely on them.
        onCreaterView();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Without the key, type keeps whatever value it already had, such as one read from an
            // earlier intent.
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getInt(TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading extras keeps type in step when a new intent replaces the current one.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddFoodTestActivity_ .IntentBuilder_ >
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddFoodTestActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as context; getActivity() is null for a fragment
            // that is not attached.
            super(fragment.getActivity(), AddFoodTestActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Result delivery prefers the fragment, then an Activity context with any stored
            // options; a non-Activity context can only start the screen plainly, so requestCode is
            // dropped and no result comes back.
            if (fragmentSupport_ != null) {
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

        public AddFoodTestActivity_ .IntentBuilder_ type(int type) {
            // Stores the value as an int under TYPE_EXTRA; for example type(1) makes injectExtras_
            // set type to 1 on the opened screen.
            return super.extra(TYPE_EXTRA, type);
        }

    }

}
