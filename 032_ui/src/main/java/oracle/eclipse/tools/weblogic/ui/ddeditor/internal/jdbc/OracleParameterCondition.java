/*
 * Enables the oracle-specific parameter fields: it first requires a data source type that
 * validates, then rules out the multi kind, and then leaves the answer to OracleParameterHelper
 * applied to the config. Re-evaluation follows changes to the data source type or to the driver
 * parameters' database type and driver.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.jdbc;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.weblogic.descriptors.IWebLogicJdbcConfig;
import oracle.eclipse.tools.weblogic.descriptors.jdbc.DataSourceType;
import oracle.eclipse.tools.weblogic.descriptors.jdbc.internal.OracleParameterHelper;

import org.eclipse.sapphire.ui.SapphireCondition;

// enabled if oracle parameter is required
public class OracleParameterCondition extends SapphireCondition
{
	@Override
	public boolean evaluate()
	{
		final IWebLogicJdbcConfig jdbcConfig =
			(IWebLogicJdbcConfig) this.context.getModelElement();

		if ( jdbcConfig.getDataSourceType().validate().isOK() )
		{
			final DataSourceType type = jdbcConfig.getDataSourceType().getContent();

			if ( type.equals( DataSourceType.MultiDataSource ) )
			{
				// multi data sources never use the oracle parameters
				return false;
			}

			// Any type other than multi reaches this line, so the helper's result decides.
			return OracleParameterHelper.isOracleParameterEnabled( jdbcConfig );
		}

		return false;
	}

	@Override
	public List<String> getDependencies()
	{
		// The capacity of 3 matches the three paths added below.
		final List<String> list = new ArrayList<String>( 3 );

		list.add( "/DataSourceType" );
		list.add( "/DriverParameters/DatabaseType" );
		list.add( "/DriverParameters/DatabaseDriver" );

		return list;
	}

}
