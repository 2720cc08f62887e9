package com.ixvoro.quotes.sms.status.quotescreator.model;

import a.c.b.f;

import java.io.Serializable;

public final class Tag implements Serializable {
    private String name = "";

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        f.b(str, "<set-?>");
        this.name = str;
    }
}
