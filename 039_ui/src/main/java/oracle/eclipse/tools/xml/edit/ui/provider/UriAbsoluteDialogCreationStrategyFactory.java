/*
 * Fixes the URI dialog factory to project-based absolute URIs by passing true.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

public class UriAbsoluteDialogCreationStrategyFactory extends UriDialogCreationStrategyFactory
{
	public UriAbsoluteDialogCreationStrategyFactory()
	{
		super(true);
	}
}
