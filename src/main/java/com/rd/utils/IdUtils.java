package com.rd.utils;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A helper class to handle ids in android.
 */
public class IdUtils {

    public static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Generates a new id and returns it.
     *
     * @return the generated id.
     */
    public static int generateViewId() {
        // Ids come from View.generateViewId, not from sNextGeneratedId, which this method never
        // reads.
        return View.generateViewId();
    }
}
