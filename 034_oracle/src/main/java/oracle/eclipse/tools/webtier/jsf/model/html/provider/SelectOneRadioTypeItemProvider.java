/*
 * Supplies the editing-time presentation of a radio-button select-one tag model object: its
 * property sheet entries, tree label, icon and viewer refresh on change. getPropertyDescriptors
 * builds one list of descriptors and reuses it. The parent input-tag provider adds its own entries
 * first, then 32 add methods each append one more, tying a model feature to a localized display
 * name and description. getText, getImage and every descriptor string are resolved through the
 * locator that getResourceLocator returns. notifyChanged refreshes cached children, then turns
 * changes to a fixed range of feature IDs into label-only viewer updates and passes all other
 * changes to the parent provider.
 */
package oracle.eclipse.tools.webtier.jsf.model.html.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.UIInputTagItemProvider;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectOneRadioType;
import oracle.eclipse.tools.webtier.jsf.ui.html.provider.Jsf_htmlEditPlugin;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemColorProvider;
import org.eclipse.emf.edit.provider.IItemFontProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITableItemColorProvider;
import org.eclipse.emf.edit.provider.ITableItemFontProvider;
import org.eclipse.emf.edit.provider.ITableItemLabelProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * Adapter that the editing framework attaches to SelectOneRadioType model objects. It inherits
 * child handling and the base input-tag descriptors from UIInputTagItemProvider, and adds the HTML
 * event, focus, style, language, enable, message and radio-specific attributes. The long interface
 * list declares which editing-framework roles this adapter can fill, such as tree content, table
 * labels, colors, fonts and property source, so a composed adapter factory can hand it out for any
 * of them.
 */
public class SelectOneRadioTypeItemProvider
        extends UIInputTagItemProvider
    implements
        IEditingDomainItemProvider,
        IStructuredItemContentProvider,
        ITreeItemContentProvider,
        IItemLabelProvider,
        IItemPropertySource,
        ITableItemLabelProvider,
        ITableItemColorProvider,
        ITableItemFontProvider,
        IItemColorProvider,
        IItemFontProvider {
    /**
     * This constructs an instance from a factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    public SelectOneRadioTypeItemProvider(AdapterFactory adapterFactory) {
        // The factory is kept by the superclass as adapterFactory. Every add method below casts it
        // to ComposeableAdapterFactory, so a factory that is not composeable makes building
        // descriptors throw ClassCastException.
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        // The descriptor list is cached in the inherited itemPropertyDescriptors field. It is
        // built only while that field is still null, so it is shared by every object this provider
        // instance adapts, and the object argument does not change the result after the first
        // call. If the field is not null, a later change to the add calls has no effect until the
        // list is cleared.
        if (itemPropertyDescriptors == null) {
            // The superclass call must run first. It creates the list and fills in the inherited
            // descriptors, and each add method below calls add on that list, which would throw
            // NullPointerException if the list were still null.
            super.getPropertyDescriptors(object);

            // Append order is display order in a property sheet that does not sort. With no
            // category passed, all 32 appended entries follow the inherited ones in this order.
            // Title comes before Border here, although their methods are declared in the other
            // order.
            addOnkeyupPropertyDescriptor(object);
            addOnkeypressPropertyDescriptor(object);
            addOnmouseupPropertyDescriptor(object);
            addOnmouseoutPropertyDescriptor(object);
            addOnmousemovePropertyDescriptor(object);
            addOnkeydownPropertyDescriptor(object);
            addOnmouseoverPropertyDescriptor(object);
            addOnmousedownPropertyDescriptor(object);
            addOnfocusPropertyDescriptor(object);
            addOnblurPropertyDescriptor(object);
            addTabindexPropertyDescriptor(object);
            addAccesskeyPropertyDescriptor(object);
            addOnchangePropertyDescriptor(object);
            addDisabledPropertyDescriptor(object);
            addStyleClassPropertyDescriptor(object);
            addStylePropertyDescriptor(object);
            addLangPropertyDescriptor(object);
            addDirPropertyDescriptor(object);
            addOndblclickPropertyDescriptor(object);
            addOnclickPropertyDescriptor(object);
            addOnselectPropertyDescriptor(object);
            addDisabledClassPropertyDescriptor(object);
            addReadonlyPropertyDescriptor(object);
            addEnabledClassPropertyDescriptor(object);
            addRequiredMessagePropertyDescriptor(object);
            addConverterMessagePropertyDescriptor(object);
            addValidatorMessagePropertyDescriptor(object);
            addLabelPropertyDescriptor(object);
            addTitlePropertyDescriptor(object);
            addBorderPropertyDescriptor(object);
            addHideNoSelectionOptionPropertyDescriptor(object);
            addLayoutPropertyDescriptor(object);
        }
        // The live cached list is returned rather than a copy, so a caller that changes it changes
        // what later calls return.
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Onkeyup feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addOnkeyupPropertyDescriptor(Object object) {
        // Builds one descriptor with createItemPropertyDescriptor. The arguments after the feature
        // mean settable true, multi-line false and sort-choices false, with the generic value
        // image and no category or filter flags. The root adapter factory is passed so the
        // descriptor finds adapters through the whole composed factory, not just this one. The
        // description fills the "_UI_PropertyDescriptor_description" pattern with the localized
        // feature name and the localized owning-type name. The object argument is never read.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientGestureListener_onkeyup_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onkeyup_feature", "_UI_ClientGestureListener_type"),
                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYUP,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Onkeypress feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addOnkeypressPropertyDescriptor(Object object) {
        // Built the same way as onkeyup. The name and the type in its description come from the
        // ClientGestureListener keys, so editing those keys in the resource bundle changes what
        // the sheet shows.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientGestureListener_onkeypress_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onkeypress_feature", "_UI_ClientGestureListener_type"),
                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYPRESS,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Onmouseup feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addOnmouseupPropertyDescriptor(Object object) {
        // Same pattern for a ClientGestureListener feature. Only the bundle keys and the feature
        // literal differ from its neighbours, so copying a method here means changing all three
        // together.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientGestureListener_onmouseup_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmouseup_feature", "_UI_ClientGestureListener_type"),
                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEUP,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Onmouseout feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addOnmouseoutPropertyDescriptor(Object object) {
        // Same ClientGestureListener pattern. Making this entry read-only in the sheet means
        // changing the first boolean after the feature literal.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientGestureListener_onmouseout_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmouseout_feature", "_UI_ClientGestureListener_type"),
                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEOUT,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Onmousemove feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addOnmousemovePropertyDescriptor(Object object) {
        // Same ClientGestureListener pattern. The value stays single-line because the multi-line
        // flag is false, as it is for every entry in this class.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientGestureListener_onmousemove_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmousemove_feature", "_UI_ClientGestureListener_type"),
                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEMOVE,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Onkeydown feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addOnkeydownPropertyDescriptor(Object object) {
        // Same ClientGestureListener pattern. The feature literal is taken from HtmlPackage, not
        // from the faces tag base package.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientGestureListener_onkeydown_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onkeydown_feature", "_UI_ClientGestureListener_type"),
                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYDOWN,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Onmouseover feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addOnmouseoverPropertyDescriptor(Object object) {
        // Same ClientGestureListener pattern. With a null category, this entry is listed in the
        // sheet's default group along with the others.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientGestureListener_onmouseover_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmouseover_feature", "_UI_ClientGestureListener_type"),
                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEOVER,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Onmousedown feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addOnmousedownPropertyDescriptor(Object object) {
        // Last of the ClientGestureListener entries appended in getPropertyDescriptors, before the
        // focus-listener group starts.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientGestureListener_onmousedown_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmousedown_feature", "_UI_ClientGestureListener_type"),
                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEDOWN,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Onfocus feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addOnfocusPropertyDescriptor(Object object) {
        // Same construction, switching to the ClientFocusListener bundle keys. The description
        // therefore names that type instead of the gesture-listener type.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientFocusListener_onfocus_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_ClientFocusListener_onfocus_feature", "_UI_ClientFocusListener_type"),
                HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ONFOCUS,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Onblur feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addOnblurPropertyDescriptor(Object object) {
        // ClientFocusListener entry. Its key pair must match an existing bundle entry, or the
        // lookup through getString fails at the point the descriptor is built.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientFocusListener_onblur_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_ClientFocusListener_onblur_feature", "_UI_ClientFocusListener_type"),
                HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ONBLUR,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Tabindex feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addTabindexPropertyDescriptor(Object object) {
        // ClientFocusListener entry. Like every entry here it uses the generic value image, so the
        // sheet gives no type-specific icon for a numeric-looking attribute.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientFocusListener_tabindex_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_ClientFocusListener_tabindex_feature", "_UI_ClientFocusListener_type"),
                HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__TABINDEX,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Accesskey feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addAccesskeyPropertyDescriptor(Object object) {
        // Last ClientFocusListener entry, built the same way as the other three in that group.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientFocusListener_accesskey_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_ClientFocusListener_accesskey_feature", "_UI_ClientFocusListener_type"),
                HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ACCESSKEY,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Onchange feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addOnchangePropertyDescriptor(Object object) {
        // Uses the ChangeableClientFocusListener keys and literal. It is appended just after the
        // plain focus-listener entries, which keeps the two related groups next to each other in
        // the list.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ChangeableClientFocusListener_onchange_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_ChangeableClientFocusListener_onchange_feature", "_UI_ChangeableClientFocusListener_type"),
                HtmlPackage.Literals.CHANGEABLE_CLIENT_FOCUS_LISTENER__ONCHANGE,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Disabled feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addDisabledPropertyDescriptor(Object object) {
        // ChangeableClientFocusListener entry. The sort-choices flag is false, so any choice list
        // the framework offers keeps the model's order.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ChangeableClientFocusListener_disabled_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_ChangeableClientFocusListener_disabled_feature", "_UI_ChangeableClientFocusListener_type"),
                HtmlPackage.Literals.CHANGEABLE_CLIENT_FOCUS_LISTENER__DISABLED,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Style Class feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addStyleClassPropertyDescriptor(Object object) {
        // CSSStyledTag entry. Its name and description are resolved through the same locator as
        // every other string here, the one getResourceLocator returns.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_CSSStyledTag_styleClass_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_CSSStyledTag_styleClass_feature", "_UI_CSSStyledTag_type"),
                HtmlPackage.Literals.CSS_STYLED_TAG__STYLE_CLASS,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Style feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addStylePropertyDescriptor(Object object) {
        // Second CSSStyledTag entry, built exactly like styleClass except for its key and feature
        // literal.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_CSSStyledTag_style_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_CSSStyledTag_style_feature", "_UI_CSSStyledTag_type"),
                HtmlPackage.Literals.CSS_STYLED_TAG__STYLE,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Lang feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addLangPropertyDescriptor(Object object) {
        // Language entry. The description's second key names the Language type so the sheet text
        // says which group the attribute belongs to.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_Language_lang_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_Language_lang_feature", "_UI_Language_type"),
                HtmlPackage.Literals.LANGUAGE__LANG,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Dir feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addDirPropertyDescriptor(Object object) {
        // Second Language entry, built the same way as lang.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_Language_dir_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_Language_dir_feature", "_UI_Language_type"),
                HtmlPackage.Literals.LANGUAGE__DIR,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Ondblclick feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addOndblclickPropertyDescriptor(Object object) {
        // Clickable entry. It is appended after the language entries, even though its event kind
        // sits with the gesture handlers above.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_Clickable_ondblclick_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_Clickable_ondblclick_feature", "_UI_Clickable_type"),
                HtmlPackage.Literals.CLICKABLE__ONDBLCLICK,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Onclick feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addOnclickPropertyDescriptor(Object object) {
        // Second Clickable entry, built the same way as ondblclick.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_Clickable_onclick_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_Clickable_onclick_feature", "_UI_Clickable_type"),
                HtmlPackage.Literals.CLICKABLE__ONCLICK,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Onselect feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addOnselectPropertyDescriptor(Object object) {
        // Selectable entry. It uses the Selectable bundle keys and the HtmlPackage literal.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_Selectable_onselect_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_Selectable_onselect_feature", "_UI_Selectable_type"),
                HtmlPackage.Literals.SELECTABLE__ONSELECT,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Disabled Class feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addDisabledClassPropertyDescriptor(Object object) {
        // First of three Enable entries. They follow the selectable entry in the list.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_Enable_disabledClass_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_Enable_disabledClass_feature", "_UI_Enable_type"),
                HtmlPackage.Literals.ENABLE__DISABLED_CLASS,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Readonly feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addReadonlyPropertyDescriptor(Object object) {
        // Enable entry, built like disabledClass with its own key and literal.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_Enable_readonly_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_Enable_readonly_feature", "_UI_Enable_type"),
                HtmlPackage.Literals.ENABLE__READONLY,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Enabled Class feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addEnabledClassPropertyDescriptor(Object object) {
        // Last Enable entry appended, after readonly.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_Enable_enabledClass_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_Enable_enabledClass_feature", "_UI_Enable_type"),
                HtmlPackage.Literals.ENABLE__ENABLED_CLASS,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Required Message feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addRequiredMessagePropertyDescriptor(Object object) {
        // Unlike the entries above, the feature literal comes from FacesTagBasePackage rather than
        // HtmlPackage. The bundle keys still resolve through this provider's own locator.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_InputMessagesTag_requiredMessage_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_InputMessagesTag_requiredMessage_feature", "_UI_InputMessagesTag_type"),
                FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__REQUIRED_MESSAGE,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Converter Message feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addConverterMessagePropertyDescriptor(Object object) {
        // InputMessagesTag entry from FacesTagBasePackage, built the same way as requiredMessage.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_InputMessagesTag_converterMessage_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_InputMessagesTag_converterMessage_feature", "_UI_InputMessagesTag_type"),
                FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__CONVERTER_MESSAGE,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Validator Message feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addValidatorMessagePropertyDescriptor(Object object) {
        // Third InputMessagesTag entry, closing that group in the append order.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_InputMessagesTag_validatorMessage_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_InputMessagesTag_validatorMessage_feature", "_UI_InputMessagesTag_type"),
                FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__VALIDATOR_MESSAGE,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Label feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addLabelPropertyDescriptor(Object object) {
        // SelectCommonAttrs entry. In getPropertyDescriptors it is directly followed by title,
        // which uses the same type key.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_SelectCommonAttrs_label_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_SelectCommonAttrs_label_feature", "_UI_SelectCommonAttrs_type"),
                HtmlPackage.Literals.SELECT_COMMON_ATTRS__LABEL,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Border feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addBorderPropertyDescriptor(Object object) {
        // First of three entries whose feature literal and type key belong to SelectOneRadioType
        // itself. It is appended after title.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_SelectOneRadioType_border_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_SelectOneRadioType_border_feature", "_UI_SelectOneRadioType_type"),
                HtmlPackage.Literals.SELECT_ONE_RADIO_TYPE__BORDER,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Hide No Selection Option feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addHideNoSelectionOptionPropertyDescriptor(Object object) {
        // SelectOneRadioType entry, appended between border and layout.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_SelectOneRadioType_hideNoSelectionOption_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_SelectOneRadioType_hideNoSelectionOption_feature", "_UI_SelectOneRadioType_type"),
                HtmlPackage.Literals.SELECT_ONE_RADIO_TYPE__HIDE_NO_SELECTION_OPTION,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Layout feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addLayoutPropertyDescriptor(Object object) {
        // SelectOneRadioType entry. Its add call is the last in getPropertyDescriptors, so it ends
        // the list.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_SelectOneRadioType_layout_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_SelectOneRadioType_layout_feature", "_UI_SelectOneRadioType_type"),
                HtmlPackage.Literals.SELECT_ONE_RADIO_TYPE__LAYOUT,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This adds a property descriptor for the Title feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addTitlePropertyDescriptor(Object object) {
        // Second SelectCommonAttrs entry. It is declared last in the class but appended before
        // border.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_SelectCommonAttrs_title_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_SelectCommonAttrs_title_feature", "_UI_SelectCommonAttrs_type"),
                HtmlPackage.Literals.SELECT_COMMON_ATTRS__TITLE,
                true,
                false,
                false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null,
                null));
    }

    /**
     * This returns the SelectOneRadioType icon.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    public Object getImage(Object object) {
        // Loads the icon by path from the plugin's image resources. overlayImage then lets the
        // framework decorate it according to the object's state before viewers show it.
        return overlayImage(object, getResourceLocator().getImage("full/obj16/SelectOneRadioType"));
    }

    /**
     * This returns the label text for the adapted class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    @Override
    public String getText(Object object) {
        // Casts without checking, so passing anything other than a SelectOneRadioType throws
        // ClassCastException. The id is the only part of the object used for the label.
        String label = ((SelectOneRadioType) object).getId();
        // A null or zero-length id gives only the localized type name. Otherwise the id follows it
        // after one space; for example, an id of "size" gives the type name, a space, then "size".
        // Non-empty ids are used as they are, so an id of only spaces still adds the suffix.
        return label == null || label.length() == 0 ?
            getString("_UI_SelectOneRadioType_type") :
            getString("_UI_SelectOneRadioType_type") + " " + label;
    }

    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached
     * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    @Override
    public void notifyChanged(Notification notification) {
        // Runs before the switch so that cached child lists match the model before any viewer is
        // told to refresh.
        updateChildren(notification);

        // feature IDs of the attributes that have property descriptors in this provider
        switch (notification.getFeatureID(SelectOneRadioType.class)) {
            // Any ID from 12 through 43 inclusive, 32 values, matches the 32 add calls in
            // getPropertyDescriptors. The IDs are resolved against SelectOneRadioType, so the same
            // numbers mean this class's feature numbering.
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
                // The flags ask viewers to update only the label, not to re-read children, since
                // these attributes do not change the tree's structure. The early return keeps
                // super from firing a second notification for the same change.
                fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
                return;
        }
        // IDs outside the range, such as features defined higher up the model hierarchy, are left
        // to UIInputTagItemProvider to decide how viewers refresh.
        super.notifyChanged(notification);
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
     * that can be created under this object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    @Override
    protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
        // Only delegates, so the child-creation choices offered for a radio select are exactly the
        // ones the parent input-tag provider lists.
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

    /**
     * Return the resource locator for this item provider's resources.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    @Override
    public ResourceLocator getResourceLocator() {
        // Every getString key and every image path in this class resolves through this plugin
        // instance. Moving the bundle entries or icons to another plugin without changing this
        // return makes those lookups fail.
        return Jsf_htmlEditPlugin.INSTANCE;
    }

}
