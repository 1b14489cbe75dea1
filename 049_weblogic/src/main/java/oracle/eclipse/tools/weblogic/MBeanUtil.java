/*
 * Gives access to a server's MBean trees by passing each query to the WLST runner of the server's
 * runtime. Runners are created on first use through the deploy runtime factory and cached by
 * runtime id, so all servers on one runtime share a runner. When no runner can be had, each query
 * answers with an empty collection.
 */
package oracle.eclipse.tools.weblogic;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.weblogic.server.IWlsDeployRuntime;
import oracle.eclipse.tools.weblogic.server.WlsDeployRuntimeFactory;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.wlst.IWLSTRunner;

import org.eclipse.wst.server.core.IRuntime;

/**
 * Browses a running server's MBean trees through the WLST interpreter of its release, one
 * interpreter per runtime.
 */
public final class MBeanUtil
{
    private static final String[] HIERARCHY_ROOTS = { "domainConfig", "serverConfig", "domainRuntime", "serverRuntime", "edit", "jndi", "custom" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

    private static final Map<String, IWLSTRunner> RUNNERS = new HashMap<String, IWLSTRunner>();

    private MBeanUtil()
    {
    }

    /**
     * The WLST tree roots, in the order the MBean view lists them.
     */
    public static String[] getMBeanHirarchyRoot()
    {
        // Returns a copy so callers cannot reorder or change the shared array.
        return HIERARCHY_ROOTS.clone();
    }

    /**
     * Synchronized because the static cache is a plain HashMap shared by all callers. A null
     * runner is not cached, so the next call tries again to create one.
     */
    private static synchronized IWLSTRunner runner( final WeblogicServer server )
    {
        final IRuntime rt = server.getServer().getRuntime();
        IWLSTRunner runner = RUNNERS.get( rt.getId() );
        if( runner == null )
        {
            final IWlsDeployRuntime drt = WlsDeployRuntimeFactory.create( rt );
            runner = drt == null ? null : drt.getWLSTRunner();
            if( runner != null )
            {
                RUNNERS.put( rt.getId(), runner );
            }
        }
        return runner;
    }

    public static List<String> getChildMBeanNames( final WeblogicServer server, final String path )
    {
        final IWLSTRunner r = runner( server );
        return r == null ? Collections.<String>emptyList() : r.getChildMBeanNames( server, path );
    }

    public static Map<String, String> getMBeanAttributes( final WeblogicServer server, final String path )
    {
        final IWLSTRunner r = runner( server );
        return r == null ? Collections.<String, String>emptyMap() : r.getMBeanAttributes( server, path );
    }

    public static Map<String, String> getMBeanDescription( final WeblogicServer server, final String path )
    {
        final IWLSTRunner r = runner( server );
        return r == null ? Collections.<String, String>emptyMap() : r.getMBeanDescription( server, path );
    }
}
