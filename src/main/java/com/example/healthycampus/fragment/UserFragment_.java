/*
 * Subclass of UserFragment that inflates fragment_user, binds the annotated view fields, attaches
 * click listeners and then calls onCreater. onCreate registers the fragment with its own
 * OnViewChangedNotifier, onViewCreated fires it, and onViewChanged does the binding. onDestroyView
 * sets every bound field to null. builder() returns a FragmentBuilder_ that creates this subclass
 * with the builder's arguments.
 */
package com.example.healthycampus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.healthycampus.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserFragment_
        extends UserFragment
        implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current. The fragment's own
        // notifier is therefore swapped in for init_, and the previous one is put back, which
        // leaves any outer binding untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            // No view exists before onCreateView or after onDestroyView, so every lookup then
            // returns null.
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching to container; the fragment manager attaches the returned
            // view.
            contentView_ = inflater.inflate(R.layout.fragment_user, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the fields lets the old view hierarchy be released. UserFragment's
        // onDestroyView, run first through super, has already unregistered from EventBus, so
        // onEvent will not touch these null fields.
        contentView_ = null;
        ll_family = null;
        ll_buju = null;
        tv_name = null;
        tv_shizheng = null;
        ll_framily = null;
        tv_familyNumber = null;
        imageView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the view exists, so the lookups in onViewChanged can see the inflated
        // layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        // Returns a new builder on each call; arguments set on it go to the fragment that build()
        // makes.
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned whatever its lookup returns, which is null if the layout lacks
        // that id.
        ll_family = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_family));
        ll_buju = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_buju));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_shizheng = ((TextView) hasViews.internalFindViewById(R.id.tv_shizheng));
        tv_familyNumber = ((TextView) hasViews.internalFindViewById(R.id.tv_familyNumber));
        imageView = ((ImageView) hasViews.internalFindViewById(R.id.iv_touxiang));
        // These row views are needed only to attach listeners, so they stay local rather than
        // becoming fields.
        View view_ll_plan = hasViews.internalFindViewById(R.id.ll_plan);
        View view_ll_data = hasViews.internalFindViewById(R.id.ll_data);
        View view_ll_userInfo = hasViews.internalFindViewById(R.id.ll_userInfo);
        View view_ll_framily = hasViews.internalFindViewById(R.id.ll_framily);
        View view_ll_about = hasViews.internalFindViewById(R.id.ll_about);
        View view_ll_jilv = hasViews.internalFindViewById(R.id.ll_jilv);
        View view_ll_yundong = hasViews.internalFindViewById(R.id.ll_yundong);
        View view_ll_approve = hasViews.internalFindViewById(R.id.ll_approve);
        View view_ll_setting = hasViews.internalFindViewById(R.id.ll_setting);
        View view_ll_feedback = hasViews.internalFindViewById(R.id.ll_feedback);
        View view_iv_enter = hasViews.internalFindViewById(R.id.iv_enter);
        // Each listener is attached only when its view was found. Every listener forwards to
        // onClickAction, which picks the action by view id.
        if (view_ll_plan!= null) {
            view_ll_plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserFragment_.this.onClickAction(view);
                }
            });
        }
        if (view_ll_data!= null) {
            view_ll_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserFragment_.this.onClickAction(view);
                }
            });
        }
        if (view_ll_userInfo!= null) {
            view_ll_userInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserFragment_.this.onClickAction(view);
                }
            });
        }
        if (view_ll_framily!= null) {
            view_ll_framily.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserFragment_.this.onClickAction(view);
                }
            });
        }
        if (view_ll_about!= null) {
            view_ll_about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserFragment_.this.onClickAction(view);
                }
            });
        }
        if (view_ll_jilv!= null) {
            view_ll_jilv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserFragment_.this.onClickAction(view);
                }
            });
        }
        if (view_ll_yundong!= null) {
            view_ll_yundong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserFragment_.this.onClickAction(view);
                }
            });
        }
        if (view_ll_approve!= null) {
            view_ll_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserFragment_.this.onClickAction(view);
                }
            });
        }
        if (view_ll_setting!= null) {
            view_ll_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserFragment_.this.onClickAction(view);
                }
            });
        }
        if (view_ll_feedback!= null) {
            view_ll_feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserFragment_.this.onClickAction(view);
                }
            });
        }
        // The head photo reuses the imageView field bound above instead of looking up iv_touxiang
        // a second time.
        if (imageView!= null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserFragment_.this.onClickAction(view);
                }
            });
        }
        if (view_iv_enter!= null) {
            view_iv_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserFragment_.this.onClickAction(view);
                }
            });
        }
        // ll_framily is declared with the ll_family id, so it is set to the already bound view
        // instead of being looked up again.
        ll_framily = ll_family;
        // Called last, after all fields and listeners are in place, because onCreater writes to
        // tv_name, tv_shizheng, ll_buju and imageView.
        onCreater();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, UserFragment>
    {
        @Override
        public UserFragment build() {
            // Creates the subclass rather than UserFragment, so the built fragment gets this view
            // binding and its onCreater runs.
            UserFragment_ fragment_ = new UserFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
