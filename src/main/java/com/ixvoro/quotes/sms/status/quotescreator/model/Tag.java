/*
 * Serializable tag holding only a name, which starts empty and whose setter throws on null, so
 * getName never returns null.
 */
package com.ixvoro.quotes.sms.status.quotescreator.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Tag implements Serializable {
    private String name = "";

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }
}
