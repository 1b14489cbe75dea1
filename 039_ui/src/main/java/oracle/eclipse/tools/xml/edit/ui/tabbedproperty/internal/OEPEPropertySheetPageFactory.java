/*
 * Creates the property sheet page for a file in the page designer. First it makes sure the file's
 * structured DOM model has a semantic-model adapter factory bound to the document's EStore
 * factory. createPage does that registration and then returns a tabbed page with a new tab
 * descriptor provider, so each page owns its own provider and cache.
 */
package oracle.eclipse.tools.xml.edit.ui.tabbedproperty.internal;

import java.io.IOException;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.xml.edit.ui.Activator;
import oracle.eclipse.tools.xml.model.emfbinding.EStoreFactory;
import oracle.eclipse.tools.xml.model.service.EStoreSemanticModelAdapterFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.pagedesigner.editors.AbstractPropertySheetPageFactory;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

@SuppressWarnings("restriction")
public class OEPEPropertySheetPageFactory extends AbstractPropertySheetPageFactory {

  /* org.eclipse.jst.pagedesigner.editors.AbstractPropertySheetPageFactory */
  public IPropertySheetPage createPage(IFile file) {
    ensureEStoreSemanticObjectFactory(file);
    return new OEPETabbedPropertySheetPage(new OEPETabDescriptorProvider());
  } /* createPage */
  
  /**
   * Register semantic-model object factory to enhance the EStore.
   * 
   * @param file The file being edited.
   */
  private void ensureEStoreSemanticObjectFactory(IFile file) {
    // The document adapter may be null. In that case nothing is installed, but the model is still
    // opened and released.
    IDocument document = file.getAdapter(IDocument.class);
    IStructuredModel model = null;
    
    try {
      // This opens a read reference on the shared model. The finally block releases it on every
      // path, including after a logged exception, so reads stay balanced.
      model = StructuredModelManager.getModelManager().getModelForRead(file);
      if ((model  instanceof IDOMModel) && (document != null)) {
        EStoreFactory<Node> eStoreFactory = (EStoreFactory<Node>) document.getAdapter(EStoreFactory.class);
  
        // A model that is not a DOM model, or a missing EStore factory, skips installation without
        // any message.
        if (eStoreFactory != null) {
          EStoreSemanticModelAdapterFactory adapterFactory = new EStoreSemanticModelAdapterFactory((IDOMModel)model, eStoreFactory);
          
          adapterFactory.ensureFactoryIsInstalled(model);
        } /* if */
      } /* if */
    } catch (IOException e) {
      // Load failures are logged and not rethrown, so createPage still returns a page.
      LoggingService.logException(Activator.getDefault(), e);
    } catch (CoreException e) {
      LoggingService.logException(Activator.getDefault(), e);
    } finally {
      if (model != null) {
        model.releaseFromRead();
      } /* if */
    } /* try/catch/finally */
  } /* ensureEStoreSemanticObjectFactory */
} /* class OEPEPropertySheetPageFactory */
