/*
 * Supplies the possible values of the Project property by fetching cloud projects through the
 * connection named in the same setting. initPossibleValuesService attaches a listener to the
 * Connection value so that each content change calls refresh. remote resolves that connection and
 * returns the project data of its first development service. compute turns the returned data into
 * project names.
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui.settings;

import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.cloud.CloudConnection;
import oracle.eclipse.tools.cloud.OracleCloudTools;
import oracle.eclipse.tools.cloud.dev.CloudProject;
import oracle.eclipse.tools.cloud.dev.DevServiceDesc;
import oracle.eclipse.tools.weblogic.fetch.RemoteData;
import oracle.eclipse.tools.weblogic.fetch.RemoteDataPossibleValuesService;

import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Value;

public final class ProjectPossibleValuesService extends RemoteDataPossibleValuesService<List<CloudProject>>
{

    @Override
    protected void initPossibleValuesService()
    {
	final CloudDevSetting setting = context( CloudDevSetting.class );
	final Value<String> connection = setting.getConnection();

	// Without this listener the project list would keep showing projects of a previously chosen
	// connection.
	connection.attach( new FilteredListener<PropertyContentEvent>()
	{

	    @Override
	    protected void handleTypedEvent( final PropertyContentEvent event )
	    {
		refresh();
	    }

	} );
    }

    @Override
    protected RemoteData<List<CloudProject>> remote()
    {
	final CloudDevSetting setting = context( CloudDevSetting.class );
	final Value<String> connection = setting.getConnection();

	final String cname = connection.text();

	// text() can be null while no connection is chosen; remote then falls through to return null.
	if( cname != null )
	{
	    final CloudConnection c = OracleCloudTools.connection( cname );

	    if( c != null )
	    {
		// Only the first DevServiceDesc in the connection's services is used; any later ones are
		// ignored.
		for( Object s : c.services().content() )
		{
		    if( s instanceof DevServiceDesc )
		    {
			final DevServiceDesc ds = (DevServiceDesc) s;
			return ds.cloudProjects();
		    }
		}
	    }
	}

	// Reached when no name is set, the name resolves to no connection, or the connection has no
	// development service.
	return null;
    }

    @Override
    protected void compute( RemoteData<List<CloudProject>> data, Set<String> values )
    {
	// Names go into a Set, so two projects with the same name give one choice.
	for( CloudProject project : data.content() )
	{
	    values.add( project.name() );
	}
    }

}
