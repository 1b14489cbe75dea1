/*
 * Adapts SelectOneMenuType model objects for EMF.Edit viewers. It supplies their property
 * descriptors, label text, icon and change notifications on top of what UIInputTagItemProvider
 * already gives. getPropertyDescriptors builds one cached list the first time it is called: the
 * superclass fills it first, then thirty descriptors are appended, drawn from HtmlPackage and
 * FacesTagBasePackage features and each resolved through the root of the composed adapter factory.
 * Every display string and the icon come from the resource locator that getResourceLocator
 * returns. notifyChanged turns changes to feature IDs 12 to 41 into label-only viewer refreshes
 * and hands every other feature to the superclass.
 */
package oracle.eclipse.tools.webtier.jsf.model.html.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.UIInputTagItemProvider;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectOneMenuType;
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
 * This is the item provider adapter for a {@link oracle.eclipse.tools.webtier.jsf.model.html.SelectOneMenuType} object.
 */
public class SelectOneMenuTypeItemProvider
    extends UIInputTagItemProvider
    implements IEditingDomainItemProvider, IStructuredItemContentProvider,
        ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource, ITableItemLabelProvider,
        ITableItemColorProvider, ITableItemFontProvider, IItemColorProvider, IItemFontProvider {
    /**
     * This constructs an instance from a factory.
     */
    public SelectOneMenuTypeItemProvider(AdapterFactory adapterFactory) {
        // Stores the factory in the inherited adapterFactory field. Every add method below casts
        // that field to ComposeableAdapterFactory, so a factory of another kind fails with
        // ClassCastException only when the descriptors are first built, not here.
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class.
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        // The list is built once per provider instance and then reused for every later call,
        // whatever object is passed, because none of the add methods reads its object argument.
        if (itemPropertyDescriptors == null) {
            // Must stay first: the appends below dereference itemPropertyDescriptors directly, so
            // this call has to leave the list created and holding the inherited descriptors, or
            // the first append throws NullPointerException.
            super.getPropertyDescriptors(object);
            // Append order is list order, so the inherited descriptors come before these thirty,
            // beginning with the seven client gesture listener features.
            addOnkeyupPropertyDescriptor(object);
            addOnkeypressPropertyDescriptor(object);
            addOnmouseupPropertyDescriptor(object);
            addOnmouseoutPropertyDescriptor(object);
            addOnmousemovePropertyDescriptor(object);
            addOnkeydownPropertyDescriptor(object);
            addOnmouseoverPropertyDescriptor(object);
            addOnmousedownPropertyDescriptor(object);
            // Focus-related features follow: onfocus, onblur, tabindex and accesskey, all declared
            // by ClientFocusListener.
            addOnfocusPropertyDescriptor(object);
            addOnblurPropertyDescriptor(object);
            addTabindexPropertyDescriptor(object);
            addAccesskeyPropertyDescriptor(object);
            // Onchange and disabled are declared by ChangeableClientFocusListener rather than
            // ClientFocusListener, so their label keys use that type name.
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
            // The three input message features that start here are the only ones taken from
            // FacesTagBasePackage rather than HtmlPackage.
            addRequiredMessagePropertyDescriptor(object);
            addConverterMessagePropertyDescriptor(object);
            addValidatorMessagePropertyDescriptor(object);
            addLabelPropertyDescriptor(object);
            addTitlePropertyDescriptor(object);
            // Appended last, so the only feature declared on SelectOneMenuType itself ends the
            // list.
            addHideNoSelectionOptionPropertyDescriptor(object);
        }
        // Later calls return this same list object, so any caller that modifies it changes what
        // every subsequent call on this provider sees.
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Onkeyup feature.
     */
    protected void addOnkeyupPropertyDescriptor(Object object) {
        // Passes the root adapter factory so property values are adapted through the whole
        // composed factory rather than this factory alone. The trailing arguments make the
        // property settable, single-line and unsorted, with a generic value icon, no category and
        // no filter flags.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_ClientGestureListener_onkeyup_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onkeyup_feature",
                "_UI_ClientGestureListener_type"), HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYUP, true, false, false,
            ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onkeypress feature.
     */
    protected void addOnkeypressPropertyDescriptor(Object object) {
        // The description is the _UI_PropertyDescriptor_description template filled by EMF's
        // getString with two substitutions: the localized feature label and the localized
        // ClientGestureListener type label.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_ClientGestureListener_onkeypress_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onkeypress_feature",
                "_UI_ClientGestureListener_type"), HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYPRESS, true, false,
            false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onmouseup feature.
     */
    protected void addOnmouseupPropertyDescriptor(Object object) {
        // Same argument pattern as onkeyup; only the resource keys and the HtmlPackage feature
        // literal differ, so a change to the shared flags must be repeated in each method.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_ClientGestureListener_onmouseup_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmouseup_feature",
                "_UI_ClientGestureListener_type"), HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEUP, true, false, false,
            ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onmouseout feature.
     */
    protected void addOnmouseoutPropertyDescriptor(Object object) {
        // Label keys name ClientGestureListener, the type that declares the feature, not
        // SelectOneMenuType, matching the package literal passed as the feature.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_ClientGestureListener_onmouseout_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmouseout_feature",
                "_UI_ClientGestureListener_type"), HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEOUT, true, false,
            false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onmousemove feature.
     */
    protected void addOnmousemovePropertyDescriptor(Object object) {
        // The display name is looked up once, while the list is built; later locale or bundle
        // changes do not relabel the cached descriptor.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_ClientGestureListener_onmousemove_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmousemove_feature",
                "_UI_ClientGestureListener_type"), HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEMOVE, true, false,
            false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onkeydown feature.
     */
    protected void addOnkeydownPropertyDescriptor(Object object) {
        // Settable is true, so the property sheet lets the user edit this value rather than only
        // show it.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_ClientGestureListener_onkeydown_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onkeydown_feature",
                "_UI_ClientGestureListener_type"), HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYDOWN, true, false,
            false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onmouseover feature.
     */
    protected void addOnmouseoverPropertyDescriptor(Object object) {
        // No category argument is given, so this descriptor is not grouped under any category
        // heading in the property view.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_ClientGestureListener_onmouseover_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmouseover_feature",
                "_UI_ClientGestureListener_type"), HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEOVER, true, false,
            false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onmousedown feature.
     */
    protected void addOnmousedownPropertyDescriptor(Object object) {
        // The last of the seven gesture listener features; all of them share the
        // ClientGestureListener type key in their descriptions.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_ClientGestureListener_onmousedown_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmousedown_feature",
                "_UI_ClientGestureListener_type"), HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEDOWN, true, false,
            false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onfocus feature.
     */
    protected void addOnfocusPropertyDescriptor(Object object) {
        // Switches to the ClientFocusListener type key and its feature literal; the remaining
        // arguments are unchanged from the gesture listener descriptors.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_ClientFocusListener_onfocus_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_ClientFocusListener_onfocus_feature",
                "_UI_ClientFocusListener_type"), HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ONFOCUS, true, false, false,
            ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onblur feature.
     */
    protected void addOnblurPropertyDescriptor(Object object) {
        // Multi-line is false, so the property is edited as a single-line value.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_ClientFocusListener_onblur_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_ClientFocusListener_onblur_feature",
                "_UI_ClientFocusListener_type"), HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ONBLUR, true, false, false,
            ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Tabindex feature.
     */
    protected void addTabindexPropertyDescriptor(Object object) {
        // The feature's data type comes from the HtmlPackage literal, not from anything set here;
        // this call only supplies labels and editing flags.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_ClientFocusListener_tabindex_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_ClientFocusListener_tabindex_feature",
                "_UI_ClientFocusListener_type"), HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__TABINDEX, true, false, false,
            ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Accesskey feature.
     */
    protected void addAccesskeyPropertyDescriptor(Object object) {
        // Sort choices is false, so any choice list the descriptor offers keeps its given order.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_ClientFocusListener_accesskey_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_ClientFocusListener_accesskey_feature",
                "_UI_ClientFocusListener_type"), HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ACCESSKEY, true, false, false,
            ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onchange feature.
     */
    protected void addOnchangePropertyDescriptor(Object object) {
        // Both label keys and the feature literal belong to ChangeableClientFocusListener, so the
        // description reads with that type's localized name.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_ChangeableClientFocusListener_onchange_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_ChangeableClientFocusListener_onchange_feature",
                "_UI_ChangeableClientFocusListener_type"),
            HtmlPackage.Literals.CHANGEABLE_CLIENT_FOCUS_LISTENER__ONCHANGE, true, false, false,
            ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Disabled feature.
     */
    protected void addDisabledPropertyDescriptor(Object object) {
        // Uses the same descriptor arguments as the other string and flag features; the editor
        // actually shown depends on the feature's type in the model, not on this call.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_ChangeableClientFocusListener_disabled_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_ChangeableClientFocusListener_disabled_feature",
                "_UI_ChangeableClientFocusListener_type"),
            HtmlPackage.Literals.CHANGEABLE_CLIENT_FOCUS_LISTENER__DISABLED, true, false, false,
            ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Style Class feature.
     */
    protected void addStyleClassPropertyDescriptor(Object object) {
        // Keys and literal come from CSSStyledTag, the type that declares the style class feature.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_CSSStyledTag_styleClass_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_CSSStyledTag_styleClass_feature",
                "_UI_CSSStyledTag_type"), HtmlPackage.Literals.CSS_STYLED_TAG__STYLE_CLASS, true, false, false,
            ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Style feature.
     */
    protected void addStylePropertyDescriptor(Object object) {
        // Follows the CSSStyledTag style class descriptor, so the two style properties sit next to
        // each other in list order.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_CSSStyledTag_style_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_CSSStyledTag_style_feature",
                "_UI_CSSStyledTag_type"), HtmlPackage.Literals.CSS_STYLED_TAG__STYLE, true, false, false,
            ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Lang feature.
     */
    protected void addLangPropertyDescriptor(Object object) {
        // Language type keys and the LANGUAGE__LANG literal; the resource locator used for the
        // lookup is the one getResourceLocator returns for this class.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_Language_lang_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_Language_lang_feature",
                "_UI_Language_type"), HtmlPackage.Literals.LANGUAGE__LANG, true, false, false,
            ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Dir feature.
     */
    protected void addDirPropertyDescriptor(Object object) {
        // Second Language feature; like every descriptor here, it passes null filter flags.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_Language_dir_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_Language_dir_feature",
                "_UI_Language_type"), HtmlPackage.Literals.LANGUAGE__DIR, true, false, false,
            ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Ondblclick feature.
     */
    protected void addOndblclickPropertyDescriptor(Object object) {
        // Keys and literal come from Clickable; the arguments match the other descriptors apart
        // from the key names.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_Clickable_ondblclick_feature"), getString("_UI_PropertyDescriptor_description",
                "_UI_Clickable_ondblclick_feature", "_UI_Clickable_type"), HtmlPackage.Literals.CLICKABLE__ONDBLCLICK, true,
            false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onclick feature.
     */
    protected void addOnclickPropertyDescriptor(Object object) {
        // Comes after ondblclick in list order because it is appended later in
        // getPropertyDescriptors.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_Clickable_onclick_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_Clickable_onclick_feature", "_UI_Clickable_type"),
            HtmlPackage.Literals.CLICKABLE__ONCLICK, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Onselect feature.
     */
    protected void addOnselectPropertyDescriptor(Object object) {
        // Only feature taken from Selectable; its description uses the localized Selectable type
        // label.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_Selectable_onselect_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_Selectable_onselect_feature", "_UI_Selectable_type"),
            HtmlPackage.Literals.SELECTABLE__ONSELECT, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Disabled Class feature.
     */
    protected void addDisabledClassPropertyDescriptor(Object object) {
        // First of three Enable features; the disabled class, readonly and enabled class
        // properties share the _UI_Enable_type key.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_Enable_disabledClass_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_Enable_disabledClass_feature", "_UI_Enable_type"),
            HtmlPackage.Literals.ENABLE__DISABLED_CLASS, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Readonly feature.
     */
    protected void addReadonlyPropertyDescriptor(Object object) {
        // Readonly uses the same generic value image and null category as the other Enable
        // features.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_Enable_readonly_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_Enable_readonly_feature", "_UI_Enable_type"),
            HtmlPackage.Literals.ENABLE__READONLY, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Enabled Class feature.
     */
    protected void addEnabledClassPropertyDescriptor(Object object) {
        // Last Enable feature, appended right after readonly.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_Enable_enabledClass_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_Enable_enabledClass_feature", "_UI_Enable_type"),
            HtmlPackage.Literals.ENABLE__ENABLED_CLASS, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Required Message feature.
     */
    protected void addRequiredMessagePropertyDescriptor(Object object) {
        // The feature literal comes from FacesTagBasePackage, yet its label keys are still
        // resolved through this class's resource locator.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_InputMessagesTag_requiredMessage_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_InputMessagesTag_requiredMessage_feature",
                "_UI_InputMessagesTag_type"), FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__REQUIRED_MESSAGE, true, false,
            false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Converter Message feature.
     */
    protected void addConverterMessagePropertyDescriptor(Object object) {
        // Second input message feature; like requiredMessage, it is described with the
        // _UI_InputMessagesTag_type label.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_InputMessagesTag_converterMessage_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_InputMessagesTag_converterMessage_feature",
                "_UI_InputMessagesTag_type"), FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__CONVERTER_MESSAGE, true, false,
            false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Validator Message feature.
     */
    protected void addValidatorMessagePropertyDescriptor(Object object) {
        // Last of the three FacesTagBasePackage input message descriptors.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_InputMessagesTag_validatorMessage_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_InputMessagesTag_validatorMessage_feature",
                "_UI_InputMessagesTag_type"), FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__VALIDATOR_MESSAGE, true, false,
            false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Label feature.
     */
    protected void addLabelPropertyDescriptor(Object object) {
        // Keys and literal come from SelectCommonAttrs; the same argument pattern as the
        // HtmlPackage descriptors above.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_SelectCommonAttrs_label_feature"), getString("_UI_PropertyDescriptor_description",
                "_UI_SelectCommonAttrs_label_feature", "_UI_SelectCommonAttrs_type"),
            HtmlPackage.Literals.SELECT_COMMON_ATTRS__LABEL, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
            null));
    }

    /**
     * This adds a property descriptor for the Title feature.
     */
    protected void addTitlePropertyDescriptor(Object object) {
        // Second SelectCommonAttrs feature; a single value, since multi-line is false.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_SelectCommonAttrs_title_feature"), getString("_UI_PropertyDescriptor_description",
                "_UI_SelectCommonAttrs_title_feature", "_UI_SelectCommonAttrs_type"),
            HtmlPackage.Literals.SELECT_COMMON_ATTRS__TITLE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
            null));
    }

    /**
     * This adds a property descriptor for the Hide No Selection Option feature.
     */
    protected void addHideNoSelectionOptionPropertyDescriptor(Object object) {
        // The only descriptor added in this class whose feature literal is declared on
        // SelectOneMenuType itself; every other one here belongs to another type.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
            ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
            getResourceLocator(), getString("_UI_SelectOneMenuType_hideNoSelectionOption_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_SelectOneMenuType_hideNoSelectionOption_feature",
                "_UI_SelectOneMenuType_type"), HtmlPackage.Literals.SELECT_ONE_MENU_TYPE__HIDE_NO_SELECTION_OPTION, true, false,
            false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This returns the SelectOneMenuType icon.
     */
    public Object getImage(Object object) {
        // The image key is looked up through getResourceLocator, so the icon comes from
        // Jsf_htmlEditPlugin. The inherited overlayImage handling is then applied to it before it
        // is returned.
        return overlayImage(object, getResourceLocator().getImage("full/obj16/SelectOneMenuType"));
    }

    /**
     * This returns the label text for the adapted class.
     */
    @Override
    public String getText(Object object) {
        // Casts without a check, so any object other than a SelectOneMenuType throws
        // ClassCastException. The id is the only per-instance part of the label.
        String label = ((SelectOneMenuType) object).getId();
        // A null id and an empty id both fall back to the bare localized type name. An id such as
        // "menu1" gives the type name, one space, then "menu1".
        return label == null || label.length() == 0 ? getString("_UI_SelectOneMenuType_type") :
            getString("_UI_SelectOneMenuType_type") + " " + label;
    }

    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached
     * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
     */
    @Override
    public void notifyChanged(Notification notification) {
        // Runs before the switch so that cached children are updated even for the notifications
        // that return early below.
        updateChildren(notification);

        // feature IDs 12 to 41 are the attributes described by the property descriptors above
        switch (notification.getFeatureID(SelectOneMenuType.class)) {
        // getFeatureID with SelectOneMenuType.class gives the feature's ID within that class, so
        // these numbers count SelectOneMenuType's inherited features as well.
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
            // contentRefresh is false and labelUpdate is true, so viewers only relabel the changed
            // notifier and do not refresh its children.
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
            // Returning here stops these features from also reaching super.notifyChanged, so this
            // method fires only one viewer notification for each of them.
            return;
        }
        // Any feature ID outside 12 to 41 falls through to UIInputTagItemProvider's own handling.
        super.notifyChanged(notification);
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
     * that can be created under this object.
     */
    @Override
    protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
        // Adds no child descriptors of its own, so the children offered for creation are only
        // those the superclass collects.
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

    /**
     * Return the resource locator for this item provider's resources.
     */
    @Override
    public ResourceLocator getResourceLocator() {
        // Because this override is dispatched dynamically, inherited code that calls
        // getResourceLocator on this provider also resolves its strings and images through
        // Jsf_htmlEditPlugin.INSTANCE.
        return Jsf_htmlEditPlugin.INSTANCE;
    }

}
