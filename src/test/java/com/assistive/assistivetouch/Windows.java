/*
 * Reads WindowManagerGlobal's private mViews list by reflection and returns a copy, so callers can
 * keep iterating while windows are added or removed. find returns the first window of a given
 * type, or null when none matches.
 */
package com.assistive.assistivetouch;

import android.view.View;
import android.view.WindowManagerGlobal;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The views of the windows on screen, in the order they were added.
 */
final class Windows {
    @SuppressWarnings("unchecked")
    static List<View> all() {
        try {
            Field field = WindowManagerGlobal.class.getDeclaredField("mViews");
            field.setAccessible(true);
            return new ArrayList<>((List<View>) field.get(WindowManagerGlobal.getInstance()));
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test instead of returning an empty list.
            throw new AssertionError(e);
        }
    }

    static <T extends View> T find(Class<T> type) {
        for (View view : all()) {
            if (type.isInstance(view)) return type.cast(view);
        }
        return null;
    }
}
