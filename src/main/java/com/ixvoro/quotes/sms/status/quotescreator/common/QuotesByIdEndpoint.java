/*
 * Holds the quotes-by-id endpoint URL, built only once.
 */
package com.ixvoro.quotes.sms.status.quotescreator.common;

public final class QuotesByIdEndpoint {
    public static final QuotesByIdEndpoint instance = new QuotesByIdEndpoint();

    private static final String quotesByIdUrl;

    public final String getQuotesByIdUrl() {
        return quotesByIdUrl;
    }

    private QuotesByIdEndpoint() {
    }

    static {
        // This runs once, when the class is initialized. If that happens before
        // AppController.onCreate, baseUrl is still empty and the URL stays only the path suffix.
        quotesByIdUrl = AppController.Companion.getBaseUrl() + "get_quotes_by_id";
    }
}
