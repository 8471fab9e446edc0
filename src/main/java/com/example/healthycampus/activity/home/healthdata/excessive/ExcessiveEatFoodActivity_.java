/*
 * Extends ExcessiveEatFoodActivity to bind its layout views, forward confirm-button clicks and
 * fill the status field from the launching intent, and adds a builder for starting it. In onCreate
 * the activity's own notifier is made current while init_ registers this object as its listener
 * and reads the extra. The previous notifier is then restored and the layout is set. Every
 * setContentView overload fires the notifier, which calls onViewChanged to look up the views and
 * finally run onCreaterView. IntentBuilder_ attaches the status extra and starts the activity from
 * a context or a fragment.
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

public final class ExcessiveEatFoodActivity_
  extends ExcessiveEatFoodActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Extra key used both by injectExtras_ when reading and by IntentBuilder_.status when writing,
   * so the two sides always agree.
   */
  public final static String STATUS_EXTRA = "status";
  /**
   * Per-instance notifier: onCreate makes it current only long enough for init_ to register this
   * activity, and each setContentView overload fires it afterwards.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // registerOnViewChangedListener in init_ attaches to whichever notifier is current, so this
    // swap routes the registration to onViewChangedNotifier_; the previous notifier is put back
    // right after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout last fires onViewChanged, so views are bound and onCreaterView runs only
    // after status has been read from the intent.
    setContentView(R.layout.activity_excessive_food);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast to whatever view type the caller assigns to; findViewById gives null for an
    // id that is not in the current layout, which is why bt_confirm is null-checked below.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after the superclass has installed the layout means view lookups always run
    // against the new content, whichever overload is used.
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

  public static ExcessiveEatFoodActivity_.IntentBuilder_ intent(Context context) {
    return new ExcessiveEatFoodActivity_.IntentBuilder_(context);
  }

  public static ExcessiveEatFoodActivity_.IntentBuilder_ intent(Fragment supportFragment) {
    return new ExcessiveEatFoodActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tv_state = hasViews.internalFindViewById(R.id.tv_state);
    iv_state = hasViews.internalFindViewById(R.id.iv_state);
    ry_state = hasViews.internalFindViewById(R.id.ry_state);
    bt_confirm = hasViews.internalFindViewById(R.id.bt_confirm);
    tv_time = hasViews.internalFindViewById(R.id.tv_time);
    tv_number = hasViews.internalFindViewById(R.id.tv_number);
    refreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
    empty = hasViews.internalFindViewById(R.id.empty);
    // The listener is attached only when the layout contains the confirm button, and each click is
    // forwarded to clickAction in the parent class.
    if (bt_confirm!= null) {
      bt_confirm.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ExcessiveEatFoodActivity_.this.clickAction(view);
        }
      });
    }
    // Called last so the parent's setup code sees every view field already assigned.
    onCreaterView();
  }

  private void injectExtras_() {
    // If there are no extras or no status key, status keeps whatever value it already had.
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
    // Re-reads status whenever a new intent is set; onCreaterView is not run again, so the screen
    // is not redrawn here.
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<ExcessiveEatFoodActivity_.IntentBuilder_>
  {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ExcessiveEatFoodActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity serves as the context, and the fragment is kept so that a
      // result goes back to the fragment.
      super(fragment.getActivity(), ExcessiveEatFoodActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Order of choice: the fragment if one was given, then an Activity context with the stored
      // launch options; any other context gets a plain start, where the request code is dropped
      // and no result comes back.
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

    public ExcessiveEatFoodActivity_.IntentBuilder_ status(String status) {
      // Stores the value under STATUS_EXTRA and returns this builder so further calls can chain
      // before the start.
      return super.extra(STATUS_EXTRA, status);
    }

  }

}
