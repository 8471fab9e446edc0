/*
 * Hosts the blood-oxygen screen on top of BloodOxygenActivity, binding its views and click
 * handlers once the layout is inflated. During onCreate the instance's notifier is swapped in, so
 * registering this object as a view-change listener attaches it there, and then the earlier
 * notifier is restored. Inflating activity_blood_oxygen fires onViewChanged, which looks up the
 * view fields, routes four clickable views to clickAction and then runs onCreaterView. The nested
 * IntentBuilder_ builds the Intent for this class and starts it from a Context or a support
 * Fragment.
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
import com.littlejie.circleprogress.CircleProgress;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BloodOxygenActivity_ extends BloodOxygenActivity implements HasViews, OnViewChangedListener {

	/**
	 * Owned by this activity and fired by every setContentView override; init_ can only reach it
	 * because onCreate makes it the current static notifier first.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override

	public void onCreate(Bundle savedInstanceState) {
		// The swap must come before init_, because the static registration in init_ attaches to
		// whichever notifier is current. The earlier notifier is put back after super.onCreate so
		// outer code keeps its own.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// This call is placed after the restore and after super.onCreate, so base-class setup has
		// finished before onViewChanged binds the views and onCreaterView runs.
		setContentView(R.layout.activity_blood_oxygen);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// The cast is unchecked, so a caller that expects the wrong view type gets a
		// ClassCastException where it uses the result, not here.
		return (T) findViewById(id);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView overload notifies after the superclass call, so the views are looked
		// up again and onCreaterView runs again whenever the content is replaced.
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

	public static BloodOxygenActivity_.IntentBuilder_ intent(Context context) {
		return new BloodOxygenActivity_.IntentBuilder_(context);
	}

	public static BloodOxygenActivity_.IntentBuilder_ intent(Fragment supportFragment) {
		return new BloodOxygenActivity_.IntentBuilder_(supportFragment);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tx_title_rightji = (TextView) hasViews.internalFindViewById(R.id.tx_title_rightji);
		circle_progress_bar1 = (CircleProgress) hasViews.internalFindViewById(R.id.circle_progress_bar1);
		tv_ssy = (TextView) hasViews.internalFindViewById(R.id.tv_ssy);
		tv_szy = (TextView) hasViews.internalFindViewById(R.id.tv_szy);
		tv_time = (TextView) hasViews.internalFindViewById(R.id.tv_time);
		tv_count = (TextView) hasViews.internalFindViewById(R.id.tv_count);
		tv_name = (TextView) hasViews.internalFindViewById(R.id.tv_name);
		iv_touxiang = (ImageView) hasViews.internalFindViewById(R.id.iv_touxiang);
		// These three views only need a click handler, so they stay local and are not kept as
		// fields.
		View view_bt_save = hasViews.internalFindViewById(R.id.bt_save);
		View view_tv_manual_entry = hasViews.internalFindViewById(R.id.tv_manual_entry);
		View view_bt_measure = hasViews.internalFindViewById(R.id.bt_measure);
		// A layout without this id yields null here; the check then skips the listener instead of
		// throwing.
		if (tx_title_rightji != null) {
			tx_title_rightji.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					BloodOxygenActivity_.this.clickAction(view);
				}
			});
		}
		if (view_bt_save != null) {
			view_bt_save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					BloodOxygenActivity_.this.clickAction(view);
				}
			});
		}
		if (view_tv_manual_entry != null) {
			view_tv_manual_entry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					BloodOxygenActivity_.this.clickAction(view);
				}
			});
		}
		if (view_bt_measure != null) {
			view_bt_measure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					BloodOxygenActivity_.this.clickAction(view);
				}
			});
		}
		// Runs last, so every field above is already assigned when the screen's setup code reads
		// it.
		onCreaterView();
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder<BloodOxygenActivity_.IntentBuilder_> {

		private Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, BloodOxygenActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			// The fragment's host activity serves as the Context for the Intent. The fragment
			// itself is kept so that results go back to it.
			super(fragment.getActivity(), BloodOxygenActivity_.class);
			fragmentSupport_ = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// A fragment takes precedence, so its own onActivityResult receives the result.
			// Otherwise an Activity context starts for a result with any stored options.
			if (fragmentSupport_ != null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
				} else {
					// A non-Activity context cannot receive a result, so requestCode is ignored on
					// this path.
					context.startActivity(intent);
				}
			}
			return new PostActivityStarter(context);
		}
	}
}
