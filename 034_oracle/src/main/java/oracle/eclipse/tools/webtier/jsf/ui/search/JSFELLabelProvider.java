/*
 * Labels workbench resources in a JSF variable search result as the resource name followed by its
 * parent's workspace path. Every icon comes from a workbench label provider that this provider
 * creates, owns and disposes.
 */
package oracle.eclipse.tools.webtier.jsf.ui.search;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Labels the files of a JSF variable search result by name and folder, with their workbench icon.
 */
public class JSFELLabelProvider extends LabelProvider {

    private final WorkbenchLabelProvider workbenchLabels = new WorkbenchLabelProvider();

    @Override
    public String getText(final Object element) {
        if (element instanceof IResource) {
            final IResource resource = (IResource) element;
            // For /shop/WebContent/index.jsp the label is "index.jsp - shop/WebContent", since
            // makeRelative drops the leading slash of the parent's full path.
            return resource.getName() + " - " + resource.getParent().getFullPath().makeRelative(); //$NON-NLS-1$
        }
        return super.getText(element);
    }

    @Override
    public Image getImage(final Object element) {
        return workbenchLabels.getImage(element);
    }

    @Override
    public void dispose() {
        workbenchLabels.dispose();
        super.dispose();
    }
}
