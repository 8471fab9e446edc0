package com.example.healthycampus.fragment;

import android.os.Bundle;

import com.example.healthycampus.R;
import com.example.healthycampus.http.BaseUrl;

import org.androidannotations.annotations.EFragment;

/**
 * The friends circle's "热门" page: the most liked posts (myCircle/selectTopByPage) in
 * RecommendedFragment's list, which also reloads after a new post.
 */
@EFragment(R.layout.fragment_recommended)
public class HotFragment extends RecommendedFragment {

    public static HotFragment newInstance(String classType) {
        Bundle bundle = new Bundle();
        HotFragment fragment = new HotFragment_();
        bundle.putString("classType", classType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    String listUrl() {
        return BaseUrl.MYCIRCLE_SELECTTOPBYPAGE;
    }
}
