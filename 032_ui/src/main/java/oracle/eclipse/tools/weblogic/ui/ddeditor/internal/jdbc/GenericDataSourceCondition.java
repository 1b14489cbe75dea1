/*
 * Reports true only when the JDBC config reached through the model element's model has a data
 * source type that validates and equals the generic kind, so the framework can show or enable the
 * editor parts bound to it and re-check them when that property changes.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.jdbc;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.weblogic.descriptors.IWebLogicJdbcConfig;
import oracle.eclipse.tools.weblogic.descriptors.jdbc.DataSourceType;

import org.eclipse.sapphire.ui.SapphireCondition;

public class GenericDataSourceCondition extends SapphireCondition
{
	@Override
	public boolean evaluate()
	{
		final IWebLogicJdbcConfig jdbcConfig =
			(IWebLogicJdbcConfig) this.context.getModelElement().getModel();
		// An invalid type value yields false without its content being read.
		if ( jdbcConfig.getDataSourceType().validate().isOK() )
		{
			final DataSourceType sourceTypeVal =
				jdbcConfig.getDataSourceType().getContent();
			if ( sourceTypeVal == DataSourceType.GenericDataSource )
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public List<String> getDependencies()
	{
		return Collections.singletonList( "/DataSourceType" ); //$NON-NLS-1$
	}
}
