/*
 * Callback that receives the list of quotes once they have been loaded.
 */
package com.ixvoro.quotes.sms.status.quotescreator.listener;

import com.ixvoro.quotes.sms.status.quotescreator.model.Quote;

import java.util.ArrayList;

public interface OnQuotesLoadedListener {
    void onQuotesLoaded(ArrayList<Quote> arrayList);
}
