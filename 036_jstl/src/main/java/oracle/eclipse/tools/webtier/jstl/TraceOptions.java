/*
 * Reads debug flags once, at class initialization, from the platform debug options under the
 * plugin id. The sub-flags are read only when the "/all" option is on and otherwise stay false.
 * The log helpers print to standard output.
 */
package oracle.eclipse.tools.webtier.jstl;

import org.eclipse.core.runtime.Platform;

public class TraceOptions 
{
    private static final String KEY_JSTL_ALL =
            "/all";

    /**
     * Boolean.valueOf returns false for a null or non-"true" option, so an unset option leaves
     * tracing off.
     */
    public static final boolean JSTL_DEBUG_ENABLED = Boolean.valueOf( Platform.getDebugOption( "oracle.eclipse.tools.webtier.jstl" + KEY_JSTL_ALL ) );

	private static final String KEY_JSTL_ATTRIBUTE_VALUE_RESOLVER =
	          "/attributevalueresolver";

	private static final String KEY_JSTL_LOCALIZATION_DISCOVERY =
          "/localizationdiscovery";
	
	
	static public boolean JSTL_ATTRIBUTE_VALUE_RESOLVER = false;
	static public boolean JSTL_LOCALIZATION_DISCOVERY = false;

	/**
	 * Runs after the field initializers above, in textual order, so JSTL_DEBUG_ENABLED is already
	 * set when it is tested.
	 */
	static
	{
		if (JSTL_DEBUG_ENABLED)
		{
			JSTL_ATTRIBUTE_VALUE_RESOLVER = Boolean.valueOf( Platform.getDebugOption( "oracle.eclipse.tools.webtier.jstl" + KEY_JSTL_ATTRIBUTE_VALUE_RESOLVER ) );	
			JSTL_LOCALIZATION_DISCOVERY = Boolean.valueOf( Platform.getDebugOption( "oracle.eclipse.tools.webtier.jstl" + KEY_JSTL_LOCALIZATION_DISCOVERY ) );	
			
		}
	}
	
	static public void log(String msg)
	{
        System.out.println(msg);
	}
    /**
     * Prints the message, then the stack trace, then blank lines, all to standard output.
     */
    public static void log( String msg, Throwable throwable ) 
    {
        System.out.printf("%s: Exception Trace:%n%n", msg);
        throwable.printStackTrace( System.out );
        System.out.print("\n\n\n");
    }

    
    private TraceOptions() 
    {
    }
    
	
	
}
