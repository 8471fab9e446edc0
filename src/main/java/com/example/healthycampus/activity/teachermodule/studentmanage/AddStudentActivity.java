/*
 * Lets a teacher add a student through a form of text fields plus grade and class pickers whose
 * options come from the server, followed by a checked submit. Tapping grade posts userId as
 * teacherId to load grades, fills the shared strs list with their names and shows a picker.
 * Tapping class works only once a grade label is shown, and it loads classes for the chosen
 * gradeId. The picker callback stores gradeId or classId by index into gradeBeans or classBeans,
 * which must line up with strs. Save runs isCheckEmpty and, if that passes, submit posts the form;
 * on success it sends two EventBus events and closes.
 */
package com.example.healthycampus.activity.teachermodule.studentmanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.healthycampus.R;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseListData;
import com.example.healthycampus.bean.ClassBean;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.GradeBean;
import com.example.healthycampus.bean.MessageEvent;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.IDCard;
import com.example.healthycampus.until.NumericalUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_add_student)
public class AddStudentActivity extends BaseActivity {

    @ViewById(R.id.ed_carId)
    EditText ed_carId;
    @ViewById(R.id.ed_user)
    EditText ed_user;
    @ViewById(R.id.ed_phone)
    EditText ed_phone;
    @ViewById(R.id.ed_name)
    EditText ed_name;
    @ViewById(R.id.tv_grade)
    TextView tv_grade;
    @ViewById(R.id.tv_class)
    TextView tv_class;
    @ViewById(R.id.ed_studentId)
    EditText ed_studentId;
    @ViewById(R.id.bt_save)
    Button bt_save;
    @ViewById(R.id.ll_buju)
    LinearLayout ll_buju;

    /**
     * Rebuilt after every successful load and shown straight away, so it always lists the labels
     * of the most recent load.
     */
    private OptionsPickerView pvsType;

    /**
     * Replaced by each successful class load; index i must match strs index i while the class
     * picker is open.
     */
    private List<ClassBean> classBeans;
    private List<GradeBean> gradeBeans;

    /**
     * Server ids kept as strings; gradeId stays null until a grade is picked, and classId is
     * cleared when a different grade is chosen.
     */
    private String gradeId;
    private String classId;
    /**
     * A single label list serves whichever picker is open; both loaders clear and refill it, so a
     * picker index points into the list loaded last.
     */
    private List<String> strs;

    @AfterViews
    void onCreater() {
        setTitleText("新增学生");
        setLeft(0, R.mipmap.back);
        classBeans = new ArrayList<>();
        gradeBeans = new ArrayList<>();
        strs = new ArrayList<>();

    }

    @Click({R.id.tv_grade, R.id.tv_class, R.id.bt_save})
    void clickAction(View v) {
        switch (v.getId()) {
            case R.id.tv_grade:

                getGradeData();
                break;
            case R.id.tv_class:
                // The class request needs gradeId, so it is gated on the grade label, which the
                // picker callback sets together with gradeId.
                if (!tv_grade.getText().toString().isEmpty()) {
                    getClassData();
                } else {
                    tip("请选择年级！");
                }
                break;

            case R.id.bt_save:
                if (isCheckEmpty()) {
                    submit();
                }

                break;

        }
    }


    /**
     * 获取年级分类数据
     */
    private void getGradeData() {
        Map<String, String> map = new HashMap<>();
        map.put("teacherId", userId);
        // Success needs HTTP 200 and messageCode 906; an empty list or any other result shows the
        // same prompt and leaves the earlier lists and picker as they were.
        OkHttpUtils.getInstance().postJson(BaseUrl.TEACHER_SELECTGRADEBYID,
                map, tv_grade, new GsonResponseHandler<BaseListData<GradeBean>>() {

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        tip("暂无年级信息，请稍后重试！");
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseListData<GradeBean> object) {
                        if (statusCode == 200 && object.getMessageCode() == 906) {

                            if (object.getData().size() == 0) {
                                tip("暂无年级信息，请稍后重试！");
                                return;
                            }
                            // strs is cleared before refilling so class names from an earlier load
                            // don't remain in the grade picker.
                            strs.clear();
                            gradeBeans = object.getData();

                            for (int i = 0; i < gradeBeans.size(); i++) {
                                strs.add(gradeBeans.get(i).getGradeName());

                            }
                            showPvsType(tv_grade, 1);
                            pvsType.show();

                        } else {
                            tip("暂无年级信息，请稍后重试！");
                        }
                    }
                });
    }

    /**
     * 获取班级分类数据
     */
    private void getClassData() {
        Map<String, String> map = new HashMap<>();
        // gradeId comes from the grade picker; the check in clickAction keeps this from running
        // before a grade label is set.
        map.put("gradeId", gradeId);
        map.put("teacherId", userId);

        OkHttpUtils.getInstance().postJson(BaseUrl.TEACHER_SELECTCLASSBYID,
                map, tv_class, new GsonResponseHandler<BaseListData<ClassBean>>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        tip("暂无班级信息，请稍后重试！");
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseListData<ClassBean> object) {
                        if (statusCode == 200 && object.getMessageCode() == 906) {

                            if (object.getData().size() == 0) {
                                tip("暂无班级信息，请稍后重试！");
                                return;
                            }

                            // classBeans is replaced before strs is rebuilt, so strs index i
                            // matches classBeans index i.
                            classBeans = object.getData();

                            strs.clear();

                            for (int i = 0; i < classBeans.size(); i++) {
                                strs.add(classBeans.get(i).getClassName());

                            }
                            showPvsType(tv_class, 2);
                            pvsType.show();

                        } else {
                            tip("暂无班级信息，请稍后重试！");
                        }
                    }
                });


    }

    /**
     * 显示底部类型选择框
     */
    private void showPvsType(final TextView textView, final int classType) {
        // A new picker is built each time so the listener captures the target TextView and
        // classType; 1 means grade, and any other value is handled as class.
        pvsType = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                if (classType == 1) {
                    // Example: gradeId is "3" and the user picks a grade whose id is 5; "5"
                    // differs, so classId becomes null and the class label is cleared, forcing a
                    // new class choice. Picking the same grade again keeps the class.
                    String newGradeId = gradeBeans.get(options1).getGradeId() + "";
                    if (!newGradeId.equals(gradeId)) {
                        classId = null;
                        tv_class.setText("");
                    }
                    gradeId = newGradeId;
                } else {
                    classId = classBeans.get(options1).getClassId() + "";

                }
                // The label is read from strs at the same index, the list this picker was built
                // over.
                textView.setText(strs.get(options1));
            }
        }).build();

        // The picker opens with the first option selected.
        pvsType.setSelectOptions(0);
        pvsType.setPicker(strs);
    }

    /**
     * 检查数据是否填写完整
     *
     * @return true 数据完整
     */
    private boolean isCheckEmpty() {
        // ID card, username, name, grade and class are required; phone and student number may be
        // left empty.
        if (ed_carId.getText().toString().isEmpty() || ed_user.getText().toString().isEmpty()
                || ed_name.getText().toString().isEmpty()
                || tv_grade.getText().toString().isEmpty()
                || tv_class.getText().toString().isEmpty()
                ) {
            tip("请完善信息！");
            return false;
        }

        // Checks run in order and the first failure shows its own prompt and returns false, so
        // only one problem is reported per tap.
        if (!IDCard.IDCardValidate(ed_carId.getText().toString())) {
            tip("请输入正确的身份证格式！");
            return false;
        }

        if (!NumericalUtils.IsStrLength(ed_user.getText().toString())) {
            tip("设置6~15位字母和数字组合！");
            return false;
        }

        if (!NumericalUtils.IsChinese(ed_name.getText().toString())) {
            tip("请输入真实姓名!");
            return false;
        }

        // Phone is optional: it is validated only when something was typed.
        if (!ed_phone.getText().toString().isEmpty() &&
                !NumericalUtils.isMobileNO(ed_phone.getText().toString())) {
            tip("请输入正确的手机号！");
            return false;
        }


        return true;
    }


    /**
     * 提交数据
     */
    private void submit() {
        // Text fields are sent as typed; the ids are concatenated with "" so every value in the
        // map is a String.
        Map<String, String> params = new HashMap<>();
        params.put("idCard", ed_carId.getText().toString());
        params.put("username", ed_user.getText().toString());
        params.put("phoneNo", ed_phone.getText().toString());
        params.put("studentName", ed_name.getText().toString());
        params.put("schoolId", schoolId);
        params.put("classId", classId + "");
        params.put("className", tv_class.getText().toString());
        params.put("gradeId", gradeId + "");
        params.put("grade", tv_grade.getText().toString());
        params.put("studentNo", ed_studentId.getText().toString());

        OkHttpUtils.getInstance().postJson(BaseUrl.STUDENT_INSERT, params,
                bt_save, new GsonResponseHandler<BaseData>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        tip(ErrorCode.showErrir());
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseData object) {
                        // On success it shows a prompt, sends refresh events keyed by two BaseUrl
                        // constants, then finishes; otherwise it shows the text ErrorCode.showStr
                        // builds from the response data.
                        if (statusCode == 200 && object.getMessageCode() == 906) {
                            tip("添加学生成功！");
                            EventBus.getDefault().post(new MessageEvent(BaseUrl.APPROVEDSTUDENTLISTFRAGMENT));
                            EventBus.getDefault().post(new MessageEvent(BaseUrl.STUDENTLISTFRAGMENT));
                            finish();
                        } else {
                            tip(ErrorCode.showStr(object.getData()));
                        }
                    }
                });


    }


}
