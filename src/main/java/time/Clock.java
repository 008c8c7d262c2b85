/*
 * A singleton wrapper over System.currentTimeMillis, giving DateUtils and the view models one
 * shared time source to read.
 */
package time;

/**
 * The wall clock, in milliseconds since the epoch.
 */
public final class Clock {
    public static final Clock INSTANCE = new Clock();

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
