/*
 * Concrete activity that AndroidAnnotations starts for PersonalIconActivity. It binds ry_persona
 * and tx_title_rightji and then calls onCreaterView. onCreate registers for view callbacks while a
 * private notifier is current, restores the previous notifier, and sets the layout. Each
 * setContentView override fires onViewChanged. IntentBuilder_ builds launch intents from a Context
 * or a Fragment.
 */
package com.example.healthycampus.activity.personal;

import android.app.Activity;
import android.content.Context;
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

public final class PersonalIconActivity_
    extends PersonalIconActivity
    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With this instance's notifier made current, init_ registers on it; the previous notifier
        // is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last runs notifyViewChanged, then onViewChanged, then onCreaterView,
        // so both views are assigned before onCreaterView uses them.
        setContentView(R.layout.activity_personal_icon);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so views are bound again whenever the content view changes.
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

    public static PersonalIconActivity_ .IntentBuilder_ intent(Context context) {
        return new PersonalIconActivity_ .IntentBuilder_(context);
    }

    public static PersonalIconActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new PersonalIconActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ry_persona = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_persona));
        tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
        // Runs after both fields are assigned, because onCreaterView uses ry_persona and
        // tx_title_rightji at once.
        onCreaterView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PersonalIconActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, PersonalIconActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PersonalIconActivity_ .class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch sends the picked URL to the fragment's onActivityResult. A
            // non-Activity context gets a plain startActivity, so no result comes back and
            // requestCode is dropped.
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

    }

}
