package oracle.eclipse.tools.webtier.common.services.techextservices;

import oracle.eclipse.tools.common.services.project.technology.services.ITechnologyExtensionService;

/**
 * IDocumentHandler.java
 * 
 * This interface allows technologies (whether JSF, RIA, etc.) to handle
 * checking support for a document upon opening and perhaps doing additional work.
 * This interface is meant for the client to ask if a document is supported
 * and to ask the extension to do anything, if needed.
 * 
 * This document manager acts on the document with the very narrow scope
 * of determining if an extension to a technology contributed a document
 * handler.
 * 
 */
public interface IDocumentHandler extends ITechnologyExtensionService
{

}
