/*
 * Decides whether the Bindings tab appears in the property sheet for a workbench part. It returns
 * one tab holding the binding section only when the part has a view page context that is not a
 * fragment page context. With no context it logs an info message and returns no tabs. The last
 * logged file is kept so that repeated calls do not report the same file again.
 */
package oracle.eclipse.tools.adf.view.ui.bind.tabbedproperties;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IFragmentPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.view.ui.internal.DTRTViewUIUtil;
import oracle.eclipse.tools.adf.view.ui.wpe.dtrt.ViewPageContextManager;
import oracle.eclipse.tools.xml.edit.ui.tabbedproperty.ITagTabDescriptorProvider;
import oracle.eclipse.tools.xml.edit.ui.tabbedproperty.TabDescriptor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;

public class BindingTabDescriptorProvider implements ITagTabDescriptorProvider {

  private IFile lastLoggedFile;

  private static class Messages extends NLS {

    static {
      // Loads the tab label from the message bundle named after the provider class and fills the
      // static field below.
      NLS.initializeMessages(BindingTabDescriptorProvider.class.getName(), Messages.class);
    }

    public static String bindings;

  }

  public List<? extends ITabDescriptor> generateTabDescriptors(IWorkbenchPart part, ISelection selection) {
    IViewPageContext context = ViewPageContextManager.getInstance().getContext(part);
    if (context == null) {
      IFile file = DTRTUIUtil.getFile(part);
      // A null file is logged every time. A non-null file is logged once until a different file is
      // seen: selecting in a.jspx twice logs once, then b.jspx logs, then a.jspx logs again.
      if (file == null || !file.equals(lastLoggedFile)) {
        lastLoggedFile = file;
        DTRTViewUIUtil.log(new Status(IStatus.INFO, "oracle.eclipse.tools.adf.view.ui", String
            .format(
                "There are no bindings information for '%s' because its project neither is an ADF project nor belongs to an assembly.", //$NON-NLS-1$
                file)));
      }
      return Collections.emptyList();
    } else {
      // Fragment pages get no Bindings tab.
      if (context instanceof IFragmentPageContext) {
        return Collections.emptyList();
      }
    }
    TabDescriptor tabDescriptor = new TabDescriptor("oepe.binding.tabdescriptor", Messages.bindings);
    tabDescriptor.getSectionDescriptors().add(new BindingSectionDescriptor());
    return Collections.singletonList(tabDescriptor);
  }
}
