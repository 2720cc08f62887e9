/*
 * Serializable model of one category with a name, a display title, a selection flag and paging
 * counters. Both strings start empty and their setters throw on null, so the getters never return
 * null. The page counters start at zero and are never range-checked, so nothing keeps pageNumber
 * within pageCount.
 */
package com.ixvoro.quotes.sms.status.quotescreator.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Category implements Serializable {
    private String categoryName;
    private String categoryTitle;
    private int pageCount;
    private int pageNumber;
    /**
     * The selection flag starts false. Like every other field, it is written and read back with
     * the object during serialization.
     */
    private boolean selected;

    public Category() {
        this.categoryTitle = "";
        this.categoryName = "";
    }

    public final String getCategoryTitle() {
        return this.categoryTitle;
    }

    public final void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public final void setCategoryTitle(String categoryTitle) {
        Intrinsics.checkParameterIsNotNull(categoryTitle, "<set-?>");
        this.categoryTitle = categoryTitle;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final void setCategoryName(String categoryName) {
        Intrinsics.checkParameterIsNotNull(categoryName, "<set-?>");
        this.categoryName = categoryName;
    }

    public final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final int getPageCount() {
        return this.pageCount;
    }

    public final int getPageNumber() {
        return this.pageNumber;
    }
}
