/*
 * Declares the Sapphire operation model for creating a Coherence application XML file in the
 * workspace. It redeclares the folder and file properties of CreateWorkspaceFileOp so they can
 * carry their own annotations. The folder is checked by
 * CreateCoherenceApplicationOpFolderValidator. The file name is limited to the xml extension,
 * defaults to coherence-application.xml and is checked by
 * CreateCoherenceApplicationOpFileNameValidator. Of the three operations here, it is the only one
 * with a file-name validator.
 */
package oracle.eclipse.tools.coherence.descriptors.operations;

import oracle.eclipse.tools.coherence.descriptors.operations.internal.CreateCoherenceApplicationMethods;
import oracle.eclipse.tools.coherence.descriptors.operations.internal.CreateCoherenceApplicationOpFileNameValidator;
import oracle.eclipse.tools.coherence.descriptors.operations.internal.CreateCoherenceApplicationOpFolderValidator;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;
import org.eclipse.sapphire.modeling.annotations.FileExtensions;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.workspace.CreateWorkspaceFileOp;

public interface ICreateCoherenceApplicationOp extends CreateWorkspaceFileOp {

	/**
	 * Element type against which both properties below are registered.
	 */
	ElementType TYPE = new ElementType( ICreateCoherenceApplicationOp.class );

	// *** PROP_FOLDER ***

	@Service( impl = CreateCoherenceApplicationOpFolderValidator.class )

	ValueProperty PROP_FOLDER = new ValueProperty( TYPE, CreateWorkspaceFileOp.PROP_FOLDER );

	// *** PROP_FILE ***

	@FileExtensions( expr = "xml" )
	@DefaultValue( text = "coherence-application.xml" )
	@Service( impl = CreateCoherenceApplicationOpFileNameValidator.class )

	ValueProperty PROP_FILE = new ValueProperty( TYPE, CreateWorkspaceFileOp.PROP_FILE );

	/**
	 * The body of execute comes from CreateCoherenceApplicationMethods rather than from this
	 * interface.
	 */
	@DelegateImplementation( CreateCoherenceApplicationMethods.class )
	Status execute( ProgressMonitor pm );

}
