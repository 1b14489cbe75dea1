package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import oracle.eclipse.tools.common.services.document.IDocument;

/**
 * An options model that knows the page document the component goes into.
 */
public interface IDocumentProviderOptionsModel
{
  IDocument getDocument();
}
