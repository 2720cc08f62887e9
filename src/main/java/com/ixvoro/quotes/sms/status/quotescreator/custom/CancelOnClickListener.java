/*
 * Dialog button listener that cancels the SSL error handler it was given, so the WebView stops
 * loading the page. SslWebViewClient puts it on its OK button.
 */
package com.ixvoro.quotes.sms.status.quotescreator.custom;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class CancelOnClickListener implements DialogInterface.OnClickListener {
    final SslErrorHandler handler;

    CancelOnClickListener(SslErrorHandler sslErrorHandler) {
        this.handler = sslErrorHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.handler.cancel();
    }
}
