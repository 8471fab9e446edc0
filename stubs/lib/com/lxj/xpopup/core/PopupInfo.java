// Stand-in for XPopup (com.lxj.xpopup): the settings XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean isCenterHorizontal;
    public int offsetX;
    public int offsetY;
    public View atView;
}
