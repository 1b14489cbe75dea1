/*
 * Collects the wizard pages contributed through this plug-in's wizard extension point. For each
 * configuration element with the page element name, it instantiates the class attribute and keeps
 * the object only if it implements the page interface. Contributions that fail to load are logged
 * and skipped. A missing extension point gives an empty array.
 */
package oracle.eclipse.tools.adf.view.ui.wizard.internal.newadfapplication;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.view.ui.internal.Activator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Utility class to read extensions for the newADFApplicationWizardExtension
 * extension point.
 */
public class RegistryReader
{
	private static final String EXT_PT_NEWADFAPPLICATIONWIZARDEXTENSION = "newADFApplicationWizardExtension"; //$NON-NLS-1$
	private static final String ELEM_INEWADFAPPLICATIONWIZARDPAGE = "INewADFApplicationWizardPage"; //$NON-NLS-1$
	private static final String ATTR_CLASS = "class"; //$NON-NLS-1$

	/**
	 * The method is static and synchronized, so concurrent callers run one at a time. Each call
	 * creates new page instances.
	 */
	public static synchronized INewADFApplicationWizardPage[] getNewADFApplicationWizardPages()
	{
		List<INewADFApplicationWizardPage> pages = new ArrayList<INewADFApplicationWizardPage>();
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint extPt = registry.getExtensionPoint("oracle.eclipse.tools.adf.view.ui", //$NON-NLS-1$
				                                           EXT_PT_NEWADFAPPLICATIONWIZARDEXTENSION);
		if(extPt != null)
		{
			for(IExtension ext: extPt.getExtensions())
			{
				for(IConfigurationElement configElem: ext.getConfigurationElements())
				{
					if(configElem.getName().equals(ELEM_INEWADFAPPLICATIONWIZARDPAGE)) 
					{
						try
						{
							// Objects of any other type are dropped without being logged.
							Object obj = configElem.createExecutableExtension(ATTR_CLASS);
							if(obj instanceof INewADFApplicationWizardPage)
							{
								pages.add((INewADFApplicationWizardPage)obj);
							}
						}
						catch(CoreException cEx)
						{
							Activator.log(cEx);
						}
					}
				}
			}
		}
		INewADFApplicationWizardPage[] newADFAppWizardPages = new INewADFApplicationWizardPage[pages.size()];
		// The list is copied into an array of the same size, which keeps the registry's order.
		pages.toArray(newADFAppWizardPages);
		return newADFAppWizardPages;
	}
}
