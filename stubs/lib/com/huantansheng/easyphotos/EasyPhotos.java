// Stand-in for EasyPhotos (com.huantansheng.easyphotos): an album that lets the user pick images
// through the platform's picker (ACTION_GET_CONTENT, started for result from a headless Fragment)
// and hands the chosen photos, after those already selected, to the app's callback.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class EasyPhotos {

    /** showCamera and the engine are taken for the call: the platform picker shows the images. */
    public static AlbumBuilder createAlbum(Activity activity, boolean showCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }

    public static class AlbumBuilder {

        private final Activity activity;
        private int count = 1;
        private final ArrayList<Photo> selected = new ArrayList<>();

        AlbumBuilder(Activity activity) {
            this.activity = activity;
        }

        /** Used by the original for camera shots only; the platform picker needs none. */
        public AlbumBuilder setFileProviderAuthority(String authority) {
            return this;
        }

        /** The most photos the result may hold. */
        public AlbumBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        /** Photos chosen before; they lead the result. Entries marked isMaxNumber are left out. */
        public AlbumBuilder setSelectedPhotos(ArrayList<Photo> photos) {
            selected.clear();
            for (Photo photo : photos) {
                if (!photo.isMaxNumber) {
                    selected.add(photo);
                }
            }
            return this;
        }

        public void start(SelectCallback callback) {
            ResultFragment fragment = new ResultFragment();
            fragment.callback = callback;
            fragment.count = count;
            fragment.selected = new ArrayList<>(selected);
            activity.getFragmentManager().beginTransaction().add(fragment, ResultFragment.TAG).commitAllowingStateLoss();
            activity.getFragmentManager().executePendingTransactions();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count - selected.size() > 1);
            fragment.startActivityForResult(intent, ResultFragment.REQUEST_CODE);
        }
    }

    /** Receives the picker's result and removes itself. */
    public static class ResultFragment extends Fragment {

        static final String TAG = "easyphotos.result";
        static final int REQUEST_CODE = 0x2E9;

        SelectCallback callback;
        int count;
        ArrayList<Photo> selected;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null || callback == null) {
                return;
            }
            ArrayList<Photo> photos = new ArrayList<>(selected);
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    add(photos, clip.getItemAt(i).getUri());
                }
            } else {
                add(photos, data.getData());
            }
            callback.onResult(photos, false);
        }

        private void add(ArrayList<Photo> photos, Uri uri) {
            if (uri != null && photos.size() < count) {
                Photo photo = new Photo(false);
                photo.uri = uri;
                photos.add(photo);
            }
        }
    }
}
