package oracle.eclipse.tools.webtier.ui;

import org.eclipse.core.runtime.Platform;

public class TraceOptions
{
	public static final boolean WEBTIER_UI_DEBUG_ENABLED;

	public static boolean WEBTIER_UI_DEBUG_WPE_UPDATE_LISTENER;

	private static final String KEY_WEBTIER_DEBUG_ENABLED = "/all";

	private static final String KEY_WEBTIER_UI_DEBUG_WPE_UPDATER = "/wpeupdatelistener";

	static
	{	
		// Boolean.valueOf yields false for a null or non-"true" option, so an absent debug option
		// turns tracing off.
		WEBTIER_UI_DEBUG_ENABLED = Boolean.valueOf(
			Platform.getDebugOption("oracle.eclipse.tools.webtier.ui" + KEY_WEBTIER_DEBUG_ENABLED)).booleanValue();
		// The listener flag is read only when the umbrella "/all" option is on; otherwise it stays
		// false regardless of its own option.
		if (WEBTIER_UI_DEBUG_ENABLED)
		{
			WEBTIER_UI_DEBUG_WPE_UPDATE_LISTENER =
				Boolean.valueOf(
					Platform.getDebugOption("oracle.eclipse.tools.webtier.ui" + KEY_WEBTIER_UI_DEBUG_WPE_UPDATER)).booleanValue();			
		}
		else
		{
			WEBTIER_UI_DEBUG_WPE_UPDATE_LISTENER = false;
		}
	}
	
	/**
	 * Utility method for logging a message; redirects to standard out.	
	 */
	public static void log(String msg)
	{
		System.out.println(msg);
	}

	/**
	 * Utility method for tracing an exception; redirects to standard out.
	 * @param msg description of where the exception occurred or what the exception means
	 * @param t the exception
	 */
	public static void log(String msg, Throwable t)
	{
		System.out.printf("%s: Exception Trace:%n%n", msg);
		t.printStackTrace(System.out);
		System.out.print("\n\n\n");
	}
	
	private TraceOptions ()
	{		
	}
}
