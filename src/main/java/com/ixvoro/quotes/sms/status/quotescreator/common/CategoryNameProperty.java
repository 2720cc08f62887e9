package com.ixvoro.quotes.sms.status.quotescreator.common;

import a.c.b.i;
import a.c.b.m;
import com.ixvoro.quotes.sms.status.quotescreator.model.Category;

final class CategoryNameProperty extends i {
    public static final a.d.f INSTANCE = new CategoryNameProperty();

    CategoryNameProperty() {
    }

    @Override
    public String a() {
        return "categoryName";
    }

    @Override
    public String b() {
        return "getCategoryName()Ljava/lang/String;";
    }

    @Override
    public Object a(Object obj) {
        return ((Category) obj).getCategoryName();
    }

    @Override
    public a.d.c c() {
        return m.a(Category.class);
    }
}
