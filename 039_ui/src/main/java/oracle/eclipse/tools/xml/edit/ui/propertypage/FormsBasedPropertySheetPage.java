/*
 * Shows the selected element's bound EObject in a forms based editor inside the tabbed property
 * sheet. createControls stores the parent composite. setInput then resolves the first selected
 * item to a DOM element and acts only when that element differs from the last one shown. In that
 * case it installs the semantic factory, records the element's workspace file, and builds or
 * updates the controller context before giving the viewer the new EObject. The viewer and its
 * providers are built lazily on the first such element, and dispose releases all of them.
 */
package oracle.eclipse.tools.xml.edit.ui.propertypage;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.edit.ui.common.FormsControllerContext;
import oracle.eclipse.tools.xml.edit.ui.common.IControllerContext;
import oracle.eclipse.tools.xml.edit.ui.propeditor.FormsWidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.viewer.CategoryContentProvider;
import oracle.eclipse.tools.xml.edit.ui.viewer.EObjectViewer;
import oracle.eclipse.tools.xml.edit.ui.viewer.PropertyDescriptorLabelProvider;
import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;
import oracle.eclipse.tools.xml.model.service.IXMLSemanticObjectFactory;
import oracle.eclipse.tools.xml.model.service.SemanticModelAdapterFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IWorkspaceContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.internal.IStructuredDocumentContextResolverFactory2;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory2;
import org.eclipse.jst.pagedesigner.parts.ElementEditPart;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 *  Forms based property sheet page for the selected element.
 */
public class FormsBasedPropertySheetPage extends AbstractPartListenerPropertySection implements IPropertySheetPage
{
  private Composite _tabbedPropertyComposite;

  /**
   * The element last shown; it is compared by identity, so selecting the same element again leaves
   * the viewer alone.
   */
  private IDOMElement _element;

  private EObjectViewer _eObjectViewer;

  /**
   * A shared adapter instance, passed both to the controller context and to the content provider.
   */
  private WidgetAdapter _widgetAdapter = FormsWidgetAdapter.INSTANCE;

  /**
   * Set as a side effect of ensureSematicObjectFactory, and null when the model has no workspace
   * file.
   */
  private IFile _baseFile;

  private IControllerContext _controllerContext;

  private ComposedAdapterFactory _adapterFactory;

  private IStructuredContentProvider _contentProvider;

  private ILabelProvider _labelProvider;

  /**
   * Constructor.
   */
  public FormsBasedPropertySheetPage()
  {
    // Listening begins at construction, before any controls exist.
    startListening();
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.ISection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
   */
  @Override
  public void createControls(final Composite parent, final TabbedPropertySheetPage tabbedPropertySheetPage)
  {
    super.createControls(parent, tabbedPropertySheetPage);
    Assert.isTrue(tabbedPropertySheetPage instanceof OEPETabbedPropertySheetPage);
    setTabbedPropertySheetPage((OEPETabbedPropertySheetPage) tabbedPropertySheetPage);
    _tabbedPropertyComposite = parent;
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#setInput(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
   */
  @Override
  public void setInput(final IWorkbenchPart part, final ISelection selection)
  {
    super.setInput(part, selection);
    // Selections that are not structured, and items that are neither edit parts nor DOM elements,
    // leave the section unchanged.
    if (selection instanceof IStructuredSelection)
    {
      final IStructuredSelection structuredSelection = (IStructuredSelection) selection;
      final Object firstElement = structuredSelection.getFirstElement();
      final IDOMElement newEle = findDOMElement(firstElement);
      // Selecting element A, then A again, then B runs this block for A and for B only.
      if (newEle != null && _element != newEle)
      {
        // This must run first: it sets _baseFile, which the new or updated controller context
        // reads just below. It also installs the factory on the model before the BoundEObject
        // adapter is read.
        ensureSematicObjectFactory(newEle.getModel());
        final EObject eObject = (EObject) newEle.getAdapterFor(BoundEObject.class);
        if (_eObjectViewer == null)
        {
          // For the first element, the controller context is built here with the _baseFile just
          // computed.
          createControl(_tabbedPropertyComposite);
        }
        else if (_controllerContext != null)
        {
          // Later elements may come from another file, so the existing context receives the new
          // base file and the selection.
          _controllerContext.setBaseFile(_baseFile);
          _controllerContext.selectionChanged(selection);
        }
        _eObjectViewer.setInput(eObject);
        // Recorded only after the viewer has been given the new input.
        _element = newEle;
      }
    }
  }

  private IDOMElement findDOMElement(final Object object)
  {
    if (object instanceof ElementEditPart)
    {
      return (IDOMElement) ((ElementEditPart) object).getModel();
    }
    if (object instanceof IDOMElement)
    {
      return (IDOMElement) object;
    }
    return null;
  }

  /**
   * @see org.eclipse.ui.part.IPage#createControl(org.eclipse.swt.widgets.Composite)
   */
  public void createControl(final Composite parent)
  {
    // Creation order matters: the content provider needs the controller context's tag edit
    // context, and the viewer needs the context and the parent.
    _controllerContext = new FormsControllerContext(_widgetAdapter, _baseFile);
    _eObjectViewer = new EObjectViewer(_controllerContext, parent);
    _adapterFactory = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
    _contentProvider = new CategoryContentProvider(_adapterFactory, _widgetAdapter, _controllerContext.getTagEditContext());
    _eObjectViewer.setContentProvider(_contentProvider);
    _labelProvider = new PropertyDescriptorLabelProvider();
    _eObjectViewer.setLabelProvider(_labelProvider);
  }

  private void ensureSematicObjectFactory(final IDOMModel model)
  {
    // Overwrites the stored base file on every call, even when the early returns below skip the
    // factory install.
    _baseFile = getFile(model);
    if (_baseFile == null)
    {
      return;
    }
    final IDocument document = _baseFile.getAdapter(IDocument.class);
    if (document == null)
    {
      return;
    }
    final IXMLSemanticObjectFactory factory = document.getAdapter(IXMLSemanticObjectFactory.class);
    if (factory == null)
    {
      return;
    }
    final SemanticModelAdapterFactory semanticModelAdapterFactory = new SemanticModelAdapterFactory(model, factory);
    semanticModelAdapterFactory.ensureFactoryIsInstalled(model);
  }

  /**
   * Resolves the workspace resource behind the model's structured document; returns null if no
   * document context or workspace resolver is found.
   */
  private IFile getFile(final IDOMModel model)
  {
    final IStructuredDocument sdoc = model.getStructuredDocument();
    final IStructuredDocumentContext context = IStructuredDocumentContextFactory2.INSTANCE.getContext(sdoc, -1);
    if (context != null)
    {
      final IWorkspaceContextResolver contextResolver = IStructuredDocumentContextResolverFactory2.INSTANCE.getWorkspaceContextResolver(context);
      if (contextResolver != null)
      {
        return (IFile) contextResolver.getResource();
      }
    }
    return null;
  }

  /**
   * @see AbstractPartListenerPropertySection#dispose()
   */
  @Override
  public void dispose()
  {
    // Each resource is disposed at most once and then nulled, and the viewer is disposed before
    // the adapter factory and content provider it was given.
    super.dispose();
    if (_controllerContext != null)
    {
      _controllerContext.dispose();
      _controllerContext = null;
    }
    if (_eObjectViewer != null)
    {
      _eObjectViewer.dispose();
      _eObjectViewer = null;
    }
    if (_adapterFactory != null)
    {
      _adapterFactory.dispose();
      _adapterFactory = null;
    }
    if (_contentProvider != null)
    {
      _contentProvider.dispose();
      _contentProvider = null;
    }
    if (_labelProvider != null)
    {
      _labelProvider.dispose();
      _labelProvider = null;
    }
  }

  /**
   * @see org.eclipse.ui.views.properties.IPropertySheetPage#getControl()
   */
  public Control getControl()
  {
    return _eObjectViewer.getControl();
  }

  /**
   * @see org.eclipse.ui.views.properties.IPropertySheetPage#setActionBars(org.eclipse.ui.IActionBars)
   */
  public void setActionBars(final IActionBars actionBars)
  {
    // empty method
  }

  /**
   * @see org.eclipse.ui.views.properties.IPropertySheetPage#setFocus()
   */
  public void setFocus()
  {
    // empty method
  }

  /**
   * @see org.eclipse.ui.ISelectionListener#selectionChanged(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
   */
  public void selectionChanged(final IWorkbenchPart part, final ISelection selection)
  {
    // Routes through setInput, so selecting the same element again does nothing.
    setInput(part, selection);
  }
}
