/*
 * Extends ExcessiveHeartActivity so that its view fields, click handler and status value are
 * filled in before its setup method runs, and adds a builder that launches it with a status.
 * onCreate registers this object with its own notifier, which it makes current only for that
 * moment, and pulls status from the intent. It then runs the parent's onCreate, restores the outer
 * notifier and inflates the layout. The inflation triggers onViewChanged, which looks up the ten
 * views, hooks the confirm button to clickAction and calls onCreaterView. IntentBuilder_ carries
 * the status extra and starts the screen from a context or a fragment.
 */
package com.example.healthycampus.activity.home.healthdata.excessive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.view.MultipleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExcessiveHeartActivity_
    extends ExcessiveHeartActivity
    implements HasViews, OnViewChangedListener
{
  /**
   * Single key for the status extra, written by IntentBuilder_.status and read by injectExtras_.
   */
  public final static String STATUS_EXTRA = "status";
  /**
   * Owned by this instance; it is current only during init_, and the setContentView overrides fire
   * it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static registration in init_ goes to the current notifier, so this notifier has to be
    // swapped in first; the caller's notifier is restored after super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating here triggers onViewChanged; because injectExtras_ has already run, onCreaterView
    // can use status.
    setContentView(R.layout.activity_excessive_heart);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The result is cast to the type the assignment expects, and it is null when the id is absent
    // from the layout.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Firing after the superclass sets the content means the view fields are looked up again
    // against whatever layout was just installed.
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

  public static ExcessiveHeartActivity_.IntentBuilder_ intent(Context context) {
    return new ExcessiveHeartActivity_.IntentBuilder_(context);
  }

  public static ExcessiveHeartActivity_.IntentBuilder_ intent(Fragment supportFragment) {
    return new ExcessiveHeartActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tv_state = hasViews.internalFindViewById(R.id.tv_state);
    iv_state = hasViews.internalFindViewById(R.id.iv_state);
    ry_state = hasViews.internalFindViewById(R.id.ry_state);
    bt_confirm = hasViews.internalFindViewById(R.id.bt_confirm);
    tv_time = hasViews.internalFindViewById(R.id.tv_time);
    tv_number = hasViews.internalFindViewById(R.id.tv_number);
    // The two extra reading fields of this screen are bound here along with the rest.
    tv_number1 = hasViews.internalFindViewById(R.id.tv_number1);
    tv_number2 = hasViews.internalFindViewById(R.id.tv_number2);
    refreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
    empty = hasViews.internalFindViewById(R.id.empty);
    // A missing confirm button simply leaves clicks unhandled instead of failing; each click is
    // passed to clickAction.
    if (bt_confirm!= null) {
      bt_confirm.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ExcessiveHeartActivity_.this.clickAction(view);
        }
      });
    }
    // Runs after every view field is assigned, so the parent can use all of them.
    onCreaterView();
  }

  private void injectExtras_() {
    // An intent without extras, or without the status key, leaves status unchanged.
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(STATUS_EXTRA)) {
        status = extras_.getString(STATUS_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A newly set intent updates status only; onCreaterView and the request it starts are not
    // repeated.
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<ExcessiveHeartActivity_.IntentBuilder_>
  {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ExcessiveHeartActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The host activity of the fragment becomes the context, and the fragment is remembered so a
      // result goes to it.
      super(fragment.getActivity(), ExcessiveHeartActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment takes precedence, then an Activity context with the stored options; for any
      // other context the screen is started without a result, and requestCode is ignored.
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

    public ExcessiveHeartActivity_.IntentBuilder_ status(String status) {
      // Puts the status under STATUS_EXTRA and returns the builder for chaining.
      return super.extra(STATUS_EXTRA, status);
    }

  }

}
