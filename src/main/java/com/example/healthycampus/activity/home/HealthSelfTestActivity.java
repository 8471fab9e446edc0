/*
 * Health data hub showing the name and avatar of the account whose data is viewed, with tiles and
 * add buttons that open data screens and a switcher to a family member. Every click runs only when
 * authStatus is "1"; any other value opens the real-name prompt. Switching fetches the family
 * list, filters it and shows it in a popup; the chosen entry is saved through SharedPredUtil and
 * written into the two name labels. Leaving by back saves the account read from preferences again,
 * and onRestart reloads the inherited user fields from preferences and redraws the header.
 */
package com.example.healthycampus.activity.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.healthdata.activity.BloodHeartActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.BloodOxygenActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.BodyTemperatureActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.DietHabitActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.HeightWeightActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.HorizontalSlipActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManualSugarActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManulSleepActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.ManulVisionActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.MovementActivity_;
import com.example.healthycampus.activity.home.healthdata.activity.MphysicalActivity_;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.FramilyBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.GlideRounded;
import com.example.healthycampus.until.SharedPredUtil;
import com.example.healthycampus.view.PopupListWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_health_self_test)
public class HealthSelfTestActivity extends BaseActivity {

    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tx_title_rightji)
    TextView tx_title_rightji;
    @ViewById(R.id.iv_rigg)
    ImageView iv_rigg;
    @ViewById(R.id.iv_touxiang)
    ImageView iv_touxiang;
    /**
     * Rebuilt on each account switch from beanList.
     */
    private PopupListWindow popupList;
    /**
     * Filled by swichAccount and indexed by popup position, so the popup must be built from this
     * same list.
     */
    private List<FramilyBean> beanList;
    /**
     * Index of the family entry last chosen in the popup.
     */
    private int positione=0;

    @AfterViews
    void onCreaterView(){
        initView();
    }

    private void initView() {
        setTitleText("健康数据");
        // The back arrow saves the account stored under "userIid", "userName" and "userSwichType"
        // before closing, the same call onBackPressed makes.
        setLeft(0, R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPredUtil.saveSwichAconut(HealthSelfTestActivity.this
                        ,preferences.getString("userIid",""),
                        preferences.getString("userName",""), preferences.getString("userSwichType",""));
                finish();
            }
        });

        // Created empty here so swichAccount can clear and refill it.
        beanList = new ArrayList<>();
        tx_title_rightji.setText(userName);
        tv_name.setText(userName);
        // The switch arrow is hidden only when authStatus is "0" and shown for every other value.
        if (authStatus.equals("0")){
            iv_rigg.setVisibility(View.GONE);
        }else{
            iv_rigg.setVisibility(View.VISIBLE);
        }
        GlideRounded.setHeadPhoto(HealthSelfTestActivity.this,preferences,iv_touxiang);
    }


    /**
     * All listed ids share one handler, including the name label and switch arrow, so even
     * switching accounts needs authStatus "1".
     */
    @Click({R.id.tx_title_rightji, R.id.iv_rigg,R.id.ll_1,R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.ll_6, R.id.ll_7, R.id.ll_8, R.id.ll_9,R.id.ll_10,R.id.iv_add1,R.id.iv_add2,R.id.iv_add3,R.id.iv_add4,R.id.iv_add5,
            R.id.iv_add6,R.id.iv_add7,R.id.iv_add8,R.id.iv_add9,R.id.iv_add10})
    void onClickActon(View view) {
        if (authStatus.equals("1")){
            // A fresh bundle is made per click; cases that need no extras call the jumpNewActivity
            // overload without it.
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.iv_rigg:
                case R.id.tx_title_rightji: //切换账号
                    swichAccount();
                    break;
                // The ten tiles open the same slider screen and differ only in the "blood" index,
                // which is the tile number minus one: ll_4 sends 3.
                case R.id.ll_1:
                    bundle.putInt("blood",0);
                    jumpNewActivity(HorizontalSlipActivity_.class,bundle);
                    break;
                case R.id.ll_2:
                    bundle.putInt("blood",1);
                    jumpNewActivity(HorizontalSlipActivity_.class,bundle);
                    break;
                case R.id.ll_3:
                    bundle.putInt("blood",2);
                    jumpNewActivity(HorizontalSlipActivity_.class,bundle);
                    break;
                case R.id.ll_4:
                    bundle.putInt("blood",3);
                    jumpNewActivity(HorizontalSlipActivity_.class,bundle);
                    break;
                case R.id.ll_5:
                    bundle.putInt("blood",4);
                    jumpNewActivity(HorizontalSlipActivity_.class,bundle);
                    break;
                case R.id.ll_6:
                    bundle.putInt("blood",5);
                    jumpNewActivity(HorizontalSlipActivity_.class,bundle);
                    break;
                case R.id.ll_7:
                    bundle.putInt("blood",6);
                    jumpNewActivity(HorizontalSlipActivity_.class,bundle);
                    break;
                case R.id.ll_8:
                    bundle.putInt("blood",7);
                    jumpNewActivity(HorizontalSlipActivity_.class,bundle);
                    break;
                case R.id.ll_9:
                    bundle.putInt("blood",8);
                    jumpNewActivity(HorizontalSlipActivity_.class,bundle);
                    break;
                case R.id.ll_10:
                    bundle.putInt("blood",9);
                    jumpNewActivity(HorizontalSlipActivity_.class,bundle);
                    break;
                // Each add button opens its own entry screen; several pass typeModule 0, while
                // iv_add9 passes type 1 instead.
                case R.id.iv_add1:
                    preferences.getString("","");
                    bundle.putInt("typeModule",0);
                    bundle.putString("moduleName","");
                    jumpNewActivity(MovementActivity_.class,bundle);
                    break;
                case R.id.iv_add2:
                    jumpNewActivity(DietHabitActivity_.class);
                    break;
                case R.id.iv_add3:
                    jumpNewActivity(BloodHeartActivity_.class);
                    break;
                case R.id.iv_add4:
                    bundle.putInt("typeModule",0);
                    jumpNewActivity(ManualSugarActivity_.class,bundle);
                    break;
                case R.id.iv_add5:
                    jumpNewActivity(BodyTemperatureActivity_.class);
                    break;
                case R.id.iv_add6:
                    jumpNewActivity(BloodOxygenActivity_.class);
                    break;
                case R.id.iv_add7:
                    jumpNewActivity(HeightWeightActivity_.class);
                    break;
                case R.id.iv_add8:
                    bundle.putInt("typeModule",0);
                    jumpNewActivity(ManulSleepActivity_.class,bundle);
                    break;
                case R.id.iv_add9:
                    bundle.putInt("type",1);
                    jumpNewActivity(MphysicalActivity_.class,bundle);
                    break;
                case R.id.iv_add10:
                    bundle.putInt("typeModule",0);
                    jumpNewActivity(ManulVisionActivity_.class,bundle);
                    break;
            }
        }else{
            // Unverified accounts are sent to the real-name prompt instead of any target screen.
            showRealName();
        }

    }

    /**
     * Posts the userId and userType from preferences to list family members; an empty list gives a
     * hint, otherwise the filtered list feeds the popup.
     */
    private void swichAccount() {
        Map<String, String> mapPamar = new HashMap<>();
        mapPamar.put("userId", preferences.getString("userId",""));
        mapPamar.put("userType", preferences.getString("userType",""));
        OkHttpUtils.getInstance().postJson(BaseUrl.FAMILY_SELECTALL, mapPamar, new GsonResponseHandler<BaseListData<FramilyBean>>() {
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            public void onSuccess(int statusCode, BaseListData<FramilyBean> response) {
                if(statusCode== 200 && response.getMessageCode()==906){
                    if(response.getData().size()==0){
                        tip("请在家庭管理添加家人！");
                    }else{
                        // Cleared first so repeated taps do not duplicate entries.
                        beanList.clear();
                        // keep the user's own entry and family members with status "2"
                        for (int i=0;i<response.getData().size();i++){
                            // Entries with userSelf "0" are kept whatever their status; others
                            // need status "2". E.g. the own entry plus members with status "2" and
                            // "1" leaves two entries.
                            if (response.getData().get(i).getUserSelf().equals("0")){
                                beanList.add(response.getData().get(i));
                            }else{
                                if (response.getData().get(i).getStatus().equals("2")){
                                    beanList.add(response.getData().get(i));
                                }
                            }
                        }
                        // If filtering drops every entry, a different tip is shown and no popup
                        // opens.
                        if (beanList.size()>0){
                            initPopu();
                        }else{
                            tip("暂无家人");
                        }
                    }
                }else{
                    tip(ErrorCode.show(response.getMessageCode()));
                }
            }
        });
    }

    private void initPopu() {
        popupList = new PopupListWindow(HealthSelfTestActivity.this, beanList);
        popupList.init(HealthSelfTestActivity.this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen member becomes the saved switched account, and both name labels show
                // its family name.
                SharedPredUtil.saveSwichAconut(HealthSelfTestActivity.this,beanList.get(position).getFamilyUserId(),beanList.get(position).getFamilyName(),beanList.get(position).getFamilyUserType());
                tv_name.setText(beanList.get(position).getFamilyName());
                tx_title_rightji.setText(beanList.get(position).getFamilyName());

                popupList.hidPopu(HealthSelfTestActivity.this);
                // Recorded after the popup is hidden.
                positione=position;
            }
        }, tx_title_rightji);

        // Anchored at the arrow even when the name label was tapped.
        popupList.showPopupWindow(iv_rigg);
    }


    /**
     * Saves the account stored under the same three keys as the back arrow, so leaving by the
     * system back key behaves the same.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SharedPredUtil.saveSwichAconut(HealthSelfTestActivity.this
                ,preferences.getString("userIid",""),
                preferences.getString("userName",""), preferences.getString("userSwichType",""));
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        userName=preferences.getString("username","");
        userId=preferences.getString("userId","");
        Log.d("TAG",userId);
        userType=preferences.getString("userType","");
        Log.d("TAG",userType);
        idCard=preferences.getString("idCard","");
        verifyStatus=preferences.getString("verifyStatus","");
        authStatus=preferences.getString("authStatus","");

        tx_title_rightji.setText(userName);
        tv_name.setText(userName);
        if (authStatus.equals("0")){
            iv_rigg.setVisibility(View.GONE);
        }else{
            iv_rigg.setVisibility(View.VISIBLE);
        }
        GlideRounded.setHeadPhoto(HealthSelfTestActivity.this,preferences,iv_touxiang);

    }
}
