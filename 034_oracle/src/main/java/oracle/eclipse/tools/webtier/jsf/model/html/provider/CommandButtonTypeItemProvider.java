/*
 * Adapts CommandButtonType model objects for EMF editing viewers by supplying their property-sheet
 * descriptors, tree label, icon and change notifications. getPropertyDescriptors builds the
 * descriptor list once per provider: the inherited descriptors come first, then 27 add methods
 * each append one descriptor for a single model attribute. getText and getImage give the label and
 * icon shown in viewers. notifyChanged turns model notifications for this class's own attribute
 * IDs into label-only viewer refreshes and passes every other notification to the superclass.
 * Every localized string and image is resolved through the resource locator that
 * getResourceLocator returns, Jsf_htmlEditPlugin.INSTANCE.
 */
package oracle.eclipse.tools.webtier.jsf.model.html.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.UICommandTagItemProvider;
import oracle.eclipse.tools.webtier.jsf.model.html.CommandButtonType;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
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
 * {@link oracle.eclipse.tools.webtier.jsf.model.html.CommandButtonType} object.
 */
public class CommandButtonTypeItemProvider
  extends UICommandTagItemProvider
  implements
    IEditingDomainItemProvider,
    IStructuredItemContentProvider,
    ITreeItemContentProvider,
    IItemLabelProvider,
    IItemPropertySource, ITableItemLabelProvider, 
  	ITableItemColorProvider, 
  	ITableItemFontProvider, IItemColorProvider, IItemFontProvider
{
	/**
	 * This constructs an instance from a factory.
	 */
  public CommandButtonTypeItemProvider(AdapterFactory adapterFactory)
  {
    // The factory is handed to the superclass, which keeps it as the adapterFactory field; every
    // add method later casts that field to ComposeableAdapterFactory, so a factory of another type
    // throws ClassCastException when the descriptors are first built.
    super(adapterFactory);
  }

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
  public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object)
  {
    // The list is built lazily and cached: once it is non-null, later calls return the same list
    // unchanged, so the object argument only matters on the first call.
    if (itemPropertyDescriptors == null)
    {
      // The superclass call runs first so the inherited descriptors sit at the front of the list,
      // and the list must exist before the add calls below append to it.
      super.getPropertyDescriptors(object);

      // Each call appends exactly one descriptor, so the order of these calls is the order of the
      // entries in the returned list: the inherited ones, then onkeyup, and so on through type at
      // the end.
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
      addAltPropertyDescriptor(object);
      addImagePropertyDescriptor(object);
      addLabelPropertyDescriptor(object);
      addReadonlyPropertyDescriptor(object);
      addTitlePropertyDescriptor(object);
      addTypePropertyDescriptor(object);
    }
    // The same cached list object is returned to every caller, so anything a caller adds to or
    // removes from it stays for all later calls on this provider.
    return itemPropertyDescriptors;
  }

	/**
	 * This adds a property descriptor for the Onkeyup feature.
	 */
  protected void addOnkeyupPropertyDescriptor(Object object)
  {
    // The eleven arguments are, in order: the root adapter factory, the resource locator, the
    // display name, the description, the model feature, settable (true), multi-line (false), sort
    // choices (false), the static value image, the category (null, so no grouping) and the filter
    // flags (null).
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
  protected void addOnkeypressPropertyDescriptor(Object object)
  {
    // The description is the "_UI_PropertyDescriptor_description" pattern with the localized
    // feature name and owning type name substituted in, here the onkeypress feature of the client
    // gesture listener type.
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
  protected void addOnmouseupPropertyDescriptor(Object object)
  {
    // Like the other gesture attributes, onmouseup is bound to a ClientGestureListener feature
    // literal, and its editor text is looked up under that type's keys rather than
    // CommandButtonType's.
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
  protected void addOnmouseoutPropertyDescriptor(Object object)
  {
    // Passing the root adapter factory rather than this provider's own factory lets the descriptor
    // find item providers for any model type that the composed factory covers.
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
  protected void addOnmousemovePropertyDescriptor(Object object)
  {
    // Because settable is true, the property sheet lets the user edit onmousemove, and multi-line
    // false gives a single-line text cell.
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
  protected void addOnkeydownPropertyDescriptor(Object object)
  {
    // The label key and the feature literal have to name the same attribute; if they differ, the
    // sheet shows one attribute's name while reading and writing another attribute's value.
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
  protected void addOnmouseoverPropertyDescriptor(Object object)
  {
    // GENERIC_VALUE_IMAGE is given as the static image, so every value in this column shows the
    // same generic icon instead of one chosen per value.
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
  protected void addOnmousedownPropertyDescriptor(Object object)
  {
    // The onmousedown descriptor is the last of the ClientGestureListener group; the calls that
    // follow switch to the focus-listener keys and feature literals.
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
  protected void addOnfocusPropertyDescriptor(Object object)
  {
    // onfocus opens the ClientFocusListener group, whose strings come from the
    // "_UI_ClientFocusListener_" keys and whose feature literal comes from the
    // CLIENT_FOCUS_LISTENER constants in HtmlPackage.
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
  protected void addOnblurPropertyDescriptor(Object object)
  {
    // With a null category, onblur is not put into any named group; it appears among the other
    // uncategorized properties.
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
  protected void addTabindexPropertyDescriptor(Object object)
  {
    // tabindex is registered the same way as the event attributes, with the generic value image
    // and a single-line editor.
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
  protected void addAccesskeyPropertyDescriptor(Object object)
  {
    // accesskey completes the focus-listener group, with its description built from the
    // ClientFocusListener type name.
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
  protected void addOnchangePropertyDescriptor(Object object)
  {
    // onchange and disabled are defined on ChangeableClientFocusListener, so both the strings and
    // the feature literal use that type's names.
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
  protected void addDisabledPropertyDescriptor(Object object)
  {
    // disabled gets the same generic value image as the text attributes; nothing in this call
    // picks a different editor based on the attribute's type.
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
  protected void addStyleClassPropertyDescriptor(Object object)
  {
    // Style class and style are defined on CSSStyledTag and use that type's label keys.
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
  protected void addStylePropertyDescriptor(Object object)
  {
    // Sort choices is false, so if the property sheet offers choices for this value, they are
    // listed in the order they come rather than sorted.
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
  protected void addLangPropertyDescriptor(Object object)
  {
    // lang and dir are defined on the Language type, and their descriptions name that type rather
    // than the command button.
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
  protected void addDirPropertyDescriptor(Object object)
  {
    // The dir descriptor is added just after lang, so the two language attributes sit next to each
    // other in the list.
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
  protected void addOndblclickPropertyDescriptor(Object object)
  {
    // ondblclick and onclick come from the Clickable type and use its keys.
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
  protected void addOnclickPropertyDescriptor(Object object)
  {
    // The filter flags argument is null, so no filter flag is set on onclick.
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
  protected void addOnselectPropertyDescriptor(Object object)
  {
    // onselect is the one attribute taken from the Selectable type.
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
	 * This adds a property descriptor for the Alt feature.
	 */
  protected void addAltPropertyDescriptor(Object object)
  {
    // From alt through type, the attributes belong to CommandButtonType itself, so their keys use
    // the "_UI_CommandButtonType_" prefix.
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_CommandButtonType_alt_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_CommandButtonType_alt_feature", "_UI_CommandButtonType_type"),
         HtmlPackage.Literals.COMMAND_BUTTON_TYPE__ALT,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

	/**
	 * This adds a property descriptor for the Image feature.
	 */
  protected void addImagePropertyDescriptor(Object object)
  {
    // image gets the same single-line, settable text-style descriptor as the other attributes.
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_CommandButtonType_image_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_CommandButtonType_image_feature", "_UI_CommandButtonType_type"),
         HtmlPackage.Literals.COMMAND_BUTTON_TYPE__IMAGE,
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
  protected void addLabelPropertyDescriptor(Object object)
  {
    // The label attribute edited here is a separate feature from the tree label that getText
    // builds from the id.
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_CommandButtonType_label_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_CommandButtonType_label_feature", "_UI_CommandButtonType_type"),
         HtmlPackage.Literals.COMMAND_BUTTON_TYPE__LABEL,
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
  protected void addReadonlyPropertyDescriptor(Object object)
  {
    // readonly is added after label, keeping the command-button attributes in the same order as
    // the calls in getPropertyDescriptors.
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_CommandButtonType_readonly_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_CommandButtonType_readonly_feature", "_UI_CommandButtonType_type"),
         HtmlPackage.Literals.COMMAND_BUTTON_TYPE__READONLY,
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
  protected void addTitlePropertyDescriptor(Object object)
  {
    // title is added the same way, with its description built from the CommandButtonType type
    // name.
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_CommandButtonType_title_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_CommandButtonType_title_feature", "_UI_CommandButtonType_type"),
         HtmlPackage.Literals.COMMAND_BUTTON_TYPE__TITLE,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

	/**
	 * This adds a property descriptor for the Type feature.
	 */
  protected void addTypePropertyDescriptor(Object object)
  {
    // The type attribute is added last, so it is the final entry in the list.
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_CommandButtonType_type_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_CommandButtonType_type_feature", "_UI_CommandButtonType_type"),
         HtmlPackage.Literals.COMMAND_BUTTON_TYPE__TYPE,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

	/**
	 * This returns the CommandButtonType image.
	 */
  @Override
  public Object getImage(Object object)
  {
    // The icon is loaded through the plugin's resource locator from the path
    // "full/obj16/CommandButtonType", and overlayImage may add an overlay to it depending on the
    // object before it is returned.
    return overlayImage(object, getResourceLocator().getImage("full/obj16/CommandButtonType")); //$NON-NLS-1$
  }

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
  public String getText(Object object)
  {
    // The label uses the id, not the label attribute; the cast throws ClassCastException if the
    // object is not a CommandButtonType.
    String label = ((CommandButtonType)object).getId();
    // A null or empty id gives just the localized type name; otherwise a single space and the id
    // are appended, so an id of "save" gives the type name followed by " save".
    return label == null || label.length() == 0 ?
      getString("_UI_CommandButtonType_type") :
      getString("_UI_CommandButtonType_type") + " " + label;
  }

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
  public void notifyChanged(Notification notification)
  {
    // updateChildren runs before any event is fired, so cached children are already current when
    // viewers react to the notification.
    updateChildren(notification);

    // getFeatureID with CommandButtonType.class turns the changed feature into its ID in this
    // class's numbering, which is what the case labels below match against.
    switch (notification.getFeatureID(CommandButtonType.class))
    {
      // attribute features of the command button
      case 10:
      // Every ID from 10 through 36 takes this branch, so each of those attributes causes a label
      // refresh.
      case 11:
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
        // The flags ask for no content refresh (false) and a label update (true), because an
        // attribute change can alter the displayed text but not the children.
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
        // The early return keeps these notifications away from the superclass handler, so each one
        // is fired once and only here.
        return;
    }
    // Any feature ID outside 10 to 36 is left to the superclass handler.
    super.notifyChanged(notification);
  }

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
  @Override
  protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object)
  {
    // Only the superclass's child descriptors are collected; this class adds no new kinds of
    // children.
    super.collectNewChildDescriptors(newChildDescriptors, object);
  }

	/**
	 * Return the resource locator for this item provider's resources.
	 */
  @Override
	public ResourceLocator getResourceLocator()
  {
    // This locator serves every getString lookup in the descriptors and getText, as well as the
    // icon path in getImage, so keys and images must exist in this plugin's resources.
    return Jsf_htmlEditPlugin.INSTANCE;
  }

}
