/*
 * A predicate on a file and its parsed document, which can be combined with another condition
 * through and.
 */
package oracle.eclipse.tools.application.common.services.document.validator;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;

public interface Condition {
	public boolean evaluate(IFile targetFile, Document document);

	public Condition and(Condition condition);
}
