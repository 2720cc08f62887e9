/*
 * Callback that receives the CategoryActivity once category loading has finished.
 */
package com.ixvoro.quotes.sms.status.quotescreator.listener;

import com.ixvoro.quotes.sms.status.quotescreator.activities.CategoryActivity;

public interface OnCategoryLoadedListener {
    void onCategoryLoaded(CategoryActivity screen);
}
