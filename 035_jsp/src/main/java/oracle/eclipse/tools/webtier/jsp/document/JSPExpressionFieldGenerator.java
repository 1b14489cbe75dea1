/*
 * Generates a JSP expression element for a single selected value reference. getFragment builds an
 * unbound ExpressionType through the document's EStoreFactory adapter and fills it with expression
 * text computed by a JSPScriptHandler for the document's file.
 */
package oracle.eclipse.tools.webtier.jsp.document;

import oracle.eclipse.tools.application.common.services.documentservices.IValueBindableComponentProvider;
import oracle.eclipse.tools.application.common.services.techextservices.FieldsGenerator;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.jsp.Messages;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ExpressionType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.xml.model.emfbinding.EStoreFactory;

import org.eclipse.emf.ecore.EObject;

public class JSPExpressionFieldGenerator extends FieldsGenerator {

	public JSPExpressionFieldGenerator(IDocument doc) {
		super(doc, Messages.JSPExpressionFieldGenerator_displayName);
	}

	@Override
	protected IValueBindableComponentProvider getValueBindableComponentProvider() {
		return null;
	}

	@Override
	public EObject getFragment() {
		// Exactly one generation info is required; none, several, or a document without an
		// EStoreFactory adapter give null.
		if (getFieldsGenerationInfos() != null
				&& getFieldsGenerationInfos().size() == 1) {

			@SuppressWarnings("rawtypes")
			EStoreFactory eStoreFactory = //
			getDocument().getAdapter(EStoreFactory.class);

			if (eStoreFactory != null) {
				ExpressionType expr = (ExpressionType) eStoreFactory
						.createUnboundEObject(JspPackage.Literals.EXPRESSION_TYPE);
				expr.setExpression(getExpressionValue());

				return expr;
			}
		}
		return null;
	}

	private String getExpressionValue() {
		// Index zero is valid here because getFragment first checks that the list holds exactly
		// one entry.
		ValueReference valRef = getFieldsGenerationInfos().get(0)
				.getValueReference();

		return new JSPScriptHandler(//
				new FilePositionContext(getDocument().getFile()))
				.computeExpression(valRef, false);

	}

}
