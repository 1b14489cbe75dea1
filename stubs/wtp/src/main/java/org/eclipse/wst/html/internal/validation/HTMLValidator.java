/* Stand-in for the Web Tools Platform HTML validation: a plain stand-in that lets the callers run. */
package org.eclipse.wst.html.internal.validation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.internal.core.Message;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The HTML syntax validator: a tag whose prefix no enclosing element declares is an unknown tag. */
public class HTMLValidator extends AbstractValidator {
	public ValidationResult validate(IResource resource, int kind, ValidationState state, IProgressMonitor monitor) {
		ValidationResult result = new ValidationResult();
		IStructuredModel model = null;
		try {
			model = StructuredModelManager.getModelManager().getModelForRead((IFile) resource);
			if (model instanceof IDOMModel) {
				check(((IDOMModel) model).getDocument(), (IFile) resource, model, result, monitor);
			}
		} catch (Exception e) {
			org.eclipse.core.runtime.Platform.getLog(HTMLValidator.class).error(e.getMessage(), e);
		} finally {
			if (model != null) {
				model.releaseFromRead();
			}
		}
		return result;
	}

	/**
	 * This stub reports only elements whose name prefix no enclosing element declares with an
	 * xmlns attribute; the Web Tools Platform's HTML validator checks far more of the HTML syntax,
	 * such as nesting and attributes.
	 */
	private static void check(Node node, IFile file, IStructuredModel model, ValidationResult result, IProgressMonitor monitor) throws Exception {
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
			int colon = n.getNodeName().indexOf(':');
			if (n instanceof IDOMElement && colon > 0 && !declared((Element) n, "xmlns:" + n.getNodeName().substring(0, colon))) {
				int start = ((IDOMElement) n).getStartOffset() + 1;
				Message m = new Message(null, IMessage.NORMAL_SEVERITY, "Unknown tag (" + n.getNodeName() + ").");
				m.setOffset(start);
				m.setLength(n.getNodeName().length());
				m.setLineNo(model.getStructuredDocument().getLineOfOffset(start) + 1);
				m.setTargetObject(file);
				result.getReporter(monitor).addMessage(null, m);
			}
			check(n, file, model, result, monitor);
		}
	}

	private static boolean declared(Element e, String attribute) {
		for (Node n = e; n instanceof Element; n = n.getParentNode()) {
			if (((Element) n).hasAttribute(attribute)) {
				return true;
			}
		}
		return false;
	}
}
