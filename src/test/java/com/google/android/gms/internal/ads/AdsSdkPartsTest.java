/*
 * Robolectric tests that fix what several ads SDK classes must return or store, checked through
 * call counts, reflected fields and returned objects.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdsSdkPartsTest {

    @Test
    public void instantAppAnswerIsCachedPerApplicationContext() {
        // A one-element array lets the anonymous wrapper count getPackageManager calls, because a
        // captured local must be effectively final.
        int[] lookups = {0};
        Context app = RuntimeEnvironment.getApplication();
        Context other = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public PackageManager getPackageManager() {
                lookups[0]++;
                return super.getPackageManager();
            }
        };
        assertFalse(com.google.android.gms.common.i.a_2.a(other));
        assertFalse(com.google.android.gms.common.i.a_2.a(other));
        // Two calls with the same context are expected to reach the package manager only once, so
        // the second answer must come from a stored result.
        assertEquals(1, lookups[0]);
        com.google.android.gms.common.i.a_2.a(app);
        com.google.android.gms.common.i.a_2.a(other);
        // Passing app in between is expected to replace what was stored, so the next call with
        // other counts a second lookup.
        assertEquals(2, lookups[0]);
    }

    @Test
    public void idleStateMovesToBusyAndFallsBackOnceExpired() {
        ll state = new ll();
        state.a();
        long stamped = ReflectionHelpers.getField(state, "c");
        assertEquals(ol.b, (int) ReflectionHelpers.getField(state, "b"));
        assertTrue(stamped > 0);
        state.a();
        assertEquals(stamped, (long) ReflectionHelpers.getField(state, "c"));
        // Zeroing c makes the stored stamp as old as it can be. The next call must set b again and
        // stamp a time no earlier than the first one.
        ReflectionHelpers.setField(state, "c", 0L);
        state.a();
        assertEquals(ol.b, (int) ReflectionHelpers.getField(state, "b"));
        assertTrue((long) ReflectionHelpers.getField(state, "c") >= stamped);
    }

    @Test
    public void providersAndTable() {
        l11 factory = new l11(RuntimeEnvironment::getApplication, kh0::new);
        assertTrue(factory.get() instanceof f11);
        assertNotSame(factory.get(), factory.get());

        d00 listener = new d00() { };
        // With a null third supplier the set must be empty. With a JSONObject supplier it must
        // hold an element of type je0.
        assertTrue(((Set<?>) o00.a(() -> listener, () -> Runnable::run, () -> null).get()).isEmpty());
        Set<?> set = (Set<?>) o00.a(() -> listener, () -> Runnable::run, JSONObject::new).get();
        assertTrue(set.iterator().next() instanceof je0);

        assertArrayEquals(new int[]{1, 2, 3}, oo0.a);
    }
}
