package oracle.eclipse.tools.common.services.ui.dependency.editor.property;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Property source for virtual IArtifacts.  Currently only
 * supports collectorId
 */
public class VirtualArtifactPropertySource extends ArtifactPropertySource
{
	/**
	 * The id must equal a bean property name on the artifact's runtime class, so it needs a
	 * getCollectorID() getter to show a value.
	 */
	private static final IPropertyDescriptor[] DEFAULT_VIRTUAL_ARTIFACT_DESCRIPTORS_ARRAY = new IPropertyDescriptor[] {
		new PropertyDescriptor("collectorID", "Collector Id")};  //$NON-NLS-1$//$NON-NLS-2$
	
	/**
	 * The default descriptor list for virtual artifacts supporting the VirtualArtifactPropertySource
	 */
	public static final List<IPropertyDescriptor> DEFAULT_VIRTUAL_ARTIFACT_DESCRIPTORS = 
		Collections.unmodifiableList(Arrays.asList(DEFAULT_VIRTUAL_ARTIFACT_DESCRIPTORS_ARRAY));

	/**
	 * Construct a new property source for the specified virtual artifact
	 * 
	 * @param artifact
	 */
	public VirtualArtifactPropertySource(IArtifact artifact)
	{
		// The default list cannot be modified, so code holding this source cannot change the
		// descriptors shared by every virtual artifact.
		this(artifact, DEFAULT_VIRTUAL_ARTIFACT_DESCRIPTORS);
	}
	
	/**
	 * Construct a new property source for the spcified virtual artifact using the specified property descriptor list
	 * 
	 * @param artifact
	 * @param descriptors
	 */
	public VirtualArtifactPropertySource(IArtifact artifact, List<? extends IPropertyDescriptor> descriptors)
	{
		// Given descriptors replace the base name, type, owner and location set rather than being
		// added to it.
		super(artifact, descriptors);
	}

}
