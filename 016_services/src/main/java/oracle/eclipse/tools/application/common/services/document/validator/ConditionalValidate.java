/*
 * Wraps a validator so that it runs only when a condition holds for the file and document.
 * Otherwise nothing is added to the reporter and false is returned.
 */
package oracle.eclipse.tools.application.common.services.document.validator;

import java.util.List;

import oracle.eclipse.tools.common.services.catalogue.message.CataloguedMessage;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;

public class ConditionalValidate implements Validate {

	private final Condition condition;
	private final Validate validate;

	public ConditionalValidate(Validate validate, Condition condition) {
		this.condition = condition;
		this.validate = validate;

	}

	public boolean validate(IFile targetFile, Document document,
			List<CataloguedMessage> reporter) {
		// The condition is checked first, so the wrapped validator never sees a document the
		// condition rejects.
		if (condition.evaluate(targetFile, document)) {
			return validate.validate(targetFile, document, reporter);
		}
		return false;
	}

}
