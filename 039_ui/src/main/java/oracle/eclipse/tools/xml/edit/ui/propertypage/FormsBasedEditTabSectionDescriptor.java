/*
 * Decides whether the forms based quick edit section is shown for a selection, and supplies that
 * section. A selection qualifies only when it is structured and its first element resolves to a
 * DOM element, either directly or through an ElementEditPart model. That element's BoundEObject
 * adapter must exist, and its item property source must be an IItemGroupSource with field groups
 * for modifying a tag. Before that adapter is read, the semantic model adapter factory for the
 * element's file is installed on its model. The composed adapter factory is shared by all calls
 * and released by dispose.
 */
package oracle.eclipse.tools.xml.edit.ui.propertypage;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.edit.ui.provider.IItemGroupSource;
import oracle.eclipse.tools.xml.edit.ui.provider.TagEditContext;
import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;
import oracle.eclipse.tools.xml.model.service.IXMLSemanticObjectFactory;
import oracle.eclipse.tools.xml.model.service.SemanticModelAdapterFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IWorkspaceContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.internal.IStructuredDocumentContextResolverFactory2;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory2;
import org.eclipse.jst.pagedesigner.parts.ElementEditPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractSectionDescriptor;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 *  Section descriptor for FormsBasedPropertySheetPage.
 */
public class FormsBasedEditTabSectionDescriptor extends AbstractSectionDescriptor
{
  /**
   * Built from the global EMF registry at construction; only appliesTo uses it, to adapt EObjects.
   */
  private ComposedAdapterFactory _adapterFactory = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);

  /**
   * @see org.eclipse.ui.views.properties.tabbed.AbstractSectionDescriptor#appliesTo(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
   */
  @Override
  public boolean appliesTo(final IWorkbenchPart part, final ISelection selection)
  {
    // Anything other than a structured selection falls through to false.
    if (selection instanceof IStructuredSelection)
    {
      final IStructuredSelection structuredSelection = (IStructuredSelection) selection;
      // On an empty selection this is null, and findDOMElement then returns null.
      final Object firstElement = structuredSelection.getFirstElement();
      final IDOMElement newEle = findDOMElement(firstElement);
      if (newEle == null)
      {
        return false;
      }
      // Runs as a side effect of this check, so asking whether the section applies can install the
      // factory on the model.
      ensureSematicObjectFactory(newEle.getModel());
      final EObject eObject = (EObject) newEle.getAdapterFor(BoundEObject.class);
      if (eObject == null)
      {
        return false;
      }
      final IItemPropertySource itemPropertySource = (IItemPropertySource) _adapterFactory.adapt(
          eObject, IItemPropertySource.class);
      // An item property source that is not a group source never qualifies, even if the EObject
      // has properties.
      if (itemPropertySource instanceof IItemGroupSource)
      {
        final IItemGroupSource itemGroupSource = (IItemGroupSource) itemPropertySource;
        if (itemGroupSource.hasFieldGroups(TagEditContext.MODIFY_TAG, eObject))
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * An edit part yields its model cast to a DOM element, and any other type yields null.
   */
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
   * Stops quietly at the first missing link: no workspace file, no IDocument adapter on it, or no
   * semantic object factory on the document. Only when all three exist is a
   * SemanticModelAdapterFactory made for the model and asked to install itself.
   */
  private void ensureSematicObjectFactory(final IDOMModel model)
  {
    final IFile baseFile = getFile(model);
    if (baseFile == null)
    {
      return;
    }
    final IDocument document = baseFile.getAdapter(IDocument.class);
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

  private IFile getFile(final IDOMModel model)
  {
    final IStructuredDocument sdoc = model.getStructuredDocument();
    // Null is returned if either the document context or its workspace resolver is missing;
    // otherwise the resolved resource is cast to IFile.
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
   * @see org.eclipse.ui.views.properties.tabbed.ISectionDescriptor#getSectionClass()
   */
  public ISection getSectionClass()
  {
    return new FormsBasedPropertySheetPage();
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.AbstractSectionDescriptor#getTargetTab()
   */
  public String getTargetTab()
  {
    return FormsBasedEditorTagDescriptor.TAB_ID;
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.ISectionDescriptor#getId()
   */
  public String getId()
  {
    return "mdQuickEditTabSections";
  }

  /**
   * The null check makes a second call a no-op.
   */
  public void dispose()
  {
    if (_adapterFactory != null)
    {
      _adapterFactory.dispose();
      _adapterFactory = null;
    }
  }
}
