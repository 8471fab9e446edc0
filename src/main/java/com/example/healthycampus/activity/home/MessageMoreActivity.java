/*
 * Shows one notice in full: a title chosen from type, the bean's title, and its content rendered
 * from HTML, with ll_button hidden. Leaving through the toolbar back icon or the system back posts
 * MESSAGEACTIVITY so the list screen reloads page 1.
 */
package com.example.healthycampus.activity.home;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.bean.MessageBean;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.http.BaseUrl;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_message_more)
public class MessageMoreActivity extends BaseActivity {
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.tv_content)
    TextView tv_content;
    @ViewById(R.id.ll_button)
    LinearLayout ll_button;

    @ViewById(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Required: onCreater calls getTitle and getContent on it without a null check.
     */
    @Extra("data")
    MessageBean messageBean;
    /**
     * "0" and "1" select specific titles, and null or any other value gets the last one.
     * MessageActivity passes the bean's type.
     */
    @Extra("type")
    String type;

    @AfterViews
    void onCreater() {
        if ("0".equals(type)) {
            setTitleText("公告通知");
        } else if ("1".equals(type)) {
            setTitleText("验证通知");
        } else {
            setTitleText("预警通知");
        }
        // The toolbar back posts the reload event before finishing, the same as the system back
        // path below.
        setLeft(0, R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent(BaseUrl.MESSAGEACTIVITY));
                finish();
            }
        });
        tv_title.setText(messageBean.getTitle());
        ll_button.setVisibility(View.GONE);
        // Html.fromHtml turns the content's markup into styled text for the TextView.
        tv_content.setText(Html.fromHtml(messageBean.getContent()));

    }

    /**
     * Posts after super.onBackPressed, so the event is sent even though the activity is already
     * finishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new MessageEvent(BaseUrl.MESSAGEACTIVITY));
        finish();
    }
}
