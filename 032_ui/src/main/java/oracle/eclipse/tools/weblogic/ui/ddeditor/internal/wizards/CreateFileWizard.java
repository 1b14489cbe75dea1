package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.wizards;

import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.workspace.CreateWorkspaceFileOp;
import org.eclipse.sapphire.workspace.ui.CreateWorkspaceFileWizard;

/**
 * Base of the new-descriptor wizards: runs the given create operation with the wizard definition
 * named by "bundle/path/File.sdef!id", and opens the created file when done.
 */
public abstract class CreateFileWizard< M extends CreateWorkspaceFileOp >
	extends CreateWorkspaceFileWizard< M >
{
	// ***** Constructors *****

	protected CreateFileWizard( final M op, final String definition )
	{
		super( op, reference( definition ) );
	}

	private static DefinitionLoader.Reference<org.eclipse.sapphire.ui.forms.WizardDef> reference( final String definition )
	{
		final int bang = definition.indexOf( '!' );
		final String path = bang < 0 ? definition : definition.substring( 0, bang );
		final String file = path.substring( path.lastIndexOf( '/' ) + 1 ).replace( ".sdef", "" ); //$NON-NLS-1$ //$NON-NLS-2$
		return DefinitionLoader.sdef( CreateFileWizard.class ).sdef( file ).wizard( bang < 0 ? null : definition.substring( bang + 1 ) );
	}
}
