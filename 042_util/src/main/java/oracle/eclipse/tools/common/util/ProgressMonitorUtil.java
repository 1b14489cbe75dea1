package oracle.eclipse.tools.common.util;

/**
 * The same helpers as {@link oracle.eclipse.tools.util.ProgressMonitorUtil}, under the name older callers use.
 */
public class ProgressMonitorUtil extends oracle.eclipse.tools.util.ProgressMonitorUtil
{
    private ProgressMonitorUtil()
    {
    }
}
