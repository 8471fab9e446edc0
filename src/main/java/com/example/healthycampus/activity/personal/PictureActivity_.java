/*
 * Subclass of PictureActivity that reads the "type" extra, binds the layout's views into the
 * parent's fields, connects the save button to onClickAction and then calls onCreaterView. Each
 * setContentView overload fires the notifier, and onViewChanged does the lookups, so onCreaterView
 * runs only after the views exist. IntentBuilder_ starts this subclass and can add the type extra.
 */
package com.example.healthycampus.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PictureActivity_
        extends PictureActivity
        implements HasViews, OnViewChangedListener {

    public static final String TYPE_EXTRA = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is installed while init_ and the parent's onCreate run, so the listener
        // registration lands on it. The previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the parent's onCreate fires onViewChanged, which binds the
        // views and runs the parent's setup.
        setContentView(R.layout.activity_picture);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before the parent's onCreate, so type is already set when onCreaterView
        // picks the title.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can return null if the layout lacks the id; the save listener is attached
        // only when the button is found.
        rvImage = hasViews.internalFindViewById(R.id.ry_nine);
        ed_content = hasViews.internalFindViewById(R.id.ed_content);
        bt_save = hasViews.internalFindViewById(R.id.bt_save);
        if (bt_save != null) {
            bt_save.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PictureActivity_.this.onClickAction(view);
                }
            });
        }
        // Runs the parent's setup last, after all three view fields are assigned.
        onCreaterView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras or without the key, type keeps its default of 0, which gives the
        // suggestion title.
        if (extras_!= null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = (int) extras_.getInt(TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent's extras are read again, so type follows the latest intent.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PictureActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context and keeps the fragment, so a result is
            // delivered to the fragment.
            super(fragment.getActivity(), PictureActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment takes priority. Otherwise an Activity context starts for a result with
            // the builder's options. A non-activity context falls back to a plain start, which
            // returns no result.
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

        public IntentBuilder_ type(int type) {
            // Stores the value under TYPE_EXTRA, where injectExtras_ reads it back.
            return super.extra(TYPE_EXTRA, type);
        }

    }

}
