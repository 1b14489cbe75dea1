/*
 * Abstract base for classes that both name the tabbed property sheet contributor and supply the
 * tab descriptors for a part and selection. Subclasses implement all three methods, including a
 * dispose that releases whatever their descriptors hold.
 */
package oracle.eclipse.tools.xml.edit.ui.propertypage;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptorProvider;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

/**
 *  Common superclass for the tab descriptor provider.
 */
public abstract class AbstractOEPETabDescriptorProvider implements ITabbedPropertySheetPageContributor, ITabDescriptorProvider
{
  /**
   * @see org.eclipse.ui.views.properties.tabbed.ITabDescriptorProvider#getTabDescriptors(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
   */
  public abstract ITabDescriptor[] getTabDescriptors(IWorkbenchPart part, ISelection selection);
  
  public abstract String getContributorId();
  
  public abstract void dispose();
}
