/*
 * WebView client that refuses pages with certificate errors and decides where links open. On an
 * SSL error it turns the primary error into a message and shows a dialog whose only button cancels
 * the handler, so the page never proceeds. On navigation it keeps links to its own host inside the
 * WebView and hands every other URL to the system as an ACTION_VIEW intent.
 */
package com.ixvoro.quotes.sms.status.quotescreator.custom;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class SslWebViewClient extends WebViewClient {
    /**
     * The context the error dialog is built and shown on.
     */
    private final Context context;

    public SslWebViewClient(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Intrinsics.checkParameterIsNotNull(webView, "view");
        Intrinsics.checkParameterIsNotNull(sslErrorHandler, "handler");
        Intrinsics.checkParameterIsNotNull(sslError, "error");
        String message = "SSL Certificate Error";
        AlertDialog dialog = new AlertDialog.Builder(this.context).create();

        // Errors other than these four, such as SSL_DATE_INVALID or SSL_INVALID, keep the generic
        // message. For SSL_EXPIRED the dialog reads "The certificate has expired. The page can't
        // be opened securely."
        switch (sslError.getPrimaryError()) {
            case SslError.SSL_NOTYETVALID:
                message = "The certificate is not yet valid.";
                break;
            case SslError.SSL_EXPIRED:
                message = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "The certificate Hostname mismatch.";
                break;
            case SslError.SSL_UNTRUSTED:
                message = "The certificate authority is not trusted.";
                break;
        }
        // A page whose certificate fails is never loaded: the dialog only tells why, and OK cancels.
        try {
            dialog.setTitle("SSL Certificate Error");
            dialog.setMessage(message + " The page can't be opened securely.");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new CancelOnClickListener(sslErrorHandler));

            dialog.show();
        } catch (Exception e) {
            // If the dialog can't be built or shown, the stack trace is printed and the handler
            // gets no decision.
            e.printStackTrace();
        }
    }

    // Pages of the own host stay in the WebView; everything else opens externally.
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Intrinsics.checkParameterIsNotNull(webView, "view");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Uri uri = Uri.parse(url);
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(url)");
        // A link with no host (mailto:, tel:) is not the own host and opens outside.
        String host = uri.getHost();
        if (host != null && StringsKt.endsWith(host, "example.com", false)) {
            return false;
        }
        try {
            // If no app can handle the URL, the exception is printed, and true is still returned,
            // so the WebView does not load the URL either.
            webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
