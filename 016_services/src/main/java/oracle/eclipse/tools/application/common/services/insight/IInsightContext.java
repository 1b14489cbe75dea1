/*
 * Declares the context that insight lookups read: the project, the document and the DOM node at
 * the current point.
 */
package oracle.eclipse.tools.application.common.services.insight;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Represents context to provide insight information for
 */
public interface IInsightContext {

  
	public IProject getProject();
  
  
	public IDocument getDocument() ;
  
  
	public IDOMNode getContextNode();
  
  
	/**
	 * Gives the project as a Project rather than an IProject.
	 */
	public Project getOepeProject();
}
