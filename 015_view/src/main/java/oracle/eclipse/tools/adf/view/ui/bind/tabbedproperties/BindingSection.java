/*
 * Property sheet section that shows how a view page uses its page definition bindings.
 * createControls builds a PageDefinitionUsageViewer, and setInput then fills it for the current
 * selection using the view page context looked up from the workbench part. dispose releases the
 * viewer and the file reference. createControls must run before setInput, since setInput uses the
 * viewer that createControls creates.
 */
package oracle.eclipse.tools.adf.view.ui.bind.tabbedproperties;

import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.PageDefinitionUsageViewer;
import oracle.eclipse.tools.adf.view.ui.wpe.dtrt.ViewPageContextManager;
import oracle.eclipse.tools.xml.edit.ui.tabbedproperty.BaseSection;
import oracle.eclipse.tools.xml.edit.ui.tabbedproperty.OEPETabbedPropertyUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

class BindingSection extends BaseSection {

  private PageDefinitionUsageViewer usageViewer;

  /**
   * File of the view page last shown; it is set in setInput and cleared in dispose.
   */
  private IFile viewPageFile;

  @Override
  public void dispose() {
    if (usageViewer != null) {
      usageViewer.dispose();
      usageViewer = null;
    }
    viewPageFile = null;
    super.dispose();
  }

  @Override
  public void createControls(Composite aParent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
    super.createControls(aParent, aTabbedPropertySheetPage);
    // The parent is stretched only when it is already laid out by a grid, so other layouts are
    // left untouched.
    if (aParent.getLayoutData() instanceof GridData) {
      DTRTUIUtil.applyGrabAllGridData(aParent);
    }
    usageViewer = new PageDefinitionUsageViewer();
    Control control = usageViewer.createControl(getWidgetFactory(), aParent);
    HelpContext.BINDING_TAB.apply(control);
  }

  @Override
  protected void setInput(IWorkbenchPart part, ISelection selection, EObject pModel, Node node) {
    IViewPageContext context = ViewPageContextManager.getInstance().getContext(part);
    // These checks run only when Java assertions are enabled. They require that the part has a
    // context and that its file is accessible and matches the part's own file.
    assert context != null;
    viewPageFile = context.getViewPageFile();
    assert viewPageFile != null;
    assert viewPageFile.isAccessible() : viewPageFile;
    assert viewPageFile.equals(DTRTUIUtil.getFile(part)) : viewPageFile + " - " + DTRTUIUtil.getFile(part);

    // When the selected node is the document element, the viewer gets the whole DOM document;
    // otherwise it gets just that node.
    if (OEPETabbedPropertyUtil.isDocumentElement(node)) {
      usageViewer.show(context, viewPageFile, (IDOMDocument) node.getOwnerDocument());
    } else {
      usageViewer.show(context, viewPageFile, (IDOMNode) node);
    }
  }

}
