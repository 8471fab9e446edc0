/*
 * Subclass of ApproveActivity that binds the verification layout and opens it through an intent
 * builder. onCreate makes this instance's notifier current while init_ registers the activity,
 * restores the previous one, then sets activity_approve. Every setContentView overload fires the
 * notifier, so onViewChanged looks up the five fields, routes confirm clicks to clickAction and
 * then calls onCreaterView. The static intent methods return an IntentBuilder_ for a Context or a
 * Fragment.
 */
package com.example.healthycampus.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ApproveActivity_
  extends ApproveActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Notifier owned by this activity; it calls onViewChanged after each content view is set.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installed before init_ so the listener registration goes to this instance's notifier, then
    // restored after the parent's onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here runs the view binding once base setup is done.
    setContentView(R.layout.activity_approve);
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

  public static ApproveActivity_.IntentBuilder_ intent(Context context) {
    return new ApproveActivity_.IntentBuilder_(context);
  }

  public static ApproveActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new ApproveActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each field is set by ID; a view missing from the layout leaves its field null.
    ll_bg = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_bg));
    tv_state = ((TextView) hasViews.internalFindViewById(R.id.tv_state));
    ed_name = ((EditText) hasViews.internalFindViewById(R.id.ed_name));
    ed_carId = ((EditText) hasViews.internalFindViewById(R.id.ed_carId));
    bt_confirm = ((Button) hasViews.internalFindViewById(R.id.bt_confirm));
    // Only the confirm button gets a listener, and it is skipped if the view was not found.
    if (bt_confirm!= null) {
      bt_confirm.setOnClickListener(new OnClickListener() {


        @Override
        public void onClick(View view) {
          ApproveActivity_.this.clickAction(view);
        }
      });
    }
    // Called after binding so the parent's title setup finds its views in place.
    onCreaterView();
  }

  /**
   * Holds the Intent for this screen; a Fragment source gets the result back itself.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<ApproveActivity_.IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ApproveActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity supplies the Context, so this needs an attached fragment.
      super(fragment.getActivity(), ApproveActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The fragment is tried first, then an Activity context with the stored options, and
      // otherwise the screen is started without a result.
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
