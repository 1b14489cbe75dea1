/*
 * Metadata feature that names a chooser dialog factory class and gives the subtype and variation
 * of the value being chosen. Each constant is a fully qualified factory class name, built by
 * appending a simple class name to one shared package prefix. A value from getDCSFactory can
 * therefore be compared directly against these constants.
 */
package oracle.eclipse.tools.xml.model.metadata;

import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypeVariations;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;

import org.eclipse.jst.jsf.metadataprocessors.IMetaDataEnabledFeature;

public interface IChooseable extends IMetaDataEnabledFeature {

	/**
	 * The trailing dot lets each constant append a simple class name without adding a separator.
	 */
	String BASE_PKG = "oracle.eclipse.tools.xml.edit.ui.provider.";
	
	/**
	 * Two navigation case factories, one of them specific to JSF.
	 */
	String JSF_NAV_CASE_DCSF = BASE_PKG + "SelectJSFNavigationCaseDialogCreationStrategyFactory";
	String NAV_CASE_DCSF = BASE_PKG + "SelectNavigationCaseDialogCreationStrategyFactory";
	
	String RESOURCE_KEY_DCSF = BASE_PKG + "ResourceKeyDialogCreationStrategyFactory";
	
	String RESOURCE_BASE_NAME_DCSF = BASE_PKG + "ResourceBaseNameDialogCreationStrategyFactory";

	String CHOOSE_TYPE_DCSF = BASE_PKG + "ChooseTypeDialogCreationStrategyFactory";
	
	String SELECT_STYLE_DCSF = BASE_PKG + "SelectStyleDialogCreationStrategyFactory";
	String SELECT_STYLE_CLASS_DCSF = BASE_PKG + "SelectStyleClassDialogCreationStrategyFactory";
	/**
	 * The extended style class factory's simple name drops the word Select that its constant name
	 * keeps.
	 */
	String EXT_SELECT_STYLE_CLASS_DCSF = BASE_PKG + "ExtStyleClassDialogCreationStrategyFactory";

	String ID_DCSF = BASE_PKG + "IdChooserDialogCreationStrategyFactory";

	String IMAGE_URI_DCSF = BASE_PKG + "ImageUriDialogCreationStrategyFactory";
	String XML_URI_DCSF = BASE_PKG + "XmlUriDialogCreationStrategyFactory";
	String CSS_HREF_DCSF = BASE_PKG + "CssHrefDialogCreationStrategyFactory";

	String URI_ABSOLUTE_DCSF = BASE_PKG + "UriAbsoluteDialogCreationStrategyFactory";
	String URI_RELATIVE_DCSF = BASE_PKG + "UriRelativeDialogCreationStrategyFactory";
	
	String VALIDATOR_ID_DCSF = BASE_PKG + "ValidatorIdDialogCreationStrategyFactory";
	String CONVERTER_ID_DCSF = BASE_PKG + "ConverterIdDialogCreationStrategyFactory";

	String TIME_ZONE_DCSF = BASE_PKG + "TimeZoneDialogCreationStrategyFactory";
	
	/**
	 * The simple name here says Fragment, while the constant name adds URI.
	 */
	String MAF_FRAGMENT_URI_DCSF = BASE_PKG + "MAFFragmentDialogCreationStrategyFactory" ;	
	
	/**
	 * Qualified class name of the dialog creation strategy factory for this feature, such as one
	 * of the constants above.
	 */
	String getDCSFactory();
	
	SubTypes getSubtype();
	
	SubTypeVariations getVariation();
}
