package oracle.eclipse.tools.common.services.ui.dependency.editor.property;

import java.util.Arrays;
import java.util.List;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Base property source for  IArtifacts.
 * 
 * Currently supports name, type, owner, and location properties
 */
public class ArtifactPropertySource extends BeanPropertySource
{	
	/**
	 * The default descriptor array for artifacts supporting the default property source
	 */
	public static final IPropertyDescriptor[] DEFAULT_ARTIFACT_DESCRIPTORS = new IPropertyDescriptor[] {
		  new PropertyDescriptor("name", "Name"), //$NON-NLS-1$ //$NON-NLS-2$
	      new PropertyDescriptor("type", "Type"), //$NON-NLS-1$ //$NON-NLS-2$
	      new PropertyDescriptor("owner", "Owner"), //$NON-NLS-1$ //$NON-NLS-2$
	      new PropertyDescriptor("location", "Location")}; //$NON-NLS-1$ //$NON-NLS-2$
	
	/**
	 * Kept in addition to the base class's untyped value so subclasses can reach the artifact as
	 * an IArtifact through getArtifact().
	 */
	private IArtifact artifact;
	
	/**
	 * Create a new ArtifactPropertySource for the specified artifact
	 * 
	 * @param artifact
	 */
	public ArtifactPropertySource(IArtifact artifact)
	{	
		// Arrays.asList wraps the shared static array without copying it, so every default
		// property source exposes the same four descriptor objects.
		super(artifact, Arrays.asList(DEFAULT_ARTIFACT_DESCRIPTORS));
		this.artifact = artifact;
	}
	
	/**
	 * Create a new ArtifactPropertySource for the specified artifact and property descriptions
	 * 
	 * @param artifact
	 * @param descriptors
	 */
	public ArtifactPropertySource(IArtifact artifact, List<? extends IPropertyDescriptor> descriptors)
	{
		// The descriptor list is kept as given, not copied; changes the caller later makes to it
		// show up in this property source.
		super(artifact, descriptors);
		this.artifact = artifact;
	}
	
	/**
	 * @return the artifact for this property source
	 */
	protected IArtifact getArtifact()
	{
		return artifact;
	}	
}
