/*
 * Subclass of MoreInfoActivity that binds its views and clicks through the AndroidAnnotations
 * runtime and offers intent builders. onCreate registers this activity on its own
 * OnViewChangedNotifier, then sets the layout. Every setContentView overload notifies it, and
 * onViewChanged then looks up the nine view fields, hooks four clickable views to clickAction, and
 * calls onCreater. IntentBuilder_ starts the screen from a Context or a support Fragment and picks
 * how a result is delivered.
 */
package com.example.healthycampus.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class MoreInfoActivity_
    extends MoreInfoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is the static current one only during init_ and the superclass onCreate,
        // so the listener registered by init_ lands on it; the earlier notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here fires onViewChanged; before this line every bound field is
        // null.
        setContentView(R.layout.activity_more_info);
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
        // Each overload notifies after inflation, so replacing the content view rebinds all fields
        // and listeners and runs onCreater again, including a new server fetch.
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

    public static MoreInfoActivity_.IntentBuilder_ intent(Context context) {
        return new MoreInfoActivity_.IntentBuilder_(context);
    }

    public static MoreInfoActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new MoreInfoActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when an id is absent from the layout. The fields are assigned
        // anyway, while the listeners below go only on non-null views.
        iv_touxiang = ((ImageView) hasViews.internalFindViewById(R.id.iv_touxiang));
        ed_address = ((EditText) hasViews.internalFindViewById(R.id.ed_address));
        ed_QQ = ((EditText) hasViews.internalFindViewById(R.id.ed_QQ));
        iv_wenxin = ((EditText) hasViews.internalFindViewById(R.id.iv_wenxin));
        ed_emergency_contact = ((EditText) hasViews.internalFindViewById(R.id.ed_emergency_contact));
        ed_contact_phone = ((EditText) hasViews.internalFindViewById(R.id.ed_contact_phone));
        tv_relationship = ((TextView) hasViews.internalFindViewById(R.id.tv_relationship));
        ed_email = ((TextView) hasViews.internalFindViewById(R.id.ed_email));
        bt_save = ((Button) hasViews.internalFindViewById(R.id.bt_save));
        // ll_toux and tx_title_rightji have no fields, so they are found here only to attach click
        // handlers.
        View view_ll_toux = hasViews.internalFindViewById(R.id.ll_toux);
        View view_tx_title_rightji = hasViews.internalFindViewById(R.id.tx_title_rightji);
        // All four listeners route to the same clickAction, which switches on the clicked view's
        // id.
        if (tv_relationship!= null) {
            tv_relationship.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MoreInfoActivity_.this.clickAction(view);
                }

            }
            );
        }
        if (bt_save!= null) {
            bt_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MoreInfoActivity_.this.clickAction(view);
                }

            }
            );
        }
        if (view_ll_toux!= null) {
            view_ll_toux.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MoreInfoActivity_.this.clickAction(view);
                }

            }
            );
        }
        if (view_tx_title_rightji!= null) {
            view_tx_title_rightji.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MoreInfoActivity_.this.clickAction(view);
                }

            }
            );
        }
        // Runs after binding so the title, avatar and server fetch in onCreater act on real views.
        onCreater();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MoreInfoActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MoreInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the Context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), MoreInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Results go to the fragment when one was given, and to an Activity context through
            // ActivityCompat with any stored options. Otherwise the activity is started without a
            // result and requestCode is ignored.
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

    }

}
