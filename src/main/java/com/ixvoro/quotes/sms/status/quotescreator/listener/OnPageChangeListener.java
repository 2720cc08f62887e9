package com.ixvoro.quotes.sms.status.quotescreator.listener;

public interface OnPageChangeListener {
    void onPageChanged(int i);
}
