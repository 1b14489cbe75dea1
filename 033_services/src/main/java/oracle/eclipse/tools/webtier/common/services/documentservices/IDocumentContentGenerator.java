package oracle.eclipse.tools.webtier.common.services.documentservices;

import org.eclipse.emf.ecore.EObject;

/**
 * The Interface IDocumentContentGenerator.
 */
public interface IDocumentContentGenerator {

	/**
	 * @return the EObject fragment for the document content
	 */
	EObject getFragment();
	
	
	/**
	 * @return the display name for this generator
	 */
	String getDisplayName();
}
