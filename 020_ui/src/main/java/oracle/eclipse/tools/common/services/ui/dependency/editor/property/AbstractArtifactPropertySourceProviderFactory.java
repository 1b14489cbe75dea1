package oracle.eclipse.tools.common.services.ui.dependency.editor.property;

import org.eclipse.ui.views.properties.IPropertySourceProvider;

/**
 * A factory class to create an artifact property source provider for the 
 * specified {@link IArtifact} (or any other object to support custom 
 * property source providers).  
 */
public abstract class AbstractArtifactPropertySourceProviderFactory
{	
	/**
	 * @param forObject
	 * @return the IPropertySourceProvider for the specified object, possibly null
	 */
	public abstract IPropertySourceProvider createProvider(Object forObject);
}
