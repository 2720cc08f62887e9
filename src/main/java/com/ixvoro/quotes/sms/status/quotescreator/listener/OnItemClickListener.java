/*
 * Implemented by the list screens, which pass themselves to their adapters to receive the tapped
 * position.
 */
package com.ixvoro.quotes.sms.status.quotescreator.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
