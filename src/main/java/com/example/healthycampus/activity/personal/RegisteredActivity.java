/*
 * Drives a registration form in which the chosen user type decides which input rows are shown. For
 * the second and third types the user also picks a province, city and district, then a school from
 * a server list, then grades and classes in LinkageActivity_. Province data is parsed from a
 * bundled JSON file on a worker thread started through mHandler, and the area picker opens only
 * after the handler has set isLoaded. The next-step button works only while the agreement checkbox
 * is checked. A press runs ischeckEmpty, then the server check in checkUserIdCar, and on success
 * nextStep packs the inputs into a RegistUserInfoBean for NextStepActivity_. listMap and
 * classBeans are shared state: listMap holds the full grade-to-class map with check flags, and
 * classBeans holds the checked classes shown in ry_grade_class.
 */
package com.example.healthycampus.activity.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.healthycampus.R;
import com.example.healthycampus.adapter.ClassNameAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseMessaage;
import com.example.healthycampus.base.ChooseOnItemClick;
import com.example.healthycampus.bean.ClassBean;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.GradeBean;
import com.example.healthycampus.bean.JsonBean;
import com.example.healthycampus.bean.RegistUserInfoBean;
import com.example.healthycampus.bean.ResidAddress;
import com.example.healthycampus.bean.SchoolNameBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.GetJsonDataUtil;
import com.example.healthycampus.until.IDCard;
import com.example.healthycampus.until.NumericalUtils;
import com.example.healthycampus.until.SystemUtils;
import com.example.healthycampus.view.PopupListWindow;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;

@EActivity(R.layout.activity_registered)
public class RegisteredActivity extends BaseActivity implements ChooseOnItemClick {

    @ViewById(R.id.ll_school)
    LinearLayout ll_school;
    @ViewById(R.id.ll_schoolNo)
    LinearLayout ll_schoolNo;
    @ViewById(R.id.ll_school_info)
    LinearLayout ll_school_info;
    @ViewById(R.id.ll_IdCar)
    LinearLayout ll_IdCar;
    @ViewById(R.id.ll_name)
    LinearLayout ll_name;
    @ViewById(R.id.view_IdCar)
    View view_IdCar;
    @ViewById(R.id.view_name)
    View view_name;
    @ViewById(R.id.ed_name)
    EditText ed_name;
    @ViewById(R.id.ed_carId)
    EditText ed_carId;
    @ViewById(R.id.ed_user)
    EditText ed_user;
    @ViewById(R.id.ed_phone)
    EditText ed_phone;
    @ViewById(R.id.ed_studentId)
    TextView ed_studentId;
    @ViewById(R.id.tv_type)
    TextView tv_type;
    @ViewById(R.id.tv_education)
    TextView tv_education;
    @ViewById(R.id.tv_schoolName)
    TextView tv_schoolName;
    @ViewById(R.id.ry_grade_class)
    RecyclerView ry_grade_class;
    @ViewById(R.id.tv_grade)
    TextView tv_grade;
    @ViewById(R.id.tv_city)
    TextView tv_city;
    @ViewById(R.id.tv_province)
    TextView tv_province;
    @ViewById(R.id.tv_qu)
    TextView tv_qu;
    @ViewById(R.id.bt_nextStep)
    Button bt_nextStep;
    @ViewById(R.id.checkbox)
    CheckBox checkbox;
    @ViewById(R.id.tv_content)
    TextView tv_content;
    @ViewById(R.id.iv_red)
    ImageView iv_red;
    /**
     * pvsUserType is built once in initOpinst(), while pvschoolName is rebuilt each time a school
     * list arrives.
     */
    private OptionsPickerView pvsType, pvsUserType, pvschoolName;
    private List<SchoolNameBean> beans;
    private ClassNameAdapter classNameAdapter;
    /**
     * Holds only the classes whose isInCheck flag is set; it is rebuilt from listMap in
     * onActivityResult and shrunk by onChooseOnItemClick, and ischeckEmpty needs it non-empty for
     * every type but the first.
     */
    private List<ClassBean> classBeans;
    /**
     * Starts as a HashMap, which is Serializable, so it can be put in a Bundle; each
     * LinkageActivity_ result replaces it rather than merging into it.
     */
    private Map<GradeBean, List<ClassBean>> listMap = new HashMap<>();
    private List<String> schoolName, schoolType, userType;
    /**
     * Holds the chosen school's id from SchoolNameBean.getId(), not a list index; -1 means no
     * school is chosen, and it is reset to -1 whenever a new school list loads.
     */
    private int schoolPositio = -1;
    private ResidAddress residAddresses;
    private PopupListWindow pop;
    /**
     * The handler is created in a field initializer on the main thread, so its cases run on the
     * main looper; the worker reports back through it, so isLoaded is only changed on the main
     * thread and only after the option lists are filled.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                // Sent by initJsonData after all three lists are built, and also after a parse
                // failure, when the lists stay empty.
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                // Posted by parseData when the JSON can't be parsed; MSG_LOAD_SUCCESS still
                // follows, so the area picker later opens with empty lists.
                case MSG_LOAD_FAILED:
                    tip("解析错误");
                    break;

            }
        }
    };
    private Thread thread;
    /**
     * This flag belongs to this activity instance and is set once its own lists are filled.
     */
    private boolean isLoaded = false;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private static final int MSG_LOAD_SCHOOLNAME = 0x0004;
    /**
     * The three lists are parallel: options2Items.get(i) holds the cities of options1Items.get(i),
     * and options3Items.get(i).get(c) holds the districts of city c. They are written on the
     * worker thread and read only once isLoaded is set.
     */
    private List<JsonBean> options1Items = new ArrayList<>();//省
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//区

    @AfterViews
    void onCreater() {
        setTitleText("注册");
        setLeft(0, R.mipmap.back);
        setRy(ry_grade_class);
        initView();
        Drawable drawable = getResources().getDrawable(
                R.drawable.check_box_state);
        // setCompoundDrawables draws a drawable at its own bounds, so without setBounds the
        // checkbox icon would have zero size; this fixes it at 45 by 45 pixels.
        drawable.setBounds(0, 0, 45, 45);
        checkbox.setCompoundDrawables(drawable, null, null, null);
    }


    private void initView() {
        beans = new ArrayList<>();
        classBeans = new ArrayList<>();
        schoolName = new ArrayList<>();
        schoolType = new ArrayList<>();
        userType = new ArrayList<>();
        // Starts the province parse right away so it is usually done before the user opens the
        // area picker; the message is handled on the main thread, which then starts the worker.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        initOpinst();
        ll_IdCar.setVisibility(View.GONE);
        ll_name.setVisibility(View.GONE);
        view_IdCar.setVisibility(View.GONE);
        view_name.setVisibility(View.GONE);
        ll_school_info.setVisibility(View.GONE);
        // The button starts disabled and grey; only the checkbox listener below turns it on, and
        // unchecking turns it off again.
        bt_nextStep.setClickable(false);
        bt_nextStep.setBackgroundResource(R.drawable.button_bg_gray);

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    bt_nextStep.setClickable(true);
                    bt_nextStep.setBackgroundResource(R.drawable.button_bg_blue);
                } else {
                    bt_nextStep.setClickable(false);
                    bt_nextStep.setBackgroundResource(R.drawable.button_bg_gray);
                }
            }
        });
        // The text has 16 characters, so the span from index 7 to 16 covers the last nine, which
        // open the agreement screen when tapped.
        SpannableString spannableString = new SpannableString("我已阅读并同意用户协议与隐私政策");
        spannableString.setSpan(setClickSpan(), 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spannableString);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight stops the tapped span from being tinted.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 用户类型
     */
    private void initOpinst() {
        // Indexes 0, 1 and 2 of this list are the options1 values the listener below branches on.
        userType.add("普通用户");
        userType.add("教师");
        userType.add("学生");
        pvsUserType = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // classNameAdapter exists only after a grade result has come back, so from then on
                // every type pick clears the chosen classes and the student number, even when the
                // same type is picked again.
                if (listMap != null && classNameAdapter != null) {
                    listMap.clear();
                    classBeans.clear();
                    classNameAdapter.notifyDataSetChanged();
                    tv_grade.setText("请选择年级班级");
                    ed_studentId.setText("");
                }
                // The displayed type text is what ischeckEmpty and nextStep compare against, so it
                // must be set from userType.
                if (!tv_type.getText().equals(userType.get(options1))){
                    tv_type.setText(userType.get(options1));
                    listMap.clear();
                }
                // Index 0 hides all identity and school rows. Index 1 shows them but hides the
                // student number row and shows iv_red. Index 2 shows the student number row and
                // hides iv_red while keeping its space.
                if (options1 == 0) {
                    ll_IdCar.setVisibility(View.GONE);
                    ll_name.setVisibility(View.GONE);
                    view_IdCar.setVisibility(View.GONE);
                    view_name.setVisibility(View.GONE);
                    ll_school_info.setVisibility(View.GONE);
                } else if (options1 == 1) {
                    ll_IdCar.setVisibility(View.VISIBLE);
                    ll_name.setVisibility(View.VISIBLE);
                    view_IdCar.setVisibility(View.VISIBLE);
                    view_name.setVisibility(View.VISIBLE);
                    ed_studentId.setVisibility(View.GONE);
                    ll_schoolNo.setVisibility(View.GONE);
                    iv_red.setVisibility(View.VISIBLE);
                    ll_school_info.setVisibility(View.VISIBLE);

                } else {
                    ll_IdCar.setVisibility(View.VISIBLE);
                    ll_name.setVisibility(View.VISIBLE);
                    view_IdCar.setVisibility(View.VISIBLE);
                    view_name.setVisibility(View.VISIBLE);
                    ll_schoolNo.setVisibility(View.VISIBLE);
                    ed_studentId.setVisibility(View.VISIBLE);
                    iv_red.setVisibility(View.INVISIBLE);
                    ll_school_info.setVisibility(View.VISIBLE);
                }

            }
        }).build();
        // The picker opens on the first type, and setPicker gives it a single-level list.
        pvsUserType.setSelectOptions(0);
        pvsUserType.setPicker(userType);
    }

    /**
     * 学校名称
     */
    private void initOpinst(final List<SchoolNameBean> list) {
        // Rebuilt from the list on each call, so name positions match list positions, which the
        // listener relies on to map a pick back to an id.
        schoolName.clear();
        for (int i = 0; i < list.size(); i++)
            schoolName.add(list.get(i).getSchoolName());
        // An empty list shows a tip and builds no picker, so pvschoolName keeps any earlier
        // picker.
        if (schoolName.size() == 0) {
            tip("暂时没有学校");
            return;
        }
        pvschoolName = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_schoolName.setText(schoolName.get(options1));
                // Stores the school id, not options1; for example, picking the second name stores
                // list.get(1).getId().
                schoolPositio = list.get(options1).getId();
            }
        }).build();
        pvschoolName.setSelectOptions(0);
        pvschoolName.setPicker(schoolName);
        // Shown at once, so one tap on the school name both fetches the list and opens the picker.
        pvschoolName.show();
    }

    @Click({R.id.bt_nextStep, R.id.tv_schoolName, R.id.tv_grade, R.id.tv_city, R.id.tv_province, R.id.tv_province, R.id.tv_type,
            R.id.iv_back, R.id.ll_more})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.tv_type://用户类型
                pvsUserType.show();
                break;

            case R.id.tv_grade:
                // A school must be chosen first because its id goes to LinkageActivity_. The type
                // and the current listMap are passed too, so the earlier check state is shown, and
                // the result comes back under request code 1000.
                if (!tv_schoolName.getText().toString().isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", tv_type.getText().toString());
                    bundle.putInt("id", schoolPositio);
                    bundle.putSerializable("data", (Serializable) listMap);
                    jumpNewActivityForResult(LinkageActivity_.class, 1000, bundle);
                } else {
                    tip("请选择学校名称！");
                }
                break;

            case R.id.tv_schoolName:
                // Province and city must both be filled before schools are fetched; the district
                // may be empty and is sent as it stands.
                if (!tv_province.getText().toString().isEmpty() && !tv_city.getText().toString().isEmpty()) {
                    getDateSchool();
                }
                break;

            case R.id.bt_nextStep:
                // The server check runs only after local validation passes, and only its success
                // leads to nextStep.
                if (ischeckEmpty()) {
                    checkUserIdCar();
                }
                break;

            case R.id.tv_province:
                // Taps made before the worker finishes are ignored without any message.
                if (isLoaded) {
                    showPickerView();
                }
                break;

            case R.id.ll_more:
                jumpNewActivity(MoreInfoActivity_.class);
                break;

        }
    }


    /**
     * Returns true only when every check for the displayed type passes, stopping at the first
     * failure with a tip. The first type needs a username and phone; any other text falls to the
     * else branch, which also needs an ID card, a real name and at least one chosen class.
     */
    private boolean ischeckEmpty() {
        if (tv_type.getText().equals("普通用户")) {
            if (ed_user.getText().toString().isEmpty() ||
                    ed_phone.getText().toString().isEmpty()) {
                tip("请将信息填写完整！");
                return false;
            }
            if (!NumericalUtils.IsStrLength(ed_user.getText().toString().trim())) {
                tip("请输入格式正确的用户名");
                return false;
            }
            if (!NumericalUtils.IsHandset(ed_phone.getText().toString())) {
                tip("请输入正确的手机号");
                return false;
            }
        } else {
            if (ed_carId.getText().toString().isEmpty() || ed_user.getText().toString().isEmpty()
                    || ed_name.getText().toString().isEmpty()) {
                tip("请将信息填写完整！");
                return false;
            }
            // A missing class stops here with the generic fill-in message, before any format check
            // runs.
            if (classBeans.size() == 0) {
                tip("请将信息填写完整！");
                return false;
            }
            if (!IDCard.IDCardValidate(ed_carId.getText().toString().trim())) {
                tip("请输入正确格式的身份证号");
                return false;
            }
            if (!NumericalUtils.IsStrLength(ed_user.getText().toString().trim())) {
                tip("请输入格式正确的用户名");
                return false;
            }
            if (!NumericalUtils.IsChinese(ed_name.getText().toString().trim())) {
                tip("请输入真实姓名");
                return false;
            }
            // A phone number is required for the second type and optional for the third, but when
            // given it must pass IsHandset.
            if (tv_type.getText().equals("教师")) {
                if (ed_phone.getText().toString().isEmpty()) {
                    tip("请输入手机号");
                    return false;
                }
            }
            if (!ed_phone.getText().toString().isEmpty() &&
                    !NumericalUtils.IsHandset(ed_phone.getText().toString())) {
                tip("请输入正确的手机号");
                return false;
            }
            if (tv_type.getText().equals("教师") ||
                    tv_type.getText().toString().equals("学生")) {
                if (tv_schoolName.getText().toString().isEmpty()) {
                    tip("请输入选择学校");
                    return false;
                }
                if (classBeans.size() == 0) {
                    tip("请选择年级班级");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 请求验证用户信息
     */

    public void checkUserIdCar() {
        // Only non-empty trimmed fields are sent, so the first type sends no idCard key. Both
        // callbacks hide the loading view.
        showLoading();
        Map<String, String> params = new HashMap<>();
        if (!ed_carId.getText().toString().trim().isEmpty())
            params.put("idCard", ed_carId.getText().toString().trim());
        if (!ed_user.getText().toString().trim().isEmpty())
            params.put("username", ed_user.getText().toString().trim());
        if (!ed_phone.getText().toString().trim().isEmpty())
            params.put("phoneNo", ed_phone.getText().toString().trim());
        OkHttpUtils.getInstance().postJson(BaseUrl.LOGIN_CHECKUSEREXIST, params, new GsonResponseHandler<BaseMessaage>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
                hidLoading();
            }

            @Override
            public void onSuccess(int statusCode, BaseMessaage messaage) {
                hidLoading();
                // Only status 200 with code 906 moves on, and 911 shows the server's message;
                // anything else, including other 200 responses, shows the generic error.
                if (statusCode == 200 && messaage.getMessageCode() == 906) {//用户信息可以使用
                    nextStep();
                } else if (statusCode == 200 && messaage.getMessageCode() == 911)//用户已存在
                    tip(ErrorCode.showStr(messaage.getMessage()));
                else {
                    tip(ErrorCode.showErrir());
                }
            }
        });

    }

    /**
     * Type codes are set by the displayed text: 3 for the first type, 2 for the second, and 1 for
     * anything else.
     */
    private void nextStep() {
        RegistUserInfoBean registUserInfoBean = new RegistUserInfoBean();
        registUserInfoBean.setUsername(ed_user.getText().toString());
        registUserInfoBean.setNormalUserName(ed_name.getText().toString());
        // An empty phone is stored as an empty string and a non-empty one is trimmed; the other
        // text fields are stored as typed.
        registUserInfoBean.setPhoneNo(ed_phone.getText().toString().isEmpty() ? "" : ed_phone.getText().toString().trim());
        registUserInfoBean.setIdCard(ed_carId.getText().toString());
        Bundle bundle = new Bundle();
        if (tv_type.getText().toString().equals("普通用户")) {
            registUserInfoBean.setType("3");
        } else if (tv_type.getText().toString().equals("教师")) {
            // The second and third types also carry schoolId as text (an id of 5 becomes "5"), the
            // area as a ResidAddress built from district, city and province, and listMap; only the
            // third adds the student number.
            residAddresses = new ResidAddress(tv_qu.getText().toString(), tv_city.getText().toString(), tv_province.getText().toString());
            registUserInfoBean.setType("2");
            registUserInfoBean.setSchoolId(schoolPositio + "");
            bundle.putSerializable("residAddresses", residAddresses);
            bundle.putSerializable("data", (Serializable) listMap);
        } else {
            registUserInfoBean.setType("1");
            registUserInfoBean.setSchoolId(schoolPositio + "");
            registUserInfoBean.setStudentNo(ed_studentId.getText().toString());
            residAddresses = new ResidAddress(tv_qu.getText().toString(), tv_city.getText().toString(), tv_province.getText().toString());
            bundle.putSerializable("residAddresses", residAddresses);
            bundle.putSerializable("data", (Serializable) listMap);
        }
        // classType 1 is sent for every type.
        bundle.putInt("classType", 1);//班级数组类型
        bundle.putSerializable("infoBean", registUserInfoBean);
        jumpNewActivity(NextStepActivity_.class, bundle);
    }

    /**
     * 获取学校列表
     */
    private void getDateSchool() {
        // Requests page 1 with up to 100 schools for the chosen area, so only those can appear in
        // the picker.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        params.put("district", tv_qu.getText().toString());
        params.put("city", tv_city.getText().toString());
        params.put("province", tv_province.getText().toString());
        OkHttpUtils.getInstance().postJson(BaseUrl.SCHOOL_SELECTBYPAGE, params, new GsonResponseHandler<BaseListData<SchoolNameBean>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<SchoolNameBean> masterWorkerListBean) {
                if (statusCode == 200 && masterWorkerListBean.getMessageCode() == 906) {
                    // An empty result returns before the reset below, so an earlier school and its
                    // classes stay selected.
                    if (masterWorkerListBean.getData().size() == 0) {
                        tip("暂无学校！");
                        return;
                    }
                    // The id, name and classes are reset before the new list is shown, so a
                    // school from an earlier area is not kept.
                    schoolPositio = -1;
                    tv_schoolName.setText("");
                    if (listMap != null)
                        listMap.clear();
                    classBeans.clear();
                    if (classNameAdapter != null)
                        classNameAdapter.notifyDataSetChanged();
                    tv_grade.setText("请选择年级班级");
                    beans.clear();
                    beans = masterWorkerListBean.getData();
                    // Builds and shows the school picker from the new list.
                    initOpinst(beans);
                } else {
                    tip(ErrorCode.show(masterWorkerListBean.getMessageCode()));
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code used to open LinkageActivity_; a cancelled or other result
        // leaves the selection unchanged.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // classBeans is rebuilt from the returned map's checked classes; for example, a grade
            // holding class A checked and class B unchecked gives classBeans with A only.
            listMap = (Map<GradeBean, List<ClassBean>>) data.getSerializableExtra("data");
            classBeans.clear();
            tv_grade.setText("已选择");
            for (Map.Entry<GradeBean, List<ClassBean>> entry : listMap.entrySet()) {
                for (int j = 0; j < entry.getValue().size(); j++) {
                    if (entry.getValue().get(j).isInCheck())
                        classBeans.add(entry.getValue().get(j));
                }
            }
            // A new adapter is made for each result, and its item click goes to
            // onChooseOnItemClick, which removes one class.
            classNameAdapter = new ClassNameAdapter(this, classBeans, 1);
            classNameAdapter.setBaseOnItemClick(this::onChooseOnItemClick);
            ry_grade_class.setAdapter(classNameAdapter);
            classNameAdapter.notifyDataSetChanged();
        }

    }


    /**
     * 选择城市
     */
    private void showPickerView() {// 弹出选择器
        // Each index reads from the matching parallel list; for example, picks 0, 1 and 2 give the
        // text of options1Items[0], options2Items[0][1] and options3Items[0][1][2]. Each level
        // falls back to an empty string when its list is empty.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                String city = "";
                String area = "";
                if (options1Items.size() > 0) {
                    tx = options1Items.get(options1).getPickerViewText();
                } else {
                    tx = "";
                }

                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                    city = options2Items.get(options1).get(options2);
                } else {
                    city = "";
                }
                // options2Items and options3Items are filled together, so a non-empty
                // options2Items means options3Items has an entry for every province.
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0) {
                    area = options3Items.get(options1).get(options2).get(options3);
                } else {
                    area = "";
                }

                // A chosen school is not cleared here; a new area only takes effect when the
                // school list is fetched again.
                tv_province.setText(tx);
                tv_city.setText(city);
                tv_qu.setText(area);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(11, 3, 0)
                .build();

        // The picker gets the three parallel lists so its wheels cascade, and it opens at indexes
        // 11, 3 and 0 as set above.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Runs on the worker thread: it reads the asset file, parses it, fills the lists and signals
     * the main thread. It appends to options2Items and options3Items, so it must run once per
     * activity, which the thread check in mHandler ensures.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

//      添加省份数据
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                // The areas go into a new list, so the picker's third level holds its own list for
                // each city.
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }


    /**
     * Parses the JSON array one element at a time with Gson. On any exception it posts
     * MSG_LOAD_FAILED and returns the entries parsed before the failure, possibly none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops all queued messages so no handler case runs for a destroyed activity.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Unchecks every class in listMap with the same id as the removed item, so the map later sent
     * to LinkageActivity_ or NextStepActivity_ matches the list. It then removes the item from
     * classBeans and restores the prompt when none remain.
     */
    @Override
    public void onChooseOnItemClick(View view, int position) {
        for (Map.Entry<GradeBean, List<ClassBean>> entry : listMap.entrySet()) {
            for (int j = 0; j < entry.getValue().size(); j++) {
                if (entry.getValue().get(j).getId() == classBeans.get(position).getId())
                    entry.getValue().get(j).setInCheck(false);
            }

        }
        classBeans.remove(position);
        classNameAdapter.notifyDataSetChanged();
        if (classBeans.size() == 0)
            tv_grade.setText("请选择年级班级");
    }

    private ClickableSpan setClickSpan() {
        return new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colours the link with home_bg and removes the underline that the default span
                // drawing adds, along with any shadow.
                ds.setColor(getResources().getColor(R.color.home_bg));
                ds.setUnderlineText(false);    //去除超链接的下划线
                ds.clearShadowLayer();
            }

            @Override
            public void onClick(@NonNull View view) {
                jumpNewActivity(UserAgreementActivity_.class);
            }
        };
    }

    /**
     * On each touch-down the keyboard is hidden when SystemUtils.isShouldHideInput says so for the
     * focused view, and then the event is dispatched normally. Other events go to the window and
     * then to onTouchEvent, the same path the default Activity dispatch uses.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (SystemUtils.isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
