/*
 * Reads platform debug options once, at class load, into three nested switches and formats
 * nanosecond times for trace output. A switch can only be true when the one above it is, so the
 * timing switch needs all three options set to true.
 */
package oracle.eclipse.tools.adf.view.ui;

import org.eclipse.core.runtime.Platform;

/**
 * Central location for required trace options
 */
public class TraceOptions {
    
    private static final String OPTION_DEBUG = "oracle.eclipse.tools.adf.view.ui/debug"; //$NON-NLS-1$
    
    /**
     * Boolean.parseBoolean returns false for null, so an option that is not set leaves tracing
     * off.
     */
    public static final boolean DEBUG = Boolean.parseBoolean(Platform.getDebugOption(OPTION_DEBUG));
    
    private static final String SUFFIX_NEW_ADF_APP_WIZ      = "/newADFAppWiz";  //$NON-NLS-1$
    public  static final boolean NEW_ADF_APP_WIZ            = DEBUG && Boolean.parseBoolean(Platform.getDebugOption(OPTION_DEBUG + SUFFIX_NEW_ADF_APP_WIZ));
    
    private static final String SUFFIX_TIMING               = "/timing"; //$NON-NLS-1$
    /**
     * The option key is the debug key with both suffixes appended, ending in /newADFAppWiz/timing.
     */
    public  static final boolean NEW_ADF_APP_WIZ_TIMING     = NEW_ADF_APP_WIZ && Boolean.parseBoolean(Platform.getDebugOption(OPTION_DEBUG + SUFFIX_NEW_ADF_APP_WIZ + SUFFIX_TIMING));
    
    /**
     * Example: 2500000 with message "load" gives "load --- 2500000ns : 2500us : 2ms". A larger
     * unit is added only when the value is strictly above its threshold, and it is truncated by
     * integer division, so 1000 stays "1000ns".
     */
    public static String getTimingString(long nanoseconds, String message) {
        final StringBuilder sb = new StringBuilder();
        
        if ((message != null) && (message.length() > 0)) {
            sb.append(message).append(" --- "); //$NON-NLS-1$
        }
        
        sb.append(nanoseconds).append("ns"); //$NON-NLS-1$
        
        if (nanoseconds > 1000l) {
            sb.append(" : ").append(nanoseconds/1000l).append("us"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        if (nanoseconds > 1000000l) {
            sb.append(" : ").append(nanoseconds/1000000l).append("ms"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        if (nanoseconds > 1000000000l) {
            sb.append(" : ").append(nanoseconds/1000000000l).append("s"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        return sb.toString();
    }
    
    public static String getTimingString(long nanoseconds) {
        return getTimingString(nanoseconds, null);
    }
}
