package oracle.eclipse.tools.common.util;

/**
 * The same helpers as {@link oracle.eclipse.tools.util.PluginUtil}, under the name older callers use.
 */
public class PluginUtil extends oracle.eclipse.tools.util.PluginUtil
{
    private PluginUtil()
    {
    }
}
