package oracle.eclipse.tools.application.common.services.techextservices;

import oracle.eclipse.tools.common.services.project.technology.services.ITechnologyExtensionService;

/**
 * Technology extension service for gaining control over various operations performed by IDocument
 * implementations.
 */
public interface IDocumentHandler extends ITechnologyExtensionService 
{
}
