/*
 * Translates a tlei subtype, plus an optional variation, into the fully qualified class name of a
 * dialog creation strategy factory, returned as a String. It is a stateless singleton, so INSTANCE
 * can be shared freely, and a null result means that no dialog factory is mapped for the subtype.
 */
package oracle.eclipse.tools.xml.model.metadata.impl;

import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypeVariations;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;

public final class DCSFactoryMapper {
	public static final DCSFactoryMapper INSTANCE = new DCSFactoryMapper();
	
	private DCSFactoryMapper() {		
	}

	/**
	 * Precondition: subtype is non-null, because switching on a null enum throws
	 * NullPointerException. subtypeVariation may be null and is only consulted for URI_SUBTYPE.
	 */
	public String getDCSFactory(final SubTypes subtype, final SubTypeVariations subtypeVariation)	{
		switch (subtype) {
		case URI_SUBTYPE:
			if (subtypeVariation == SubTypeVariations.STYLESHEET_URI_SUBTYPE_VARIATION) {
				return "oracle.eclipse.tools.xml.edit.ui.provider.CssHrefDialogCreationStrategyFactory";
			} else if (subtypeVariation == SubTypeVariations.ABSOLUTE_URI_SUBTYPE_VARIATION) {
				return "oracle.eclipse.tools.xml.edit.ui.provider.UriAbsoluteDialogCreationStrategyFactory";
			} else {
				return "oracle.eclipse.tools.xml.edit.ui.provider.UriRelativeDialogCreationStrategyFactory";
			}
		case IMAGE_URI_SUBTYPE:
			return "oracle.eclipse.tools.xml.edit.ui.provider.ImageUriDialogCreationStrategyFactory";
		// These three subtypes fall through to share one type-chooser factory.
		case DATA_TYPE_SUBTYPE:
		case JSF_ACTION_LISTENER_SUBTYPE:				
		case JSF_VALUE_LISTENER_SUBTYPE:				
			return "oracle.eclipse.tools.xml.edit.ui.provider.ChooseTypeDialogCreationStrategyFactory";
		case RESOURCE_KEY_SUBTYPE:
			return "oracle.eclipse.tools.xml.edit.ui.provider.ResourceKeyDialogCreationStrategyFactory";
		case STYLE_SUBTYPE:
			return "oracle.eclipse.tools.xml.edit.ui.provider.SelectStyleDialogCreationStrategyFactory";
		case STYLE_CLASS_SUBTYPE:
		case ADF_STYLE_CLASS_SUBTYPE:
			return "oracle.eclipse.tools.xml.edit.ui.provider.SelectStyleClassDialogCreationStrategyFactory";
		case JSF_ACTION_SUBTYPE:
		case ADF_ACTION_SUBTYPE:
			return "oracle.eclipse.tools.xml.edit.ui.provider.SelectJSFNavigationCaseDialogCreationStrategyFactory";
		case RESOURCE_BUNDLE_BASENAME:
			return "oracle.eclipse.tools.xml.edit.ui.provider.ResourceBaseNameDialogCreationStrategyFactory";
		case JSF_VALIDATOR_ID_SUBTYPE:
			return "oracle.eclipse.tools.xml.edit.ui.provider.ValidatorIdDialogCreationStrategyFactory";
		case JSF_CONVERTER_ID_SUBTYPE:
			return "oracle.eclipse.tools.xml.edit.ui.provider.ConverterIdDialogCreationStrategyFactory";
		case TIME_ZONE_SUBTYPE:
			return "oracle.eclipse.tools.xml.edit.ui.provider.TimeZoneDialogCreationStrategyFactory";
		case XML_URI_SUBTYPE:
			return "oracle.eclipse.tools.xml.edit.ui.provider.XmlUriDialogCreationStrategyFactory";
		case ID_REF_SUBTYPE:
			return "oracle.eclipse.tools.xml.edit.ui.provider.IdChooserDialogCreationStrategyFactory";
		case MAF_STYLE_CLASS_SUBTYPE:
			return "oracle.eclipse.tools.xml.edit.ui.provider.ExtStyleClassDialogCreationStrategyFactory";
		case MAF_ACTION_SUBTYPE:
			return "oracle.eclipse.tools.xml.edit.ui.provider.SelectNavigationCaseDialogCreationStrategyFactory";
		case MAF_FRAGMENT_URI_SUBTYPE:
			return "oracle.eclipse.tools.xml.edit.ui.provider.MAFFragmentDialogCreationStrategyFactory";
		// Subtypes without an entry here, and any constants added to SubTypes later, return null
		// instead of throwing.
		default:
			return null;
		}
	}
}
