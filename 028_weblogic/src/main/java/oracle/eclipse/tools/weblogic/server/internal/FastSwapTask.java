package oracle.eclipse.tools.weblogic.server.internal;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;

/**
 * Swaps the changed classes of a deployed application in place (fast swap) through the class
 * redefinition runtime beans the server keeps for each application module.
 */
public class FastSwapTask
{
    private JMXConnector connector;
    private String application;
    private String module;

    public void setJMXConnector( final JMXConnector connector )
    {
        this.connector = connector;
    }

    public void setApplication( final String application )
    {
        this.application = application;
    }

    /**
     * @param module the module to swap, or null for every module of the application
     */
    public void setModule( final String module )
    {
        this.module = module;
    }

    /**
     * @return true when the server redefined the classes of at least one module
     */
    public boolean execute() throws IOException, JMException
    {
        if( this.connector == null || this.application == null )
        {
            return false;
        }
        final MBeanServerConnection connection = this.connector.getMBeanServerConnection();
        boolean swapped = false;
        for( ObjectName name : connection.queryNames( new ObjectName( "com.bea:Type=ClassRedefinitionRuntime,*" ), null ) ) //$NON-NLS-1$
        {
            if( this.application.equals( name.getKeyProperty( "ApplicationRuntime" ) ) //$NON-NLS-1$
                && ( this.module == null || this.module.equals( name.getKeyProperty( "Name" ) ) ) ) //$NON-NLS-1$
            {
                connection.invoke( name, "redefineClasses", null, null ); //$NON-NLS-1$
                swapped = true;
            }
        }
        return swapped;
    }
}
