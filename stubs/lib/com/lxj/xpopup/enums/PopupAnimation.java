// Stand-in for XPopup (com.lxj.xpopup): the animations a popup may be given.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromRightTop
}
