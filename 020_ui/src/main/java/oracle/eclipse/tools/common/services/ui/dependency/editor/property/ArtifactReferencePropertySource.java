package oracle.eclipse.tools.common.services.ui.dependency.editor.property;

import java.util.Arrays;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Property source for the IArtifactReference behind a relationship in the dependency diagram.
 * 
 * Supports name, type, owner, target artifact and missing properties
 */
public class ArtifactReferencePropertySource extends BeanPropertySource
{
	private static final IPropertyDescriptor[] DEFAULT_REFERENCE_DESCRIPTORS = new IPropertyDescriptor[] {
		  new PropertyDescriptor("name", "Name"), //$NON-NLS-1$ //$NON-NLS-2$
	      new PropertyDescriptor("type", "Type"), //$NON-NLS-1$ //$NON-NLS-2$
	      new PropertyDescriptor("owner", "Owner"), //$NON-NLS-1$ //$NON-NLS-2$
	      new PropertyDescriptor("targetArtifact", "Target"), //$NON-NLS-1$ //$NON-NLS-2$
	      new PropertyDescriptor("missing", "Missing")}; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Create a new property source for the specified reference
	 * 
	 * @param reference
	 */
	public ArtifactReferencePropertySource(IArtifactReference reference)
	{
		super(reference, Arrays.asList(DEFAULT_REFERENCE_DESCRIPTORS));
	}
}
