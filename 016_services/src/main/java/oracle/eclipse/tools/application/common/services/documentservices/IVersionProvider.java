/*
 * Declares a document service that turns a version string into an IVersion object for callers.
 */
package oracle.eclipse.tools.application.common.services.documentservices;

import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.common.services.document.IDocumentService;

public interface IVersionProvider extends IDocumentService {

	public IVersion getVersion(String version);
}
