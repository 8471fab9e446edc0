/*
 * Extends HeightWeightActivity to bind its views and click handlers from the
 * activity_height_weight layout, and provides a builder for starting it. onCreate registers the
 * instance with its own notifier, and setting the layout then fires onViewChanged. That method
 * assigns the eight view fields, attaches click listeners that forward to clickAction, and finally
 * calls onCreaterView. Each setContentView overload fires the notifier again, so replacing the
 * content rebinds the fields. The nested builder picks a fragment, an activity or a plain context
 * to start the screen.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public final class HeightWeightActivity_
  extends HeightWeightActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapped in before init_ so the registration there targets this instance's notifier; restored
    // after super.onCreate so the caller's notifier is current again afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Content is set only after the base onCreate, and this call fires onViewChanged below.
    setContentView(R.layout.activity_height_weight);
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    // Lookup used by onViewChanged; returns null for ids missing from the current content.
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

  public static HeightWeightActivity_.IntentBuilder_ intent(Context context) {
    return new HeightWeightActivity_.IntentBuilder_(context);
  }

  public static HeightWeightActivity_.IntentBuilder_ intent(Fragment supportFragment) {
    return new HeightWeightActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tv_weight = ((TextView) hasViews.internalFindViewById(R.id.tv_weight));
    tv_height = ((TextView) hasViews.internalFindViewById(R.id.tv_height));
    tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
    tv_bmi = ((TextView) hasViews.internalFindViewById(R.id.tv_bmi));
    tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
    tv_count = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
    tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
    iv_touxiang = ((ImageView) hasViews.internalFindViewById(R.id.iv_touxiang));
    // These two views are needed only to wire clicks, so they are kept as locals rather than
    // fields.
    View view_bt_save = hasViews.internalFindViewById(R.id.bt_save);
    View view_tv_manual_entry = hasViews.internalFindViewById(R.id.tv_manual_entry);
    // Each listener is attached only if its view exists in the layout; all three pass the clicked
    // view to clickAction, which picks the action by id.
    if (tx_title_rightji!= null) {
      tx_title_rightji.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          HeightWeightActivity_.this.clickAction(view);
        }

      }
      );
    }
    if (view_bt_save!= null) {
      view_bt_save.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          HeightWeightActivity_.this.clickAction(view);
        }

      }
      );
    }
    if (view_tv_manual_entry!= null) {
      view_tv_manual_entry.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          HeightWeightActivity_.this.clickAction(view);
        }

      }
      );
    }
    // Called last so onCreaterView, which sets text on tv_name and tx_title_rightji and loads the
    // avatar into iv_touxiang, finds every field already assigned.
    onCreaterView();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<HeightWeightActivity_.IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, HeightWeightActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), HeightWeightActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment wins so the result is delivered to it; otherwise an Activity context starts for
      // a result with any stored options; any other context starts without a result and ignores
      // requestCode.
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
