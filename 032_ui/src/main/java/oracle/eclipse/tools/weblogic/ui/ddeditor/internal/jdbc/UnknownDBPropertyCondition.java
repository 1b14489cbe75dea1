package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.jdbc;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.weblogic.descriptors.IWebLogicJdbcConfig;
import oracle.eclipse.tools.weblogic.descriptors.jdbc.internal.UnknownDBPropertyHelper;

import org.eclipse.sapphire.ui.SapphireCondition;
import org.eclipse.sapphire.ui.SapphirePartContext;

/**
 * Handles the update of the unknown property whenever the 
 * unknown property is valid for the given database driver
 * Returns true for the unknownProperty is valid to the selected
 * driver; false otherwise.
 */

public class UnknownDBPropertyCondition extends SapphireCondition
{

	/**
	 * Overridden without change, so the parameter given by the part definition is kept as
	 * this.parameter for evaluate.
	 */
	@Override
	public void init( final SapphirePartContext context,
			final String parameter )
	{
		super.init( context, parameter );
	}

	@Override
	public boolean evaluate()
	{
		// Finds the enclosing JDBC config, so the condition works on elements nested below it.
		final IWebLogicJdbcConfig config =
			this.context.getModelElement().findNearestParticle( IWebLogicJdbcConfig.class );
		// The condition parameter names the unknown property being checked against the selected
		// driver.
		return UnknownDBPropertyHelper
			.isUnknownPropertyRequired( config, this.parameter );
	}

	@Override
	public List<String> getDependencies()
	{
		// Relative path, so it is re-evaluated when DatabaseDriver on the context element changes.
		return Collections.singletonList( "DatabaseDriver" );
	}
}
