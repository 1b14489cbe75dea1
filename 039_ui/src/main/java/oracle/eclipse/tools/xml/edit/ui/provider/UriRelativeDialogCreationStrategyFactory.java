/*
 * Fixes the URI dialog factory to base-file-relative URIs by passing false.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

public class UriRelativeDialogCreationStrategyFactory extends UriDialogCreationStrategyFactory
{
	public UriRelativeDialogCreationStrategyFactory()
	{
		super(false);
	}
}
