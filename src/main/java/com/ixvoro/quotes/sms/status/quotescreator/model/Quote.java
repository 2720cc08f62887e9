/*
 * Serializable quote with an id and a text, both starting empty. Their setters throw on null, so
 * neither getter ever returns null.
 */
package com.ixvoro.quotes.sms.status.quotescreator.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Quote implements Serializable {
    private String text;
    /**
     * The id is held as a String, so ids compare as text and not as numbers.
     */
    private String id;

    public Quote() {
        this.id = "";
        this.text = "";
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "<set-?>");
        this.text = text;
    }
}
