/*
 * Binds the views and click handlers of the MphysicalRecordActivity screen through the
 * AndroidAnnotations notifier, and copies the "id" extra into the inherited id field. onCreate
 * registers this instance as a view-changed listener and reads the extras before the parent's
 * onCreate runs, then sets the layout. Each setContentView overload then fires the notifier, which
 * calls onViewChanged to look up every view, attach the two click listeners and finally call
 * onCreaterView. The nested IntentBuilder_ lets callers start this screen from a Context or a
 * Fragment, carrying the id extra under the same key that injectExtras_ reads.
 */
package com.example.healthycampus.activity.home.healthdata.activity;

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

import com.example.healthycampus.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MphysicalRecordActivity_
  extends MphysicalRecordActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Shared key: IntentBuilder_.id writes it and injectExtras_ reads it, so both sides stay in step
   * only while they use this constant.
   */
  public final static String ID_EXTRA = "id";
  /**
   * Per-instance notifier that fires when the content view changes; listeners reach it through the
   * static swap in onCreate.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier makes this instance's notifier the current one and returns the old one, so
    // the registration in init_ lands here; the old notifier is put back once super.onCreate
    // returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the restore; the override notifies onViewChangedNotifier_, so views are bound
    // only once the layout exists, which also means the parent's onCreate runs before any view
    // field is set here.
    setContentView(R.layout.activity_mphysical_record);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Lookup that onViewChanged uses through the HasViews interface.
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    // Registers with whichever notifier is current, which at this point is onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after super places the layout lets the lookups find the new views; every later
    // setContentView call reruns onViewChanged, rebinding the fields, reattaching the listeners
    // and calling onCreaterView again.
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

  public static MphysicalRecordActivity_.IntentBuilder_ intent(Context context) {
    return new MphysicalRecordActivity_.IntentBuilder_(context);
  }

  public static MphysicalRecordActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new MphysicalRecordActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup yields null when the layout has no view with that id; each cast assumes the view
    // has the declared type.
    tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
    tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
    bt_solve = ((Button) hasViews.internalFindViewById(R.id.bt_solve));
    tv_1 = ((TextView) hasViews.internalFindViewById(R.id.tv_1));
    tv_2 = ((TextView) hasViews.internalFindViewById(R.id.tv_2));
    tv_3 = ((TextView) hasViews.internalFindViewById(R.id.tv_3));
    tv_4 = ((TextView) hasViews.internalFindViewById(R.id.tv_4));
    tv_5 = ((TextView) hasViews.internalFindViewById(R.id.tv_5));
    tv_6 = ((TextView) hasViews.internalFindViewById(R.id.tv_6));
    tv_7 = ((TextView) hasViews.internalFindViewById(R.id.tv_7));
    tv_8 = ((TextView) hasViews.internalFindViewById(R.id.tv_8));
    tv_9 = ((TextView) hasViews.internalFindViewById(R.id.tv_9));
    tv_10 = ((TextView) hasViews.internalFindViewById(R.id.tv_10));
    tv_11 = ((TextView) hasViews.internalFindViewById(R.id.tv_11));
    iv_state1 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state1));
    iv_state2 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state2));
    iv_state3 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state3));
    iv_state4 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state4));
    iv_state5 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state5));
    iv_state6 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state6));
    iv_state7 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state7));
    iv_state8 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state8));
    iv_state9 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state9));
    iv_state10 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state10));
    tv_tt1 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt1));
    tv_tt2 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt2));
    tv_tt3 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt3));
    tv_tt4 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt4));
    tv_tt5 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt5));
    tv_tt6 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt6));
    tv_tt7 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt7));
    tv_tt8 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt8));
    tv_tt9 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt9));
    tv_tt10 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt10));
    tv_tt11 = ((TextView) hasViews.internalFindViewById(R.id.tv_tt11));
    iv_state11 = ((ImageView) hasViews.internalFindViewById(R.id.iv_state11));
    // The listener is attached only when the view was found, so a layout without this id does not
    // throw here.
    if (bt_solve!= null) {
      bt_solve.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          // bt_solve and tx_title_rightji share one handler, which gets the clicked view so it can
          // tell the two apart.
          MphysicalRecordActivity_.this.onClickActionn(view);
        }
      }
      );
    }
    if (tx_title_rightji!= null) {
      tx_title_rightji.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          MphysicalRecordActivity_.this.onClickActionn(view);
        }
      }
      );
    }
    // Runs last, after every field is set and both listeners are attached.
    onCreaterView();
  }

  private void injectExtras_() {
    // getExtras is null when the intent carries no extras; if the key is absent, id keeps its
    // previous value.
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(ID_EXTRA)) {
        id = extras_.getString(ID_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads the extra so id follows the new intent; views already filled from the old id are
    // not refreshed here.
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<MphysicalRecordActivity_.IntentBuilder_> {

    /**
     * Set only by the Fragment constructor; it decides which branch startForResult takes.
     */
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, MphysicalRecordActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity serves as the context, so the fragment must already be attached
      // when the builder is made.
      super(fragment.getActivity(), MphysicalRecordActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The Fragment route delivers the result to the fragment; the Activity route also passes
      // lastOptions; any other Context starts the screen without a result, so requestCode is
      // dropped.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        }  else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public MphysicalRecordActivity_.IntentBuilder_ id(String id) {
      // extra returns the builder itself, so calls can be chained before start.
      return super.extra(ID_EXTRA, id);
    }

  }

}
