package com.ixvoro.quotes.sms.status.quotescreator.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Quote implements Serializable {
    private String author;
    private String text;

    public Quote() {
        String str = "";
        this.text = str;
        this.author = str;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.text = str;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final void setAuthor(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.author = str;
    }
}
