/*
 * Creates the property sheet page for a file, first making sure the file's DOM model has a
 * semantic model adapter factory installed. The semantic factory comes from the file's IDocument
 * adapter. The model is opened for read and released in finally. IO and core failures are only
 * logged, so a page is returned in every case.
 */
package oracle.eclipse.tools.xml.edit.ui.propertypage;

import java.io.IOException;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.xml.edit.ui.Activator;
import oracle.eclipse.tools.xml.model.service.IXMLSemanticObjectFactory;
import oracle.eclipse.tools.xml.model.service.SemanticModelAdapterFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.pagedesigner.editors.AbstractPropertySheetPageFactory;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class PropertyPageFactory
  extends AbstractPropertySheetPageFactory
{

  public IPropertySheetPage createPage(IFile file)
  { 
    ensureSematicObjectFactory(file);

    // Each call builds a new page around a new descriptor provider.
    return new OEPETabbedPropertySheetPage(new OEPEFieldGroupDescriptorProvider());
  }

  
  /**
   * Ensure that there's a semantic object factory registered for the file.
   * 
   * @param file the file
   */
  private void ensureSematicObjectFactory(IFile file)
  {
    IDocument document = file.getAdapter(IDocument.class);
    
    // Starts as null so finally releases only a model that was actually obtained.
    IStructuredModel model = null;
    
    try
    {
      model = StructuredModelManager.getModelManager().getModelForRead(file);
      
      // Non-DOM models, or files without an IDocument adapter, are skipped without logging. A DOM
      // model with no semantic factory is logged with a synthetic exception that carries only the
      // stack trace.
      if ((model instanceof IDOMModel) && (document != null))
      {
        IXMLSemanticObjectFactory factory = document.getAdapter(IXMLSemanticObjectFactory.class);

        if (factory != null)
        {
          // The adapter factory combines the DOM model with the document's semantic factory and is
          // given the same model to install on.
          new SemanticModelAdapterFactory((IDOMModel) model, factory).ensureFactoryIsInstalled(model);
        }
        else 
        {
          // Log an error instead of throwing an exception.
          Activator.log("Could not load namespace context for file: " + file.toString(), new Exception("Stack trace only")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
      }
    }
    catch (IOException ioex)
    {
      LoggingService.logException(Activator.getDefault(), ioex);
    }
    catch (CoreException cex)
    {
      LoggingService.logException(Activator.getDefault(), cex);
    }
    finally
    {
      // Every getModelForRead that returned a model is paired with a release here, even when
      // installation throws.
      if (model != null)
        model.releaseFromRead();
    }
  }
  
  

}
