/*
 * Answers whether a driver needs a given property. It finds the server runtime of the data source
 * file's project, then scans that runtime's driver descriptions, vendor by vendor, for one whose
 * driver class equals the data source's driver name.
 */
package oracle.eclipse.tools.weblogic.descriptors.jdbc.internal;

import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.descriptors.IWebLogicJdbcConfig;
import oracle.eclipse.tools.weblogic.jdbc.IJDBCDbInfoFactory;
import oracle.eclipse.tools.weblogic.jdbc.IJDBCDriverInfo;
import oracle.eclipse.tools.weblogic.server.IWlsDeployRuntime;
import oracle.eclipse.tools.weblogic.server.WlsDeployRuntimeFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

/**
 * Whether a data source's driver needs a property the server's driver list does not describe
 * (such as a vendor-specific connection property).
 */
public final class UnknownDBPropertyHelper
{
    private UnknownDBPropertyHelper()
    {
    }

    public static boolean isUnknownPropertyRequired( final IWebLogicJdbcConfig config, final String property )
    {
        final String driver = config == null ? null : config.getDriverName().text();
        final IFile file = config == null ? null : config.adapt( IFile.class );
        final IRuntimeComponent rc = file == null ? null : WlsRuntimeUtil.getWlsRuntimeComponent( file.getProject() );
        final IWlsDeployRuntime rt = rc == null ? null : WlsDeployRuntimeFactory.create( rc.getRuntime() );
        final IJDBCDbInfoFactory factory = rt == null ? null : rt.getJDBCDbInfoFactory();
        // A missing link (no config, no file, no server runtime or no driver info factory) or a
        // data source without a driver name gives false.
        if( driver == null || factory == null )
        {
            return false;
        }
        for( String vendor : factory.getDBMSVendorNames() )
        {
            for( String name : factory.getDriverInfos( vendor ) )
            {
                final IJDBCDriverInfo info = factory.getDriverInfo( vendor, name );
                // The first description with this driver class and a non-null attribute list
                // decides alone, and descriptions with a null list are passed over. A property
                // absent from that first list gives false, even if a later description lists it.
                if( info != null && driver.equals( info.getDriverClassName() ) && info.getUnknownRequiredAttributes() != null )
                {
                    return info.getUnknownRequiredAttributes().contains( property );
                }
            }
        }
        return false;
    }
}
