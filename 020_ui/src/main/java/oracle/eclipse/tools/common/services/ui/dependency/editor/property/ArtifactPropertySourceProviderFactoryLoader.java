/*
 * Loads AbstractArtifactPropertySourceProviderFactory implementations through the inherited class
 * extension reader, which is configured with this plug-in's names, and exposes one shared
 * instance. Load failures passed back by the base reader are logged as errors instead of being
 * propagated.
 */
package oracle.eclipse.tools.common.services.ui.dependency.editor.property;

import oracle.eclipse.tools.common.services.ui.Activator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.jsf.common.internal.pde.AbstractSimpleClassExtensionRegistryReader;

public class ArtifactPropertySourceProviderFactoryLoader extends
		AbstractSimpleClassExtensionRegistryReader<AbstractArtifactPropertySourceProviderFactory>
{
	/**
	 * The singleton instance of this loader
	 */
	public final static ArtifactPropertySourceProviderFactoryLoader INSTANCE 
		= new ArtifactPropertySourceProviderFactoryLoader(); 

	protected ArtifactPropertySourceProviderFactoryLoader() 
	{
		// The four strings name the contributing plug-in, the extension point, the element and its
		// class attribute, and NO_SORT tells the reader not to sort the loaded factories.
		super("oracle.eclipse.tools.common.services.ui", "artifactPropertySourceProvider", "factory", "class", NO_SORT); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/**
	 * @see org.eclipse.jst.jsf.common.internal.pde.AbstractSimpleClassRegistryReader#handleLoadFailure(org.eclipse.core.runtime.CoreException)
	 */
	@Override
	protected void handleLoadFailure(CoreException ce)
	{
		// Logged at ERROR severity under the same plug-in id with the exception attached, and
		// nothing is rethrown.
		Activator.getDefault().getLog().log(new Status(IStatus.ERROR, "oracle.eclipse.tools.common.services.ui", "Loading property source provider factory extension points", ce)); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
