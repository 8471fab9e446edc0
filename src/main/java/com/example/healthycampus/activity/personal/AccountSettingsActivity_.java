/*
 * Subclass of AccountSettingsActivity that binds the settings layout's views and click handlers,
 * and offers an intent builder for opening this screen. onCreate makes this instance's
 * OnViewChangedNotifier current while init_ registers the activity as a listener, restores the
 * previous notifier, then sets activity_account_settings as the content view. Every setContentView
 * overload fires the notifier, which runs onViewChanged. onViewChanged looks views up into the
 * parent's fields, routes their clicks to clickAction and finally calls onCreaterView. The static
 * intent methods return an IntentBuilder_ that can start the screen from a Context or from a
 * Fragment.
 */
package com.example.healthycampus.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountSettingsActivity_
  extends AccountSettingsActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier; it holds the listeners registered while it was current and calls them
   * each time a content view is set.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must come before init_ so the registration lands on this instance's notifier;
    // swapping back after super.onCreate leaves other objects' registrations untouched.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after super.onCreate and after the swap-back, so view binding in
    // onViewChanged happens here, once base setup is complete.
    setContentView(R.layout.activity_account_settings);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Gives onViewChanged a lookup that searches this activity's own content view.
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView call re-runs onViewChanged, so the fields always point at views in the
    // current layout.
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

  public static AccountSettingsActivity_.IntentBuilder_ intent(Context context) {
    return new AccountSettingsActivity_.IntentBuilder_(context);
  }

  public static AccountSettingsActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new AccountSettingsActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup for an ID the layout lacks returns null, and the null checks below then skip
    // attaching a listener to that view.
    tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
    tv_version = ((TextView) hasViews.internalFindViewById(R.id.tv_version));
    tv_clear_cache = ((TextView) hasViews.internalFindViewById(R.id.tv_clear_cache));
    iv_point = ((ImageView) hasViews.internalFindViewById(R.id.iv_point));
    ll_per = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_per));
    tv_modify = ((TextView) hasViews.internalFindViewById(R.id.tv_modify));
    // These three views are looked up only to attach click listeners; no field keeps them.
    View view_exit = hasViews.internalFindViewById(R.id.bt_exit);
    View view_tv_replace = hasViews.internalFindViewById(R.id.tv_replace);
    View view_ll_version_update = hasViews.internalFindViewById(R.id.ll_version_update);
    if (view_exit != null) {
      view_exit.setOnClickListener(new OnClickListener() {


        @Override
        public void onClick(View view) {
          // Every listener here forwards to the parent's clickAction, which has to tell the views
          // apart by their IDs.
          AccountSettingsActivity_.this.clickAction(view);
        }
      });
    }
    if (tv_modify!= null) {
      tv_modify.setOnClickListener(new OnClickListener() {


        @Override
        public void onClick(View view) {
          AccountSettingsActivity_.this.clickAction(view);
        }
      });
    }
    if (view_tv_replace!= null) {
      view_tv_replace.setOnClickListener(new OnClickListener() {


        @Override
        public void onClick(View view) {
          AccountSettingsActivity_.this.clickAction(view);
        }
      });
    }
    if (view_ll_version_update!= null) {
      view_ll_version_update.setOnClickListener(new OnClickListener() {


        @Override
        public void onClick(View view) {
          AccountSettingsActivity_.this.clickAction(view);
        }
      });
    }
    if (tv_clear_cache!= null) {
      tv_clear_cache.setOnClickListener(new OnClickListener() {


        @Override
        public void onClick(View view) {
          AccountSettingsActivity_.this.clickAction(view);
        }
      });
      tv_clear_cache.setOnClickListener(new OnClickListener() {


        @Override
        public void onClick(View view) {
          AccountSettingsActivity_.this.clickAction(view);
        }
      });
    }
    // Runs the parent's setup only after all fields and listeners are bound, so that setup can
    // rely on them.
    onCreaterView();
  }

  /**
   * Builds the Intent for this activity; when it is created from a Fragment, a result is sent back
   * to that Fragment rather than to its host activity.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<AccountSettingsActivity_.IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, AccountSettingsActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity serves as the Context, so the fragment must be attached when this
      // is called.
      super(fragment.getActivity(), AccountSettingsActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Tries the fragment first, then an Activity context with the stored launch options; any
      // other Context can only start the screen with no result delivered.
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
