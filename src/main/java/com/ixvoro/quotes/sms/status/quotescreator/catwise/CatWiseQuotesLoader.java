/*
 * Fetches the quotes of the currently selected category from the server and passes them to an
 * OnQuotesLoadedListener. loadQuotes shows a modal spinner, then queues a Volley POST whose form
 * body carries the selected category id. Volley later calls either the success listener or the
 * error listener, and both close the spinner. The success path parses the JSON into Quote objects
 * and hands the callback a list, which is empty when the response is null, empty, malformed or
 * carries a code other than 111.
 */
package com.ixvoro.quotes.sms.status.quotescreator.catwise;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixvoro.quotes.sms.status.quotescreator.common.CommonHelper;
import com.ixvoro.quotes.sms.status.quotescreator.common.QuotesByIdEndpoint;
import com.ixvoro.quotes.sms.status.quotescreator.listener.OnQuotesLoadedListener;
import com.ixvoro.quotes.sms.status.quotescreator.model.Quote;
import com.ixvoro.quotes.sms.status.quotescreator.volley.VolleyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CatWiseQuotesLoader {



        /** Construct quotes loader object. */
        public CatWiseQuotesLoader(Context context, OnQuotesLoadedListener catWiseQuotesListCallback) {
            // The context is kept for the dialog, the toasts, the selected category id and the
            // request queue lookup.
            this.context = context;
            this.callback = catWiseQuotesListCallback;
        }

        /** Dialog to be shown while loading quotes from server. */
        private ProgressDialog progressDialog;

        /** Callback to notify caller with quotes loading results. */
        private final OnQuotesLoadedListener callback;

        /** The context we are working with. */
        private final Context context;

        /** To show progress while loading from server. */
        private final void showDialog() {
            try {
                // A new dialog is made on each call, replacing the reference that dismissDialog
                // later reads.
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Please wait...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // Not cancelable, so it stays up until dismissDialog runs from one of the response
                // listeners.
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception e) {
                // Any failure to build or show the dialog is only printed, so loadQuotes still
                // sends the request.
                e.printStackTrace();
            }
        }

        /** To dismiss the dialog shown while loading quotes from server. */
        private final void dismissDialog() {
            try {
                // Null when showDialog failed before assigning it; any failure while dismissing is
                // swallowed by the catch below.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            } catch (Exception ignored) { }
        }

        /** Send quote selection request to server and get quotes related to selected category. */
        public final void loadQuotes() {
            showDialog();
            String url = QuotesByIdEndpoint.instance.getQuotesByIdUrl();
            // POST, so the category id goes in the form body built by getParams rather than in the
            // URL.
            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                /**
                 * Parses the quotes of the selected category from the server
                 * response and hands them to the callback.
                 */
                @Override
                public void onResponse(String response) {
                    // Starts empty and is passed to the callback on every success response, so the
                    // listener gets a list rather than null.
                    ArrayList<Quote> list = new ArrayList<Quote>();
                    if (response != null) {
                        try {
                            // A null or empty body skips parsing without a toast and yields an
                            // empty list.
                            if (response.length() > 0) {
                                try {
                                    JSONObject rootObj = new JSONObject(response);
                                    if (rootObj.length() > 0) {
                                        // getInt throws when the key is missing or not a number;
                                        // the catch below turns that into a toast and an empty
                                        // list.
                                        int responsecode = rootObj.getInt("ResponseCode");
                                        // Only code 111 leads to parsing; any other code shows the
                                        // toast and yields an empty list.
                                        if (responsecode == 111) {
                                            JSONObject responseobj = rootObj.getJSONObject("ResponseData");
                                            JSONArray quoteArr = responseobj.getJSONArray("quotes_data");
                                            int counter = 0, size = quoteArr.length();
                                            while (counter < size) {
                                                // Each entry is parsed on its own, so an entry
                                                // lacking q_id or text is skipped while the rest are
                                                // kept; for example, three entries with the second
                                                // malformed give a list of two.
                                                try {
                                                    JSONObject jsonObj = quoteArr.getJSONObject(counter);
                                                    Quote quote = new Quote();
                                                    quote.setId(jsonObj.getString("q_id"));
                                                    quote.setText(jsonObj.getString("text"));
                                                    list.add(quote);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                counter++;
                                            }
                                        } else {
                                            CommonHelper.INSTANCE.showToast(context, "Something went wrong. Please try again!");
                                        }
                                    } else {
                                        CommonHelper.INSTANCE.showToast(context, "Something went wrong. Please try again!");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CommonHelper.INSTANCE.showToast(context, "Something went wrong. Please try again!");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonHelper.INSTANCE.showToast(context, "Something went wrong. Please try again!");
                        }
                    }
                    // The spinner is dismissed before the callback runs.
                    dismissDialog();
                    callback.onQuotesLoaded(list);

                }
            }, new Response.ErrorListener() {
                /**
                 * Called when the request fails.
                 */
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Closes the spinner so the non-cancelable dialog does not stay up after a
                    // failed request.
                    dismissDialog();
                }
            }) {
                /**
                 * Sends the selected category id with the request.
                 */
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // Read when Volley builds the request body, so it reflects the category
                    // selected at that moment.
                    params.put("cate_id", CommonHelper.INSTANCE.getSelectedCatId(context));
                    return params;
                }
            };

        // Timeouts and retries come from CommonHelper instead of Volley's defaults.
        request.setRetryPolicy(CommonHelper.INSTANCE.getRetryPolicy());
        // The shared queue is created lazily on first use and sends the request off the caller's
        // thread; the listeners above run later.
        VolleyManager.Companion.getInstance(context).addToRequestQueue(request);
    }

}
