/*
 * Subclass of RemoveClassActivity that copies the "id" and "studentId" intent extras into
 * inherited fields, binds the six views of the remove-class layout once content is set, and
 * supplies a builder that starts it. onCreate installs this instance's notifier while init_
 * registers the activity and injects extras, then calls super.onCreate and restores the prior
 * notifier. Only after that does it set activity_remove_class. Each setContentView overload
 * notifies, which triggers onViewChanged; that fills the view fields, hooks bt_save to clickAction
 * and calls onCreater, where the radio listener and icons are set up.
 */
package com.example.healthycampus.activity.teachermodule.studentmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RemoveClassActivity_
    extends RemoveClassActivity
    implements HasViews, OnViewChangedListener
{

    public final static String ID_EXTRA = "id";
    public final static String STUDENT_ID_EXTRA = "studentId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier returned here is the one that was current before; keeping it lets the
        // static slot be restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration and extra injection happen while this instance's notifier is current and
        // before super.onCreate, so id and studentId are ready for submit.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers view binding through the overridden setContentView; by now the extras are
        // already in place.
        setContentView(R.layout.activity_remove_class);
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
        // Fired after inflation so that the lookups in onViewChanged can find the new views.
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

    public static RemoveClassActivity_.IntentBuilder_ intent(Context context) {
        return new RemoveClassActivity_.IntentBuilder_(context);
    }

    public static RemoveClassActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new RemoveClassActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rb_clear1 = hasViews.internalFindViewById(R.id.rb_clear1);
        rb_clear2 = hasViews.internalFindViewById(R.id.rb_clear2);
        rb_clear3 = hasViews.internalFindViewById(R.id.rb_clear3);
        // rb must be assigned before onCreater runs, since that hook sets the checked-change
        // listener on it.
        rb = hasViews.internalFindViewById(R.id.rb);
        ed_content = hasViews.internalFindViewById(R.id.ed_content);
        bt_save = hasViews.internalFindViewById(R.id.bt_save);
        // A layout without bt_save yields null here, so the click handler is attached only when
        // the button exists.
        if (bt_save!= null) {
            bt_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    clickAction(view);
                }

            }
            );
        }
        // Runs after every view field is filled; onCreater uses rb and the three radio buttons
        // directly, so they must be present in the layout.
        onCreater();
    }

    private void injectExtras_() {
        // With no extras the Bundle is null and both fields keep their values; a missing key
        // leaves only that field untouched.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ID_EXTRA)) {
                id = extras_.getString(ID_EXTRA);
            }
            if (extras_.containsKey(STUDENT_ID_EXTRA)) {
                studentId = extras_.getString(STUDENT_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes id and studentId from a replacement intent; submit then posts the new values.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RemoveClassActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RemoveClassActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as context and keeps the fragment, so
            // startForResult can route the result back to it.
            super(fragment.getActivity(), RemoveClassActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: fragment, then Activity context with options, then plain
            // startActivity, where requestCode has no effect.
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

        /**
         * Writes under ID_EXTRA, the key injectExtras_ reads back into id.
         */
        public RemoveClassActivity_.IntentBuilder_ id(String id) {
            return super.extra(ID_EXTRA, id);
        }

        /**
         * Writes under STUDENT_ID_EXTRA, which submit later sends as "studentId".
         */
        public RemoveClassActivity_.IntentBuilder_ studentId(String studentId) {
            return super.extra(STUDENT_ID_EXTRA, studentId);
        }

    }

}
