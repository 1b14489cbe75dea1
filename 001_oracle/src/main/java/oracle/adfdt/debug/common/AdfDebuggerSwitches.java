/*
 * Holds two debugger switches, read once from system properties and shared through a single
 * instance.
 */
package oracle.adfdt.debug.common;

import java.util.Properties;

public final class AdfDebuggerSwitches {
    public static AdfDebuggerSwitches getInstance() {
        return INSTANCE;
    }

    public boolean
    isEnabled() {
        return mEnabled;
    }

    public boolean
    isDimming() {
        return mDimming;
    }

    /**
     * Each switch defaults to true when its property is unset. A set value counts as true only if
     * it equals "true" ignoring case, so "yes" or "1" turn the switch off. Later property changes
     * are not seen.
     */
    private AdfDebuggerSwitches() {
        Properties systemProperties = System.getProperties();

        mEnabled =
            Boolean.parseBoolean(systemProperties.getProperty(ENABLED_SYSTEM_PROPERTY,
                                                              Boolean.TRUE.toString()));
        mDimming =
            Boolean.parseBoolean(systemProperties.getProperty( DIMMING_SYSTEM_PROPERTY, Boolean.TRUE.toString()));
    }

    private static final AdfDebuggerSwitches INSTANCE =
        new AdfDebuggerSwitches();
    /**
     * These names are compile-time constants, so they are usable while INSTANCE, declared above
     * them, is being built.
     */
    private static final String ENABLED_SYSTEM_PROPERTY = "adf.debug";
    private static final String DIMMING_SYSTEM_PROPERTY = "adf.debug.dimming";

    private boolean mEnabled;
    private boolean mDimming;
}
