/*
 * Generates a jsp getProperty element from the first selected value reference. getFragment creates
 * an unbound GetPropertyType through the document's EStoreFactory adapter and names it after the
 * referenced variable. It also sets the element's property to the reference's field name when that
 * field resolves for the document's file.
 */
package oracle.eclipse.tools.webtier.jsp.document;

import oracle.eclipse.tools.application.common.services.documentservices.IValueBindableComponentProvider;
import oracle.eclipse.tools.application.common.services.techextservices.FieldsGenerator;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.jsp.Messages;
import oracle.eclipse.tools.webtier.jsp.model.jsp.GetPropertyType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.xml.model.emfbinding.EStoreFactory;

import org.eclipse.emf.ecore.EObject;

public class JSPGetPropertyFieldGenerator extends FieldsGenerator {

	public JSPGetPropertyFieldGenerator(IDocument doc) {
		super(doc, Messages.JSPGetPropertyFieldGenerator_Desc);
	}

	@Override
	protected IValueBindableComponentProvider getValueBindableComponentProvider() {
		return null;
	}

	@Override
	public EObject getFragment() {
		// Any non-empty list is accepted, but only its first entry is used; an empty or null list,
		// or a missing EStoreFactory adapter, yields null.
		if (getFieldsGenerationInfos() != null && getFieldsGenerationInfos().size() > 0) {
			@SuppressWarnings("rawtypes")
			EStoreFactory eStoreFactory = getDocument().getAdapter(EStoreFactory.class);

			if (eStoreFactory != null) {
				GetPropertyType getPropTag = (GetPropertyType) eStoreFactory
						.createUnboundEObject(JspPackage.Literals.GET_PROPERTY_TYPE);
				ValueReference valRef = getFieldsGenerationInfos().get(0)
						.getValueReference();

				Variable var = valRef.getVariable();
				String nameValue = var.getName();
				getPropTag.setName(nameValue);
				
				// The property is set only when the field resolves for the document's file;
				// otherwise the element carries just the variable name.
				if (valRef.getField(new FilePositionContext(//
						getDocument().getFile())) != null) {
					String propValue = valRef.getFieldName();
					getPropTag.setProperty(propValue);
				}

				return getPropTag;
			}
		}
	
		return null;
	}

}
