/*
 * Shows and completes the signed-in user's profile as one of three user types, "普通用户", "教师" or any
 * other label, which is treated as the student path "学生". Identity fields come from preferences.
 * For userType "1" the activity also loads student details from the server, and for any value
 * other than "1" and "3" it loads teacher details. Province, city and district come from an assets
 * JSON parsed on a worker thread, the school from a server query, and grade/class choices from
 * LinkageActivity_. The fields listMap, classBeans, schoolPositio and residAddresses carry these
 * choices between the pickers, the result callback and submission. On submit, ischeckEmpty must
 * pass and setInfoBean must run before one of four POST methods sends the data.
 */
package com.example.healthycampus.activity.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.healthycampus.R;
import com.example.healthycampus.adapter.ClassNameAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.base.BaseObjectData;
import com.example.healthycampus.base.ChooseOnItemClick;
import com.example.healthycampus.bean.ClassBean;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.GradeBean;
import com.example.healthycampus.bean.JsonBean;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.bean.RegistClassBean;
import com.example.healthycampus.bean.RegistUserInfoBean;
import com.example.healthycampus.bean.ResidAddress;
import com.example.healthycampus.bean.SchoolGradeBean;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

@EActivity(R.layout.activity_userinfo)
public class UserinfoActivity extends BaseActivity implements ChooseOnItemClick {
    /**
     * The first three codes are the messages that mHandler acts on: start the province parse, mark
     * it finished, or report a parse failure.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    private static final int MSG_LOAD_SCHOOLNAME = 4;
    @ViewById(R.id.ed_studentId)
    EditText ed_studentId;
    @ViewById(R.id.tv_grade)
    TextView tv_grade;
    @ViewById(R.id.tv_schoolName)
    TextView tv_schoolName;
    @ViewById(R.id.tv_education)
    TextView tv_education;
    @ViewById(R.id.tv_type)
    TextView tv_type;
    @ViewById(R.id.tv_province)
    TextView tv_province;
    @ViewById(R.id.tv_city)
    TextView tv_city;
    @ViewById(R.id.tv_qu)
    TextView tv_qu;
    @ViewById(R.id.ll_school)
    LinearLayout ll_school;
    @ViewById(R.id.ll_school_info)
    LinearLayout ll_school_info;
    @ViewById(R.id.ll_schoolNo)
    LinearLayout ll_schoolNo;
    @ViewById(R.id.ll_more)
    LinearLayout ll_more;
    @ViewById(R.id.ed_carId)
    EditText ed_carId;
    @ViewById(R.id.ed_user)
    EditText ed_user;
    @ViewById(R.id.ed_phone)
    EditText ed_phone;
    @ViewById(R.id.ed_name)
    EditText ed_name;
    @ViewById(R.id.bt_nextStep)
    Button bt_nextStep;
    /**
     * Lists classBeans through classNameAdapter; the adapter is replaced whenever classes are
     * loaded from the server or returned by LinkageActivity_.
     */
    @ViewById(R.id.ry_grade_class)
    RecyclerView ry_grade_class;
    /**
     * Shown by setData for the default "普通用户" state and for teachers, and hidden for students with
     * userType "1".
     */
    @ViewById(R.id.iv_red)
    ImageView iv_red;
    /**
     * The three arrow icons are visible only when authStatus is "0", the same condition that
     * enables the type and province pickers.
     */
    @ViewById(R.id.iv_enter)
    ImageView iv_enter;
    @ViewById(R.id.iv_enter1)
    ImageView iv_enter1;
    @ViewById(R.id.iv_enter2)
    ImageView iv_enter2;
    /**
     * Rebuilt by the overloaded initOpinst each time a school list arrives, so it always reflects
     * the latest query.
     */
    private OptionsPickerView pvschoolName;
    private OptionsPickerView pvsType;
    /**
     * Built once in initOpinst(); its option index 0, 1, 2 maps to the labels in userTType in that
     * order.
     */
    private OptionsPickerView pvsUserType;
    private PopupListWindow pop;
    /**
     * Stays null until a teacher or student fetch succeeds or a grade result returns, which is
     * what the reset in the type picker checks for.
     */
    private ClassNameAdapter classNameAdapter;
    /**
     * Kept so that a repeated MSG_LOAD_DATA never starts a second parse thread.
     */
    private Thread thread;
    /**
     * Recreated by setInfoBean on every submit attempt from the current field values.
     */
    private RegistUserInfoBean infoBean;
    /**
     * Index-aligned with the school list passed to the overloaded initOpinst, so a picker index
     * selects both the name and the id.
     */
    private List<String> schoolName;
    private List<String> schoolType;
    private List<String> userTType;
    /**
     * Holds the last school list from the server; getDateSchool replaces the reference with the
     * response list.
     */
    private List<SchoolNameBean> beans;
    /**
     * Classes shown in the list and submitted; after a grade result it holds exactly the checked
     * entries of listMap.
     */
    private List<ClassBean> classBeans;
    /**
     * The three picker levels are parallel: options2Items.get(p) holds the cities of province p,
     * and options3Items.get(p).get(c) holds the districts of city c in that province.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Set to true on the main thread once the province data is built; until then, province clicks
     * are ignored.
     */
    private boolean isLoaded = false;
    /**
     * Maps each grade to its classes, with inCheck marking the selection; it is sent to
     * LinkageActivity_, replaced by its result, and read by getDataGrade and getDataGradeClass.
     */
    private Map<GradeBean, List<ClassBean>> listMap = new HashMap<>();
    /**
     * Holds a school id rather than a list position; -1 means no school is chosen, and it is sent
     * as the string "-1" in that case.
     */
    private int schoolPositio = -1;
    /**
     * Built only for teachers and students in setInfoBean, from district, city and province in
     * that constructor order.
     */
    private ResidAddress residAddresses;

    /**
     * Runs after view binding, so the fields are usable here. The lists are created before
     * anything reads them.
     */
    @AfterViews
    void onCreater() {
        setTitleText("个人信息");
        setLeft(0, R.mipmap.back);
        setRy(ry_grade_class);
        beans = new ArrayList<>();
        classBeans = new ArrayList<>();
        schoolName = new ArrayList<>();
        schoolType = new ArrayList<>();
        userTType = new ArrayList<>();
        // The message is queued on the main looper, so the parse thread starts only after this
        // method returns.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        // Any authStatus other than "0" hides the arrows and, in clickAction, blocks the type and
        // province pickers.
        if (authStatus.equals("0")) {
            iv_enter.setVisibility(View.VISIBLE);
            iv_enter1.setVisibility(View.VISIBLE);
            iv_enter2.setVisibility(View.VISIBLE);
        } else {
            iv_enter.setVisibility(View.GONE);
            iv_enter1.setVisibility(View.GONE);
            iv_enter2.setVisibility(View.GONE);
        }
        // Must run before setData, because setData then overrides ll_school_info's visibility and
        // the type label chosen here from userType.
        initOpinst();
        setData();
    }

    /**
     * Locks a field only when it already holds text, so values prefilled from preferences or the
     * server become read-only while empty fields stay editable.
     */
    private void setFouseEdit(EditText view) {
        if (!view.getText().toString().isEmpty()) {
            view.setFocusable(false);
            view.setClickable(false);
            view.setTextColor(getResources().getColor(R.color.colorTextContent));
            view.setFocusableInTouchMode(false);
        }
    }

    /**
     * Same lock as setFouseEdit, applied to TextViews filled from preferences or from a server
     * response.
     */
    private void setFouseText(TextView view) {
        if (!view.getText().toString().isEmpty()) {
            view.setFocusable(false);
            view.setClickable(false);
            view.setTextColor(getResources().getColor(R.color.colorTextContent));
            view.setFocusableInTouchMode(false);
        }
    }

    /**
     * Chooses the required fields by the type label. The button is VISIBLE while any required
     * field is empty and INVISIBLE once all are filled; for example, a teacher with all five
     * fields set gets INVISIBLE.
     */
    private void showButton() {
        if (tv_type.getText().toString().equals("普通用户")) {
            if (ed_carId.getText().toString().isEmpty() || ed_user.getText().toString().isEmpty() || ed_phone.getText().toString().isEmpty() || ed_name.getText().toString().isEmpty()) {
                bt_nextStep.setVisibility(View.VISIBLE);
            } else {
                bt_nextStep.setVisibility(View.INVISIBLE);
            }
        } else if (tv_type.getText().toString().equals("教师")) {
            // Teachers additionally need a school name.
            if (ed_carId.getText().toString().isEmpty() || ed_user.getText().toString().isEmpty() || ed_phone.getText().toString().isEmpty() || ed_name.getText().toString().isEmpty() || tv_schoolName.getText().toString().isEmpty()) {
                bt_nextStep.setVisibility(View.VISIBLE);
            } else {
                bt_nextStep.setVisibility(View.INVISIBLE);
            }
        } else {
            // Any other label, meaning student, also needs a school name and a student number.
            if (ed_carId.getText().toString().isEmpty() || ed_user.getText().toString().isEmpty() || ed_phone.getText().toString().isEmpty() || ed_name.getText().toString().isEmpty() || tv_schoolName.getText().toString().isEmpty() || ed_studentId.getText().toString().isEmpty()) {
                bt_nextStep.setVisibility(View.VISIBLE);
            } else {
                bt_nextStep.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Builds the user-type picker once and sets initial section visibility from userType.
     */
    private void initOpinst() {
        userTType.add("普通用户");
        userTType.add("教师");
        userTType.add("学生");
        // Index 0 hides both school sections, index 1 shows only the school info, and index 2
        // shows the school info and the student-number row.
        pvsUserType = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Clears any earlier grade/class choice once an adapter exists, so classes picked
                // for one type are not carried into another; the grade prompt and student number
                // are reset too.
                if(listMap!=null && classNameAdapter!=null){
                    listMap.clear();
                    classBeans.clear();
                    classNameAdapter.notifyDataSetChanged();
                    tv_grade.setText("请选择年级班级");
                    ed_studentId.setText("");
                }
                if (options1 == 0) {
                    ll_schoolNo.setVisibility(View.GONE);
                    ll_school_info.setVisibility(View.GONE);
                } else if (options1 == 1) {
                    ll_schoolNo.setVisibility(View.GONE);
                    ll_school_info.setVisibility(View.VISIBLE);
                } else {
                    ll_schoolNo.setVisibility(View.VISIBLE);
                    ll_school_info.setVisibility(View.VISIBLE);
                }
                // The label is rewritten, and listMap cleared again, only when the chosen type
                // differs from the current one.
                if (!tv_type.getText().equals(userTType.get(options1))) {
                    tv_type.setText(userTType.get(options1));
                    listMap.clear();
                }
            }
        }).build();
        // The wheel opens on index 0, the first label.
        pvsUserType.setSelectOptions(0);
        pvsUserType.setPicker(userTType);
        // userType "3" hides the school info, "2" hides the student-number field, and any other
        // value shows both; setData later sets ll_school_info again.
        if (userType.equals("3")) {
            ll_school_info.setVisibility(View.GONE);
        } else if (userType.equals("2")) {
            ed_studentId.setVisibility(View.GONE);
            ll_school_info.setVisibility(View.VISIBLE);
        } else {
            ed_studentId.setVisibility(View.VISIBLE);
            ll_school_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Overload of the no-argument initOpinst that turns a server school list into a picker and
     * shows it at once.
     */
    private void initOpinst(List<SchoolNameBean> list) {
        // Names must stay index-aligned with the given list
        schoolName.clear();
        for (int i = 0; i < list.size(); i++) {
            schoolName.add(list.get(i).getSchoolName());
        }
        // An empty list shows a tip and opens no picker, leaving pvschoolName as it was.
        if (schoolName.size() == 0) {
            tip("暂时没有学校");
        } else {
            pvschoolName = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tv_schoolName.setText(schoolName.get(options1));
                    // Stores the id of the entry at the same index, so picking the third name
                    // stores list.get(2).getId().
                    schoolPositio = list.get(options1).getId();

                }
            }).build();
            pvschoolName.setSelectOptions(0);
            pvschoolName.setPicker(schoolName);
            // Shown immediately, so each school click ends in a fresh list and picker.
            pvschoolName.show();
        }
    }

    /**
     * Fills the form from stored values and then branches on userType. The default state is "普通用户"
     * with school info hidden; "1" loads student details, any other value except "3" loads teacher
     * details, and "3" only updates the button.
     */
    private void setData() {
        // Each value defaults to an empty string, so setFouseEdit leaves a missing value editable.
        ed_carId.setText(preferences.getString("idCard", ""));
        ed_user.setText(preferences.getString("name", ""));
        ed_phone.setText(preferences.getString("phoneNo", ""));
        ed_name.setText(preferences.getString("username", ""));
        setFouseEdit(ed_carId);
        setFouseEdit(ed_user);
        setFouseEdit(ed_phone);
        setFouseEdit(ed_name);
        ll_school_info.setVisibility(View.GONE);
        iv_red.setVisibility(View.VISIBLE);
        tv_type.setText("普通用户");
        // Any userType other than "3" reads the stored school name and locks it when present.
        if (!userType.equals("3")) {
            ll_schoolNo.setVisibility(View.GONE);
            tv_schoolName.setText(preferences.getString("schoolName", ""));
            setFouseText(tv_schoolName);
            if (userType.equals("1")) {
                ll_schoolNo.setVisibility(View.VISIBLE);
                ll_school_info.setVisibility(View.VISIBLE);
                tv_type.setText("学生");
                iv_red.setVisibility(View.INVISIBLE);
                getDataStudentInfo();
            } else {
                // This branch covers "2" and every other unexpected value.
                ll_schoolNo.setVisibility(View.GONE);
                ll_school_info.setVisibility(View.VISIBLE);
                tv_type.setText("教师");
                getDataTeachInfo();
            }
        } else {
            // Only the "3" path calls showButton here; the other paths call it after their server
            // response.
            showButton();
        }
    }

    /**
     * Fetches the teacher's school and classes by userId. On a 200 status with messageCode 906 it
     * fills the address, the school id, classBeans and listMap; any other code shows
     * ErrorCode.show for that code.
     */
    private void getDataTeachInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("teacherId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.TEACHER_SELECTBYID, param, new GsonResponseHandler<BaseObjectData<SchoolGradeBean<GradeBean>>>() {
            @Override
            public void onFailure(int errCode, String message) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<SchoolGradeBean<GradeBean>> bean) {
                // The same status and message-code test marks success in every request in this
                // class.
                if (statusCode == 200 && bean.getMessageCode() == 906) {
                    // An empty grade list returns early, leaving the address, school id and
                    // previous classes untouched.
                    if (bean.getData().getGradeList().size() == 0) {
                        return;
                    }
                    // Cleared so that repeated loads do not duplicate entries.
                    classBeans.clear();
                    tv_province.setText(bean.getData().getSchool().getProvince());
                    tv_city.setText(bean.getData().getSchool().getCity());
                    tv_qu.setText(bean.getData().getSchool().getDistrict());
                    setFouseText(tv_province);
                    setFouseText(tv_city);
                    setFouseText(tv_qu);
                    // Sets the school id here, so a teacher can open LinkageActivity_ and submit
                    // without picking a school again.
                    schoolPositio = bean.getData().getSchool().getId();
                    for (int i = 0; i < bean.getData().getGradeList().size(); i++) {
                        // The display name concatenates the grade and class name; for example,
                        // grade "G1" with class "C2" becomes "G1C2", and the class id is kept
                        // alongside it.
                        classBeans.add(new ClassBean((bean.getData().getGradeList().get(i).getGrade() + bean.getData().getGradeList().get(i).getClassNames().getClassName()), bean.getData().getGradeList().get(i).getClassNames().getId()));
                        // The loaded classes are the checked ones getDataGrade sends on submit.
                        bean.getData().getGradeList().get(i).getClassNames().setInCheck(true);
                        // Each grade key maps to a fixed-size single-element list holding that
                        // entry's class.
                        listMap.put(bean.getData().getGradeList().get(i), Arrays.asList(bean.getData().getGradeList().get(i).getClassNames()));
                    }
                    // Hiding tv_grade removes the click target that opens LinkageActivity_.
                    tv_grade.setVisibility(View.GONE);
                    // The new adapter has no item-click handler, so these loaded classes cannot be
                    // removed by tapping.
                    classNameAdapter = new ClassNameAdapter(UserinfoActivity.this, classBeans, 2);
                    ry_grade_class.setAdapter(classNameAdapter);
                    classNameAdapter.notifyDataSetChanged();
                    showButton();
                } else {
                    tip(ErrorCode.show(bean.getMessageCode()));
                }
            }
        });
    }

    /**
     * Fetches the student's record by userId and shows its school address, student number and
     * single class.
     */
    private void getDataStudentInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("studentId", userId);
        OkHttpUtils.getInstance().postJson(BaseUrl.STUDENT_SELECTBYID, param, new GsonResponseHandler<BaseObjectData<ClassBean>>() {
            @Override
            public void onFailure(int errCode, String message) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseObjectData<ClassBean> bean) {
                // On failure, the message code is shown and the form keeps its preference-filled
                // values.
                if (statusCode == 200 && bean.getMessageCode() == 906) {
                    tv_province.setText(bean.getData().getSchool().getProvince());
                    tv_city.setText(bean.getData().getSchool().getCity());
                    tv_qu.setText(bean.getData().getSchool().getDistrict());
                    tv_grade.setVisibility(View.GONE);
                    // The student number is set before setFouseEdit, so a nonempty number becomes
                    // read-only.
                    ed_studentId.setText(bean.getData().getStudentNo());
                    setFouseText(tv_province);
                    setFouseText(tv_city);
                    setFouseText(tv_qu);
                    setFouseEdit(ed_studentId);
                    // Sets the school id used later by setInfoBean.
                    schoolPositio = bean.getData().getSchool().getId();
                    // listMap is not filled on this path, so this entry is what upDataStudent
                    // reads at index 0.
                    classBeans.add(new ClassBean(bean.getData().getClassId(), bean.getData().getGradeId(), bean.getData().getGrade(), bean.getData().getClassName()));
                    classNameAdapter = new ClassNameAdapter(UserinfoActivity.this, classBeans, 3);
                    ry_grade_class.setAdapter(classNameAdapter);
                    classNameAdapter.notifyDataSetChanged();
                    showButton();
                } else {
                    tip(ErrorCode.show(bean.getMessageCode()));
                }
            }
        });
    }

    /**
     * Copies the form into a fresh RegistUserInfoBean and builds residAddresses, mapping the label
     * to type "3", "2" or "1".
     */
    private void setInfoBean() {
        infoBean = new RegistUserInfoBean();
        infoBean.setIdCard(ed_carId.getText().toString());
        infoBean.setUsername(ed_user.getText().toString());
        infoBean.setNormalUserName(ed_name.getText().toString());
        infoBean.setPhoneNo(ed_phone.getText().toString());
        // For "普通用户", residAddresses is not rebuilt here, and getPutong does not send it.
        if (tv_type.getText().toString().equals("普通用户")) {
            infoBean.setType("3");
        } else if (tv_type.getText().toString().equals("教师")) {
            residAddresses = new ResidAddress(tv_qu.getText().toString(), tv_city.getText().toString(), tv_province.getText().toString());
            infoBean.setType("2");
            // Concatenation turns the id into a string, so "-1" is sent when no school was chosen.
            infoBean.setSchoolId(schoolPositio + "");
        } else {
            // Gives the bean the classBeans list that upDataStudent and the fallback in getStudent
            // read at index 0.
            infoBean.setGradeClassList(classBeans);
            infoBean.setType("1");
            infoBean.setSchoolId(schoolPositio + "");
            infoBean.setStudentNo(ed_studentId.getText().toString());
            residAddresses = new ResidAddress(tv_qu.getText().toString(), tv_city.getText().toString(), tv_province.getText().toString());
        }

    }

    /**
     * 校验输入
     */
    private boolean ischeckEmpty() {
        // Checks the required fields for the current label, then the ID card for every type, then
        // either the phone format or the name and username. Each failure shows a tip and returns
        // false.
        if (tv_type.getText().equals("普通用户")) {
            if (ed_carId.getText().toString().isEmpty() || ed_user.getText().toString().isEmpty() || ed_phone.getText().toString().isEmpty() || ed_name.getText().toString().isEmpty()) {
                tip("请将信息填写完整！");
                return false;
            }
        } else if (tv_type.getText().equals("教师")) {
            if (ed_carId.getText().toString().isEmpty() || ed_user.getText().toString().isEmpty() || ed_phone.getText().toString().isEmpty() || ed_name.getText().toString().isEmpty() || tv_schoolName.getText().toString().isEmpty() || classBeans.size() == 0) {
                tip("请将信息填写完整！");
                return false;
            }
        } else {
            // For the student label the phone number is not required, but the school and at least
            // one class are.
            if (ed_carId.getText().toString().isEmpty() || ed_user.getText().toString().isEmpty() || ed_name.getText().toString().isEmpty() || tv_schoolName.getText().toString().isEmpty() || classBeans.size() == 0) {
                tip("请将信息填写完整！");
                return false;
            }
        }
        // IDCard.IDCardValidate applies to every type after the emptiness checks pass.
        if (!IDCard.IDCardValidate(ed_carId.getText().toString())) {
            tip("请输入正确格式的身份证！！");
            return false;
        }
        // Only a nonempty phone is format-checked. The other two types require a phone, so the
        // name and username checks below can run only for a student with no phone.
        if (!ed_phone.getText().toString().isEmpty()) {
            if (!NumericalUtils.isMobileNO(ed_phone.getText().toString())) {
                tip("请输入正确格式的手机号！！");
                return false;
            }
        } else {
            // The name must pass IsChinese, and then the username must pass IsStrLength; the tip
            // text asks for 6 to 15 letters and digits.
            if (!NumericalUtils.IsChinese(ed_name.getText().toString())) {
                tip("请输入真实姓名 ！！");
                return false;
            } else {
                if (!NumericalUtils.IsStrLength(ed_user.getText().toString())) {
                    tip("请输入6-15位字母与数字组合 ！！");
                    return false;
                }
            }
        }
        // Reached only when every check for the current type has passed.
        return true;
    }

    /**
     * 请求学校集合
     */
    private void getDateSchool() {
        // Requests schools in the chosen district, city and province.
        Map<String, String> param = new HashMap<>();
        // Only the first page of up to 100 schools is requested.
        param.put("pageNum", "1");
        param.put("pageSize", "100");
        // The district is sent even though clickAction checks only the province and city for
        // emptiness.
        param.put("district", tv_qu.getText().toString());
        param.put("city", tv_city.getText().toString());
        param.put("province", tv_province.getText().toString());
        OkHttpUtils.getInstance().postJson(BaseUrl.SCHOOL_SELECTBYPAGE, param, new GsonResponseHandler<BaseListData<SchoolNameBean>>() {
            @Override
            public void onFailure(int errCode, String message) {
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseListData<SchoolNameBean> schoolNameBeanBaseListData) {
                // Any other message code shows its error, and the current school choice is kept.
                if (statusCode == 200 && schoolNameBeanBaseListData.getMessageCode() == 906) {
                    // The previous choice is cleared before the picker opens, so cancelling the
                    // picker leaves no school chosen.
                    schoolPositio = -1;
                    tv_schoolName.setText("");
                    // The old list object is cleared before the field is pointed at the response
                    // list.
                    beans.clear();
                    beans = schoolNameBeanBaseListData.getData();
                    // Calls the overload that builds and shows the school picker.
                    initOpinst(beans);
                } else {
                    tip(ErrorCode.show(schoolNameBeanBaseListData.getMessageCode()));
                }
            }
        });
    }

    /**
     * 选择年级班级时候需要执行的动作
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles the request code 1000 used by the tv_grade click. Only RESULT_OK changes state;
        // any other result keeps listMap and classBeans as they were.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                switch (resultCode) {
                    case RESULT_OK:
                        // The returned map replaces listMap entirely, so the inCheck flags from
                        // LinkageActivity_ become the selection.
                        listMap = (Map<GradeBean, List<ClassBean>>) data.getSerializableExtra("data");
                        classBeans.clear();
                        tv_grade.setText("已选择");
                        // classBeans is rebuilt from every checked class, in the map's iteration
                        // order.
                        for (Map.Entry<GradeBean, List<ClassBean>> item : listMap.entrySet()) {
                            for (int j = 0; j < item.getValue().size(); j++) {
                                if (item.getValue().get(j).isInCheck()) {
                                    classBeans.add(item.getValue().get(j));
                                }
                            }
                        }
                        // This adapter, unlike those built after a server load, forwards item taps
                        // to onChooseOnItemClick so a tap removes that class.
                        classNameAdapter = new ClassNameAdapter(this, classBeans, 1);
                        classNameAdapter.setBaseOnItemClick(this::onChooseOnItemClick);
                        ry_grade_class.setAdapter(classNameAdapter);
                        classNameAdapter.notifyDataSetChanged();
                        break;
                    // Any other result code changes nothing.
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * One handler serves every listed view, and grouped ids share a case so the row and its label
     * behave the same.
     */
    @Click({R.id.ll_type, R.id.ll_type1, R.id.ll_province, R.id.ll_province1, R.id.ll_schoolName, R.id.ll_schoolName1, R.id.bt_nextStep, R.id.tv_grade, R.id.tv_education, R.id.ll_more, R.id.tv_type, R.id.tv_province, R.id.tv_schoolName})
    void clickAction(View view) {
        switch (view.getId()) {
            case R.id.ll_type:
            case R.id.ll_type1:
            case R.id.tv_type:
                // The type can change only while authStatus is "0".
                if (authStatus.equals("0")) {
                    pvsUserType.show();
                }
                break;
            case R.id.ll_province:
            case R.id.ll_province1:
            case R.id.tv_province:
                // Province clicks are ignored silently until parsing has finished.
                if (authStatus.equals("0")&&isLoaded){
                    showPickerView();
                }
                break;
            case R.id.ll_schoolName1:
            case R.id.ll_schoolName:
            case R.id.tv_schoolName:
                // A school query needs both a province and a city; otherwise the click does
                // nothing.
                if (!tv_province.getText().toString().isEmpty() && !tv_city.getText().toString().isEmpty()) {
                    getDateSchool();
                }
                break;
            case R.id.tv_education:
                if (pvsType != null) {
                    pvsType.show();
                }
                break;
            case R.id.tv_grade:
                // LinkageActivity_ needs a school, so without a school name the user gets a tip
                // instead.
                if (!tv_schoolName.getText().toString().isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", tv_type.getText().toString());
                    bundle.putInt("id", schoolPositio);
                    // Sends the current listMap so earlier selections reappear; onActivityResult
                    // replaces it with the returned map.
                    bundle.putSerializable("data", (Serializable) listMap);
                    jumpNewActivityForResult(LinkageActivity_.class, 1000, bundle);
                } else {
                    tip("请选择学校名称！");
                }
                break;
            case R.id.bt_nextStep:
                // Validation runs first, so nothing is built or sent when any check fails.
                if (!ischeckEmpty()) {
                    break;
                }
                // setInfoBean must run before the submit methods because they read infoBean and
                // residAddresses.
                setInfoBean();
                // Disabled to block repeat submits; every failure path in the submit methods turns
                // it back on.
                bt_nextStep.setClickable(false);
                // The label picks the endpoint. A student with authStatus "0" registers through
                // getStudent, and otherwise the record is updated through upDataStudent.
                if (tv_type.getText().toString().equals("普通用户")) {
                    getPutong(infoBean);
                } else if (tv_type.getText().toString().equals("教师")) {
                    getTeachUser(infoBean);
                } else if (tv_type.getText().toString().equals("学生")) {
                    if (authStatus.equals("0")) {
                        getStudent(infoBean);
                    } else {
                        upDataStudent(infoBean);
                    }
                }
                break;
            // MoreInfoActivity_ opens without any data or result handling.
            case R.id.ll_more:
                jumpNewActivity(MoreInfoActivity_.class);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new three-level picker on each call from the parsed province lists.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";

                // When the chosen province has no cities, the city text becomes an empty string
                // instead of throwing.
                String tx2 = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(option2) : "";

                // Likewise, the district text is empty when the chosen city has no districts.
                String tx3 = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0
                        ? options3Items.get(options1).get(option2).get(options3)
                        : "";
                // These three texts are what getDateSchool queries and what setInfoBean puts into
                // residAddresses.
                tv_province.setText(tx);
                tv_city.setText(tx2);
                tv_qu.setText(tx3);

            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setSelectOptions(11, 3, 0)
                .setContentTextSize(20)
                .build();

        // The lists are passed in the same parallel order that initJsonData built them.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Runs on the worker thread started by mHandler and fills the three picker lists from the
     * province.json asset.
     */
    private void initJsonData() {
        // /获取assets目录下的json文件数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        // 用Gson 直接转成Bean对象
        ArrayList<JsonBean> jsonBean = parseData(JsonData);
        // options1Items is replaced, while the other two lists are appended to; they start empty
        // because only one parse thread ever runs.
        options1Items = jsonBean;
        // For each province it builds the city names and, per city, the district list, so indexes
        // line up across the three lists.
        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();// 该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();// 该省的所有地区列表（第三极）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {// 遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);// 添加城市

                ArrayList<String> AreaList = new ArrayList<>();// 该城市的所有地区列表
                // Each city's districts are copied into a new list.
                AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(AreaList);// 添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
        // Success is posted through mHandler so that isLoaded is set on the main thread. It is
        // sent even after parseData reported a failure, so the FAILED message is handled first and
        // SUCCESS after it.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Parses the JSON array element by element with Gson into JsonBean objects.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // A malformed document fails here, so the method returns an empty list.
            JSONArray array = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject yields null for an element that is not an object, and the
                // resulting exception is caught below.
                JsonBean entity = gson.fromJson(array.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
            return detail;
        } catch (Exception e) {
            // On any failure, the entities parsed so far are kept; for example, a failure at
            // element 5 returns elements 0 to 4.
            e.printStackTrace();
            // Reports the failure to the main thread, which shows a tip.
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        // Reached after an exception, returning the partial list.
        return detail;
    }

    /**
     * Created while the activity is constructed, so the no-argument Handler is bound to the main
     * looper and its messages run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check makes the parse run once per activity instance.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                // Sets isLoaded, which enables the province picker in clickAction.
                case MSG_LOAD_SUCCESS:
                    isLoaded=true;
                    break;
                // Shows a tip; the province picker can still open with whatever was parsed.
                case MSG_LOAD_FAILED:
                    tip("解析错误");
                    break;
            }
        }
    };

    /**
     * Drops pending messages and callbacks so queued load messages are not processed after
     * destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending message and callback of this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Removes a tapped class from the shown selection and unchecks it in listMap, so
     * LinkageActivity_ and getDataGrade see it as unselected.
     */
    @Override
    public void onChooseOnItemClick(View view, int position) {
        // Every class in any grade with the same id is unchecked.
        for (Map.Entry<GradeBean, List<ClassBean>> item : listMap.entrySet()) {
            for (int j = 0; j < item.getValue().size(); j++) {
                if (item.getValue().get(j).getId() == classBeans.get(position).getId()) {
                    item.getValue().get(j).setInCheck(false);
                }
            }
        }
        // Removed after the scan, because the scan reads classBeans.get(position).
        classBeans.remove(position);
        classNameAdapter.notifyDataSetChanged();
        // Once the last class is gone, the prompt text returns.
        if (classBeans.size() == 0) {
            tv_grade.setText("请选择年级与班级");
        }
    }

    /**
     * Submits the "普通用户" profile. Success saves the new identity to preferences, posts a
     * USERFRAGMENT event and closes the activity; failure shows the server message and re-enables
     * the button.
     */
    private void getPutong(RegistUserInfoBean infoBean) {
        // A raw Map lets the other submit methods put non-string values such as residAddresses and
        // lists.
        Map param = new HashMap<String, String>();
        // The stored int id defaults to 0 when absent, which is sent as "0".
        param.put("id", preferences.getInt("id", 0) + "");
        param.put("idCard", infoBean.getIdCard());
        param.put("normalUserName", ed_name.getText().toString());
        param.put("username", ed_user.getText().toString());
        param.put("type", "3");
        param.put("userId", userId);
        // The phone number is not sent on this path.
        OkHttpUtils.getInstance().postJson(BaseUrl.NORMAL_NORMALUSERVERIFIED, param, bt_nextStep, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int errCode, String message) {
                bt_nextStep.setClickable(true);
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData baseData) {
                // Success requires both a 200 status and messageCode 906.
                if (statusCode==200&&baseData.getMessageCode()==906){
                    tip("信息完善成功！");
                    // Each put uses its own commit, a synchronous write, so all keys are saved
                    // before finish runs.
                    preferences.edit().putString("username", ed_name.getText().toString()).commit();
                    preferences.edit().putString("name", ed_user.getText().toString()).commit();
                    preferences.edit().putString("userType", "3").commit();
                    preferences.edit().putString("userSwichType", "3").commit();
                    preferences.edit().putString("authStatus", "1").commit();
                    preferences.edit().putString("idCard", ed_carId.getText().toString()).commit();
                    // userId and userIid are both set to the ID card text, the same value as
                    // idCard.
                    preferences.edit().putString("userId", ed_carId.getText().toString()).commit();
                    preferences.edit().putString("userIid", ed_carId.getText().toString()).commit();
                    preferences.edit().putString("userName", ed_name.getText().toString()).commit();
                    // The event carries BaseUrl.USERFRAGMENT for subscribers to refresh from the
                    // saved preferences.
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.USERFRAGMENT));
                    // The activity closes only after the preferences are written.
                    finish();
                }else {
                    // Failure shows ErrorCode.showStr of the response data.
                    bt_nextStep.setClickable(true);
                    tip(ErrorCode.showStr(baseData.getData()));
                }
            }
        });
    }

    /**
     * Sends only the first checked class in listMap iteration order, or the first class in
     * infoBean's class list when listMap has no checked class.
     */
    private void getStudent(final RegistUserInfoBean infoBean) {
        // The same stored id, ID card, phone and school id as the other paths are sent with type
        // "1".
        Map param = new HashMap<String, String>();
        param.put("id", preferences.getInt("id", 0) + "");
        param.put("idCard", infoBean.getIdCard());
        param.put("phoneNo", infoBean.getPhoneNo());
        param.put("schoolId", infoBean.getSchoolId());
        param.put("userId", userId);
        param.put("type", "1");
        param.put("studentName", infoBean.getNormalUserName());
        param.put("username", infoBean.getUsername());
        // The address object is put directly, so it travels as a nested value rather than a
        // string.
        param.put("residentialAddress", residAddresses);
        param.put("studentNo", infoBean.getStudentNo());
        // getDataGradeClass rebuilds its list on every call, up to five times here.
        if (getDataGradeClass().isEmpty()) {
            param.put("classId", infoBean.getGradeClassList().get(0).getClassId());
            param.put("gradeId", infoBean.getGradeClassList().get(0).getGradeId());
            param.put("grade", infoBean.getGradeClassList().get(0).getGrade());
            param.put("className", infoBean.getGradeClassList().get(0).getClassName());
        } else {
            param.put("classId", getDataGradeClass().get(0).getClassId());
            param.put("gradeId", getDataGradeClass().get(0).getGradeId());
            param.put("grade", getDataGradeClass().get(0).getGrade());
            param.put("className", getDataGradeClass().get(0).getClassName());
        }
        // Success and failure handling matches getPutong, with student-specific preference keys.
        OkHttpUtils.getInstance().postListJson(BaseUrl.STUDENT_USERVERIFIED, param, bt_nextStep, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int errCode, String message) {
                bt_nextStep.setClickable(true);
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData baseData) {
                if (statusCode==200&&baseData.getMessageCode()==906){
                    tip("信息完善成功！");
                    preferences.edit().putString("username", ed_name.getText().toString()).commit();
                    preferences.edit().putString("name", ed_user.getText().toString()).commit();
                    preferences.edit().putString("userType", "1").commit();
                    preferences.edit().putString("authStatus", "1").commit();
                    // Both "schooolId" and "schoolId" receive the same school id.
                    preferences.edit().putString("schooolId", schoolPositio + "").commit();
                    preferences.edit().putString("schoolId", schoolPositio + "").commit();
                    preferences.edit().putString("userSwichType", "1").commit();
                    // Copies the verifyStatus field's current value into preferences.
                    preferences.edit().putString("verifyStatus", verifyStatus).commit();
                    preferences.edit().putString("userId", ed_carId.getText().toString()).commit();
                    preferences.edit().putString("idCard", ed_carId.getText().toString()).commit();
                    preferences.edit().putString("schoolName", tv_schoolName.getText().toString()).commit();
                    preferences.edit().putString("userIid", ed_carId.getText().toString()).commit();
                    preferences.edit().putString("userName", ed_name.getText().toString()).commit();
                    // The same USERFRAGMENT event as the other registration paths.
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.USERFRAGMENT));
                    finish();
                }else {
                    bt_nextStep.setClickable(true);
                    tip(ErrorCode.showStr(baseData.getData()));
                }
            }
        });
    }

    /**
     * Submits the teacher profile with every checked class. Success stores the teacher's identity
     * and school, posts USERFRAGMENT and finishes; failure re-enables the button.
     */
    private void getTeachUser(final RegistUserInfoBean infoBean) {
        Map param = new HashMap<String, String>();
        param.put("id", preferences.getInt("id", 0) + "");
        param.put("idCard", infoBean.getIdCard());
        param.put("phoneNo", infoBean.getPhoneNo());
        param.put("schoolId", infoBean.getSchoolId());
        param.put("teacherName", ed_name.getText().toString());
        param.put("type", "2");
        param.put("userId", userId);
        param.put("username", ed_user.getText().toString());
        // Sends every checked class as a list of class id and grade id pairs, in listMap iteration
        // order.
        param.put("gradeClassList", getDataGrade());
        // Built in setInfoBean from the current address fields.
        param.put("residentialAddress", residAddresses);
        OkHttpUtils.getInstance().postListJson(BaseUrl.TEACHER_USERVERIFIED, param, bt_nextStep, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int errCode, String message) {
                bt_nextStep.setClickable(true);
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData baseData) {
                // The preference writes mirror getStudent, with userType and userSwichType set to
                // "2".
                if (statusCode==200&&baseData.getMessageCode()==906){
                    tip("信息完善成功！");
                    preferences.edit().putString("username", ed_name.getText().toString()).commit();
                    preferences.edit().putString("name", ed_user.getText().toString()).commit();
                    preferences.edit().putString("userType", "2").commit();
                    preferences.edit().putString("authStatus", "1").commit();
                    preferences.edit().putString("schooolId", schoolPositio + "").commit();
                    preferences.edit().putString("schoolId", schoolPositio + "").commit();

                    preferences.edit().putString("verifyStatus", verifyStatus).commit();
                    preferences.edit().putString("idCard", ed_carId.getText().toString()).commit();
                    preferences.edit().putString("schoolName", tv_schoolName.getText().toString()).commit();
                    preferences.edit().putString("userSwichType", "2").commit();
                    preferences.edit().putString("userId", ed_carId.getText().toString()).commit();
                    preferences.edit().putString("userIid", ed_carId.getText().toString()).commit();
                    preferences.edit().putString("userName", ed_name.getText().toString()).commit();
                    EventBus.getDefault().post(new MessageEvent(BaseUrl.USERFRAGMENT));
                    finish();
                }else {
                    bt_nextStep.setClickable(true);
                    tip(ErrorCode.showStr(baseData.getData()));
                }
            }
        });
    }

    /**
     * Updates an existing student record, used when authStatus is not "0".
     */
    private void upDataStudent(RegistUserInfoBean infoBean) {
        // Needs at least a phone number or a student number. Since clickAction has already
        // disabled the button, it is re-enabled before returning.
        if (ed_phone.getText().toString().isEmpty() && ed_studentId.getText().toString().isEmpty()) {
            tip("请完善手机号或者学号");
            // Without this the button would stay unclickable after the tip.
            bt_nextStep.setClickable(true);
            return;
        }
        // A typed Object map lets the address object be put alongside strings.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("idCard", infoBean.getIdCard());
        param.put("phoneNo", ed_phone.getText().toString());
        param.put("schoolId", infoBean.getSchoolId());
        param.put("studentId", userId);
        param.put("studentName", infoBean.getNormalUserName());
        param.put("username", infoBean.getUsername());
        param.put("residentialAddress", residAddresses);
        param.put("studentNo", ed_studentId.getText().toString());
        // The class comes from index 0 of the bean's class list, which is classBeans.
        param.put("classId", infoBean.getGradeClassList().get(0).getClassId());
        param.put("gradeId", infoBean.getGradeClassList().get(0).getGradeId());
        param.put("grade", infoBean.getGradeClassList().get(0).getGrade());
        param.put("className", infoBean.getGradeClassList().get(0).getClassName());
        OkHttpUtils.getInstance().postListJson(BaseUrl.STUDENT_UPDATE, param, bt_nextStep, new GsonResponseHandler<BaseData>() {
            @Override
            public void onFailure(int errCode, String message) {
                bt_nextStep.setClickable(true);
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int statusCode, BaseData baseData) {
                // Success only tips and finishes; unlike the registration paths, no preferences
                // are written and no event is posted.
                if (statusCode==200&&baseData.getMessageCode()==906){
                    tip("信息完善成功！");
                    finish();
                }else {
                    bt_nextStep.setClickable(true);
                    tip(ErrorCode.showStr(baseData.getData()));
                }
            }
        });
    }

    /**
     * 获取选择的班级和年级
     */
    private List<RegistClassBean> getDataGrade() {
        // Collects a RegistClassBean of class id and grade id for every checked class; the grade
        // order follows HashMap iteration.
        List<RegistClassBean> beanList = new ArrayList<>();
        // An empty listMap yields an empty list.
        for (Map.Entry<GradeBean, List<ClassBean>> item : listMap.entrySet()) {
            for (int j = 0; j < item.getValue().size(); j++) {
                // Only classes flagged inCheck are included, matching what onActivityResult copied
                // into classBeans.
                if (item.getValue().get(j).isInCheck()) {
                    beanList.add(new RegistClassBean(item.getValue().get(j).getId(), item.getKey().getId()));
                }
            }
        }
        return beanList;
    }

    private List<RegistClassBean> getDataGradeClass() {
        // Same scan as getDataGrade, but each entry also carries the grade name and class name
        // that getStudent sends.
        List<RegistClassBean> beanList = new ArrayList<>();
        for (Map.Entry<GradeBean, List<ClassBean>> item : listMap.entrySet()) {
            for (int j = 0; j < item.getValue().size(); j++) {
                if (item.getValue().get(j).isInCheck()) {
                    // The grade name comes from the map key and the class name from the class
                    // entry.
                    beanList.add(new RegistClassBean(item.getValue().get(j).getId(), item.getKey().getId()
                            , item.getKey().getGrade(), item.getValue().get(j).getClassName()));
                }
            }
        }
        return beanList;
    }

    /**
     * Hides the soft keyboard when a touch starts in a place where SystemUtils.isShouldHideInput
     * says it should hide, then dispatches as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard check runs only on ACTION_DOWN, once per gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // The focused view, which may be null, is passed for the decision.
            if (SystemUtils.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // After the keyboard check, touch-down events go through the normal Activity dispatch.
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first, as Activity.dispatchTouchEvent does.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Reached when no view in the window consumed the event.
        return onTouchEvent(ev);
    }
}
