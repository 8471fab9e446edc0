// Stand-in for XPopup (com.lxj.xpopup): the builder that sets up popups and shows them.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {

        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        /** Popups here appear without animation, so this is kept for the call only. */
        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        /** Centre the popup horizontally on the anchor view. */
        public Builder isCenterHorizontal(boolean isCenterHorizontal) {
            popupInfo.isCenterHorizontal = isCenterHorizontal;
            return this;
        }

        public Builder offsetX(int offsetX) {
            popupInfo.offsetX = offsetX;
            return this;
        }

        public Builder offsetY(int offsetY) {
            popupInfo.offsetY = offsetY;
            return this;
        }

        /** The view the popup is shown beside. */
        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            AttachListPopupView popup = new AttachListPopupView(context)
                    .setStringData(data, iconIds)
                    .setOnSelectListener(listener);
            asCustom(popup);
            return popup;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo = popupInfo;
            return popup;
        }
    }
}
