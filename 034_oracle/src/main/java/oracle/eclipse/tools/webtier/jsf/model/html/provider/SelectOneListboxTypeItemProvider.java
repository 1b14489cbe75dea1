/*
 * Adapts SelectOneListboxType model objects for EMF editors: it builds their property sheet
 * entries, tree label and icon, and turns model change notifications into viewer updates.
 * getPropertyDescriptors fills the inherited itemPropertyDescriptors list once, first through the
 * superclass and then through thirty-one add methods. Each add method appends one settable,
 * single-line descriptor whose display name and description come from keys resolved by getString.
 * Those keys, the icon path and the label prefix are all looked up through the one locator
 * returned by getResourceLocator. notifyChanged asks viewers for a label refresh for a fixed range
 * of feature IDs and hands every other notification to the superclass.
 */
package oracle.eclipse.tools.webtier.jsf.model.html.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.UIInputTagItemProvider;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectOneListboxType;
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
 * This is the item provider adapter for a
 * {@link oracle.eclipse.tools.webtier.jsf.model.html.SelectOneListboxType} object. <!--
 * begin-user-doc --> <!-- end-user-doc -->
 */
public class SelectOneListboxTypeItemProvider extends UIInputTagItemProvider implements
        IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
        IItemLabelProvider, IItemPropertySource, ITableItemLabelProvider,
        ITableItemColorProvider, ITableItemFontProvider, IItemColorProvider, IItemFontProvider {
    /**
     * This constructs an instance from a factory and a notifier. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    public SelectOneListboxTypeItemProvider(AdapterFactory adapterFactory) {
        // The superclass keeps the factory as adapterFactory. Every descriptor method below casts
        // it to ComposeableAdapterFactory, so a factory of any other type makes the first
        // getPropertyDescriptors call fail with a ClassCastException.
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        // The list is built only once per provider instance. A null field means no descriptors
        // exist yet, and every later call skips this block and returns the cached list as it is.
        if (itemPropertyDescriptors == null) {
            // This must run before the add calls. Each add method dereferences
            // itemPropertyDescriptors without a null check, so this call has to leave the field
            // non-null. In the EMF base provider it creates the list and appends the inherited
            // descriptors.
            super.getPropertyDescriptors(object);

            // The order of these calls is the order the descriptors take in the list, after the
            // inherited ones. Onkeyup is the first one appended here.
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
            // Hide No Selection Option is thirtieth. Size comes last as the thirty-first, although
            // its method is declared before Title and this one. To change the list order, reorder
            // these calls rather than the method declarations.
            addHideNoSelectionOptionPropertyDescriptor(object);
            addSizePropertyDescriptor(object);
        }
        // Every call returns the same list instance, so a caller that modifies it changes what
        // later callers receive.
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Onkeyup feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addOnkeyupPropertyDescriptor(Object object) {
        // The arguments are, in order: the root of the composed adapter factory; the plugin
        // locator; the display name; a description made by substituting the texts of the feature
        // key and the type key into the description pattern; the model feature; then settable
        // true, multi-line false, sort-choices false; the generic value image; and null for both
        // category and filter flags.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientGestureListener_onkeyup_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_ClientGestureListener_onkeyup_feature",
                        "_UI_ClientGestureListener_type"),
                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYUP, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onkeypress feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addOnkeypressPropertyDescriptor(Object object) {
        // This is the second entry appended. It uses the same argument layout as onkeyup, with
        // both keys built on the ClientGestureListener prefix and the ONKEYPRESS literal from
        // HtmlPackage as the edited feature.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientGestureListener_onkeypress_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_ClientGestureListener_onkeypress_feature",
                        "_UI_ClientGestureListener_type"),
                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYPRESS, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onmouseup feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addOnmouseupPropertyDescriptor(Object object) {
        // This is the third entry. It edits the ClientGestureListener ONMOUSEUP feature on a
        // single line, and its description reuses the ClientGestureListener type key, like the
        // other gesture entries.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientGestureListener_onmouseup_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_ClientGestureListener_onmouseup_feature",
                        "_UI_ClientGestureListener_type"),
                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEUP, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onmouseout feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addOnmouseoutPropertyDescriptor(Object object) {
        // This is the fourth entry, for the ClientGestureListener ONMOUSEOUT feature. Its flags
        // are identical to the other gesture entries: settable, not multi-line, no sorted choices.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientGestureListener_onmouseout_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_ClientGestureListener_onmouseout_feature",
                        "_UI_ClientGestureListener_type"),
                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEOUT, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onmousemove feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addOnmousemovePropertyDescriptor(Object object) {
        // This is the fifth entry, for ONMOUSEMOVE. Because category and filter flags are both
        // null, this descriptor is not grouped under any category in the property sheet.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientGestureListener_onmousemove_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_ClientGestureListener_onmousemove_feature",
                        "_UI_ClientGestureListener_type"),
                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEMOVE, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onkeydown feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addOnkeydownPropertyDescriptor(Object object) {
        // This is the sixth entry, for ONKEYDOWN. It is appended after the mouse-move descriptor,
        // not next to the other key descriptors, because that is the order of the calls in
        // getPropertyDescriptors.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientGestureListener_onkeydown_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_ClientGestureListener_onkeydown_feature",
                        "_UI_ClientGestureListener_type"),
                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYDOWN, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onmouseover feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addOnmouseoverPropertyDescriptor(Object object) {
        // This is the seventh entry, for ONMOUSEOVER. Its display name and description both
        // resolve through this provider's locator, not the factory's.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientGestureListener_onmouseover_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_ClientGestureListener_onmouseover_feature",
                        "_UI_ClientGestureListener_type"),
                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEOVER, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onmousedown feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addOnmousedownPropertyDescriptor(Object object) {
        // This is the eighth entry, for ONMOUSEDOWN, and the last of the eight descriptors whose
        // keys use the ClientGestureListener prefix.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientGestureListener_onmousedown_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_ClientGestureListener_onmousedown_feature",
                        "_UI_ClientGestureListener_type"),
                HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEDOWN, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onfocus feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addOnfocusPropertyDescriptor(Object object) {
        // This is the ninth entry and the first of four whose keys and feature literals come from
        // ClientFocusListener. Here the description substitutes the onfocus feature text and the
        // ClientFocusListener type text.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientFocusListener_onfocus_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_ClientFocusListener_onfocus_feature",
                        "_UI_ClientFocusListener_type"),
                HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ONFOCUS, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onblur feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addOnblurPropertyDescriptor(Object object) {
        // This is the tenth entry, for the ClientFocusListener ONBLUR feature. It has the same
        // settable, single-line, unsorted flags as the focus entry before it.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientFocusListener_onblur_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_ClientFocusListener_onblur_feature",
                        "_UI_ClientFocusListener_type"),
                HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ONBLUR, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Tabindex feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addTabindexPropertyDescriptor(Object object) {
        // This is the eleventh entry, for TABINDEX. It uses the generic value image like every
        // other descriptor here, so the property sheet shows no type-specific icon for it.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientFocusListener_tabindex_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_ClientFocusListener_tabindex_feature",
                        "_UI_ClientFocusListener_type"),
                HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__TABINDEX, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Accesskey feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addAccesskeyPropertyDescriptor(Object object) {
        // This is the twelfth entry, for ACCESSKEY, and the last one built on the
        // ClientFocusListener keys.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ClientFocusListener_accesskey_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_ClientFocusListener_accesskey_feature",
                        "_UI_ClientFocusListener_type"),
                HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ACCESSKEY, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onchange feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addOnchangePropertyDescriptor(Object object) {
        // This is the thirteenth entry and the first built on the ChangeableClientFocusListener
        // keys and literal. The flags wrap onto the next source line, but their values are
        // unchanged: true, false, false.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ChangeableClientFocusListener_onchange_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_ChangeableClientFocusListener_onchange_feature",
                        "_UI_ChangeableClientFocusListener_type"),
                HtmlPackage.Literals.CHANGEABLE_CLIENT_FOCUS_LISTENER__ONCHANGE, true, false,
                false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Disabled feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addDisabledPropertyDescriptor(Object object) {
        // This is the fourteenth entry, for the ChangeableClientFocusListener DISABLED feature.
        // Its display key and type key share that prefix, like the onchange entry.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_ChangeableClientFocusListener_disabled_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_ChangeableClientFocusListener_disabled_feature",
                        "_UI_ChangeableClientFocusListener_type"),
                HtmlPackage.Literals.CHANGEABLE_CLIENT_FOCUS_LISTENER__DISABLED, true, false,
                false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Style Class feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addStyleClassPropertyDescriptor(Object object) {
        // This is the fifteenth entry and the first using the CSSStyledTag keys. The description
        // pattern receives the styleClass feature text and the CSSStyledTag type text.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_CSSStyledTag_styleClass_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_CSSStyledTag_styleClass_feature", "_UI_CSSStyledTag_type"),
                HtmlPackage.Literals.CSS_STYLED_TAG__STYLE_CLASS, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Style feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addStylePropertyDescriptor(Object object) {
        // This is the sixteenth entry, for the CSSStyledTag STYLE feature. The feature literal
        // sits on the same source line as the end of the description call, but it is still the
        // fifth argument.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_CSSStyledTag_style_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_CSSStyledTag_style_feature",
                        "_UI_CSSStyledTag_type"), HtmlPackage.Literals.CSS_STYLED_TAG__STYLE,
                true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Lang feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addLangPropertyDescriptor(Object object) {
        // This is the seventeenth entry. It uses the Language type key and the LANGUAGE__LANG
        // literal from HtmlPackage.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_Language_lang_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_Language_lang_feature",
                        "_UI_Language_type"), HtmlPackage.Literals.LANGUAGE__LANG, true, false,
                false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Dir feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addDirPropertyDescriptor(Object object) {
        // This is the eighteenth entry, for LANGUAGE__DIR. It shares the Language type key with
        // the lang entry just before it in the list.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_Language_dir_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_Language_dir_feature",
                        "_UI_Language_type"), HtmlPackage.Literals.LANGUAGE__DIR, true, false,
                false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Ondblclick feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addOndblclickPropertyDescriptor(Object object) {
        // This is the nineteenth entry and the first built on the Clickable keys, here for the
        // ONDBLCLICK literal.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_Clickable_ondblclick_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_Clickable_ondblclick_feature",
                        "_UI_Clickable_type"), HtmlPackage.Literals.CLICKABLE__ONDBLCLICK, true,
                false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onclick feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addOnclickPropertyDescriptor(Object object) {
        // This is the twentieth entry, for CLICKABLE__ONCLICK. It is appended after ondblclick
        // because of the call order, although both describe Clickable features.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_Clickable_onclick_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_Clickable_onclick_feature",
                        "_UI_Clickable_type"), HtmlPackage.Literals.CLICKABLE__ONCLICK, true,
                false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onselect feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addOnselectPropertyDescriptor(Object object) {
        // This is the twenty-first entry and the only one that uses the Selectable type key and
        // the SELECTABLE__ONSELECT literal.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_Selectable_onselect_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_Selectable_onselect_feature",
                        "_UI_Selectable_type"), HtmlPackage.Literals.SELECTABLE__ONSELECT, true,
                false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Disabled Class feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addDisabledClassPropertyDescriptor(Object object) {
        // This is the twenty-second entry and the first of three built on the Enable keys, here
        // for the disabledClass feature.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_Enable_disabledClass_feature"), getString(
                        "_UI_PropertyDescriptor_description", "_UI_Enable_disabledClass_feature",
                        "_UI_Enable_type"), HtmlPackage.Literals.ENABLE__DISABLED_CLASS, true,
                false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Readonly feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addReadonlyPropertyDescriptor(Object object) {
        // This is the twenty-third entry, for ENABLE__READONLY. Its display name comes from the
        // Enable readonly feature key.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_Enable_readonly_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_Enable_readonly_feature",
                        "_UI_Enable_type"), HtmlPackage.Literals.ENABLE__READONLY, true, false,
                false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Enabled Class feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addEnabledClassPropertyDescriptor(Object object) {
        // This is the twenty-fourth entry, for ENABLE__ENABLED_CLASS, and the last one built on
        // the Enable keys.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_Enable_enabledClass_feature"), getString(
                        "_UI_PropertyDescriptor_description", "_UI_Enable_enabledClass_feature",
                        "_UI_Enable_type"), HtmlPackage.Literals.ENABLE__ENABLED_CLASS, true,
                false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Required Message feature. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addRequiredMessagePropertyDescriptor(Object object) {
        // This is the twenty-fifth entry and the first whose feature comes from
        // FacesTagBasePackage instead of HtmlPackage. Its label and description still resolve
        // through this provider's own locator.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_InputMessagesTag_requiredMessage_feature"), getString(
                        "_UI_PropertyDescriptor_description",
                        "_UI_InputMessagesTag_requiredMessage_feature",
                        "_UI_InputMessagesTag_type"),
                FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__REQUIRED_MESSAGE, true, false,
                false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Converter Message feature. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addConverterMessagePropertyDescriptor(Object object) {
        // This is the twenty-sixth entry, for the INPUT_MESSAGES_TAG__CONVERTER_MESSAGE feature.
        // It uses the same InputMessagesTag type key as the required-message entry.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_InputMessagesTag_converterMessage_feature"), getString(
                        "_UI_PropertyDescriptor_description",
                        "_UI_InputMessagesTag_converterMessage_feature",
                        "_UI_InputMessagesTag_type"),
                FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__CONVERTER_MESSAGE, true, false,
                false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Validator Message feature. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    protected void addValidatorMessagePropertyDescriptor(Object object) {
        // This is the twenty-seventh entry and the last of the three FacesTagBasePackage features
        // appended by this class.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_InputMessagesTag_validatorMessage_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_InputMessagesTag_validatorMessage_feature",
                        "_UI_InputMessagesTag_type"),
                FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__VALIDATOR_MESSAGE, true, false,
                false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Label feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addLabelPropertyDescriptor(Object object) {
        // This is the twenty-eighth entry and the first built on the SelectCommonAttrs keys. The
        // list call is only wrapped differently in the source; its arguments keep the same layout.
        itemPropertyDescriptors
                .add(createItemPropertyDescriptor(
                        ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                        getResourceLocator(),
                        getString("_UI_SelectCommonAttrs_label_feature"),
                        getString("_UI_PropertyDescriptor_description",
                                "_UI_SelectCommonAttrs_label_feature",
                                "_UI_SelectCommonAttrs_type"),
                        HtmlPackage.Literals.SELECT_COMMON_ATTRS__LABEL, true, false, false,
                        ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Size feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addSizePropertyDescriptor(Object object) {
        // This is appended last, as the thirty-first entry, even though it is declared here. It
        // uses the SelectOneListboxType type key and the SELECT_ONE_LISTBOX_TYPE__SIZE literal
        // from HtmlPackage.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_SelectOneListboxType_size_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_SelectOneListboxType_size_feature", "_UI_SelectOneListboxType_type"),
                HtmlPackage.Literals.SELECT_ONE_LISTBOX_TYPE__SIZE, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Title feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    protected void addTitlePropertyDescriptor(Object object) {
        // This is the twenty-ninth entry, for SELECT_COMMON_ATTRS__TITLE. It is appended right
        // after the label entry, which shares its SelectCommonAttrs type key.
        itemPropertyDescriptors
                .add(createItemPropertyDescriptor(
                        ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                        getResourceLocator(),
                        getString("_UI_SelectCommonAttrs_title_feature"),
                        getString("_UI_PropertyDescriptor_description",
                                "_UI_SelectCommonAttrs_title_feature",
                                "_UI_SelectCommonAttrs_type"),
                        HtmlPackage.Literals.SELECT_COMMON_ATTRS__TITLE, true, false, false,
                        ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Hide No Selection Option feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addHideNoSelectionOptionPropertyDescriptor(Object object) {
        // This is the thirtieth entry, for SELECT_ONE_LISTBOX_TYPE__HIDE_NO_SELECTION_OPTION. It
        // is one of the two descriptors that use the SelectOneListboxType keys; size is the other.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_SelectOneListboxType_hideNoSelectionOption_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_SelectOneListboxType_hideNoSelectionOption_feature",
                        "_UI_SelectOneListboxType_type"),
                HtmlPackage.Literals.SELECT_ONE_LISTBOX_TYPE__HIDE_NO_SELECTION_OPTION, true,
                false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This returns the SelectOneListboxType icon. <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    public Object getImage(Object object) {
        // The icon is looked up under one fixed path through the plugin locator, so it is the same
        // for every object. The result then goes through the inherited overlayImage, which may
        // return a decorated image instead of the plain one.
        return overlayImage(object, getResourceLocator().getImage("full/obj16/SelectOneListboxType")); //$NON-NLS-1$
    }

    /**
     * This returns the label text for the adapted class. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     */
    @Override
    public String getText(Object object) {
        // The cast throws a ClassCastException for any object that is not a SelectOneListboxType,
        // so this provider must only be asked about such objects.
        String label = ((SelectOneListboxType) object).getId();
        // A null or empty id gives the bare type text. Otherwise the id follows the type text
        // after one space: an id of list1 gives the type text, a space, then list1.
        return label == null || label.length() == 0 ? getString("_UI_SelectOneListboxType_type") //$NON-NLS-1$
                : getString("_UI_SelectOneListboxType_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached
     * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}
     * . <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    public void notifyChanged(Notification notification) {
        // This runs before the switch so that cached children are updated for every notification,
        // including those the switch returns on early.
        updateChildren(notification);

        // feature IDs 12 to 42 are the attribute features described by the property descriptors
        switch (notification.getFeatureID(SelectOneListboxType.class)) {
        // The thirty-one IDs from 12 through 42 inclusive all take the same branch, the same count
        // as the descriptors appended in getPropertyDescriptors. The IDs are resolved relative to
        // SelectOneListboxType, so they are positions in that class's feature list.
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
            // The two flags ask viewers for a label update only, not a content refresh, so the
            // element is redrawn without rebuilding its children. The original notification and
            // its notifier are passed along.
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(),
                    false, true));
            // Returning here keeps these IDs away from the superclass handler. Only the viewer
            // notification above is fired for them.
            return;
        }
        // Every other ID goes to the inherited handler, including values just outside the range
        // such as 11 or 43.
        super.notifyChanged(notification);
    }

    /**
     * This adds to the collection {@link #newChildDescriptors} of children that can be created
     * under this object. <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
        // This adds nothing of its own, so the creatable children are exactly those the superclass
        // collects.
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

    /**
     * Return the resource locator for this item provider's resources. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    @Override
    public ResourceLocator getResourceLocator() {
        // Every getString key and the icon path in this class resolve through this singleton. That
        // includes the labels and descriptions for the FacesTagBasePackage features, so replacing
        // it changes where all of this provider's text and images come from.
        return Jsf_htmlEditPlugin.INSTANCE;
    }

}
