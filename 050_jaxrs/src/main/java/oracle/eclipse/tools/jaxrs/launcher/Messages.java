package oracle.eclipse.tools.jaxrs.launcher;

import org.eclipse.osgi.util.NLS;

/**
 * Texts shown when a JAX-RS resource is run on a server.
 */
public final class Messages extends NLS
{
    public static String launchable_adapter_is_abstract;
    public static String launchable_adapter_is_interface;
    public static String launchable_adapter_not_runnable_msg;
    public static String launchable_adapter_not_runnable_title;

    static
    {
        initializeMessages( Messages.class.getName(), Messages.class );
    }

    private Messages()
    {
    }
}
