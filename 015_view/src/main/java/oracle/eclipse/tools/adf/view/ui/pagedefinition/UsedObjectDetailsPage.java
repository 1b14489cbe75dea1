/*
 * Shows the details of a selected page definition binding or data control object, and adds a usage
 * section after the inherited detail sections. The page listens to that section. Choosing an
 * object there passes it to the managed form as the new selection, and choosing a usage node proxy
 * opens the web page editor on it. Data control objects get a basic data control editor, and
 * appliesTo decides which selected elements this page handles.
 */
package oracle.eclipse.tools.adf.view.ui.pagedefinition;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicDataControlObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.editor.ObjectDetailsSectionPage;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.usage.PageDefinitionUsageManager;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

class UsedObjectDetailsPage
    extends ObjectDetailsSectionPage<IPageDefinitionContext>
    implements ISelectionChangedListener
{

  public UsedObjectDetailsPage(PageDefinitionPage pageDefinitionPage)
  {
    super(pageDefinitionPage);
  }

  @Override
  protected void addDetailPageSections()
  {
    // The inherited sections are added first, and the usage section is added after this call
    // returns.
    super.addDetailPageSections();
    UsageSection usageSection = new UsageSection(getContext(),
                                                 ((PageDefinitionPage)getEditorPage()).getUsageManager());
    // Registering this page routes selections made in the usage section to selectionChanged.
    usageSection.addSelectionChangedListener(this);
    addDetailPageSection(usageSection);
  }

  @Override
  protected IUIObjectEditor createCustomizedObjectEditor(IObject object)
  {
    // Any object other than a data control object yields null.
    return object instanceof IDataControlObject ? new BasicDataControlObjectEditor((IDataControlProvider)getEditorPage().getContext(), (IDataControlObject)object, true, false) : null;
  }

  public void selectionChanged(SelectionChangedEvent event)
  {
    // Only the first selected element is examined, and an element of any other type falls through
    // both branches and is ignored.
    Object selectedNode = DTRTUIUtil.getFirstElement(event.getSelection());
    if (selectedNode instanceof IObject)
    {
      getManagedForm().fireSelectionChanged(this, new StructuredSelection(selectedNode));
    }
    else if (selectedNode instanceof PageDefinitionUsageManager.INodeProxy)
    {
      PageDefinitionUsageManager.INodeProxy proxy = (PageDefinitionUsageManager.INodeProxy)selectedNode;
      // The proxy must not be disposed, and this is checked only when assertions are enabled.
      assert !proxy.isDisposed();
      DTRTUIUtil.openWebPageEditor(getEditorPage().getEditorSite().getShell(), proxy);
    }
  }

  public static boolean appliesTo(Object selectedElement)
  {
    // True for a binding object or a data control object, and false for anything else.
    if (!DTRTObjectUtil.isBindingObject(selectedElement) && !(selectedElement instanceof IDataControlObject))
    {
      return false;
    }
    return true;
  }
}
