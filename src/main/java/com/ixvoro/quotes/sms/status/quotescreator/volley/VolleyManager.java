package com.ixvoro.quotes.sms.status.quotescreator.volley;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public final class VolleyManager {

    private final Lazy requestQueue;
    static final KProperty[] properties;

    /**
     * Creates the manager with a lazily created request queue.
     * @param context the context we are working with.
     */
    public VolleyManager(Context context) {
        // Lazy initialization of RequestQueue object. It will be initialised before first time usage.
        super();
        requestQueue = LazyKt.lazy(new QueueInitializer(context));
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
        public Companion(DefaultConstructorMarker $constructor_marker) {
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
    public static final Companion Companion = new Companion(null);

    private final RequestQueue getRequestQueue() {
        return (RequestQueue) requestQueue.getValue();
    }

    /** To add http request to created request queue object. */
    public final <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    /** Sets up the property reference of the lazily created request queue. */
    static {
        instance = null;
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VolleyManager.class), "requestQueue", "getRequestQueue()Lcom/android/volley/RequestQueue;");
        properties = new KProperty[]{Reflection.property1(propertyReference)};
    }

}
