/*
 * Supplies the document-binding provider for ADF controller documents. The anonymous provider
 * keeps the document it was created for. Each createBinding call builds a fresh
 * AdfControllerDocumentBinder on that document and lets it create the data binding between the tag
 * attribute and the model reference.
 */
package oracle.eclipse.tools.adf.view.controller;

import oracle.eclipse.tools.application.common.services.documentservices.WebtierDocumentServicesFactory;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.documentservices.IDocumentBindersProvider;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinder;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinderContext;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;

public class AdfControllerConfigDocumentServiceFactory extends WebtierDocumentServicesFactory
{
  public static final String ID = "adf.document.AdfController";

  @Override
  protected IDocumentBindersProvider doCreateDocumentBindersProvider(final IDocument document)
  {
    return new IDocumentBindersProvider()
    {

      public IDocument getDocument()
      {
        return document;
      }

      public Binding createBinding(DataBindingContext dbc, IObservableValue targetTagAttribute, IObservableValue modelReference)
      {
        // No binder is cached, so every binding request pays for a new binder and its script
        // handler.
        final IDocumentBinder binder = new AdfControllerDocumentBinder(document);
        return binder.createBinding(dbc, targetTagAttribute, modelReference);
      }

      public Binding createBinding(DataBindingContext dbc, IObservableValue targetTagAttribute, IObservableValue modelReference, IDocumentBinderContext bindingContext)
      {
        // The binder context is dropped, so both overloads yield the same kind of binding.
        return createBinding(dbc, targetTagAttribute, modelReference);
      }

    };
  }
}
