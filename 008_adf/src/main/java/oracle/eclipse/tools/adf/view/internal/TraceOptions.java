package oracle.eclipse.tools.adf.view.internal;

import org.eclipse.core.runtime.Platform;

/**
 * Option-related variables and utility methods. The declared trace properties
 * should be kept in sync with those listed in the plugin's <code>.options</code>
 * file.
 */
public class TraceOptions
{
  /** Debug key for whether generic debugging is enabled for this plugin. */
  private static final String KEY_ADFV_DEBUG_ENABLED = "/debug"; //$NON-NLS-1$

  /** Whether generic debugging is enabled for this plugin. */
  public static final boolean ADFV_DEBUG_ENABLED = Boolean.valueOf( Platform.getDebugOption( "oracle.eclipse.tools.adf.view" + KEY_ADFV_DEBUG_ENABLED ) ); //$NON-NLS-1$

  /** Debug key for tracing the binding variables being set. */
  private static final String KEY_BINDINGS_VARIABLES = "/debug/variables"; //$NON-NLS-1$

  /** Report any bindings, variables and their properties. */
  public static boolean BINDINGS_VARIABLES;

  static {
    // Sub-options are read only when the plugin-level debug flag is on, so turning on just
    // "/debug/variables" has no effect.
    if ( ADFV_DEBUG_ENABLED ) {
      BINDINGS_VARIABLES = Boolean.valueOf( Platform.getDebugOption( "oracle.eclipse.tools.adf.view" + KEY_BINDINGS_VARIABLES ) ); //$NON-NLS-1$
    }
     else {
      BINDINGS_VARIABLES = false;
    }
  }

  /**
   * Prints the message passed in.
   */
  public static void log( String message ) {
    // Trace output goes to standard output, not to the platform log.
    System.out.println( message );
  }

  /**
   * Prints the message passed in if the given option is enabled.
   */
  public static void log( boolean traceEnabled, String message ) {
    if ( traceEnabled ) {
      log( message );
    }
  }

  /**
   * Prints the message and the stack trace of the given throwable if the
   * given option is enabled.
   */
  public static void log( boolean traceEnabled, String msg, Throwable t ) {
    if ( traceEnabled ) {
      // %n produces the platform line separator, while the trailing "\n\n\n" always produces plain
      // newlines.
      System.out.printf( "%s: Exception Trace:%n%n", msg ); //$NON-NLS-1$
      t.printStackTrace( System.out );
      System.out.print( "\n\n\n" ); //$NON-NLS-1$
    }
  }

  /**
   * Constructor.  Hidden since this class provides static methods.
   */
  private TraceOptions() {
    // nothing to do
  }

}
