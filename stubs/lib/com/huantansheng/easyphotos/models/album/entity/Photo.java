// Stand-in for EasyPhotos (com.huantansheng.easyphotos): one chosen photo. isMaxNumber marks an
// entry that stands for no photo (the app uses one as its "add" tile).
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {

    public Uri uri;
    public boolean isMaxNumber;

    public Photo(boolean isMaxNumber) {
        this.isMaxNumber = isMaxNumber;
    }

    public Uri getUri() {
        return uri;
    }
}
