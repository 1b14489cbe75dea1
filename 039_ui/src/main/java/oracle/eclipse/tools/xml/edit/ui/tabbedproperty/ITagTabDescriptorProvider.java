/*
 * Contract for supplying the tab descriptors shown in the tabbed properties view for a workbench
 * part and selection.
 */
package oracle.eclipse.tools.xml.edit.ui.tabbedproperty;

import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;

public interface ITagTabDescriptorProvider {
    
    List<? extends ITabDescriptor> generateTabDescriptors (IWorkbenchPart part, ISelection selection);

}
