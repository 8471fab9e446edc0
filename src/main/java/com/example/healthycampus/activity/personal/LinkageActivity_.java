/*
 * Builds and launches the grade/class picker and binds its views. onCreate first registers this
 * activity with its own notifier and reads the id and type extras, then calls the parent's
 * onCreate and inflates activity_linkage. Setting the content view fires onViewChanged, which
 * assigns the three view fields, wires the title text to ClickAction and then calls onCreaterView.
 * IntentBuilder_ writes the id and type extras and starts the screen from a Context or a Fragment.
 */
package com.example.healthycampus.activity.personal;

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

public final class LinkageActivity_
        extends LinkageActivity
        implements HasViews, OnViewChangedListener {

    public static final String ID_EXTRA = "id";
    public static final String TYPE_EXTRA = "type";
    /**
     * Owned by this activity; made current only during init_ and super.onCreate, and fired by
     * every setContentView override.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so init_ registers with it; the old notifier is
        // restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged, which runs onCreaterView, so the list setup and the
        // getGrade request start only after this point.
        setContentView(R.layout.activity_linkage);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads the extras before super.onCreate, so id and type are set before the parent's
        // onCreate runs.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after inflation so that the lookups in onViewChanged find the views.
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

    public static LinkageActivity_.IntentBuilder_ intent(Context context) {
        return new LinkageActivity_.IntentBuilder_(context);
    }

    public static LinkageActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new LinkageActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout has no such id; the click listener is attached
        // only when the title text was found.
        tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
        ry_left = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_left));
        ry_right = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_right));
        if (tx_title_rightji != null) {
            tx_title_rightji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LinkageActivity_.this.ClickAction();
                }
            });
        }
        // Called last because it uses all three view fields and the injected extras.
        onCreaterView();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            // A missing key leaves the field unchanged, so without an id extra, id keeps its
            // earlier value.
            if (extras_.containsKey(ID_EXTRA)) {
                id = extras_.getInt(ID_EXTRA);
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getString(TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again when the intent is replaced, so id and type follow the newest
        // intent.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<LinkageActivity_.IntentBuilder_> {

        /**
         * Set only by the Fragment constructor; when present, startForResult sends the result to
         * this fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LinkageActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LinkageActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment route returns the result to the fragment, and an Activity context gets
            // it with the stored options; any other context starts the screen without a result.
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

        public LinkageActivity_.IntentBuilder_ id(int id) {
            // Puts the school id under ID_EXTRA and returns the builder so calls can be chained.
            return super.extra(ID_EXTRA, id);
        }

        @Override
        public LinkageActivity_.IntentBuilder_ type(String type) {
            // Puts the role text under TYPE_EXTRA; passing "学生" limits the picker to one class.
            return super.extra(TYPE_EXTRA, type);
        }
    }
}
