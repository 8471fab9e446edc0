/*
 * Subclass of MphysicalActivity that reads the launching intent's extras and binds views and click
 * handlers. onCreate installs this activity's view notifier and registers the activity with it. It
 * then reads the typeModule extra before calling super.onCreate, restores the previous notifier,
 * and sets the layout. Each setContentView override fires notifyViewChanged, which calls
 * onViewChanged. That callback looks up every view field, routes three views' clicks to
 * clickAction, and finally calls onCreaterView. The nested IntentBuilder_ builds the Intent that
 * starts this activity and can attach the typeModule extra.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public final class MphysicalActivity_
  extends MphysicalActivity
  implements HasViews, OnViewChangedListener
{

  public final static String TYPE_MODULE_EXTRA = "typeModule";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // registerOnViewChangedListener in init_ adds to whichever notifier is current, so this
    // activity's notifier must be installed first and the previous one put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Extras are injected before super.onCreate, so typeModule already holds the intent's value
    // when the parent's onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This goes through the override below and so triggers onViewChanged; until this call every
    // view field is still null.
    setContentView(R.layout.activity_mphysical);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked: the field being assigned decides T, so an id whose view has a
    // different type fails with ClassCastException at the assignment.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after every content change re-binds all view fields and listeners to the new view
    // tree.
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

  public static MphysicalActivity_.IntentBuilder_ intent(Context context) {
    return new MphysicalActivity_.IntentBuilder_(context);
  }

  public static MphysicalActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new MphysicalActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // findViewById returns null for an id missing from the current layout, so any of these fields
    // can stay null.
    tx_title_rightji = hasViews.internalFindViewById(R.id.tx_title_rightji);
    tv_count = hasViews.internalFindViewById(R.id.tv_count);
    ed_1 = hasViews.internalFindViewById(R.id.ed_1);
    ed_2 = hasViews.internalFindViewById(R.id.ed_2);
    ed_3 = hasViews.internalFindViewById(R.id.ed_3);
    ed_4 = hasViews.internalFindViewById(R.id.ed_4);
    ed_5 = hasViews.internalFindViewById(R.id.ed_5);
    ed_6 = hasViews.internalFindViewById(R.id.ed_6);
    ed_7 = hasViews.internalFindViewById(R.id.ed_7);
    ed_8 = hasViews.internalFindViewById(R.id.ed_8);
    bt_save = hasViews.internalFindViewById(R.id.bt_save);
    ed_9 = hasViews.internalFindViewById(R.id.ed_9);
    ed_10 = hasViews.internalFindViewById(R.id.ed_10);
    ed_11 = hasViews.internalFindViewById(R.id.ed_11);
    ed_12 = hasViews.internalFindViewById(R.id.ed_12);
    tv_time = hasViews.internalFindViewById(R.id.tv_time);
    tv_name = hasViews.internalFindViewById(R.id.tv_name);
    iv_touxiang = hasViews.internalFindViewById(R.id.iv_touxiang);
    {
      View view = hasViews.internalFindViewById(R.id.tx_title_rightji);
      // The null check lets a layout without this view skip the listener instead of crashing.
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            // All three listeners pass the clicked view to the same clickAction, which can tell
            // them apart by view id.
            MphysicalActivity_.this.clickAction(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.bt_save);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            MphysicalActivity_.this.clickAction(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tv_time);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            MphysicalActivity_.this.clickAction(view);
          }

        }
        );
      }
    }
    // Runs last, so every field and listener above is in place when onCreaterView starts.
    onCreaterView();
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    // With no extras or no "typeModule" key, typeModule keeps whatever value it already had.
    if (extras_!= null) {
      if (extras_.containsKey(TYPE_MODULE_EXTRA)) {
        typeModule = extras_.getInt(TYPE_MODULE_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-injecting here makes typeModule follow whichever intent was most recently set, not only
    // the one from onCreate.
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<MphysicalActivity_.IntentBuilder_>
  {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, MphysicalActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity serves as the context, and the fragment is kept so a result
      // started through it comes back to the fragment.
      super(fragment.getActivity(), MphysicalActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The fragment takes priority, then an Activity context, which passes lastOptions. Any other
      // context falls back to a plain startActivity, which carries no request code, so no result
      // is returned.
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

    public MphysicalActivity_.IntentBuilder_ typeModule(int typeModule) {
      // Stored as an int under the same key that injectExtras_ reads back with getInt.
      return super.extra(TYPE_MODULE_EXTRA, typeModule);
    }

  }

}
