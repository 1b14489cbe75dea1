package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypeVariations;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;

/**
 * FactoryMapper used to create IDialogCreationStrategyFactory implementations.
 */
@SuppressWarnings("nls")
public final class SubTypesToFactoryMapper
{

    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final SubTypesToFactoryMapper INSTANCE = new SubTypesToFactoryMapper();

    /**
     * Use the instance instead.
     */
    private SubTypesToFactoryMapper()
    {
        super();
    }

    /**
     * Returns a new factory on each call, or null for any subtype without a dialog; callers must
     * handle null.
     */
    public IDialogCreationStrategyFactory getDialogCreationStrategyFactory(SubTypes subtype, SubTypeVariations subtypeVariation)
    {
        switch (subtype)
        {
            // Open Dialog for choosing data type.
            case DATA_TYPE_SUBTYPE:
            // Listener subtypes reuse the type chooser because a listener attribute names a class.
            case JSF_VALUE_LISTENER_SUBTYPE:
            case JSF_ACTION_LISTENER_SUBTYPE:
                return new ChooseTypeDialogCreationStrategyFactory();

            // Open Dialog for choosing style.
            case STYLE_SUBTYPE:
                return new SelectStyleDialogCreationStrategyFactory();

            // open dialog to show possible style class selections
            case ADF_STYLE_CLASS_SUBTYPE:
            case STYLE_CLASS_SUBTYPE:
                return new SelectStyleClassDialogCreationStrategyFactory();

            // open dialog to select a navigation case
            case JSF_ACTION_SUBTYPE:
            case ADF_ACTION_SUBTYPE:
                return new SelectJSFNavigationCaseDialogCreationStrategyFactory();

            // Open Resource Bundle Base Name dialog
            case RESOURCE_BUNDLE_BASENAME:
                return new ResourceBaseNameDialogCreationStrategyFactory();

            // Open Resource Key dialog
            case RESOURCE_KEY_SUBTYPE:
                return new ResourceKeyDialogCreationStrategyFactory();

            case JSF_VALIDATOR_ID_SUBTYPE:
                return new ValidatorIdDialogCreationStrategyFactory();

            case JSF_CONVERTER_ID_SUBTYPE:
                return new ConverterIdDialogCreationStrategyFactory();

            case TIME_ZONE_SUBTYPE:
                return new TimeZoneDialogCreationStrategyFactory();

            // Open URI dialog.
            case URI_SUBTYPE:
                // Only an absolute URI variation or a stylesheet variation changes the dialog; any
                // other variation, including null, gets the relative URI dialog.
                if (subtypeVariation == SubTypeVariations.ABSOLUTE_URI_SUBTYPE_VARIATION)
                {
                    return new UriDialogCreationStrategyFactory(true);
                }
                else if (subtypeVariation == SubTypeVariations.STYLESHEET_URI_SUBTYPE_VARIATION)
                {
                    return new CssHrefDialogCreationStrategyFactory();
                }

                return new UriDialogCreationStrategyFactory(false);

            // Open Icon URI dialog.
            case IMAGE_URI_SUBTYPE:
                return new ImageUriDialogCreationStrategyFactory();
                
            // Open XML URI dialog
            case XML_URI_SUBTYPE:
                return new XmlUriDialogCreationStrategyFactory();

            default:
                return null;
        }
    }
}
