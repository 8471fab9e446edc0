/*
 * Subclass of FriendsFragment that inflates its layout, binds its views and wires its click, then
 * hands control to the parent's setup. onCreate registers this object as a view-change listener.
 * Once the view exists, onViewCreated fires the notifier, and onViewChanged looks up the fields,
 * attaches the click and only then calls the parent's no-argument onCreateView. onDestroyView
 * clears the view references, and the nested builder returns a configured instance.
 */
package com.example.healthycampus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.healthycampus.R;
import com.google.android.material.tabs.TabLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsFragment_
  extends FriendsFragment
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This fragment's notifier is installed only while init_ and super.onCreate run, so the
    // registration in init_ reaches it; the previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before the view is created or after onDestroyView, since contentView_ is only
    // set between them.
    View view = contentView_;
    if (view == null) {
      return null;
    }
    return (T) view.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // Inflates only when the parent returned no view; attachToRoot is false because the fragment
      // manager adds the view to the container itself.
      contentView_ = inflater.inflate(R.layout.fragment_friends, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping these references lets the destroyed view hierarchy be released while the fragment
    // object lives on.
    contentView_ = null;
    tab_cover = null;
    viewPager = null;
    tx_title_rightji = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FriendsFragment_.FragmentBuilder_ builder() {
    return new FriendsFragment_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tab_cover = ((TabLayout) hasViews.internalFindViewById(R.id.tab_cover));
    viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewpager));
    tx_title_rightji = ((TextView) hasViews.internalFindViewById(R.id.tx_title_rightji));
    {
      View view = hasViews.internalFindViewById(R.id.tx_title_rightji);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            clickAction();
          }

        }
        );
      }
    }
    // This is the parent's no-argument onCreateView, not the lifecycle overload, and it runs only
    // after every field above has been looked up.
    onCreateView();
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<FriendsFragment_.FragmentBuilder_, FriendsFragment>
  {


    @Override
    public FriendsFragment build() {
      // Builds the subclass rather than FriendsFragment, so the binding above takes effect, and
      // passes on any arguments set on the builder.
      FriendsFragment_ fragment_ = new FriendsFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }

}
