package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.ITaskFlow;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

/**
 * Validation to check Remote App URL property of ITaskFlow
 *
 */
public class RemoteAppUrlValidator extends ValidationService
{
	@Override
	protected Status compute()
	{
		Value value = context( Value.class );

		// The warning only applies once a remote app URL text is present; an empty property always
		// validates as OK.
		if ( value.text() != null )
		{
			// only when remote app url has been set
			ITaskFlow taskFlow = context( ITaskFlow.class );
			// A remote app URL cannot be combined with Use Page Fragments, so that pairing is
			// flagged as a warning, not an error.
			if( taskFlow != null && taskFlow.isUsePageFragments().content() )
			{
				// When Remote App Url has been set, the task flow can't be set to "Use Page Fragments"
				return Status.createWarningStatus( Resources.invalidRemoteAppUrl );
			}
		}

		return Status.createOkStatus();
	}

	/**
	 * Message resources used by this class
	 */
	private static final class Resources extends NLS
	{
		static
		{
			initializeMessages( RemoteAppUrlValidator.class.getName(), Resources.class );
		}

		public static String invalidRemoteAppUrl;
	}
}
