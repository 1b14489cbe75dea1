package oracle.eclipse.tools.common.util;

/**
 * The same helpers as {@link oracle.eclipse.tools.util.DomUtil}, under the name older callers use.
 */
public class DomUtil extends oracle.eclipse.tools.util.DomUtil
{
    private DomUtil()
    {
    }
}
