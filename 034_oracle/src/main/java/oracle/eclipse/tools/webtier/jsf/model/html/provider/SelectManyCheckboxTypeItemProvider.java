/*
 * Supplies the EMF.Edit view of a SelectManyCheckboxType model object: its property-sheet
 * descriptors, its label text, its icon and the viewer refreshes that follow model changes.
 * getPropertyDescriptors builds one cached descriptor list on first use. It first lets the parent
 * provider add its own entries, then appends one descriptor per attribute through the add methods
 * below, and each of those writes into that shared inherited list. notifyChanged turns attribute
 * changes into label-only viewer updates and passes every other change to the parent. Display
 * strings and the icon are resolved through the locator returned by getResourceLocator.
 */
package oracle.eclipse.tools.webtier.jsf.model.html.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.UIInputTagItemProvider;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectManyCheckboxType;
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
 * This is the item provider adapter for a {@link oracle.eclipse.tools.webtier.jsf.model.html.SelectManyCheckboxType} object.
 */
public class SelectManyCheckboxTypeItemProvider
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
	 * This constructs an instance from a factory and a notifier.
	 */
	public SelectManyCheckboxTypeItemProvider(AdapterFactory adapterFactory) {
		// Only hands the factory to the parent constructor; the property descriptors are built
		// later, in getPropertyDescriptors. Every add method casts this factory to
		// ComposeableAdapterFactory, so a factory of another kind fails with a ClassCastException
		// the first time properties are requested.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The null check makes the descriptor list a one-time build. The first call fills it, and
		// later calls return the same list without adding the entries again.
		if (itemPropertyDescriptors == null) {
			// Must run before the add calls, because they append to itemPropertyDescriptors
			// without creating it. They rely on this parent call to leave a list in the field, and
			// the parent's descriptors end up ahead of the ones added here.
			super.getPropertyDescriptors(object);

			// The order of these 35 calls is the order of the descriptors in the returned list,
			// after the parent's entries. Title is added right after Label even though its method
			// is declared last, so moving a call changes only that descriptor's position in the
			// list.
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
			addCollectionTypePropertyDescriptor(object);
			addHideNoSelectionOptionPropertyDescriptor(object);
			addLayoutPropertyDescriptor(object);
			addSelectedClassPropertyDescriptor(object);
			addUnselectedClassPropertyDescriptor(object);
		}
		// Returns the cached field itself rather than a copy, so a caller that modifies the list
		// alters what later calls return.
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Onkeyup feature.
	 */
	protected void addOnkeyupPropertyDescriptor(Object object) {
		// Arguments follow the createItemPropertyDescriptor order. First comes the root of the
		// composed adapter factory, then the resource locator, then the display name from the
		// feature key. Next is a description built by filling the
		// _UI_PropertyDescriptor_description pattern with the feature and type keys, then the
		// feature itself. The remaining flags are settable true, multi-line false and sort-choices
		// false, followed by the generic value image and null category and filter flags.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ClientGestureListener_onkeyup_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onkeyup_feature", "_UI_ClientGestureListener_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// Same argument shape as onkeyup; only the feature key and the
		// CLIENT_GESTURE_LISTENER__ONKEYPRESS literal differ. Because the settable flag is true,
		// the property sheet offers this value for editing.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ClientGestureListener_onkeypress_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onkeypress_feature", "_UI_ClientGestureListener_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// The display name and the type part of the description both come from
		// ClientGestureListener keys, not SelectManyCheckboxType keys. Changing the shown text for
		// this property therefore means changing the ClientGestureListener entries behind the
		// locator.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ClientGestureListener_onmouseup_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmouseup_feature", "_UI_ClientGestureListener_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// Multi-line is false, so the value is edited in a single-line cell. The null category
		// leaves this descriptor without a property-sheet category.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ClientGestureListener_onmouseout_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmouseout_feature", "_UI_ClientGestureListener_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// Sort choices is false, so any list of choices offered for this value keeps the order it
		// is supplied in rather than being sorted.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ClientGestureListener_onmousemove_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmousemove_feature", "_UI_ClientGestureListener_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// The feature passed here is what the descriptor reads and writes on the adapted object.
		// It must be a feature of the SelectManyCheckboxType model class, whether declared there
		// or inherited, for getting and setting to work.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ClientGestureListener_onkeydown_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onkeydown_feature", "_UI_ClientGestureListener_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// getRootAdapterFactory returns the outermost factory of the composition. Lookups for this
		// property's value therefore go through the whole composition rather than only the factory
		// that created this provider.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ClientGestureListener_onmouseover_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmouseover_feature", "_UI_ClientGestureListener_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// Last of the eight ClientGestureListener descriptors added in getPropertyDescriptors. All
		// eight use _UI_ClientGestureListener_type as the type part of their description.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ClientGestureListener_onmousedown_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmousedown_feature", "_UI_ClientGestureListener_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// First of the ClientFocusListener group. Onfocus, onblur, tabindex and accesskey all use
		// CLIENT_FOCUS_LISTENER literals and the _UI_ClientFocusListener_type key.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ClientFocusListener_onfocus_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_ClientFocusListener_onfocus_feature", "_UI_ClientFocusListener_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// Built exactly like onfocus, differing only in feature key and literal. There is no
		// shared helper for the repeated flags, so changing a flag for every property means
		// editing each add method.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ClientFocusListener_onblur_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_ClientFocusListener_onblur_feature", "_UI_ClientFocusListener_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// This method sets no bounds or format on the value. It only registers the feature with
		// the same flags as the other properties.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ClientFocusListener_tabindex_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_ClientFocusListener_tabindex_feature", "_UI_ClientFocusListener_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// The lookup keys are fixed strings marked NON-NLS so that externalization tools do not
		// treat them as text to translate. The text actually shown comes from the locator.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ClientFocusListener_accesskey_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_ClientFocusListener_accesskey_feature", "_UI_ClientFocusListener_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// Comes from ChangeableClientFocusListener rather than ClientFocusListener, so its name
		// and description use that type's keys. getPropertyDescriptors still adds it directly
		// after the focus group.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ChangeableClientFocusListener_onchange_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_ChangeableClientFocusListener_onchange_feature", "_UI_ChangeableClientFocusListener_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// Pairs with onchange under ChangeableClientFocusListener and, like it, is settable, so
		// the sheet lets the user edit this value directly.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ChangeableClientFocusListener_disabled_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_ChangeableClientFocusListener_disabled_feature", "_UI_ChangeableClientFocusListener_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// Both style properties take their strings from CSSStyledTag keys. The category is null,
		// so this descriptor does not group them apart from the others.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_CSSStyledTag_styleClass_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_CSSStyledTag_styleClass_feature", "_UI_CSSStyledTag_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// Added directly after styleClass in getPropertyDescriptors, so the two CSSStyledTag
		// properties sit next to each other in the descriptor list.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_CSSStyledTag_style_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_CSSStyledTag_style_feature", "_UI_CSSStyledTag_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// The Language type supplies this property and dir. Both use HtmlPackage literals, as does
		// every descriptor here except the three message properties from FacesTagBasePackage.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Language_lang_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_Language_lang_feature", "_UI_Language_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// Single-line editing, no sorting and no filter flags, matching every other descriptor in
		// this provider. The description is the pattern filled with the dir feature name and the
		// Language type name.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Language_dir_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_Language_dir_feature", "_UI_Language_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// Clickable supplies this property and onclick. Their keys pair each feature name with
		// _UI_Clickable_type for the description.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Clickable_ondblclick_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_Clickable_ondblclick_feature", "_UI_Clickable_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// Null filter flags mean the descriptor carries no filter markers, so a sheet that filters
		// by flags treats it like the rest.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Clickable_onclick_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_Clickable_onclick_feature", "_UI_Clickable_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// The only Selectable feature here. It takes its strings from _UI_Selectable keys and its
		// feature from SELECTABLE__ONSELECT.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Selectable_onselect_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_Selectable_onselect_feature", "_UI_Selectable_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
	 */
	protected void addDisabledClassPropertyDescriptor(Object object) {
		// First of three Enable features, with readonly and enabledClass. All three use ENABLE
		// literals and _UI_Enable_type in their description.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Enable_disabledClass_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_Enable_disabledClass_feature", "_UI_Enable_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
	 */
	protected void addReadonlyPropertyDescriptor(Object object) {
		// The settable flag concerns editing this descriptor in the sheet and is independent of
		// whatever value this readonly property holds on the model object.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Enable_readonly_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_Enable_readonly_feature", "_UI_Enable_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
	 */
	protected void addEnabledClassPropertyDescriptor(Object object) {
		// Each add method appends independently of the others. Moving this call within
		// getPropertyDescriptors moves only this descriptor's position in the list.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Enable_enabledClass_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_Enable_enabledClass_feature", "_UI_Enable_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						HtmlPackage.Literals.ENABLE__ENABLED_CLASS,
						true,
						false,
						false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null,
						null));
	}

	/**
	 * This adds a property descriptor for the RequiredMessage feature.
	 */
	protected void addRequiredMessagePropertyDescriptor(Object object) {
		// The feature literal comes from FacesTagBasePackage, not HtmlPackage, yet the strings
		// still resolve through this class's resource locator. The InputMessagesTag keys must
		// therefore be available from that locator.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_InputMessagesTag_requiredMessage_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_InputMessagesTag_requiredMessage_feature", "_UI_InputMessagesTag_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__REQUIRED_MESSAGE,
						true,
						false,
						false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null,
						null));
	}

	/**
	 * This adds a property descriptor for the ConverterMessage feature.
	 */
	protected void addConverterMessagePropertyDescriptor(Object object) {
		// Second of three InputMessagesTag descriptors. Like requiredMessage, it uses a
		// FacesTagBasePackage literal and the _UI_InputMessagesTag_type key.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_InputMessagesTag_converterMessage_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_InputMessagesTag_converterMessage_feature", "_UI_InputMessagesTag_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__CONVERTER_MESSAGE,
						true,
						false,
						false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null,
						null));
	}

	/**
	 * This adds a property descriptor for the ValidatorMessage feature.
	 */
	protected void addValidatorMessagePropertyDescriptor(Object object) {
		// Last of the FacesTagBasePackage features. The FacesTagBasePackage import is used only by
		// these three add methods.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_InputMessagesTag_validatorMessage_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_InputMessagesTag_validatorMessage_feature", "_UI_InputMessagesTag_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
		// SelectCommonAttrs supplies this property and title. getPropertyDescriptors calls
		// addTitlePropertyDescriptor immediately after this one, so the two stay adjacent in the
		// list.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SelectCommonAttrs_label_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_SelectCommonAttrs_label_feature", "_UI_SelectCommonAttrs_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
	 */
	protected void addBorderPropertyDescriptor(Object object) {
		// First of the features whose keys and literal name SelectManyCheckboxType itself rather
		// than a shared attribute type.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SelectManyCheckboxType_border_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_SelectManyCheckboxType_border_feature", "_UI_SelectManyCheckboxType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						HtmlPackage.Literals.SELECT_MANY_CHECKBOX_TYPE__BORDER,
						true,
						false,
						false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null,
						null));
	}

	/**
	 * This adds a property descriptor for the Collection Type feature.
	 */
	protected void addCollectionTypePropertyDescriptor(Object object) {
		// Uses the SELECT_MANY_CHECKBOX_TYPE__COLLECTION_TYPE literal. The value is edited in a
		// single-line cell and shown with the generic value icon.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SelectManyCheckboxType_collectionType_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_SelectManyCheckboxType_collectionType_feature", "_UI_SelectManyCheckboxType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						HtmlPackage.Literals.SELECT_MANY_CHECKBOX_TYPE__COLLECTION_TYPE,
						true,
						false,
						false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null,
						null));
	}

	/**
	 * This adds a property descriptor for the Hide No Selection Option feature.
	 */
	protected void addHideNoSelectionOptionPropertyDescriptor(Object object) {
		// The key names mirror the feature name, so
		// _UI_SelectManyCheckboxType_hideNoSelectionOption_feature must be available from the
		// locator for the display name to resolve.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SelectManyCheckboxType_hideNoSelectionOption_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_SelectManyCheckboxType_hideNoSelectionOption_feature", "_UI_SelectManyCheckboxType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						HtmlPackage.Literals.SELECT_MANY_CHECKBOX_TYPE__HIDE_NO_SELECTION_OPTION,
						true,
						false,
						false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null,
						null));
	}

	/**
	 * This adds a property descriptor for the Layout feature.
	 */
	protected void addLayoutPropertyDescriptor(Object object) {
		// Sorting of choices is off, so if the sheet offers a list of values for layout, they
		// appear in the order supplied.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SelectManyCheckboxType_layout_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_SelectManyCheckboxType_layout_feature", "_UI_SelectManyCheckboxType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						HtmlPackage.Literals.SELECT_MANY_CHECKBOX_TYPE__LAYOUT,
						true,
						false,
						false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null,
						null));
	}

	/**
	 * This adds a property descriptor for the Selected Class feature.
	 */
	protected void addSelectedClassPropertyDescriptor(Object object) {
		// Paired with unselectedClass. Both are SelectManyCheckboxType features added at the end
		// of getPropertyDescriptors, with selectedClass first.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SelectManyCheckboxType_selectedClass_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_SelectManyCheckboxType_selectedClass_feature", "_UI_SelectManyCheckboxType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						HtmlPackage.Literals.SELECT_MANY_CHECKBOX_TYPE__SELECTED_CLASS,
						true,
						false,
						false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null,
						null));
	}

	/**
	 * This adds a property descriptor for the Unselected Class feature.
	 */
	protected void addUnselectedClassPropertyDescriptor(Object object) {
		// Called last in getPropertyDescriptors, so this is the final descriptor in the returned
		// list.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SelectManyCheckboxType_unselectedClass_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_SelectManyCheckboxType_unselectedClass_feature", "_UI_SelectManyCheckboxType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						HtmlPackage.Literals.SELECT_MANY_CHECKBOX_TYPE__UNSELECTED_CLASS,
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
		// Declared after the SelectManyCheckboxType methods but added earlier, right after label.
		// Its place in the list depends only on where getPropertyDescriptors calls it.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SelectCommonAttrs_title_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_SelectCommonAttrs_title_feature", "_UI_SelectCommonAttrs_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						HtmlPackage.Literals.SELECT_COMMON_ATTRS__TITLE,
						true,
						false,
						false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null,
						null));
	}

	/**
	 * This returns SelectManyCheckboxType.gif.
	 */
	public Object getImage(Object object) {
		// Loads the icon under the key full/obj16/SelectManyCheckboxType from this plugin's
		// locator. It then passes the icon to overlayImage together with the object, so any
		// overlay chosen for that object is applied on top.
		return overlayImage(object, getResourceLocator().getImage(
				"full/obj16/SelectManyCheckboxType")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// The cast is unchecked, so an object that is not a SelectManyCheckboxType fails with a
		// ClassCastException. The id is the only model value used in the label.
		String label = ((SelectManyCheckboxType) object).getId();
		// A null id and an empty id both fall back to the bare type name. Otherwise a single space
		// joins the type name and the id, so an id of cb1 gives the type name, a space, then cb1.
		return label == null || label.length() == 0 ? getString("_UI_SelectManyCheckboxType_type") : //$NON-NLS-1$
				getString("_UI_SelectManyCheckboxType_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Runs before the switch, so cached children are updated for every notification, including
		// the attribute changes that return early below.
		updateChildren(notification);

		// feature IDs 12..46 are the attribute features shown as properties
		switch (notification.getFeatureID(SelectManyCheckboxType.class)) {
			case 12 :
			case 13 :
			case 14 :
			case 15 :
			case 16 :
			case 17 :
			case 18 :
			case 19 :
			case 20 :
			case 21 :
			case 22 :
			case 23 :
			case 24 :
			case 25 :
			case 26 :
			case 27 :
			case 28 :
			case 29 :
			case 30 :
			case 31 :
			case 32 :
			case 33 :
			case 34 :
			case 35 :
			case 36 :
			case 37 :
			case 38 :
			case 39 :
			case 40 :
			case 41 :
			case 42 :
			case 43 :
			case 44 :
			case 45 :
			case 46 :
				// With content refresh false and label update true, the viewer updates the
				// notifier's label without refreshing its children. For example, a change with
				// feature ID 20 ends here, while ID 5 or 47 falls through to the parent.
				fireNotifyChanged(new ViewerNotification(notification,
						notification.getNotifier(), false, true));
				// Returning here means the parent's notifyChanged never receives notifications
				// with these feature IDs.
				return;
		}
		// Feature IDs outside 12 to 46 are handled entirely by the parent provider.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		// Adds no child descriptors of its own, so the children offered for creation under this
		// object are exactly those the parent collects.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// Every getString key and the image path in this class resolve against this single
		// instance, including the keys for the FacesTagBasePackage features.
		return Jsf_htmlEditPlugin.INSTANCE;
	}

}
