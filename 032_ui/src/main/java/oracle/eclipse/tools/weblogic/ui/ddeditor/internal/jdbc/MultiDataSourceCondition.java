/*
 * Reports true only when the data source type validates and is set to the multi kind; unlike the
 * generic and grid link checks, it casts the context's model element itself to the JDBC config.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.jdbc;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.weblogic.descriptors.IWebLogicJdbcConfig;
import oracle.eclipse.tools.weblogic.descriptors.jdbc.DataSourceType;

import org.eclipse.sapphire.ui.SapphireCondition;

public class MultiDataSourceCondition extends SapphireCondition
{
	@Override
	public boolean evaluate()
	{
		final IWebLogicJdbcConfig jdbcConfig =
			(IWebLogicJdbcConfig) this.context.getModelElement();
		if ( jdbcConfig.getDataSourceType().validate().isOK() )
		{
			final DataSourceType sourceTypeVal =
				jdbcConfig.getDataSourceType().getContent();
			if ( sourceTypeVal == DataSourceType.MultiDataSource )
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public List<String> getDependencies()
	{
		// The dependency is given as a plain property name, without a leading slash.
		return Collections.singletonList( "DataSourceType" );
	}
}
