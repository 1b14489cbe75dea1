/*
 * Reports true when the data source type validates and is either generic or grid link, so parts
 * bound to it cover both single-source kinds at once; like the multi check, it casts the model
 * element directly.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.jdbc;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.weblogic.descriptors.IWebLogicJdbcConfig;
import oracle.eclipse.tools.weblogic.descriptors.jdbc.DataSourceType;

import org.eclipse.sapphire.ui.SapphireCondition;

public class SingleDataSourceCondition extends SapphireCondition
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
			// A multi type, or a type that fails validation, falls through to false.
			if ( sourceTypeVal == DataSourceType.GenericDataSource
				|| sourceTypeVal == DataSourceType.GridLinkDataSource )
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public List<String> getDependencies()
	{
		return Collections.singletonList( "DataSourceType" );
	}
}
