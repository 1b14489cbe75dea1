/*
 * Binds the four public static strings to the same-named keys of the Messages properties bundle
 * when the class loads, using NLS.initializeMessages.
 */
package oracle.eclipse.tools.jaxrs.ui.properties;

import org.eclipse.osgi.util.NLS;

/**
 * Message bundle for JAX-RS messages.
 */

public class Messages extends NLS 
{
    public static String properties_annotation_title_bar;    
	public static String properties_annotation_update_failure;
	public static String properties_annotation_not_available;
	public static String properties_annotation_activate;
    
	static 
	{
		initializeMessages("oracle.eclipse.tools.jaxrs.ui.properties.Messages", Messages.class); //$NON-NLS-1$
	}    	
	
}
