/*
 * Persists login credentials and several pieces of profile data into SharedPreferences. Each
 * method opens a preferences file by name, writes a fixed set of keys through one editor and
 * commits synchronously. The account and password go to the file "HYWLJ", and every other method
 * writes to "HYWL", so methods share keys and overwrite each other. For example, saveLoginFramily
 * and saveLoginUserDetail both write idCard and phoneNo, and saveLoginSchool rewrites three of
 * saveLoginAddress's ra keys. Whichever call runs last decides the stored value.
 */
package com.example.healthycampus.until;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.healthycampus.bean.FramilyBean;
import com.example.healthycampus.bean.ResidentialAddress;
import com.example.healthycampus.bean.School;
import com.example.healthycampus.bean.UserBean;
import com.example.healthycampus.bean.UserDetail;

import java.util.List;

/**
 * Shard保存
 */

public class SharedPredUtil {

    /*记住账号密码*/
    public static void saveLogin(Context context, String user, String pass) {
        // The account and password go to the separate file "HYWLJ", not "HYWL", so a reader must
        // open that name to get them back; MODE_PRIVATE limits the file to this app.
        SharedPreferences preferences = context.getSharedPreferences("HYWLJ", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("userLoginName", user);
        editor.putString("passLoginword", pass);
        // commit() writes synchronously on the calling thread and returns a success flag, which is
        // ignored here, so a failed write goes unnoticed.
        editor.commit();
    }

    /*记住电话号码*/
    public static void saveLoginPhone(Context context, String phone) {
        SharedPreferences preferences = context.getSharedPreferences("HYWLJ", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("phone", phone);
        editor.commit();
    }

    /**
     * Several values are stored under two keys each (userId/userIid, username/userName,
     * userType/userSwichType), so either spelling reads the same value; name holds getUsername
     * while username holds getName.
     */
    public static void saveLoginUser(Context context, UserBean userBean) {
        SharedPreferences preferences = context.getSharedPreferences("HYWL", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("userId", userBean.getUserId());
        editor.putString("username", userBean.getName());
        editor.putString("userIid", userBean.getUserId());
        editor.putString("userName", userBean.getName());
        editor.putString("name", userBean.getUsername());
        editor.putString("userType", userBean.getUserType());
        // userSwichType starts equal to userType, but saveSwichAconut later replaces only
        // userType, so the two can differ afterwards.
        editor.putString("userSwichType", userBean.getUserType());
        // Only the count of family members is stored. A null family list throws
        // NullPointerException here, before commit, so nothing from this call is saved.
        editor.putInt("size", userBean.getFamilyList().size());
        editor.putString("authStatus", userBean.getAuthStatus());
        editor.putString("password", userBean.getPassword());
        editor.putString("ImageUrl", userBean.getAvatarUrl());//头像路劲
        // Stored with putInt, so it must be read back with getInt.
        editor.putInt("id", userBean.getId());

        editor.commit();
    }

    public static void saveLoginFramily(Context context, FramilyBean familList) {
        SharedPreferences preferences = context.getSharedPreferences("HYWL", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("familyUserId", familList.getFamilyUserId());
        editor.putString("familyName", familList.getFamilyName());
        editor.putString("relationship", familList.getRelationship());
        // idCard and phoneNo are also written by saveLoginUserDetail, so the later of the two
        // calls decides what these keys hold.
        editor.putString("idCard", familList.getIdCard());
        editor.putString("phoneNo", familList.getPhoneNo());
        editor.putString("status", familList.getStatus());
        editor.commit();
    }

    public static void saveLoginUserDetail(Context context, UserDetail userDetail) {
        SharedPreferences preferences = context.getSharedPreferences("HYWL", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("studentId", userDetail.getStudentId());
        editor.putString("studentName", userDetail.getStudentName());
        editor.putString("idCard", userDetail.getIdCard());
        editor.putString("phoneNo", userDetail.getPhoneNo());
        editor.putString("gender", userDetail.getGender());
        editor.putString("verifyStatus", userDetail.getVerifyStatus());
        editor.commit();
    }

    public static void saveLoginAddress(Context context, ResidentialAddress residentialAddress) {
        SharedPreferences preferences = context.getSharedPreferences("HYWL", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("raProvince", residentialAddress.getRaProvince());
        editor.putString("raCity", residentialAddress.getRaCity());
        editor.putString("raDistrict", residentialAddress.getRaDistrict());
        editor.putString("raStreet", residentialAddress.getRaStreet());
        editor.putString("raDetailed", residentialAddress.getRaDetailed());
        editor.commit();
    }

    public static void saveLoginSchool(Context context, School school) {
        SharedPreferences preferences = context.getSharedPreferences("HYWL", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("schoolName", school.getSchoolName());
        // The id is stored three ways: as a string under schooolId and schoolId, and as an int
        // under schooolFamilyId. savaSchoolId later replaces only schoolId, so id 12 followed by
        // savaSchoolId(5) leaves schooolId "12" and schoolId "5".
        editor.putString("schooolId", school.getId() + "");
        editor.putString("schoolId", school.getId() + "");
        editor.putInt("schooolFamilyId", school.getId());
        // These reuse the keys of saveLoginAddress and replace the residential province, city and
        // district with the school's; raStreet and raDetailed keep their earlier values.
        editor.putString("raProvince", school.getProvince());
        editor.putString("raCity", school.getCity());
        editor.putString("raDistrict", school.getDistrict());
        editor.commit();
    }

    public static void saveHistory(Context context, List<String> listSearchData) {
        SharedPreferences preferences = context.getSharedPreferences("HYWL", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // SharedPreferences has no list type, so the list is stored as the single string from
        // ReverseListUntil.getJointStr, and each call replaces the whole history key.
        String listToStr = ReverseListUntil.getJointStr(listSearchData);

        editor.putString("history", listToStr);
        editor.commit();
    }

    public static void saveSwichAconut(Context context, String userId, String auth, String userType) {
        SharedPreferences preferences = context.getSharedPreferences("HYWL", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Overwrites three keys that saveLoginUser set; the auth argument lands in username, while
        // userIid, userName, userSwichType and the other user keys keep the previous account's
        // values.
        editor.putString("userId", userId);
        editor.putString("username", auth);
        editor.putString("userType", userType);
        editor.commit();
    }

    /*保存学校的id*/
    public static void savaSchoolId(Context context, int schoolId) {
        SharedPreferences preferences = context.getSharedPreferences("HYWL", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stored as a string, the same type saveLoginSchool uses for schoolId, so readers keep
        // using getString.
        editor.putString("schoolId", schoolId + "");
        editor.commit();
    }

    /*保存头像URL*/
    public static void savaPhoto(Context context, String photoPath) {
        SharedPreferences preferences = context.getSharedPreferences("HYWL", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Same key that saveLoginUser fills from getAvatarUrl; the last call wins.
        editor.putString("ImageUrl", photoPath);
        editor.commit();
    }
}
