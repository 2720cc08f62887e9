package com.ixvoro.quotes.sms.status.quotescreator.volley;

import a.b_2;
import a.c.b.d;
import a.c.b.l;
import a.c.b.m;
import a.c_2;
import a.d.g;

import android.content.Context;

import com.a.b.n;

public final class VolleyManager {

    private final b_2 requestQueue;
    static final g[] properties;

    /**
     * Creates the manager with a lazily created request queue.
     * @param context the context we are working with.
     */
    public VolleyManager(Context context) {
        // Lazy initialization of RequestQueue object. It will be initialised before first time usage.
        super();
        requestQueue = c_2.a((a.c.a.a_2) (new QueueInitializer(context)));
    }

    /** Singleton instance of current class. */
    private static volatile VolleyManager instance;

    /** To provide instance of current class. */
    public static final VolleyManager getInstance() {
        // This is null until Companion.getInstance has run once.
        return instance;
    }

    /** Companion object which maps with Java's static. */
    public static final class Companion {
        private Companion() {}

        /**
         * The marker argument is ignored, so passing null is fine.
         */
        public Companion(d $constructor_marker) {
            this();
        }

        /** To provide instance of current class. */
        public final VolleyManager getInstance(Context context) {
            // Double-checked locking: the volatile field makes a fully built instance visible to
            // other threads, and the lock keeps two threads from each creating one.
            VolleyManager tempInstance = VolleyManager.getInstance();
            if (tempInstance == null) {
                synchronized (this) {
                    tempInstance = VolleyManager.getInstance();
                    if (tempInstance == null) {
                        // Only the first caller's context is kept. Contexts passed in later calls
                        // are ignored.
                        tempInstance = new VolleyManager(context);
                        VolleyManager.instance = tempInstance;
                    }
                }
            }
            return tempInstance;
        }
    }

    /** Companion object which maps with Java's static. */
    public static final Companion Companion = new Companion((d) null);

    private final n getRequestQueue() {
        b_2 lazyQueue = this.requestQueue;
        g property = properties[0];
        return (n) lazyQueue.a();
    }

    /** To add http request to created request queue object. */
    public final <T> void addToRequestQueue(com.a.b.m<T> req) {
        getRequestQueue().a(req);
    }

    /** Sets up the property reference of the lazily created request queue. */
    static {
        instance = (VolleyManager)null;
        l propertyReference = new l(m.a(VolleyManager.class), "requestQueue", "getRequestQueue()Lcom/android/volley/RequestQueue;");
        properties = new g[]{(g) m.a(propertyReference)};
    }

}
