package com.ixvoro.quotes.sms.status.quotescreator.volley;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

final class QueueInitializer extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            // Every call builds a new queue, so any caching must happen in the caller.
            return createRequestQueue();
        }

        public final RequestQueue createRequestQueue() {
            // Creates the Volley request queue from the application context.
            return Volley.newRequestQueue(context.getApplicationContext());
        }

        /** Construct current initializer. */
        QueueInitializer(Context context) {
            super(0);
            this.context = context;
        }

        /** The context we are working with. */
        final Context context;


    }
