/*
 * Opens ManualSugarActivity with its view fields, click handlers and typeModule value filled in.
 * The "typeModule" int extra is copied into typeModule before ManualSugarActivity's onCreate runs,
 * and again whenever setIntent is called. Setting activity_manual_sugar then fires the notifier.
 * Its onViewChanged binds nine views, routes four of them to clickAction and finally calls
 * onCreaterView. IntentBuilder_ builds the launching Intent, including that extra.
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

/**
 * Subclass that binds view fields, click handlers and the typeModule extra for
 * ManualSugarActivity. Start it through intent() so these bindings run. Written by hand in the
 * form of the generated siblings (the generated file was missing).
 */
public final class ManualSugarActivity_
  extends ManualSugarActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Both injectExtras_ and IntentBuilder_.typeModule use this key, so the sender and the receiver
   * agree on the same string.
   */
  public final static String TYPE_MODULE_EXTRA = "typeModule";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
      // init_ runs while this activity's notifier is current, so the listener registration targets
      // onViewChangedNotifier_. It also means typeModule is already set by the time super.onCreate
      // runs.
      init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // Views are looked up only at this point, after super.onCreate, so every view field is null
      // during ManualSugarActivity's onCreate.
      setContentView(R.layout.activity_manual_sugar);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
      return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      injectExtras_();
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

  public static ManualSugarActivity_.IntentBuilder_ intent(Context context) {
      return new ManualSugarActivity_.IntentBuilder_(context);
  }

  public static ManualSugarActivity_.IntentBuilder_ intent(Fragment fragment) {
      return new ManualSugarActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
      tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
      ed_sugar = ((EditText) hasViews.internalFindViewById(R.id.ed_sugar));
      ed_type = ((EditText) hasViews.internalFindViewById(R.id.ed_type));
      tv_pickTime = ((TextView) hasViews.internalFindViewById(R.id.tv_pickTime));
      bt_save = ((Button) hasViews.internalFindViewById(R.id.bt_save));
      tv_count = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
      iv_touxiang = ((ImageView) hasViews.internalFindViewById(R.id.iv_touxiang));
      tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
      tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
      // Because of the null checks, a layout without one of these ids leaves that field null
      // instead of crashing. tv_pickTime, ed_sugar, bt_save and tx_title_rightji all share
      // clickAction, which has to tell them apart by the view it receives.
      if (tv_pickTime!= null) {
          tv_pickTime.setOnClickListener(new View.OnClickListener() {

              @Override
              public void onClick(View view) {
                  ManualSugarActivity_.this.clickAction(view);
              }
          });
      }
      if (ed_sugar!= null) {
          ed_sugar.setOnClickListener(new View.OnClickListener() {

              @Override
              public void onClick(View view) {
                  ManualSugarActivity_.this.clickAction(view);
              }
          });
      }
      if (bt_save!= null) {
          bt_save.setOnClickListener(new View.OnClickListener() {

              @Override
              public void onClick(View view) {
                  ManualSugarActivity_.this.clickAction(view);
              }
          });
      }
      if (tx_title_rightji!= null) {
          tx_title_rightji.setOnClickListener(new View.OnClickListener() {

              @Override
              public void onClick(View view) {
                  ManualSugarActivity_.this.clickAction(view);
              }
          });
      }
      // Called last, so onCreaterView sees every field bound and every listener set.
      onCreaterView();
  }

  private void injectExtras_() {
      Bundle extras_ = getIntent().getExtras();
      if (extras_!= null) {
          // Without the key, typeModule keeps its current value. If the key holds a value that is
          // not an int, Bundle.getInt returns 0.
          if (extras_.containsKey(TYPE_MODULE_EXTRA)) {
              typeModule = extras_.getInt(TYPE_MODULE_EXTRA);
          }
      }
  }

  @Override
  public void setIntent(Intent newIntent) {
      // Re-reads the extra so that an Intent passed to setIntent later updates typeModule. If the
      // new Intent lacks the extra, the earlier value stays.
      super.setIntent(newIntent);
      injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<ManualSugarActivity_.IntentBuilder_> {

      private Fragment fragmentSupport_;

      public IntentBuilder_(Context context) {
          super(context, ManualSugarActivity_.class);
      }

      public IntentBuilder_(Fragment fragment) {
          super(fragment.getActivity(), ManualSugarActivity_.class);
          fragmentSupport_ = fragment;
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
          // Launches from the fragment so the result returns there. Otherwise it launches from an
          // Activity context with the builder's options, or from any other context as a plain
          // start that ignores requestCode.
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

      public ManualSugarActivity_.IntentBuilder_ typeModule(int typeModule) {
          // Puts the int into the Intent under "typeModule", and a second call overwrites the
          // first. For example, intent(context).typeModule(2) makes injectExtras_ set typeModule
          // to 2 in the started activity.
          return super.extra(TYPE_MODULE_EXTRA, typeModule);
      }

  }

}
