package com.ixvoro.quotes.sms.status.quotescreator.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Category implements Serializable {
    private String categoryName;
    private String categoryTitle;
    private int pageCount;
    private int pageNumber;
    private boolean selected;

    public Category() {
        this.categoryTitle = "";
        this.categoryName = "";
    }

    public final String getCategoryTitle() {
        return this.categoryTitle;
    }

    public final void setPageCount(int i) {
        this.pageCount = i;
    }

    public final void setCategoryTitle(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.categoryTitle = str;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean z) {
        this.selected = z;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final void setCategoryName(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.categoryName = str;
    }

    public final void setPageNumber(int i) {
        this.pageNumber = i;
    }

    public final int getPageCount() {
        return this.pageCount;
    }

    public final int getPageNumber() {
        return this.pageNumber;
    }
}
