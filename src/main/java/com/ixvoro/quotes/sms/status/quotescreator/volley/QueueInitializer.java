package com.ixvoro.quotes.sms.status.quotescreator.volley;

import a.c.b.g;

import android.content.Context;

import com.a.b.a.m;
import com.a.b.n;

final class QueueInitializer extends g implements a.c.a.a_2 {
        @Override
        public Object a() {
            // Every call builds a new queue, so any caching must happen in the caller.
            return createRequestQueue();
        }

        public final n createRequestQueue() {
            // Creates the Volley request queue from the application context.
            return m.a(context.getApplicationContext());
        }

        /** Construct current initializer. */
        QueueInitializer(Context context) {
            super(0);
            this.context = context;
        }

        /** The context we are working with. */
        final Context context;


    }
