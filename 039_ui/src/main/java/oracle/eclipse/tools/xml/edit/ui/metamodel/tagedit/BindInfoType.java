/*
 * Defines an EMF model object that holds a field's binding settings: target and source kinds, a
 * value-reference filter, a custom dialog id and a dialog override option, each with a getter and
 * setter.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

import org.eclipse.emf.ecore.EObject;

public interface BindInfoType extends EObject {
	TargetKindType getTargetKind();

	void setTargetKind(TargetKindType value);

	SourceKindType getSourceKind();

	void setSourceKind(SourceKindType value);

	ValRefFilterType getValuRefFilter();

	void setValuRefFilter(ValRefFilterType value);

	String getCustomDialogId();

	void setCustomDialogId(String value);

	DialogOverrideOption getDialogOverrideOption();

	void setDialogOverrideOption(DialogOverrideOption value);

}
