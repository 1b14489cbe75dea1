/*
 * Holds the launch configuration model's message string, filled at class load from the bundle
 * named after this class.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig.internal;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the launch configuration model.
 */
final class Resources extends NLS
{
    public static String vmArgumentOverride;

    static
    {
        initializeMessages( Resources.class.getName(), Resources.class );
    }
}
