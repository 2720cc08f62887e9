/*
 * Serializable text style with a bold flag, a font id and a colour string. It defaults to not
 * bold, font 0 and "#ffffff".
 */
package com.ixvoro.quotes.sms.status.quotescreator.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class TextStyle implements Serializable {
    private boolean bold;
    /**
     * This is a boxed Integer whose setter has no null check, so getFontId returns null after
     * setFontId(null).
     */
    private Integer fontId;
    private String textColor;

    public TextStyle() {
        this.fontId = 0;
        // The colour is kept as a string. setTextColor rejects null but does not check the format.
        this.textColor = "#ffffff";
    }

    public final Integer getFontId() {
        return this.fontId;
    }

    public final void setFontId(Integer fontId) {
        this.fontId = fontId;
    }

    public final void setTextColor(String textColor) {
        Intrinsics.checkParameterIsNotNull(textColor, "<set-?>");
        this.textColor = textColor;
    }

    public final void setBold(boolean z) {
        this.bold = z;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    public final boolean isBold() {
        return this.bold;
    }
}
