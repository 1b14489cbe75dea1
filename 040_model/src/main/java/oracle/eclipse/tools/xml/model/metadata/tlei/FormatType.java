/*
 * Holds optional content-format and line-break enum settings.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei;

import org.eclipse.emf.ecore.EObject;

public interface FormatType extends EObject {
	ContentFormatType getContentFormat();
	void setContentFormat(ContentFormatType value);
	/**
	 * Unset clears the value so isSet reports false, telling an absent value apart from one set to
	 * the default.
	 */
	void unsetContentFormat();
	boolean isSetContentFormat();

	LineBreakType getLineBreak();
	void setLineBreak(LineBreakType value);
	void unsetLineBreak();
	boolean isSetLineBreak();
}
