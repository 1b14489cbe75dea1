/*
 * A tabbed property sheet page that follows selections only from an HTMLEditor. Each selection is
 * reduced to one DOM node and passed to the base page as a one-element structured selection. On
 * init it installs a selection provider on its page site that only stores what it is given. It
 * also registers a post-selection listener with the workbench window, which forwards events only
 * when their source is the editor last seen in selectionChanged. dispose undoes both, drops the
 * editor reference and disposes the tab descriptor provider if the contributor was one.
 */
package oracle.eclipse.tools.xml.edit.ui.propertypage;

import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jst.pagedesigner.PDPlugin;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.jst.pagedesigner.properties.DesignerPropertyTool;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.w3c.dom.Node;

public class OEPETabbedPropertySheetPage
  extends TabbedPropertySheetPage
{
  public OEPETabbedPropertySheetPage(ITabbedPropertySheetPageContributor contributor)
  {
    super(contributor);
    // The provider is kept only when the contributor is an AbstractOEPETabDescriptorProvider, so
    // it can be disposed with the page; other contributors leave it null.
    if (contributor instanceof AbstractOEPETabDescriptorProvider)
    {
      _provider = (AbstractOEPETabDescriptorProvider) contributor;
    }
  }


  @Override
  public void selectionChanged(IWorkbenchPart part, ISelection selection)
  {

    if (part== null) return;
    if (part instanceof HTMLEditor)
    {
      // The editor is remembered even when no element is found, and the post-selection listener
      // compares event sources against it.
      _htmlEditor= (HTMLEditor) part;
      Node element = DesignerPropertyTool.normalizeSelectionToElement(part,selection,(HTMLEditor)part);
      if (element != null)
      {
        try {
          // The toolbar is refreshed before the base page rebuilds its tabs; any exception from
          // either step is logged rather than thrown.
          getSite().getActionBars().getToolBarManager().update(true);
          super.selectionChanged(part, new StructuredSelection(element));
        } catch (Exception e) {
          LoggingService.logException(PDPlugin.getDefault(), e);
        }
      }
      // else, if the element is null, do nothing.
    }
  }
  
  public void internalChangeSelection(
    IWorkbenchPart part,
    Node selectedElement,
    Node selectNode)
  {
    // This path relies on the remembered editor, so an HTMLEditor must have reached
    // selectionChanged first, or getEditor returns null.
    getEditor().setFocus();
    getSite().getActionBars().getToolBarManager().update(true);   
    // A null element clears the page with an empty selection instead of wrapping null.
    if (selectedElement == null)
    {
      super.selectionChanged(part, StructuredSelection.EMPTY);
    }
    else
    {
      super.selectionChanged(part, new StructuredSelection(selectedElement));
    }
  }
  
  public EditorPart getEditor()
  {
    return _htmlEditor;
  }
  
  public void init(IPageSite pageSite)
  {
    super.init(pageSite);

    setSelectionProvider();
    setSelectionListener();
  }
  
  
  private void setSelectionListener()
  {
    getSite().getWorkbenchWindow().getSelectionService()
      .addPostSelectionListener(getSelectionListener());
  }
  
  private ISelectionListener getSelectionListener()
  {
    // Created lazily and cached, so dispose removes the same listener instance that init
    // registered.
    if (_selListener == null)
    {
      _selListener = new ISelectionListener()
      {
        public void selectionChanged(IWorkbenchPart part, ISelection sel)
        {
          if (getEditor() == part)
          {
            OEPETabbedPropertySheetPage.this.selectionChanged(part, sel);
          }
        }
      };
    }
    return _selListener;
  }
  
  private void setSelectionProvider()
  {
    // The listener methods are no-ops, so this provider only holds the last selection set on it
    // and notifies no one.
    getSite().setSelectionProvider(new ISelectionProvider(){

      private ISelection _selection;
      
      public void addSelectionChangedListener(ISelectionChangedListener listener)
      {
      }

      public ISelection getSelection()
      {
        return _selection;
      }

      public void removeSelectionChangedListener(ISelectionChangedListener listener)
      {
      }

      public void setSelection(ISelection selection)
      {
        _selection = selection;
      }});
  }
  
  public void createControl(Composite parent)
  {   
    super.createControl(parent);
    
    PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), PDPlugin.getResourceString("WPETabbedPropertySheetPage.help.id")); //$NON-NLS-1$
     
  }
  
  public void dispose()
  {
    // Removal has to happen before _selListener is cleared; otherwise getSelectionListener would
    // build a new, never-registered instance.
    getSite().getWorkbenchWindow().getSelectionService()
      .removePostSelectionListener(getSelectionListener());
    getSite().setSelectionProvider(null);
    _selListener = null;
    
    _htmlEditor = null;
    
    super.dispose();
    // The provider is disposed after the base page, and only when the constructor kept one.
    if (_provider != null)
    {
      _provider.dispose();
      _provider = null;
    }
  }
  
  
  private HTMLEditor _htmlEditor;
  private ISelectionListener _selListener;
  
  private AbstractOEPETabDescriptorProvider _provider;
  

}
