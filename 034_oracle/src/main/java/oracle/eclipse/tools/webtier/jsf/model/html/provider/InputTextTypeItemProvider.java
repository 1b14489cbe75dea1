/*
 * Adapts InputTextType model objects for EMF-based editors: it supplies property-sheet
 * descriptors, a tree label, an icon, and viewer refreshes when attributes change. The first call
 * to getPropertyDescriptors lets the superclass chain create and fill the inherited
 * itemPropertyDescriptors list. It then appends one descriptor per attribute through the protected
 * add methods, in a fixed order. Each add method builds its descriptor from the root adapter
 * factory, this class's resource locator and keys for localized text. notifyChanged turns changes
 * to 31 InputTextType feature IDs into label-only viewer notifications and passes every other
 * change to the superclass. Every text and image lookup goes through getResourceLocator, so all
 * strings and icons come from one plug-in's resources.
 */
package oracle.eclipse.tools.webtier.jsf.model.html.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.UIInputTagItemProvider;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.InputTextType;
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
 * Implementing the EMF edit provider interfaces lets an adapter factory return this one object for
 * any of them, such as tree content, labels, properties, table columns, colors or fonts. The
 * behavior behind most of them is inherited, and this class changes only descriptors, text, image,
 * notifications and the resource locator.
 */
public class InputTextTypeItemProvider extends UIInputTagItemProvider implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource,
		ITableItemLabelProvider, ITableItemColorProvider, ITableItemFontProvider, IItemColorProvider, IItemFontProvider {
	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public InputTextTypeItemProvider(AdapterFactory adapterFactory) {
		// The factory is stored by the superclass as adapterFactory. Every add method later casts
		// it to ComposeableAdapterFactory, so a factory of another type fails with a
		// ClassCastException when the descriptors are first built, not here.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The null test caches the descriptor list. It is built once, for whichever object is
		// passed first, and the same list is returned on every later call for any object. New
		// descriptors added to this method reach only provider instances whose list has not been
		// built yet.
		if (itemPropertyDescriptors == null) {
			// This call must come first. EMF's ItemProviderAdapter creates the
			// itemPropertyDescriptors list when it is null, and the superclass chain adds the
			// inherited descriptors. Without this call, the add methods below would write into a
			// null list.
			super.getPropertyDescriptors(object);

			// The order of these 31 calls is the order in which the descriptors are appended,
			// after the inherited ones. Reordering them changes the order the property views
			// receive.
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
			// These three descriptors use features from FacesTagBasePackage, unlike the others,
			// which use HtmlPackage literals.
			addRequiredMessagePropertyDescriptor(object);
			addConverterMessagePropertyDescriptor(object);
			addValidatorMessagePropertyDescriptor(object);
			// From here on, the descriptors cover attributes declared on InputTextType itself
			// rather than on the mixed-in listener, styling or language types.
			addAltPropertyDescriptor(object);
			addAutocompletePropertyDescriptor(object);
			addLabelPropertyDescriptor(object);
			addMaxlengthPropertyDescriptor(object);
			addReadonlyPropertyDescriptor(object);
			addSizePropertyDescriptor(object);
			addTitlePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Onkeyup feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addOnkeyupPropertyDescriptor(Object object) {
		// The arguments to createItemPropertyDescriptor are, in order: the root of the composed
		// adapter factory, so that values are resolved by the whole factory chain; the resource
		// locator; the display name from the feature key; and a description. The description is
		// built by looking up the feature key and the type key and substituting both into the
		// shared description pattern. Next come the feature literal, true for settable, false for
		// multi-line, false for sorted choices, the generic value icon, no category and no filter
		// flags.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addOnkeypressPropertyDescriptor(Object object) {
		// This has the same shape as the onkeyup descriptor; only the keys and the feature literal
		// change. A key that does not match its literal would show one attribute's name over
		// another attribute's value.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addOnmouseupPropertyDescriptor(Object object) {
		// This is also from the ClientGestureListener group: the label key, description type key
		// and feature literal all name ClientGestureListener.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addOnmouseoutPropertyDescriptor(Object object) {
		// This is settable, single-line and uncategorized like its neighbors, so it appears in the
		// same ungrouped list of properties.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addOnmousemovePropertyDescriptor(Object object) {
		// This has the same arguments as the other gesture descriptors. Only the onmousemove key
		// and the CLIENT_GESTURE_LISTENER__ONMOUSEMOVE literal differ.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addOnkeydownPropertyDescriptor(Object object) {
		// This is appended sixth among this class's own descriptors, following the call order in
		// getPropertyDescriptors rather than the order of the methods in the file.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addOnmouseoverPropertyDescriptor(Object object) {
		// This is another ClientGestureListener feature. Its description uses the gesture listener
		// type key as the second substitution.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addOnmousedownPropertyDescriptor(Object object) {
		// This is the last of the eight ClientGestureListener descriptors added by this class.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addOnfocusPropertyDescriptor(Object object) {
		// The ClientFocusListener group starts here. Its keys and the CLIENT_FOCUS_LISTENER
		// literals take the place of the gesture listener ones, and the other arguments stay the
		// same.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addOnblurPropertyDescriptor(Object object) {
		// The description substitutes the ClientFocusListener type key, so this text names the
		// focus listener type rather than InputTextType.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addTabindexPropertyDescriptor(Object object) {
		// The tabindex descriptor, like the others, passes the generic value image and no filter
		// flags. The shown code applies no numeric check here, so edits go through as the feature
		// allows.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addAccesskeyPropertyDescriptor(Object object) {
		// This is the last ClientFocusListener descriptor. It uses the same key pattern of type
		// name, then feature name, then "_feature".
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addOnchangePropertyDescriptor(Object object) {
		// This is the ChangeableClientFocusListener group, with two features: onchange here and
		// disabled next.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addDisabledPropertyDescriptor(Object object) {
		// This is the second ChangeableClientFocusListener feature. Its label and description keys
		// use the same type prefix as onchange.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addStyleClassPropertyDescriptor(Object object) {
		// The CSSStyledTag group starts here. The feature literal is CSS_STYLED_TAG__STYLE_CLASS,
		// while the key spells the feature as styleClass.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addStylePropertyDescriptor(Object object) {
		// This is the second CSSStyledTag descriptor. It differs from styleClass only in the key
		// and in the CSS_STYLED_TAG__STYLE literal.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addLangPropertyDescriptor(Object object) {
		// This is the Language group: lang here and dir in the next method, both keyed under the
		// Language type.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addDirPropertyDescriptor(Object object) {
		// Dir is the second Language feature. Its description substitutes the Language type key.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addOndblclickPropertyDescriptor(Object object) {
		// This is the Clickable group. ondblclick is appended before onclick, as the calls in
		// getPropertyDescriptors are ordered that way.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addOnclickPropertyDescriptor(Object object) {
		// This is the second Clickable descriptor, with the same settable, single-line and
		// unsorted flags as the rest.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addOnselectPropertyDescriptor(Object object) {
		// This is the only Selectable feature added by this class, keyed under the Selectable
		// type.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addRequiredMessagePropertyDescriptor(Object object) {
		// The feature literal comes from FacesTagBasePackage, while the text is looked up under
		// InputMessagesTag keys through this class's resource locator.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addConverterMessagePropertyDescriptor(Object object) {
		// This is the second InputMessagesTag descriptor, with the same arguments as
		// requiredMessage apart from its keys and literal.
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addValidatorMessagePropertyDescriptor(Object object) {
		// This is the last FacesTagBasePackage descriptor; the remaining ones use InputTextType's
		// own features.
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
	 * This adds a property descriptor for the Alt feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addAltPropertyDescriptor(Object object) {
		// The keys and literal both name InputTextType, so this description substitutes the
		// InputTextType type key.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_InputTextType_alt_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_InputTextType_alt_feature", "_UI_InputTextType_type"),
				 HtmlPackage.Literals.INPUT_TEXT_TYPE__ALT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Autocomplete feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addAutocompletePropertyDescriptor(Object object) {
		// This is the same shape as alt, using the autocomplete keys and
		// INPUT_TEXT_TYPE__AUTOCOMPLETE.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_InputTextType_autocomplete_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_InputTextType_autocomplete_feature", "_UI_InputTextType_type"),
				 HtmlPackage.Literals.INPUT_TEXT_TYPE__AUTOCOMPLETE,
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
		// This is the label attribute's descriptor. It is separate from getText, which builds the
		// tree label from getId, not from this attribute.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_InputTextType_label_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_InputTextType_label_feature", "_UI_InputTextType_type"),
				 HtmlPackage.Literals.INPUT_TEXT_TYPE__LABEL,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Maxlength feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addMaxlengthPropertyDescriptor(Object object) {
		// Maxlength is shown with the generic value image, and no check beyond what the feature
		// allows is made here.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_InputTextType_maxlength_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_InputTextType_maxlength_feature", "_UI_InputTextType_type"),
				 HtmlPackage.Literals.INPUT_TEXT_TYPE__MAXLENGTH,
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
		// Readonly here is an attribute of the model object edited as a property. The descriptor
		// itself is passed true for settable, so the attribute can still be edited.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_InputTextType_readonly_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_InputTextType_readonly_feature", "_UI_InputTextType_type"),
				 HtmlPackage.Literals.INPUT_TEXT_TYPE__READONLY,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Size feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addSizePropertyDescriptor(Object object) {
		// The size descriptor has the same arguments as the other InputTextType attributes.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_InputTextType_size_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_InputTextType_size_feature", "_UI_InputTextType_type"),
				 HtmlPackage.Literals.INPUT_TEXT_TYPE__SIZE,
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
		// This is the last descriptor appended, so it ends the list returned by
		// getPropertyDescriptors.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_InputTextType_title_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_InputTextType_title_feature", "_UI_InputTextType_type"),
				 HtmlPackage.Literals.INPUT_TEXT_TYPE__TITLE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This returns the InputTextType image.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object) {
		// The base icon is looked up by this path through the resource locator and passed to
		// overlayImage, the inherited hook that can decorate it before it is returned.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/InputTextType"));
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object) {
		// The cast requires an InputTextType, and any other object throws ClassCastException. With
		// an id of null or "", the label is just the type name. With an id of "name", it is the
		// type name, a space, then "name".
		String label = ((InputTextType)object).getId();
		return label == null || label.length() == 0 ?
			getString("_UI_InputTextType_type") :
			getString("_UI_InputTextType_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before any viewer notification is fired, so a viewer that
		// refreshes in response sees current children.
		updateChildren(notification);

		// feature IDs of the attributes whose descriptors this provider adds
		switch (notification.getFeatureID(InputTextType.class)) {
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
				// ViewerNotification with content refresh false and label update true asks viewers
				// to update only this element's label, not its structure. Returning here keeps the
				// superclass from handling the same change a second time.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Any feature ID outside 12 to 42 goes to the superclass, which handles the inherited
		// features and its own defaults.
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
		// Only the child descriptors offered by the superclass are added. InputTextType adds no
		// child kinds of its own here.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// Every getString call in the add methods and in getText, and the icon lookup in getImage,
		// resolve through this plug-in instance. Keys missing from its resources therefore affect
		// all of them.
		return Jsf_htmlEditPlugin.INSTANCE;
	}

}
