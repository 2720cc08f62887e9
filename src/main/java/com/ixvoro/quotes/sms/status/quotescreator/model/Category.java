package com.ixvoro.quotes.sms.status.quotescreator.model;

import a.c.b.f;

import java.io.Serializable;

public final class Category implements Serializable {
    private String categoryName;
    private String categoryTitle;
    private int pageCount;
    private int pageNumber;
    private boolean selected;

    public Category() {
        String str = "";
        this.categoryTitle = str;
        this.categoryName = str;
    }

    public final String getCategoryTitle() {
        return this.categoryTitle;
    }

    public final void setPageCount(int i) {
        this.pageCount = i;
    }

    public final void setCategoryTitle(String str) {
        f.b(str, "<set-?>");
        this.categoryTitle = str;
    }

    public final void setSelected(boolean z) {
        this.selected = z;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final void setCategoryName(String str) {
        f.b(str, "<set-?>");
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
