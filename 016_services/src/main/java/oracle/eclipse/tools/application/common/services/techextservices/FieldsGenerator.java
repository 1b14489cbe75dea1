/*
 * Abstract document content generator that gives the superclass a new, empty, mutable field list
 * when it is built.
 */
package oracle.eclipse.tools.application.common.services.techextservices;

import java.util.ArrayList;

import oracle.eclipse.tools.application.common.services.documentservices.AbstractDocumentContentGenerator;
import oracle.eclipse.tools.common.services.document.IDocument;

/**
 * Common base class for generating fields.
 */
public  abstract class FieldsGenerator extends AbstractDocumentContentGenerator {

	protected FieldsGenerator(final IDocument document, final String displayName) {
		super(document, displayName);
		// A new list is made for each instance, so two generators never share field state.
		setFields(new ArrayList());
	}

}
