/*
 * Reads Eclipse debug options into static boolean flags once, when the class is initialized, and
 * offers two methods that print trace messages to standard output. The master debug option is read
 * first. The static block then reads each specific option only when that master flag is true, and
 * otherwise forces every flag to false. Callers test a flag before calling log, so disabled
 * tracing prints nothing.
 */
package oracle.eclipse.tools.webtier.common.services;

import org.eclipse.core.runtime.Platform;

/**
 * Utility class to log trace options.
 *
 */
public class TraceOptions
{
  /** Trace options and their values */
  public static final boolean WEBTIER_COMMON_SERVICES_DEBUG_ENABLED = Boolean.valueOf(Platform.getDebugOption("oracle.eclipse.tools.webtier.common.services/debug")).booleanValue();
  /**
   * Public and non-final so the static block can assign them. Boolean.valueOf gives false for a
   * missing (null) option or for any text other than "true" (ignoring case), so an unset option
   * leaves its flag off.
   */
  public static boolean MERGED_MODEL_REF_COUNTS = false;
  public static boolean MERGED_MODEL_PERF = false;
  public static boolean MERGED_MODEL_TLDCMDOCUMENT_MANAGER = false;
  public static boolean MERGED_MODEL_TLDCMDOCUMENT_CACHE = false;
  public static boolean APPXRAY_PERF = false;

  //  Debug option keys, relative to the plugin id
  private static final String KEY_WEBTIER_COMMON_SERVICES_ALL = "/debug";
  /**
   * Each key is appended to the plug-in id to form the full option name; for example, the perf key
   * gives oracle.eclipse.tools.webtier.common.services/mergedmodel/perf.
   */
  private static final String KEY_MERGED_MODEL_REF_COUNTS = "/mergedmodel/ref-counts";
  private static final String KEY_MERGED_MODEL_PERF = "/mergedmodel/perf";
  private static final String KEY_MERGED_MODEL_TLDCMDOCUMENT_MANAGER = "/mergedmodel/tldcmdocument/manager";
  private static final String KEY_MERGED_MODEL_TLDCMDOCUMENT_CACHE = "/mergedmodel/tldcmdocument/cache";
  private static final String KEY_APPXRAY_PERF = "/appxray/perf";

  static
  {
    if (WEBTIER_COMMON_SERVICES_DEBUG_ENABLED)
    {
      // Look specifically for a value for each option
      MERGED_MODEL_REF_COUNTS = Boolean.valueOf(Platform.getDebugOption("oracle.eclipse.tools.webtier.common.services" + KEY_MERGED_MODEL_REF_COUNTS)).booleanValue();
      MERGED_MODEL_PERF = Boolean.valueOf(Platform.getDebugOption("oracle.eclipse.tools.webtier.common.services" + KEY_MERGED_MODEL_PERF)).booleanValue();
      MERGED_MODEL_TLDCMDOCUMENT_MANAGER = Boolean.valueOf(Platform.getDebugOption("oracle.eclipse.tools.webtier.common.services" + KEY_MERGED_MODEL_TLDCMDOCUMENT_MANAGER)).booleanValue();
      MERGED_MODEL_TLDCMDOCUMENT_CACHE = Boolean.valueOf(Platform.getDebugOption("oracle.eclipse.tools.webtier.common.services" + KEY_MERGED_MODEL_TLDCMDOCUMENT_CACHE)).booleanValue();
      APPXRAY_PERF = Boolean.valueOf(Platform.getDebugOption("oracle.eclipse.tools.webtier.common.services" + KEY_APPXRAY_PERF)).booleanValue();
    }
    else
    {
      // Disable all options
      MERGED_MODEL_REF_COUNTS = false;
      MERGED_MODEL_PERF = false;
      MERGED_MODEL_TLDCMDOCUMENT_MANAGER = false;
      MERGED_MODEL_TLDCMDOCUMENT_CACHE = false;
      APPXRAY_PERF = false;
    }
  }

  /**
   * Log a message of type TRACE
   */
  public static void log(String message)
  {
    System.out.println(message);
  }

  /**
   * Log a message of type TRACE
   */
  public static void log(String msg, Throwable t)
  {
    // Prints a header line and a blank line, then the stack trace, then blank lines to separate
    // entries; t must be non-null or printStackTrace throws.
    System.out.printf("%s: Exception Trace:%n%n", msg);
    t.printStackTrace(System.out);
    System.out.print("\n\n\n");
  }

  // Private constructor because this should never be instantiated
  private TraceOptions()
  {
  }
}
