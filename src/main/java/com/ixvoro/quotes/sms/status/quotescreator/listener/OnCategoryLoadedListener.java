package com.ixvoro.quotes.sms.status.quotescreator.listener;

import com.ixvoro.quotes.sms.status.quotescreator.ui.CategoryScreen;

public interface OnCategoryLoadedListener {
    void onCategoryLoaded(CategoryScreen screen);
}
