/*
 * Supplies the Eclipse EMF editing framework with property-sheet descriptors, a label, an icon and
 * change-notification handling for SelectBooleanCheckboxType model objects. getPropertyDescriptors
 * builds its descriptors on the first call and keeps returning that cached list afterwards. It
 * builds them through a row of add methods, each of which appends one descriptor to the inherited
 * itemPropertyDescriptors list. Every display string and the icon are resolved through the
 * Jsf_htmlEditPlugin resource locator, and every descriptor is made against the root of the
 * composed adapter factory. notifyChanged turns the listed attribute changes into label-only
 * viewer refreshes and passes every other change to the superclass.
 */
package oracle.eclipse.tools.webtier.jsf.model.html.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.UIInputTagItemProvider;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectBooleanCheckboxType;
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
 * {@link oracle.eclipse.tools.webtier.jsf.model.html.SelectBooleanCheckboxType}
 * object.
 */
public class SelectBooleanCheckboxTypeItemProvider extends UIInputTagItemProvider
    implements IEditingDomainItemProvider, IStructuredItemContentProvider,
    ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource,
    ITableItemLabelProvider, ITableItemColorProvider, ITableItemFontProvider,
    IItemColorProvider, IItemFontProvider {
    /**
     * This constructs an instance from a factory.
     */
    public SelectBooleanCheckboxTypeItemProvider(AdapterFactory adapterFactory) {
        // The superclass keeps this factory as adapterFactory. Every add…PropertyDescriptor method
        // casts it to ComposeableAdapterFactory, so a factory that is not composeable fails with
        // ClassCastException the first time descriptors are built, not here.
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class.
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        // Descriptors are built lazily and once. The null test makes the first call fill the list,
        // and every later call returns the same cached list, so the add methods below run only
        // once for this provider.
        if (itemPropertyDescriptors == null) {
            // Must run before the add calls, so the inherited descriptors go in first. The add
            // methods append to itemPropertyDescriptors without checking it for null, so they rely
            // on this call having created the list.
            super.getPropertyDescriptors(object);

            // The order of these calls is the order of the descriptors in the returned list. The
            // first eight calls cover the key and mouse handler attributes of the
            // ClientGestureListener feature group.
            addOnkeyupPropertyDescriptor(object);
            addOnkeypressPropertyDescriptor(object);
            addOnmouseupPropertyDescriptor(object);
            addOnmouseoutPropertyDescriptor(object);
            addOnmousemovePropertyDescriptor(object);
            addOnkeydownPropertyDescriptor(object);
            addOnmouseoverPropertyDescriptor(object);
            addOnmousedownPropertyDescriptor(object);
            // Onfocus, onblur, tabindex and accesskey come from the ClientFocusListener group.
            // Onchange and disabled follow from the changeable variant of that group.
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
            // These three message attributes are the only ones whose feature literals come from
            // FacesTagBasePackage rather than HtmlPackage.
            addRequiredMessagePropertyDescriptor(object);
            addConverterMessagePropertyDescriptor(object);
            addValidatorMessagePropertyDescriptor(object);
            // Title is added before readonly here, although the methods are declared in the other
            // order. This call order, not the declaration order, fixes each descriptor's position
            // in the list.
            addLabelPropertyDescriptor(object);
            addTitlePropertyDescriptor(object);
            // Readonly is the only descriptor whose feature literal is declared on
            // SelectBooleanCheckboxType itself; every other one comes from a shared feature group.
            addReadonlyPropertyDescriptor(object);
        }
        // After the first call this is the cached list, returned as is. Callers receive the
        // provider's own list, so adding to it or removing from it changes what later calls
        // return.
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Onkeyup feature.
     */
    protected void addOnkeyupPropertyDescriptor(Object object) {
        // The arguments, in createItemPropertyDescriptor's order, are: the root adapter factory,
        // so values of other model types are labelled by their own providers; the plugin resource
        // locator; the display name; a description made by looking up the feature and type keys
        // and substituting them into the _UI_PropertyDescriptor_description template; the feature;
        // settable true; multi-line false; sort choices false; the generic value icon; no
        // category; and no filter flags. All the other add methods differ only in keys and
        // feature.
        itemPropertyDescriptors.add(
            createItemPropertyDescriptor(
                ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addOnkeypressPropertyDescriptor(Object object) {
        // The display-name key and the feature literal are paired by hand in each method. Changing
        // one without the other gives this attribute another attribute's label in the sheet.
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addOnmouseupPropertyDescriptor(Object object) {
        // The description's second key names the ClientGestureListener type, so the sheet
        // describes this attribute as belonging to that group rather than to the checkbox.
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addOnmouseoutPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addOnmousemovePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addOnkeydownPropertyDescriptor(Object object) {
        // As in every add method here, the object argument is never read. The descriptor is the
        // same for every adapted object, which is why one cached list can serve them all.
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addOnmouseoverPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addOnmousedownPropertyDescriptor(Object object) {
        // This is the last of the eight gesture-listener descriptors. Like the others, its value
        // is shown with the generic value icon and no category.
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addOnfocusPropertyDescriptor(Object object) {
        // This is the first descriptor whose keys and literal use the ClientFocusListener group,
        // so the description's type part names that group.
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addOnblurPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addTabindexPropertyDescriptor(Object object) {
        // Tabindex is edited as a generic value, just like the script handlers. With multi-line
        // and sort-choices both false, the sheet gives it a single-line editor.
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addAccesskeyPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addOnchangePropertyDescriptor(Object object) {
        // Onchange and disabled take their keys and literals from the
        // ChangeableClientFocusListener group, which is a separate literal set from the plain
        // focus-listener features above.
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addDisabledPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addStyleClassPropertyDescriptor(Object object) {
        // Style class and style share the CSSStyledTag keys and literals. They use the same
        // settable, single-line, unsorted and uncategorised settings as every other descriptor
        // here.
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addStylePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addLangPropertyDescriptor(Object object) {
        // Lang and dir take both their resource keys and their feature literals from the Language
        // group.
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addDirPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addOndblclickPropertyDescriptor(Object object) {
        // Ondblclick and onclick come from the Clickable group, not from the gesture-listener
        // group that holds the other mouse handlers.
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addOnclickPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addOnselectPropertyDescriptor(Object object) {
        // Onselect is the only attribute taken from the Selectable group.
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     * This adds a property descriptor for the Required Message feature.
     */
    protected void addRequiredMessagePropertyDescriptor(Object object) {
        // The feature literal comes from FacesTagBasePackage, but the keys still resolve through
        // this class's plugin locator. The InputMessagesTag keys must therefore be present in that
        // plugin's resources.
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addConverterMessagePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addValidatorMessagePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     */
    protected void addLabelPropertyDescriptor(Object object) {
        // This is the editable label attribute of the SelectCommonAttrs group. It is separate from
        // the text getText shows, which is built from the id.
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     * This adds a property descriptor for the Readonly feature.
     */
    protected void addReadonlyPropertyDescriptor(Object object) {
        // This is the only descriptor whose type key and feature literal both name
        // SelectBooleanCheckboxType, so its description names the checkbox type itself as the
        // owner.
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                 getResourceLocator(),
                 getString("_UI_SelectBooleanCheckboxType_readonly_feature"),
                 getString("_UI_PropertyDescriptor_description", "_UI_SelectBooleanCheckboxType_readonly_feature", "_UI_SelectBooleanCheckboxType_type"),
                 HtmlPackage.Literals.SELECT_BOOLEAN_CHECKBOX_TYPE__READONLY,
                 true,
                 false,
                 false,
                 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                 null,
                 null));
    }

    /**
     * This adds a property descriptor for the Title feature.
     */
    protected void addTitlePropertyDescriptor(Object object) {
        // getPropertyDescriptors calls this before the readonly method, although it is declared
        // after it.
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
     * This returns the SelectBooleanCheckboxType icon.
     */
    @Override
    public Object getImage(Object object) {
        // The icon is looked up by its path under full/obj16 in the plugin's resources. It is then
        // passed to overlayImage so the inherited overlay handling can decorate it before display.
        return overlayImage(object, getResourceLocator().getImage("full/obj16/SelectBooleanCheckboxType"));
    }

    /**
     * This returns the label text for the adapted class.
     */
    @Override
    public String getText(Object object) {
        // The cast requires the adapted object to be a SelectBooleanCheckboxType; any other object
        // throws ClassCastException here. The id, not the label attribute, identifies the item in
        // trees.
        String label = ((SelectBooleanCheckboxType)object).getId();
        // Null and empty ids are treated alike and give the bare type name. Otherwise the id is
        // appended after one space: if the type key resolves to T and the id is "agree", the text
        // is "T agree".
        return label == null || label.length() == 0 ?
            getString("_UI_SelectBooleanCheckboxType_type") :
            getString("_UI_SelectBooleanCheckboxType_type") + " " + label;
    }


    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached
     * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
     */
    @Override
    public void notifyChanged(Notification notification) {
        // Runs first for every notification, whichever branch follows, so cached children are up
        // to date before any viewer notification fires.
        updateChildren(notification);

        // feature IDs of the attributes whose descriptors are added above
        switch (notification.getFeatureID(SelectBooleanCheckboxType.class)) {
            // The 27 consecutive feature IDs 12 through 38 all fall through to one refresh,
            // matching the count of descriptors added in getPropertyDescriptors. An attribute
            // added later needs its ID listed here to take this branch.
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
                // In ViewerNotification's constructor, the last two flags mean no content refresh
                // and a label update. An attribute edit changes only how the item is shown, not
                // its children, so viewers redraw its label without rebuilding the subtree.
                fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
                // Returning here keeps the superclass from handling these IDs as well, so each
                // such change fires only the one viewer notification built above.
                return;
        }
        // Every other feature ID, including 0 through 11 and anything above 38, is left to the
        // superclass.
        super.notifyChanged(notification);
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
     * that can be created under this object.
     */
    @Override
    protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
        // Adds no child kinds of its own, so the new-child choices offered under a checkbox are
        // exactly those the superclass collects.
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

    /**
     * Return the resource locator for this item provider's resources.
     */
    @Override
    public ResourceLocator getResourceLocator() {
        // Every getString key and the icon path above resolve against this one plugin instance,
        // including the InputMessagesTag keys. Overriding this changes where all of them are
        // looked up at once.
        return Jsf_htmlEditPlugin.INSTANCE;
    }

}
