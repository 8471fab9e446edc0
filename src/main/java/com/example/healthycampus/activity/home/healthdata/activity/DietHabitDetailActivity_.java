/*
 * Extends DietHabitDetailActivity so that its view fields are filled from the layout before its
 * setup method runs, and offers a builder for starting the screen. onCreate registers the activity
 * as a listener on its own notifier and then sets the layout. Each setContentView overload fires
 * that notifier, and onViewChanged then looks up the title label and the list and calls
 * onCreaterView. The nested builder starts the activity from a fragment, an activity or a plain
 * context.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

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

public final class DietHabitDetailActivity_
  extends DietHabitDetailActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Belongs to this instance; every setContentView overload fires it, so view lookup follows each
   * change of content.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this instance's notifier the current one so the registration in init_ lands on it; the
    // previous notifier is kept and put back after super.onCreate so an outer one is not lost.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout triggers onViewChanged, so views are bound only after the base onCreate
    // has finished.
    setContentView(R.layout.activity_diet_habit_detail);
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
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

  public static DietHabitDetailActivity_.IntentBuilder_ intent(Context context) {
    return new DietHabitDetailActivity_.IntentBuilder_(context);
  }

  public static DietHabitDetailActivity_.IntentBuilder_ intent(Fragment supportFragment) {
    return new DietHabitDetailActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
    ry_detail = ((RecyclerView) hasViews.internalFindViewById(R.id.ry_detail));
    // Runs only after both fields are assigned, so the parent's setup can use them.
    onCreaterView();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<DietHabitDetailActivity_.IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, DietHabitDetailActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), DietHabitDetailActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Order of choice: a fragment first, so the result goes back to the fragment; then an
      // Activity context with the stored options; otherwise a plain start, where requestCode is
      // unused and no result comes back.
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
