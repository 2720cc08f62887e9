/*
 * Kotlin reflection object for the categoryName property of Category, whose get reads that
 * property from the Category it is given.
 */
package com.ixvoro.quotes.sms.status.quotescreator.common;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;
import com.ixvoro.quotes.sms.status.quotescreator.model.Category;

final class CategoryNameProperty3 extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new CategoryNameProperty3();

    CategoryNameProperty3() {
    }

    @Override
    public String getName() {
        return "categoryName";
    }

    @Override
    public String getSignature() {
        return "getCategoryName()Ljava/lang/String;";
    }

    @Override
    public Object get(Object obj) {
        // The cast is unchecked, so any object that is not a Category throws ClassCastException
        // here instead of returning a value.
        return ((Category) obj).getCategoryName();
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Category.class);
    }
}
