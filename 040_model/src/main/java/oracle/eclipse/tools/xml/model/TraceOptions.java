package oracle.eclipse.tools.xml.model;

import org.eclipse.core.runtime.Platform;

/**
 * XML Model debug trace options handling
 */
public class TraceOptions
{
    /**
     * Master switch, read once when the class loads. A missing option parses as false.
     */
    public static final boolean XML_MODEL_DEBUG_ENABLED =
            Boolean.valueOf(Platform.getDebugOption("oracle.eclipse.tools.xml.model/debug"));
    public static boolean ESTORE;
    public static boolean PERF;

    /**
     * debug option key suffix for basic tracing
     */
    private static final String KEY_XML_MODEL_DEBUG = "/debug";

    /**
     * debug option key suffix for ecore related tracing
     */
    private static final String KEY_ESTORE = "/estore";
    /**
     * debug option key suffix for performance related tracing
     */
    private static final String KEY_PERF = "/perf";

    /**
     * The sub-options count only when the master switch is on. For example, "/perf" set true with
     * "/debug" false still leaves PERF false.
     */
    static
    {
        if (XML_MODEL_DEBUG_ENABLED)
        {
            ESTORE = Boolean.valueOf(Platform.getDebugOption("oracle.eclipse.tools.xml.model/estore"));
            PERF = Boolean.valueOf(Platform.getDebugOption("oracle.eclipse.tools.xml.model/perf"));
        }
        else
        {
            ESTORE = false;
            PERF = false;
        }
    }

    private TraceOptions()
    {
        // disallow instantiation
    }

    public static void log(final String text)
    {
        System.out.println(text);
    }

    public static void log(String msg, Throwable t)
    {
        // Prints "msg: Exception Trace:" and a blank line, then the stack trace, then three
        // newlines to separate entries.
        System.out.printf("%s: Exception Trace:%n%n", msg);
        t.printStackTrace(System.out);
        System.out.print("\n\n\n");
    }
}
