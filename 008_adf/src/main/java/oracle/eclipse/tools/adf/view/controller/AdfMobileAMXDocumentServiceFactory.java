/*
 * Creates AMX-specific adapters for an AMX document when asked by adapter type. It returns a
 * file-variables cache provider, a namespace-context factory, or a navigation-case provider. Any
 * other adapter type yields null.
 */
package oracle.eclipse.tools.adf.view.controller;

import oracle.eclipse.tools.adf.view.ADFAMXNamespaceContextFactory;
import oracle.eclipse.tools.adf.view.ADFMobileTechnologyExtension;
import oracle.eclipse.tools.application.common.services.documentservices.WebtierDocumentServicesFactory;
import oracle.eclipse.tools.application.common.services.variables.IFileVariablesCacheProvider;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.util.INavigationCaseProvider;
import oracle.eclipse.tools.common.services.util.NavigationCaseDocumentServiceFactory;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContextFactory;

/**
 * AdfMobileAMXDocumentService factory is responsible for creating
 * document services associated with AMX document.
 */
public class AdfMobileAMXDocumentServiceFactory extends WebtierDocumentServicesFactory
{
  @Override
  protected Object internalDoCreateAdapter(Class<?> adapterType, IDocument document)
  {
    // Types are matched with equals on the Class object, so only these exact interface classes are
    // served, not subtypes.
    if (IFileVariablesCacheProvider.class.equals(adapterType))
    {
      return new ADFMobileTechnologyExtension.AMXFileVariablesCacheProvider(document);
    }
    else if (INamespaceContextFactory.class.equals(adapterType))
      return new ADFAMXNamespaceContextFactory();
    // The branches above all return, so this plain if still acts as the next step of the chain.
    if (INavigationCaseProvider.class.equals(adapterType))
    {
      return new NavigationCaseDocumentServiceFactory(document);
    }
    // Any other adapter type gets null here and is not passed on to the superclass.
    return null;
  }
}
