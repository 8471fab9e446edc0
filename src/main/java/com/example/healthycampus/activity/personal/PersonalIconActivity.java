/*
 * Lets the user pick one avatar from a list fetched from the server, shown in a three-column grid,
 * and returns its URL to the caller. onCreaterView sets up the grid, starts the fetch and wires
 * the title-bar button. The fetch callback pre-checks the item matching the stored "ImageUrl"
 * preference and attaches the adapter, which reports taps to onItemClick. onItemClick leaves at
 * most one item checked, and the button sends the checked item's file URL back with RESULT_OK.
 */
package com.example.healthycampus.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.PersonalIconAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.RecommendBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.RecyclerViewSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_personal_icon)
public class PersonalIconActivity extends BaseActivity implements BaseOnItemClick {
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.ry_persona)
    RecyclerView ry_persona;
    private PersonalIconAdapter adapter;
    /**
     * Each item's checkBox flag is the selection state, shared with the adapter, which reads the
     * same list.
     */
    private List<RecommendBean> beanList;

    @AfterViews
    void onCreaterView() {
        setTitleText("头像选择");
        ry_persona.setLayoutManager(new GridLayoutManager(this, 3));
        setshMap(ry_persona);
        // An empty list lets the done button run before the fetch completes; it then finds nothing
        // and shows the tip.
        beanList=new ArrayList<>();
        tx_title_rightji.setText("完成");
        setLeft(0, R.mipmap.back);
        getPhoto();
        tx_title_rightji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String imageUrl=null;
                // The loop keeps the last checked item. After any tap, onItemClick has left at
                // most one checked.
                for (int i = 0; i < beanList.size(); i++) {
                       if (beanList.get(i).isCheckBox()){
                           imageUrl=beanList.get(i).getFileUrl();
                       }
                }

                // Null means nothing is checked, so the screen stays open and no result is set.
                if (imageUrl!=null){
                    Intent intent = new Intent();
                    intent.putExtra("ImageUrl", imageUrl);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    tip("请选择一个头像！");
                }
            }
        });

    }
    private void setshMap(RecyclerView ry_information) {
        HashMap<String, Integer> map = new HashMap<>();
        // Spacing per side, keyed by the names RecyclerViewSpacesItemDecoration reads.
        map.put("top_decoration", 1);
        map.put("bottom_decoration", 15);
        map.put("left_decoration", 5);
        map.put("right_decoration", 5);
        ry_information.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
    }
    /**获取头像列表*/
    private void getPhoto() {
        OkHttpUtils.getInstance().get(BaseUrl.IMAGEBANK_SELECTAVATARLIST, null, new GsonResponseHandler<BaseListData<RecommendBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<RecommendBean> response) {
                if (statusCode == 200 && response.getMessageCode() == 906) {
                    // An empty reply returns early, leaving beanList empty and the grid with no
                    // adapter.
                    if (response.getData().size()==0){
                        return;
                    }
                    // clear() empties the old list object before the field is pointed at the
                    // response list.
                    beanList .clear();
                    beanList = response.getData();
                    for (int j = 0; j < beanList.size(); j++) {
                        // Pre-checks any item whose file URL equals the saved "ImageUrl" value, so
                        // the current avatar shows as selected.
                        if (preferences.getString("ImageUrl","").equals(beanList.get(j).getFileUrl())){
                            beanList.get(j).setCheckBox(true);
                        }
                    }
                    adapter =new PersonalIconAdapter(PersonalIconActivity.this,beanList);
                    adapter.setBaseOnItemClick(PersonalIconActivity.this::onItemClick);
                    ry_persona.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }
    @Override
    public void onItemClick(View view, int position) {
        for (int i = 0; i < beanList.size(); i++) {

            // The tapped item flips, and every other item is cleared. For example, with item 1
            // checked, a tap on 2 leaves only 2 checked, and a second tap on 2 leaves none.
            if (i==position){
                if (beanList.get(position).isCheckBox()){
                    beanList.get(i).setCheckBox(false);
                }else{
                    beanList.get(i).setCheckBox(true);
                }
            }else{
                beanList.get(i).setCheckBox(false);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
