/*
 * Subclass of AddFramilyActivity that binds the add-family layout and opens it through an intent
 * builder. onCreate makes this instance's notifier current while init_ registers the activity,
 * restores the old one, then sets activity_add_framily. Every setContentView overload fires the
 * notifier, so onViewChanged fills the form fields, sends clicks on the relationship field and the
 * save button to onClickAction, and then calls onCreaterView. The static intent methods wrap a
 * Context or a Fragment in an IntentBuilder_.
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
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddFramilyActivity_
  extends AddFramilyActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Holds this activity's view-change listener and fires it after each setContentView.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Must be current before init_ so the registration goes to this instance; it is restored once
    // the parent's onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout last triggers the field binding below after all base setup has run.
    setContentView(R.layout.activity_add_framily);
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

  public static AddFramilyActivity_.IntentBuilder_ intent(Context context) {
    return new AddFramilyActivity_.IntentBuilder_(context);
  }

  public static AddFramilyActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new AddFramilyActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Fields missing from the layout come back null; only the two click targets are null-checked
    // before use.
    tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
    ed_name = ((EditText) hasViews.internalFindViewById(R.id.ed_name));
    ed_carId = ((EditText) hasViews.internalFindViewById(R.id.ed_carId));
    ed_phone = ((EditText) hasViews.internalFindViewById(R.id.ed_phone));
    tv_relation = ((TextView) hasViews.internalFindViewById(R.id.tv_relation));
    bt_save = ((Button) hasViews.internalFindViewById(R.id.bt_save));
    // Both listeners call the same onClickAction, which tells the views apart by ID.
    if (tv_relation!= null) {
      tv_relation.setOnClickListener(new OnClickListener() {


        @Override
        public void onClick(View view) {
          AddFramilyActivity_.this.onClickAction(view);
        }
      });
    }
    if (bt_save!= null) {
      bt_save.setOnClickListener(new OnClickListener() {


        @Override
        public void onClick(View view) {
          AddFramilyActivity_.this.onClickAction(view);
        }
      });
    }
    // Runs only after every field is set, since the parent's setup reads tx_title_rightji and
    // tv_relation.
    onCreaterView();
  }

  /**
   * Carries the Intent; a Fragment passed in receives any result instead of its activity.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<AddFramilyActivity_.IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, AddFramilyActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Uses the fragment's activity as the Context, so the fragment must already be attached.
      super(fragment.getActivity(), AddFramilyActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Prefers the fragment, then an Activity context with the stored options; any other Context
      // starts the screen without a result.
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
