package oracle.eclipse.tools.webtier.ui.tagdrop;

import org.eclipse.jst.jsf.common.dom.TagIdentifier;

/**
 * The validation of tags relies on their tag identifier and the structural
 * feature identifier of an attribute used to base the validation on. Clients
 * which provisions this interface can improve their validation correctness.
 * 
 */
public interface IValidationTagIdentifier {
	public TagIdentifier getTagIdentifier();

	/**
	 * Identifies the attribute whose value the style class validation is based on.
	 */
	public int getStyleClassStructuralFeatureIdentifier();
}
