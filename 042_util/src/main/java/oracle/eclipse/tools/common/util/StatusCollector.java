package oracle.eclipse.tools.common.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

/**
 * Gathers statuses and reports them as one: OK when none is a problem, the single problem when
 * there is one, a multi-status otherwise.
 */
public class StatusCollector
{
    private final String pluginId;
    private final List<IStatus> statuses = new ArrayList<IStatus>();

    public StatusCollector( final String pluginId )
    {
        this.pluginId = pluginId;
    }

    public void add( final IStatus status )
    {
        if( status != null && !status.isOK() )
        {
            this.statuses.add( status );
        }
    }

    public IStatus getStatus()
    {
        if( this.statuses.isEmpty() )
        {
            return Status.OK_STATUS;
        }
        if( this.statuses.size() == 1 )
        {
            return this.statuses.get( 0 );
        }
        final MultiStatus ms = new MultiStatus( this.pluginId, 0, this.statuses.get( 0 ).getMessage(), null );
        for( IStatus st : this.statuses )
        {
            ms.add( st );
        }
        return ms;
    }
}
