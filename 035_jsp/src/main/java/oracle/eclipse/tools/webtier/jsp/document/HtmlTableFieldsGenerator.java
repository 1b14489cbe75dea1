/*
 * Field generator labelled as a read-only HTML table. For every value reference its bindable tag
 * is an unbound JSF html outputText element, created through the store factory, and getFragment
 * returns no fragment.
 */
package oracle.eclipse.tools.webtier.jsp.document;

import oracle.eclipse.tools.application.common.services.documentservices.IValueBindableComponentProvider;
import oracle.eclipse.tools.application.common.services.techextservices.FieldsGenerator;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.emf.ecore.EObject;

public class HtmlTableFieldsGenerator extends FieldsGenerator {

	private IValueBindableComponentProvider _valueBindableComponentProvider;

	public HtmlTableFieldsGenerator(IDocument document) {
		super(document, "HTML Table (readonly)");
	}

	public EObject getFragment() {
		return null;
	}

	/**
	 * The value reference is not consulted, so every reference gets the same kind of tag.
	 */
	protected EObject getBindableTag(final ValueReference valRef) {
		// table row (read-only): you can bind to value reference and to the
		// item bean
		return getEStoreFactory().createUnboundEObject(
				"http://java.sun.com/jsf/html", "outputText");

	}

	@Override
	protected IValueBindableComponentProvider getValueBindableComponentProvider() {
		return _valueBindableComponentProvider;
	}

}
