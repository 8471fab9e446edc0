/*
 * Sets up BloodSugarActivity's views and clicks at run time. onCreate first installs its own
 * notifier and registers itself on it, then calls the base onCreate, restores the earlier notifier
 * and inflates activity_blood_sugar. That inflation triggers onViewChanged, which fills the seven
 * view fields, wires the title action, save and manual-entry views to clickAction and ends by
 * calling onCreaterView. IntentBuilder_ opens this screen from a Context or a support Fragment.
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

public final class BloodSugarActivity_ extends BloodSugarActivity implements HasViews, OnViewChangedListener {

	/**
	 * This per-instance notifier is what init_ registers with and what each setContentView
	 * overload notifies.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override

	public void onCreate(Bundle savedInstanceState) {
		// The static replace returns the previous notifier, which is kept so it can be put back
		// once registration and the base onCreate are done.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Inflating after super.onCreate means onCreaterView sees a fully initialised base
		// activity when it runs.
		setContentView(R.layout.activity_blood_sugar);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Returns findViewById's result cast to whatever type the caller asks for; a mismatch
		// fails at the caller.
		return (T) findViewById(id);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Notifying after every content change re-runs the lookups, re-attaches the listeners and
		// calls onCreaterView again.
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

	public static BloodSugarActivity_.IntentBuilder_ intent(Context context) {
		return new BloodSugarActivity_.IntentBuilder_(context);
	}

	public static BloodSugarActivity_.IntentBuilder_ intent(Fragment supportFragment) {
		return new BloodSugarActivity_.IntentBuilder_(supportFragment);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tx_title_rightji = (TextView) hasViews.internalFindViewById(R.id.tx_title_rightji);
		tv_time = (TextView) hasViews.internalFindViewById(R.id.tv_time);
		tv_type = (TextView) hasViews.internalFindViewById(R.id.tv_type);
		tv_sugar = (TextView) hasViews.internalFindViewById(R.id.tv_sugar);
		tv_count = (TextView) hasViews.internalFindViewById(R.id.tv_count);
		tv_name = (TextView) hasViews.internalFindViewById(R.id.tv_name);
		iv_touxiang = (ImageView) hasViews.internalFindViewById(R.id.iv_touxiang);
		// Save and manual entry are used only as click targets, so they are held in locals rather
		// than fields.
		View view_bt_save = hasViews.internalFindViewById(R.id.bt_save);
		View view_tv_manual_entry = hasViews.internalFindViewById(R.id.tv_manual_entry);
		if (tx_title_rightji != null) {
			tx_title_rightji.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					BloodSugarActivity_.this.clickAction(view);
				}
			});
		}
		// A missing id gives null, and the listener is then skipped instead of causing a crash.
		if (view_bt_save != null) {
			view_bt_save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					BloodSugarActivity_.this.clickAction(view);
				}
			});
		}
		if (view_tv_manual_entry != null) {
			view_tv_manual_entry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					BloodSugarActivity_.this.clickAction(view);
				}
			});
		}
		// Called after every lookup and listener, so the @AfterViews code can use the fields
		// safely.
		onCreaterView();
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder<BloodSugarActivity_.IntentBuilder_> {

		private Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, BloodSugarActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			// The host activity from getActivity() becomes the Intent's context, and the fragment
			// is stored so that startForResult can route through it.
			super(fragment.getActivity(), BloodSugarActivity_.class);
			fragmentSupport_ = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// Starting through the fragment delivers the result to it. An Activity context uses
			// ActivityCompat and passes the stored options.
			if (fragmentSupport_ != null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
				} else {
					// A plain Context has no way to return a result, so the activity is started
					// without the request code.
					context.startActivity(intent);
				}
			}
			return new PostActivityStarter(context);
		}
	}
}
