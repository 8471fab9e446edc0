/*
 * Subclass that binds LoginActivity's view fields and click handlers once a layout is set, and
 * offers builders for intents that start it. onCreate installs its own notifier, registers itself
 * on it, runs the parent onCreate, restores the previous notifier and then sets the layout.
 * Setting the layout calls onViewChanged, which finds the views, routes each click to clickAction
 * and finally calls onCrateView, so initView runs only after every field is assigned.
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

public final class LoginActivity_
  extends LoginActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // registerOnViewChangedListener in init_ registers with whichever notifier is current, so it
    // must run between the two replaceNotifier calls to land on onViewChangedNotifier_.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the notifier is restored, and the override below triggers the view binding.
    setContentView(R.layout.activity_login);
  }

  /**
   * onViewChanged reaches views through this HasViews method, which delegates to findViewById.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Each setContentView overload notifies after the parent call, so fields are bound whichever
   * overload is used.
   */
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

  /**
   * Builders target LoginActivity_; the fragment form lets a result go back to that fragment.
   */
  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment supportFragment) {
    return new IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // An id missing from the layout leaves its field null, and the null checks below then skip its
    // listener.
    ll_password = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_password));
    iv_logo = ((ImageView) hasViews.internalFindViewById(R.id.iv_logo));
    ed_user = ((EditText) hasViews.internalFindViewById(R.id.ed_user));
    ed_password = ((EditText) hasViews.internalFindViewById(R.id.ed_password));
    bt_login = ((Button) hasViews.internalFindViewById(R.id.bt_login));
    iv_pass = ((ImageView) hasViews.internalFindViewById(R.id.iv_pass));
    ll_note = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_note));
    ed_phone = ((EditText) hasViews.internalFindViewById(R.id.ed_phone));
    ed_note = ((EditText) hasViews.internalFindViewById(R.id.ed_note));
    tv_code = ((TextView) hasViews.internalFindViewById(R.id.tv_code));
    bt_login_note = ((Button) hasViews.internalFindViewById(R.id.bt_login_note));
    // These clickable views have no field, so they are only looked up to attach listeners.
    View view_tv_note = hasViews.internalFindViewById(R.id.tv_note);
    View view_tv_forget = hasViews.internalFindViewById(R.id.tv_forget);
    View view_tv_registered = hasViews.internalFindViewById(R.id.tv_registered);
    View view_tv_password_login = hasViews.internalFindViewById(R.id.tv_password_login);
    // Every listener forwards to clickAction, which chooses the action by view id.
    if (view_tv_note!= null) {
      view_tv_note.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View view) {
          LoginActivity_.this.clickAction(view);
        }

      }
      );
    }
    if (view_tv_forget!= null) {
      view_tv_forget.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View view) {
          LoginActivity_.this.clickAction(view);
        }

      }
      );
    }
    if (bt_login!= null) {
      bt_login.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View view) {
          LoginActivity_.this.clickAction(view);
        }

      }
      );
    }
    if (view_tv_registered!= null) {
      view_tv_registered.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View view) {
          LoginActivity_.this.clickAction(view);
        }

      }
      );
    }
    if (iv_pass!= null) {
      iv_pass.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View view) {
          LoginActivity_.this.clickAction(view);
        }

      }
      );
    }
    if (bt_login_note!= null) {
      bt_login_note.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View view) {
          LoginActivity_.this.clickAction(view);
        }

      }
      );
    }
    if (tv_code!= null) {
      tv_code.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View view) {
          LoginActivity_.this.clickAction(view);
        }

      }
      );
    }
    if (view_tv_password_login!= null) {
      view_tv_password_login.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View view) {
          LoginActivity_.this.clickAction(view);
        }

      }
      );
    }

    // Called last, so initView sees every bound field.
    onCrateView();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragmentSupport_;

    /**
     * Both constructors aim the intent at LoginActivity_; the fragment form takes its context from
     * the fragment's activity.
     */
    public IntentBuilder_(Context context) {
      super(context, LoginActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), LoginActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          Activity activity = ((Activity) context);
          ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
