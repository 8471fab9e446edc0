package com.example.healthycampus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.view.LeftDeleteRecyclerView;
import com.example.healthycampus.view.MultipleLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the annotated views and click handlers of NoticeFragment and calls onCreater once they are
 * bound.
 */
public final class NoticeFragment_
    extends NoticeFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that init_ registers with this instance's notifier, then
        // the previous one is restored for other components created afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView.
        View contentView_ = this.contentView_;
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    public static NoticeFragment_.FragmentBuilder_ builder() {
        return new NoticeFragment_.FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_notice when the superclass supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_notice, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, which binds the fields and then runs onCreater.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference so the fragment holds none of the destroyed hierarchy. Code
        // that runs after this point sees null fields.
        contentView_ = null;
        tv_yujing = null;
        view_yujing = null;
        iv_yujing = null;
        tv_gonggao = null;
        view_gonggao = null;
        iv_gonggao = null;
        tv_tishi = null;
        view_tishi = null;
        iv_tishi = null;
        tab_cover = null;
        refreshLayout = null;
        empty = null;
        ry_message = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_yujing = hasViews.internalFindViewById(R.id.tv_yujing);
        view_yujing = hasViews.internalFindViewById(R.id.view_yujing);
        iv_yujing = hasViews.internalFindViewById(R.id.iv_yujing);
        tv_gonggao = hasViews.internalFindViewById(R.id.tv_gonggao);
        view_gonggao = hasViews.internalFindViewById(R.id.view_gonggao);
        iv_gonggao = hasViews.internalFindViewById(R.id.iv_gonggao);
        tv_tishi = hasViews.internalFindViewById(R.id.tv_tishi);
        view_tishi = hasViews.internalFindViewById(R.id.view_tishi);
        iv_tishi = hasViews.internalFindViewById(R.id.iv_tishi);
        tab_cover = hasViews.internalFindViewById(R.id.tab_cover);
        refreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
        empty = hasViews.internalFindViewById(R.id.empty);
        ry_message = hasViews.internalFindViewById(R.id.recyclerView);
        View view_ll_yujing = hasViews.internalFindViewById(R.id.ll_yujing);
        View view_ll_gonggao = hasViews.internalFindViewById(R.id.ll_gonggao);
        View view_ll_tishi = hasViews.internalFindViewById(R.id.ll_tishi);
        // A click handler is attached only where the layout contains that view. All three route to
        // clickAction.
        if (view_ll_yujing!= null) {
            view_ll_yujing.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NoticeFragment_.this.clickAction(view);
                }

            }
            );
        }
        if (view_ll_gonggao!= null) {
            view_ll_gonggao.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NoticeFragment_.this.clickAction(view);
                }

            }
            );
        }
        if (view_ll_tishi!= null) {
            view_ll_tishi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NoticeFragment_.this.clickAction(view);
                }

            }
            );
        }
        // Called last because onCreater uses the fields bound above. It runs on every view
        // creation, not just once per fragment.
        onCreater();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<NoticeFragment_.FragmentBuilder_, NoticeFragment>
    {


        @Override
        public NoticeFragment build() {
            // The builder's arguments become the fragment's arguments.
            NoticeFragment_ fragment_ = new NoticeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
