package com.ixvoro.quotes.sms.status.quotescreator.custom;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class SslWebViewClient extends WebViewClient {
    private final Context context;

    public SslWebViewClient(Context context2) {
        Intrinsics.checkParameterIsNotNull(context2, "context");
        this.context = context2;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        CancelOnClickListener cancelOnClickListener;
        Intrinsics.checkParameterIsNotNull(webView, "view");
        Intrinsics.checkParameterIsNotNull(sslErrorHandler, "handler");
        Intrinsics.checkParameterIsNotNull(sslError, "error");
        String str = "SSL Certificate Error";
        AlertDialog create = new AlertDialog.Builder(this.context).create();

        switch (sslError.getPrimaryError()) {
            case 0:
                str = "The certificate is not yet valid.";
                break;
            case 1:
                str = "The certificate has expired.";
                break;
            case 2:
                str = "The certificate Hostname mismatch.";
                break;
            case 3:
                str = "The certificate authority is not trusted.";
                break;
        }
        // A page whose certificate fails is never loaded: the dialog only tells why, and OK cancels.
        String stringBuilder = str + " The page can't be opened securely.";
        try {
            create.setTitle("SSL Certificate Error");
            create.setMessage(stringBuilder);

            cancelOnClickListener = new CancelOnClickListener(sslErrorHandler);
            create.setButton(-1, "OK", cancelOnClickListener);

            create.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Pages of the own host stay in the WebView; everything else opens externally.
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        Intrinsics.checkParameterIsNotNull(webView, "view");
        Intrinsics.checkParameterIsNotNull(str, "url");
        Uri parse = Uri.parse(str);
        Intrinsics.checkExpressionValueIsNotNull(parse, "Uri.parse(url)");
        // A link with no host (mailto:, tel:) is not the own host and opens outside.
        String host = parse.getHost();
        if (host != null && StringsKt.endsWith(host, "example.com", false)) {
            return false;
        }
        try {
            webView.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
