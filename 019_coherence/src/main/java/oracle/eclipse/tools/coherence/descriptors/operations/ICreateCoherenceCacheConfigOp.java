/*
 * Declares the operation model for creating a Coherence cache configuration XML file, redeclaring
 * CreateWorkspaceFileOp's folder and file properties so they carry their own annotations. The
 * folder is checked by CreateCoherenceConfigurationOpFolderValidator, shared with the override
 * operation. The file name is limited to xml, defaults to coherence-cache-config.xml and has no
 * file-name validator of its own.
 */
package oracle.eclipse.tools.coherence.descriptors.operations;

import oracle.eclipse.tools.coherence.descriptors.operations.internal.CreateCoherenceCacheConfigMethods;
import oracle.eclipse.tools.coherence.descriptors.operations.internal.CreateCoherenceConfigurationOpFolderValidator;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;
import org.eclipse.sapphire.modeling.annotations.FileExtensions;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.workspace.CreateWorkspaceFileOp;

public interface ICreateCoherenceCacheConfigOp extends CreateWorkspaceFileOp {

	/**
	 * Element type against which both properties below are registered.
	 */
	ElementType TYPE = new ElementType( ICreateCoherenceCacheConfigOp.class );

	// *** PROP_FOLDER ***

	@Service( impl = CreateCoherenceConfigurationOpFolderValidator.class )

	ValueProperty PROP_FOLDER = new ValueProperty( TYPE, CreateWorkspaceFileOp.PROP_FOLDER );

	// *** PROP_FILE ***

	@FileExtensions( expr = "xml" )
	@DefaultValue( text = "coherence-cache-config.xml" )

	ValueProperty PROP_FILE = new ValueProperty( TYPE, CreateWorkspaceFileOp.PROP_FILE );

	/**
	 * The body of execute comes from CreateCoherenceCacheConfigMethods.
	 */
	@DelegateImplementation( CreateCoherenceCacheConfigMethods.class )
	Status execute( ProgressMonitor pm );

}
