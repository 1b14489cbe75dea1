/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** Counts events by class, for diagnostics. */
public final class Counter
{
    private static final Map<Class<?>,AtomicLong> COUNTS = new ConcurrentHashMap<Class<?>,AtomicLong>();

    private Counter()
    {
    }

    public static void increment( final Class<?> cls )
    {
        COUNTS.computeIfAbsent( cls, c -> new AtomicLong() ).incrementAndGet();
    }

    public static long get( final Class<?> cls )
    {
        final AtomicLong n = COUNTS.get( cls );
        return n == null ? 0 : n.get();
    }
}
