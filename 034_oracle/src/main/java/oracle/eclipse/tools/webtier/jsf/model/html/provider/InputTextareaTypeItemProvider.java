/*
 * Supplies the editor-side view of an InputTextareaType model object: its label, its icon, the
 * editable properties shown in a property sheet, and how model changes reach viewers.
 * getPropertyDescriptors builds the property list once. The superclass adds its entries first,
 * then the add methods each append one descriptor to the shared itemPropertyDescriptors field. All
 * display text and the icon are looked up through getResourceLocator, so one plugin resource set
 * serves the whole class. notifyChanged turns changes to a fixed range of feature IDs into label
 * refreshes and hands every other change to the superclass.
 */
package oracle.eclipse.tools.webtier.jsf.model.html.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.UIInputTagItemProvider;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.InputTextareaType;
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
 * This is the item provider adapter for a {@link oracle.eclipse.tools.webtier.jsf.model.html.InputTextareaType} object.
 */
public class InputTextareaTypeItemProvider extends UIInputTagItemProvider implements
    IEditingDomainItemProvider, IStructuredItemContentProvider,
    ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource,
    ITableItemLabelProvider, ITableItemColorProvider, ITableItemFontProvider,
    IItemColorProvider, IItemFontProvider {

  /**
   * This constructs an instance from a factory.
   */
  public InputTextareaTypeItemProvider(AdapterFactory adapterFactory) {
    // The base class keeps this factory. Each add method later casts it to
    // ComposeableAdapterFactory to reach the root factory, so any other kind of factory makes the
    // first call to getPropertyDescriptors throw ClassCastException.
    super(adapterFactory);
  }

  /**
   * This returns the property descriptors for the adapted class. 
   */
  public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
    // The list is built only on the first call and then cached for the life of this provider. The
    // object argument therefore matters only on that first call; later calls return the same list
    // even for a different object.
    if (itemPropertyDescriptors == null) {
      // This call must come before any add call. The add methods append to itemPropertyDescriptors
      // with no null check, and this call is what leaves the list non-null and already holding the
      // superclass's own descriptors.
      super.getPropertyDescriptors(object);

      // The 29 calls below append after the inherited entries, in this order. They are grouped by
      // the model type that owns each feature: gesture listener, focus listener, changeable focus
      // listener, CSS styling, language, clickable, selectable, input messages, and finally the
      // textarea's own attributes.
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
      // Tabindex and Accesskey use focus-listener feature literals, so their descriptions name the
      // focus-listener type, not the textarea.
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
      // These three message descriptors take their features from FacesTagBasePackage; every other
      // descriptor here uses HtmlPackage literals.
      addRequiredMessagePropertyDescriptor(object);
      addConverterMessagePropertyDescriptor(object);
      addValidatorMessagePropertyDescriptor(object);
      // From Cols onward, the features belong to InputTextareaType itself.
      addColsPropertyDescriptor(object);
      addLabelPropertyDescriptor(object);
      addReadonlyPropertyDescriptor(object);
      addRowsPropertyDescriptor(object);
      addTitlePropertyDescriptor(object);
    }
    // Returns the cached field itself rather than a copy, so a caller that edits the list changes
    // what every later call returns.
    return itemPropertyDescriptors;
  }

  /**
   * This adds a property descriptor for the Onkeyup feature.
   */
  protected void addOnkeyupPropertyDescriptor(Object object) {
    // Arguments in order: root adapter factory, resource locator, display name, description,
    // feature, settable true, multiLine false, sortChoices false, the generic value image, then
    // null category and null filter flags. The property is therefore editable, single-line and
    // uncategorised. The object parameter is never read.
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
    // Same shape as Onkeyup. Only the display-name key, the description's feature key and the
    // feature literal change; the owning type key stays "_UI_ClientGestureListener_type".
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
    // The description is built from three keys: the shared description pattern key, this feature's
    // key and the owning type's key. A wrong owning type key mislabels the property without any
    // error here.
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
    // Another gesture-listener event attribute, edited as a single-line value like the others in
    // this group.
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
    // Takes the same flags as the other gesture descriptors. Changing multiLine here would affect
    // only this property's editor.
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
    // Onkeydown sits between the mouse handlers in the append order, following the order of calls
    // in getPropertyDescriptors, not any alphabetical or grouped order.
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
    // A gesture-listener feature, identified by the CLIENT_GESTURE_LISTENER__ONMOUSEOVER literal.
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
    // Last of the gesture-listener descriptors; the next group switches to the focus-listener type
    // keys.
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
    // First of four focus-listener descriptors. Onblur, Tabindex and Accesskey share the same
    // "_UI_ClientFocusListener_type" key in their descriptions.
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
    // Like Onfocus, this uses a focus-listener literal, and with it the same owning type key in
    // its description.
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
    // Shown with the generic value image like the event handlers. Nothing in this descriptor
    // restricts input to numbers; any such limit would come from the feature's type in the model.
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
    // The last focus-listener feature. Its settable, single-line and uncategorised flags match the
    // rest.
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
    // Onchange and Disabled come from the changeable focus-listener type, so both descriptions
    // name "_UI_ChangeableClientFocusListener_type".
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
    // Disabled is still passed settable true. This descriptor marks no property as read-only; the
    // attribute only describes the tag.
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
    // Style Class and Style share the "_UI_CSSStyledTag_type" owning type key.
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
    // A single-line editor, because multiLine is false, even though style strings can be long.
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
    // Lang and Dir together make up the language group; both descriptions name
    // "_UI_Language_type".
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
    // Uses the LANGUAGE__DIR literal. Nothing here offers fixed choices, so the value is edited as
    // free input through the generic descriptor.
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
    // Ondblclick and Onclick come from the clickable type. They are appended after the language
    // group, apart from the other mouse handlers.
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
    // The clickable group uses the same "_UI_Clickable_type" owning type key as Ondblclick.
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
    // Onselect is the only selectable feature added; its description names "_UI_Selectable_type".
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
    // Builds the descriptor from the FacesTagBasePackage literal and the "_UI_InputMessagesTag"
    // keys, so its text comes from the input-messages type rather than the HTML types.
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
    // Converter Message shares its owning type key with the other two message descriptors.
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
    // The last of the input-message features; the textarea's own attributes follow.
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
   * This adds a property descriptor for the Cols feature.
   */
  protected void addColsPropertyDescriptor(Object object) {
    // Cols is the first attribute defined on InputTextareaType itself, so its keys and literal use
    // the InputTextareaType prefix.
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_InputTextareaType_cols_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_InputTextareaType_cols_feature", "_UI_InputTextareaType_type"),
         HtmlPackage.Literals.INPUT_TEXTAREA_TYPE__COLS,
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
    // This Label is an attribute edited in the property sheet. It is unrelated to the tree label
    // from getText, which reads getId.
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_InputTextareaType_label_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_InputTextareaType_label_feature", "_UI_InputTextareaType_type"),
         HtmlPackage.Literals.INPUT_TEXTAREA_TYPE__LABEL,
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
    // The descriptor passes settable true, so the Readonly attribute can itself be edited. Its
    // value describes the tag, not this property.
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_InputTextareaType_readonly_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_InputTextareaType_readonly_feature", "_UI_InputTextareaType_type"),
         HtmlPackage.Literals.INPUT_TEXTAREA_TYPE__READONLY,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Rows feature.
   */
  protected void addRowsPropertyDescriptor(Object object) {
    // Rows pairs with Cols and is configured the same way: settable, single-line, uncategorised.
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_InputTextareaType_rows_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_InputTextareaType_rows_feature", "_UI_InputTextareaType_type"),
         HtmlPackage.Literals.INPUT_TEXTAREA_TYPE__ROWS,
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
    // Title is the last descriptor appended, so it ends the list returned by
    // getPropertyDescriptors.
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_InputTextareaType_title_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_InputTextareaType_title_feature", "_UI_InputTextareaType_type"),
         HtmlPackage.Literals.INPUT_TEXTAREA_TYPE__TITLE,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This returns the InputTextareaType image.
   */
  public Object getImage(Object object) {
    // Loads the icon from the path "full/obj16/InputTextareaType" through the plugin's resource
    // locator. It passes the icon through overlayImage so the base class can combine it with an
    // overlay before display.
    return overlayImage(object, getResourceLocator().getImage("full/obj16/InputTextareaType"));
  }

  /**
   * This returns the label text for the adapted class.
   */
  public String getText(Object object) {
    // The cast assumes the adapted object is an InputTextareaType; any other object throws
    // ClassCastException here.
    String label = ((InputTextareaType)object).getId();
    // A null id and an empty id both fall back to the bare type name. Otherwise one space joins
    // them: an id of "notes" yields the type name followed by " notes".
    return label == null || label.length() == 0 ?
      getString("_UI_InputTextareaType_type") :
      getString("_UI_InputTextareaType_type") + " " + label;
  }

  /**
   * This handles model notifications by calling {@link #updateChildren} to update any cached
   * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
   */
  public void notifyChanged(Notification notification) {
    // Cached children are updated before any viewer notification is fired, so a refresh triggered
    // below sees the current children.
    updateChildren(notification);

    // feature IDs of the attributes that have property descriptors above
    switch (notification.getFeatureID(InputTextareaType.class)) {
      // The ID is taken relative to InputTextareaType.class, so inherited features share one
      // numbering. The range 12 to 40 holds 29 IDs, as many as the descriptors this class adds;
      // IDs outside it fall through to the superclass.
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
        // The two flags request no content refresh but a label update. These attribute changes can
        // alter how the node is shown, not which children it has.
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
        // Returning here skips super.notifyChanged, so the superclass never handles these IDs and
        // cannot fire a second notification for the same change.
        return;
    }
    // Every ID outside 12 to 40 reaches the superclass, which decides whether and how viewers are
    // refreshed.
    super.notifyChanged(notification);
  }

  /**
   * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
   * that can be created under this object.
   */
  protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
    // Adds no child descriptors of its own; the children offered under this object are exactly
    // those the superclass collects.
    super.collectNewChildDescriptors(newChildDescriptors, object);
  }

  /**
   * Return the resource locator for this item provider's resources.
   */
  public ResourceLocator getResourceLocator() {
    // Returns the edit plugin's shared INSTANCE. Every getString key and the icon path in this
    // class resolve against it, so a key missing from its resources shows up wherever that text is
    // used.
    return Jsf_htmlEditPlugin.INSTANCE;
  }

}
