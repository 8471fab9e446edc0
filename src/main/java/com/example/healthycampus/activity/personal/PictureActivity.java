/*
 * Collects a feedback text and up to nine photos, compresses the photos and uploads text and files
 * together in one multipart request. The grid adapter shows selectedPhotoList. Its last entry is
 * an add tile, a Photo built with true and flagged isMaxNumber. addPhoto replaces the list with
 * the album picker's result, and onItemClick removes entries from it. Pressing save runs
 * compressionPhoto. It resolves each photo uri to a file path and compresses the files into
 * fileDir. Once every compressed file has arrived, the handler calls sava, which posts the form
 * with the files and then deletes the image files in fileDir.
 */
package com.example.healthycampus.activity.personal;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.healthycampus.R;
import com.example.healthycampus.adapter.PhotoAdapter;
import com.example.healthycampus.base.BaseActivity;
import com.example.healthycampus.base.BaseData;
import com.example.healthycampus.base.BaseOnItemClick;
import com.example.healthycampus.bean.ErrorCode;
import com.example.healthycampus.bean.FeedbackBean;
import com.example.healthycampus.http.BaseUrl;
import com.example.healthycampus.http.OkHttpUtils;
import com.example.healthycampus.http.response.GsonResponseHandler;
import com.example.healthycampus.until.GlideEngine;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 意见反馈-图片上传
 */
@EActivity(R.layout.activity_picture)
public class PictureActivity extends BaseActivity implements BaseOnItemClick {

    @ViewById(R.id.ry_nine)
    RecyclerView rvImage;
    @ViewById(R.id.ed_content)
    EditText ed_content;
    @ViewById(R.id.bt_save)
    Button bt_save;

    private PhotoAdapter adapter;
    /**
     * Holds "V" followed by the package versionName once checkVersion has run during view setup;
     * sava sends it as the edition.
     */
    private String version = "";
    /**
     * Output directory for the compressed files, and also the directory that deleteImage clears
     * after every upload attempt.
     */
    private File fileDir;

    /**
     * Read from the intent extra "type": 1 selects the problem-feedback title, and any other
     * value, including the default 0, selects the suggestion title.
     */
    @Extra("type")
    int type;

    /**
     * Backing list for the grid adapter; every real photo precedes at most one trailing add tile.
     */
    private ArrayList<Photo> selectedPhotoList = new ArrayList<>();

    /**
     * Compressed output files, filled one by one by the compression callback; sava uploads exactly
     * these.
     */
    private List<File> files = new ArrayList<>();
    /**
     * Source files of the real photos. Its size tells the compression callback when the last
     * output has arrived.
     */
    private List<File> filess = new ArrayList<>();

    /**
     * Built during construction on the main thread, so messages it handles run there. A message
     * with what == 1 is sent after the last compressed file arrives, and that message starts the
     * upload.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                sava();
            }
        }
    };

    /**
     * Runs once the views are bound; it sets the title from type, builds the three-column grid and
     * prepares the output directory.
     */
    @AfterViews
    void onCreaterView() {
        if (type == 1) setTitleText("问题反馈");
        else setTitleText("意见反馈");
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        setIntegerHashMap(rvImage);
        setLeft(0, R.mipmap.back);
        checkVersion();

        // The directory is created only if it is missing, so files left from an earlier run stay
        // until deleteImage removes them.
        fileDir = new File(Environment.getExternalStorageDirectory() + "/HYWLPHOTO/");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        // The list starts with just the add tile, so an empty form shows a single add cell.
        selectedPhotoList.add(new Photo(true));
        adapter = new PhotoAdapter(this, selectedPhotoList);
        // Clicks on a cell's photo or delete icon come back to onItemClick with the adapter
        // position.
        adapter.setBaseOnItemClick(this::onItemClick);
        rvImage.setAdapter(adapter);

    }

    @Click({
            R.id.bt_save
    })
    void onClickAction(View view) {
        switch (view.getId()) {
            case R.id.bt_save: //保存
                // Only emptiness is checked here; any non-empty text, even spaces, goes on to
                // compression and upload.
                if (!ed_content.getText().toString().isEmpty()) {
                    // The loading indicator shown here is hidden either by the compression error
                    // path or by either upload callback in sava.
                    showLoading();
                    compressionPhoto();
                } else {
                    tip("请填写100字以内的内容！");
                }
                break;
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            // Tapping the image of any cell opens the picker, not only the add tile.
            case R.id.iv_photo: //添加照片
                addPhoto();
                break;
            case R.id.iv_delete: //删除照片
                // Nine entries with no add tile means the grid is full. After one photo is
                // removed, an add tile is appended to restore the add cell, and the whole grid is
                // redrawn. For example, nine photos minus the one at position 3 gives eight photos
                // plus the add tile.
                if (selectedPhotoList.size() == 9 && !selectedPhotoList.get(8).isMaxNumber) {
                    selectedPhotoList.remove(position);
                    selectedPhotoList.add(new Photo(true));
                    adapter.notifyDataSetChanged();
                } else {
                    // Otherwise the list already ends with the add tile, or is shorter, so a plain
                    // removal keeps the layout right.
                    selectedPhotoList.remove(position);
                    adapter.notifyItemRemoved(position);
                    //注意，这里的更新刷新的是当前删除的postion,这样就没有刷新它后面的position,比如9，删除第一个后，position9还是显示以前的数据，
                    // 所以屏幕会多出一个item，若在删除后面position的照片，showDelete会从以前的true,变为false，布局就是删除图标隐藏起来了
                    if (position != selectedPhotoList.size()) {
                        // For example, deleting position 2 from a list that becomes five long
                        // rebinds positions 2 to 4, a count of 3. When the last item was removed,
                        // nothing follows it, so this step is skipped.
                        adapter.notifyItemRangeChanged(position, selectedPhotoList.size() - position);
                    }
                }
                break;
        }
    }

    /**
     * 添加照片
     */
    private void addPhoto() {
        // Opens the album with a camera button, a limit of nine and the current list as the
        // preselection.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.example.healthycampus.fileprovider")//参数说明：上下文，是否显示相机按钮，配置Glide为图片加载引擎
                .setCount(9)
                .setSelectedPhotos(selectedPhotoList)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // The picker's result replaces the whole list rather than being merged
                        // into it.
                        selectedPhotoList.clear();
                        selectedPhotoList.addAll(photos);
                        // The add tile is appended only when fewer than nine photos are chosen, so
                        // a full selection shows no add cell.
                        if (photos.size() < 9)
                            selectedPhotoList.add(new Photo(true));
                        adapter.notifyDataSetChanged();
                        rvImage.smoothScrollToPosition(0);
                    }
                });
    }

    /**
     * 获取版本号
     */
    private void checkVersion() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            // Reads the version name of this app's own package.
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version = "V" + info.versionName;
    }


    /**
     * 将uri转换成绝对路径
     */
    private static String getRealFilePath(final Context context, final Uri uri) {
        // A null uri gives null. A uri with no scheme or the file scheme gives its path. A content
        // uri gives the DATA column of the first row. Any other scheme, an empty cursor or a
        // missing column also gives null.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whenever the query returned one, whether or not a row was
                // read.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 压缩图片
     */
    private void compressionPhoto() {
        // Both lists are cleared so that a repeated save does not count or upload the files of an
        // earlier attempt.
        files.clear();
        filess.clear();
        for (int i = 0; i < selectedPhotoList.size(); i++) {
            if (!selectedPhotoList.get(i).isMaxNumber) {
                // Only real photos are collected. The trailing add tile, marked by isMaxNumber, is
                // skipped. A uri that resolves to no path is skipped as well.
                String path = getRealFilePath(PictureActivity.this, selectedPhotoList.get(i).getUri());
                if (path != null) filess.add(new File(path));
            }
        }

        // With at least one resolvable photo, the files are compressed first. Otherwise sava runs
        // at once with an empty file list.
        if (filess.size() != 0) {
            Luban.with(this)
                    .load(filess)
                    .ignoreBy(200) // 忽略200kb
                    .setTargetDir(fileDir.getPath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            files.add(file);
                            // The message is sent once the output count equals the source count.
                            // For example, with three photos the third onSuccess sends it.
                            if (files.size() == filess.size()) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Posted to the handler so that the loading and tip calls run on the
                            // main thread.
                            handler.post(() -> {
                                hidLoading();
                                tip(ErrorCode.showErrir());
                            });
                        }
                    }).launch();
        } else {
            // 没有选择图片时直接提交
            sava();
        }
    }

    /**
     * 删除本地文件
     */
    private void deleteImage() {
        // Any file whose absolute path contains "png", "jpg" or "jpeg" anywhere, not only in its
        // extension, is deleted.
        if (fileDir.isDirectory()) {
            File[] children = fileDir.listFiles();
            for (File child : children) {
                if (child.getAbsolutePath().contains("png") || child.getAbsolutePath().contains("jpg") ||
                        child.getAbsolutePath().contains("jpeg")) {
                    child.delete();
                }
            }
        }
    }

    /**
     * Builds the feedback bean from the preferences entries phoneNo and name, the version, the
     * typed text and the BaseActivity user fields, and sends it as JSON under the key "form".
     */
    private void sava() {
        FeedbackBean bean = new FeedbackBean();
        bean.setContact(preferences.getString("phoneNo", ""));
        bean.setEdition(version);
        bean.setIntroduce(ed_content.getText().toString());
        bean.setName(userName);
        bean.setSource("android");
        bean.setUserId(userId);
        bean.setUserName(preferences.getString("name", ""));
        bean.setUserType(userType);

        Map<String, String> map = new HashMap<>();
        map.put("form", new Gson().toJson(bean));

        Map<String, File> mapFile = new HashMap<>();
        for (int i = 0; i < files.size(); i++) {
            // Files are keyed by their index as strings; three files give the keys "0", "1" and
            // "2". With no photos the map stays empty.
            mapFile.put("" + i, files.get(i));
        }
        OkHttpUtils.getInstance().upload(BaseUrl.FEEDBACK_INSERT, map, mapFile, bt_save, new GsonResponseHandler<BaseData>() {

            @Override
            public void onFailure(int i, String s) {
                hidLoading();
                // The local compressed files are deleted whether the request fails or gets a
                // response.
                deleteImage();
                tip(ErrorCode.showErrir());
            }

            @Override
            public void onSuccess(int i, BaseData baseData) {
                hidLoading();
                deleteImage();
                // The upload counts as a success only when the status is 200 and the message code
                // is 906; the screen then closes. Any other code shows the text that ErrorCode
                // maps it to.
                if (i == 200 && baseData.getMessageCode() == 906) {
                    tip("上传成功");
                    finish();
                } else {
                    tip(ErrorCode.show(baseData.getMessageCode()));
                }
            }
        });
    }

}
