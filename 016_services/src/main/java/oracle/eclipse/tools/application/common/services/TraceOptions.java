/*
 * Reads Eclipse debug options once, when the class loads, into static flags that gate tracing for
 * this plugin, and offers two helpers that print trace text to standard output. A master option
 * decides whether the specific options are read at all; when it is off, every specific flag is
 * false whatever its own option says.
 */
package oracle.eclipse.tools.application.common.services;

import org.eclipse.core.runtime.Platform;

public class TraceOptions {
    /**
     * The option name is the plugin identifier plus "/debug"; getDebugOption gives null when the
     * option is absent, and Boolean.valueOf turns null or any text other than "true", ignoring
     * case, into false. The key constant is declared further down, but as a compile-time constant
     * it is inlined, so its value is already available here.
     */
    public static final boolean APPLICATION_COMMON_SERVICES_DEBUG_ENABLED = 
            Boolean.valueOf( Platform.getDebugOption( "oracle.eclipse.tools.application.common.services" + TraceOptions.KEY_APPLICATION_COMMON_SERVICES_ALL ) );

    public static boolean APPXRAY_PERF;
    public static boolean MD_LOAD;
    public static boolean MD_LOAD_TIME;
    public static boolean MD_GET;
    public static boolean APPXRAY_JDT_INTROSPECTOR;
    
    private static final String KEY_APPLICATION_COMMON_SERVICES_ALL 
      = "/debug";
    
    private static final String KEY_APPXRAY_PERF 
      = "/appxray/perf";
    
    private static final String KEY_MD_LOAD
      = "/metadata/load";

    private static final String KEY_MD_LOAD_TIME
        = "/metadata/loadtime";
    
    private static final String KEY_MD_GET
      = "/metadata/get";
    
    private static final String KEY_APPXRAY_JDT_INTROSPECTOR 
        = "/appxray/jdtintrospector";
    
    static {

        // For example, MD_LOAD becomes true only when both the "/debug" and the "/metadata/load"
        // options are "true".
        if( APPLICATION_COMMON_SERVICES_DEBUG_ENABLED ) {
            APPXRAY_PERF = Boolean.valueOf( Platform.getDebugOption( "oracle.eclipse.tools.application.common.services" + KEY_APPXRAY_PERF ) );
            MD_LOAD = Boolean.valueOf( Platform.getDebugOption( "oracle.eclipse.tools.application.common.services" + KEY_MD_LOAD ) );
            MD_LOAD_TIME = Boolean.valueOf( Platform.getDebugOption( "oracle.eclipse.tools.application.common.services" + KEY_MD_LOAD_TIME ) );
            MD_GET = Boolean.valueOf( Platform.getDebugOption( "oracle.eclipse.tools.application.common.services" + KEY_MD_GET ) );
            APPXRAY_JDT_INTROSPECTOR = Boolean.valueOf( Platform.getDebugOption( "oracle.eclipse.tools.application.common.services" + KEY_APPXRAY_JDT_INTROSPECTOR ) );
        } else {
            APPXRAY_PERF = false;
            MD_LOAD = false;
            MD_LOAD_TIME = false;
            MD_GET = false;
            APPXRAY_JDT_INTROSPECTOR = false;
        }
    }
 
    public static void log( String msg ) {
        System.out.println( msg );
    }
    
    public static void log( String msg, Throwable t ) {
        System.out.printf( "%s: Exception Trace:%n%n", msg );
        // A null throwable makes this throw NullPointerException after the header has been
        // printed.
        t.printStackTrace( System.out );
        System.out.print( "\n\n\n" );
    }
    
    private TraceOptions() {
        // Prevent instantiation
    }
}
