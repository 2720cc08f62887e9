package com.ixvoro.quotes.sms.status.quotescreator.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class TextStyle implements Serializable {
    private boolean bold;
    private Integer fontId;
    private String textColor;

    public TextStyle() {
        this.fontId = 0;
        this.textColor = "#ffffff";
    }

    public final Integer getFontId() {
        return this.fontId;
    }

    public final void setFontId(Integer num) {
        this.fontId = num;
    }

    public final void setTextColor(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.textColor = str;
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
