/*
 * Adds runtime view binding and an Intent builder to BodyTemperatureActivity. onCreate registers
 * this object on its own notifier while that notifier is current, restores the earlier one after
 * the base onCreate and then inflates activity_body_temperature. The resulting notification runs
 * onViewChanged, which assigns tv_temp, tv_time, the title view, tv_count, tv_name and the avatar,
 * wires three click targets to clickAction and finishes with onCreaterView. IntentBuilder_ starts
 * this class from a Context or a support Fragment.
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

public final class BodyTemperatureActivity_ extends BodyTemperatureActivity implements HasViews, OnViewChangedListener {

	/**
	 * Each activity instance gets its own notifier, so a view-change notification reaches only
	 * this activity's listener.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override

	public void onCreate(Bundle savedInstanceState) {
		// Registration is static and goes to the current notifier, so this one must be made
		// current before init_ runs.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Because this comes after super.onCreate, the binding, and the request made in
		// onCreaterView, happen once base setup is complete.
		setContentView(R.layout.activity_body_temperature);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Unchecked generic cast of findViewById; a wrong target type fails where the result is
		// used.
		return (T) findViewById(id);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Re-notifying on any content change means the fields always refer to views in the current
		// layout.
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

	public static BodyTemperatureActivity_.IntentBuilder_ intent(Context context) {
		return new BodyTemperatureActivity_.IntentBuilder_(context);
	}

	public static BodyTemperatureActivity_.IntentBuilder_ intent(Fragment supportFragment) {
		return new BodyTemperatureActivity_.IntentBuilder_(supportFragment);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tv_temp = (TextView) hasViews.internalFindViewById(R.id.tv_temp);
		tv_time = (TextView) hasViews.internalFindViewById(R.id.tv_time);
		tx_title_rightji = (TextView) hasViews.internalFindViewById(R.id.tx_title_rightji);
		tv_count = (TextView) hasViews.internalFindViewById(R.id.tv_count);
		tv_name = (TextView) hasViews.internalFindViewById(R.id.tv_name);
		iv_touxiang = (ImageView) hasViews.internalFindViewById(R.id.iv_touxiang);
		// Only click handling is needed for these two views, so they are never stored in fields.
		View view_bt_save = hasViews.internalFindViewById(R.id.bt_save);
		View view_tv_manual_entry = hasViews.internalFindViewById(R.id.tv_manual_entry);
		// Null checks let a layout without one of these ids still bind without throwing.
		if (tx_title_rightji != null) {
			tx_title_rightji.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					BodyTemperatureActivity_.this.clickAction(view);
				}
			});
		}
		if (view_bt_save != null) {
			view_bt_save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					BodyTemperatureActivity_.this.clickAction(view);
				}
			});
		}
		if (view_tv_manual_entry != null) {
			view_tv_manual_entry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					BodyTemperatureActivity_.this.clickAction(view);
				}
			});
		}
		// Runs after all assignments, so initView can set text on the title and name views.
		onCreaterView();
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder<BodyTemperatureActivity_.IntentBuilder_> {

		private Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, BodyTemperatureActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			// The fragment's activity is used as the Context, and the fragment is remembered so
			// that results come back to it.
			super(fragment.getActivity(), BodyTemperatureActivity_.class);
			fragmentSupport_ = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// Fragment first, then an Activity context with ActivityCompat and the stored options,
			// and otherwise a plain start.
			if (fragmentSupport_ != null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
				} else {
					// On this branch there is no caller to receive a result, so requestCode is
					// dropped.
					context.startActivity(intent);
				}
			}
			return new PostActivityStarter(context);
		}
	}
}
