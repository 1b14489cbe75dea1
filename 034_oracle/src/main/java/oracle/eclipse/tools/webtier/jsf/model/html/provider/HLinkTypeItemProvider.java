/*
 * Supplies the EMF edit-framework view of HLinkType model objects: their property-sheet
 * descriptors, their tree label and icon, and how model changes reach viewers.
 * getPropertyDescriptors builds one descriptor list on its first call. It lets the superclass run
 * first and then calls 32 add helpers, each of which appends a settable, single-line descriptor
 * tied to one HtmlPackage feature. Descriptor names and descriptions, the label text and the icon
 * all come from the resource locator returned by getResourceLocator. notifyChanged turns changes
 * to feature IDs 6 to 37 into label-only viewer notifications and passes every other change to the
 * superclass.
 */
package oracle.eclipse.tools.webtier.jsf.model.html.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.AbstractJSFComponentTagItemProvider;
import oracle.eclipse.tools.webtier.jsf.model.html.HLinkType;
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
 * Implementing these item provider interfaces lets an adapter factory hand back this object when a
 * viewer asks an HLinkType for any of these roles. This class sets only the descriptors, text,
 * image and notification handling; the rest is inherited.
 */
public class HLinkTypeItemProvider extends AbstractJSFComponentTagItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource,
		ITableItemLabelProvider,ITableItemColorProvider, ITableItemFontProvider, IItemColorProvider, IItemFontProvider {
	/**
	 * The factory is kept in the inherited adapterFactory field. Each descriptor helper casts that
	 * field to ComposeableAdapterFactory, so a factory of any other kind makes the first
	 * getPropertyDescriptors call fail with a ClassCastException.
	 */
	public HLinkTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built once and cached in the inherited itemPropertyDescriptors field. Later
		// calls return that same list whatever object is passed in, so every object this provider
		// serves shares one set of descriptors.
		if (itemPropertyDescriptors == null) {
			// This runs first so the inherited descriptors come before the ones added below. It
			// must also come first because each add helper calls add on itemPropertyDescriptors
			// directly and relies on the list being non-null after this call.
			super.getPropertyDescriptors(object);

			// The order of these calls, not the order in which the helpers are declared, sets the
			// list order, so outcome, includeViewParams, value and fragment come last even though
			// most of them are declared earlier. There are 32 calls, the same number as the
			// feature IDs 6 to 37 that notifyChanged sends label updates for.
			addOnfocusPropertyDescriptor(object);
			addOnblurPropertyDescriptor(object);
			addTabindexPropertyDescriptor(object);
			addAccesskeyPropertyDescriptor(object);
			addLangPropertyDescriptor(object);
			addDirPropertyDescriptor(object);
			addOndblclickPropertyDescriptor(object);
			addOnclickPropertyDescriptor(object);
			addOnkeyupPropertyDescriptor(object);
			addOnkeypressPropertyDescriptor(object);
			addOnmouseupPropertyDescriptor(object);
			addOnmouseoutPropertyDescriptor(object);
			addOnmousemovePropertyDescriptor(object);
			addOnkeydownPropertyDescriptor(object);
			addOnmouseoverPropertyDescriptor(object);
			addOnmousedownPropertyDescriptor(object);
			addStyleClassPropertyDescriptor(object);
			addStylePropertyDescriptor(object);
			addCharsetPropertyDescriptor(object);
			addCoordsPropertyDescriptor(object);
			addDisabledPropertyDescriptor(object);
			addHreflangPropertyDescriptor(object);
			addRelPropertyDescriptor(object);
			addRevPropertyDescriptor(object);
			addShapePropertyDescriptor(object);
			addTargetPropertyDescriptor(object);
			addTitlePropertyDescriptor(object);
			addTypePropertyDescriptor(object);
			addOutcomePropertyDescriptor(object);
			addIncludeViewParamsPropertyDescriptor(object);
			addValuePropertyDescriptor(object);
			addFragmentPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * The arguments map onto createItemPropertyDescriptor's parameters in this order: the root
	 * factory, so values of other model types are adapted through the whole composed factory; the
	 * locator; the display name; the description; the feature; settable true, multi-line false,
	 * sort choices false; the generic value icon; and null for both the category and the filter
	 * flags. Every helper below passes the same flags and differs only in its keys and its
	 * feature.
	 */
	protected void addOnfocusPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_ClientFocusListener_onfocus_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_ClientFocusListener_onfocus_feature", "_UI_ClientFocusListener_type"),
				HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ONFOCUS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * The three-argument getString takes the _UI_PropertyDescriptor_description template, looks up
	 * the feature key and the type key as well, and substitutes both strings into it. The
	 * description is therefore built from three resource entries.
	 */
	protected void addOnblurPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_ClientFocusListener_onblur_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_ClientFocusListener_onblur_feature", "_UI_ClientFocusListener_type"),
				HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ONBLUR, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * tabindex and accesskey use the same ClientFocusListener type key as onfocus and onblur, so
	 * all four descriptions name the same type.
	 */
	protected void addTabindexPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_ClientFocusListener_tabindex_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_ClientFocusListener_tabindex_feature", "_UI_ClientFocusListener_type"),
				HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__TABINDEX, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addAccesskeyPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_ClientFocusListener_accesskey_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_ClientFocusListener_accesskey_feature", "_UI_ClientFocusListener_type"),
				HtmlPackage.Literals.CLIENT_FOCUS_LISTENER__ACCESSKEY, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * lang and dir take both their label and description keys from the Language group and bind the
	 * LANGUAGE_ features. If a key and a feature named different attributes, one attribute's value
	 * would be shown under another attribute's name.
	 */
	protected void addLangPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Language_lang_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Language_lang_feature", "_UI_Language_type"),
				HtmlPackage.Literals.LANGUAGE__LANG, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addDirPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Language_dir_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Language_dir_feature", "_UI_Language_type"),
				HtmlPackage.Literals.LANGUAGE__DIR, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * Both click helpers use the Clickable keys. getPropertyDescriptors calls ondblclick before
	 * onclick and places this pair between the Language entries and the gesture entries.
	 */
	protected void addOndblclickPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Clickable_ondblclick_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Clickable_ondblclick_feature", "_UI_Clickable_type"),
				HtmlPackage.Literals.CLICKABLE__ONDBLCLICK, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addOnclickPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Clickable_onclick_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Clickable_onclick_feature", "_UI_Clickable_type"),
				HtmlPackage.Literals.CLICKABLE__ONCLICK, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * The eight helpers from here through onmousedown all pass the ClientGestureListener type key
	 * into their descriptions. Their list order comes from the calls, not from the order in which
	 * they are declared here.
	 */
	protected void addOnkeyupPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_ClientGestureListener_onkeyup_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onkeyup_feature", "_UI_ClientGestureListener_type"),
				HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYUP, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addOnkeypressPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_ClientGestureListener_onkeypress_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onkeypress_feature", "_UI_ClientGestureListener_type"),
				HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYPRESS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addOnmouseupPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_ClientGestureListener_onmouseup_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmouseup_feature", "_UI_ClientGestureListener_type"),
				HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEUP, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addOnmouseoutPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_ClientGestureListener_onmouseout_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmouseout_feature", "_UI_ClientGestureListener_type"),
				HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEOUT, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addOnmousemovePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_ClientGestureListener_onmousemove_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmousemove_feature", "_UI_ClientGestureListener_type"),
				HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEMOVE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addOnkeydownPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_ClientGestureListener_onkeydown_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onkeydown_feature", "_UI_ClientGestureListener_type"),
				HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYDOWN, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addOnmouseoverPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_ClientGestureListener_onmouseover_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmouseover_feature", "_UI_ClientGestureListener_type"),
				HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEOVER, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addOnmousedownPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_ClientGestureListener_onmousedown_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmousedown_feature", "_UI_ClientGestureListener_type"),
				HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEDOWN, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * styleClass and style are bound to the CSS_STYLED_TAG_ features. Like every descriptor here
	 * they are not multi-line, so style text is edited in a one-line cell.
	 */
	protected void addStyleClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_CSSStyledTag_styleClass_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_CSSStyledTag_styleClass_feature", "_UI_CSSStyledTag_type"),
				HtmlPackage.Literals.CSS_STYLED_TAG__STYLE_CLASS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addStylePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_CSSStyledTag_style_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_CSSStyledTag_style_feature", "_UI_CSSStyledTag_type"),
				HtmlPackage.Literals.CSS_STYLED_TAG__STYLE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * outcome, includeViewParams, value and fragment are the only descriptors keyed to HLinkType's
	 * own entries and features. All the others use the keys of other groups.
	 */
	protected void addOutcomePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_HLinkType_outcome_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_HLinkType_outcome_feature", "_UI_HLinkType_type"),
				HtmlPackage.Literals.HLINK_TYPE__OUTCOME, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addIncludeViewParamsPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_HLinkType_includeViewParams_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_HLinkType_includeViewParams_feature", "_UI_HLinkType_type"),
				HtmlPackage.Literals.HLINK_TYPE__INCLUDE_VIEW_PARAMS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_HLinkType_value_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_HLinkType_value_feature", "_UI_HLinkType_type"),
				HtmlPackage.Literals.HLINK_TYPE__VALUE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * The AbstractLinkTag group covers ten features, from charset to type. getPropertyDescriptors
	 * adds them between style and outcome.
	 */
	protected void addCharsetPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_AbstractLinkTag_charset_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AbstractLinkTag_charset_feature", "_UI_AbstractLinkTag_type"),
				HtmlPackage.Literals.ABSTRACT_LINK_TAG__CHARSET, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addCoordsPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_AbstractLinkTag_coords_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AbstractLinkTag_coords_feature", "_UI_AbstractLinkTag_type"),
				HtmlPackage.Literals.ABSTRACT_LINK_TAG__COORDS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addDisabledPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_AbstractLinkTag_disabled_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AbstractLinkTag_disabled_feature", "_UI_AbstractLinkTag_type"),
				HtmlPackage.Literals.ABSTRACT_LINK_TAG__DISABLED, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * fragment is declared among the AbstractLinkTag helpers but is keyed to HLinkType. Its call
	 * comes after value, so it is the last descriptor in the list.
	 */
	protected void addFragmentPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_HLinkType_fragment_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_HLinkType_fragment_feature", "_UI_HLinkType_type"),
				HtmlPackage.Literals.HLINK_TYPE__FRAGMENT, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addHreflangPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_AbstractLinkTag_hreflang_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AbstractLinkTag_hreflang_feature", "_UI_AbstractLinkTag_type"),
				HtmlPackage.Literals.ABSTRACT_LINK_TAG__HREFLANG, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addRelPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_AbstractLinkTag_rel_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AbstractLinkTag_rel_feature", "_UI_AbstractLinkTag_type"),
				HtmlPackage.Literals.ABSTRACT_LINK_TAG__REL, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addRevPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_AbstractLinkTag_rev_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AbstractLinkTag_rev_feature", "_UI_AbstractLinkTag_type"),
				HtmlPackage.Literals.ABSTRACT_LINK_TAG__REV, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addShapePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_AbstractLinkTag_shape_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AbstractLinkTag_shape_feature", "_UI_AbstractLinkTag_type"),
				HtmlPackage.Literals.ABSTRACT_LINK_TAG__SHAPE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addTargetPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_AbstractLinkTag_target_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AbstractLinkTag_target_feature", "_UI_AbstractLinkTag_type"),
				HtmlPackage.Literals.ABSTRACT_LINK_TAG__TARGET, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addTitlePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_AbstractLinkTag_title_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AbstractLinkTag_title_feature", "_UI_AbstractLinkTag_type"),
				HtmlPackage.Literals.ABSTRACT_LINK_TAG__TITLE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * The label key _UI_AbstractLinkTag_type_feature and the type key _UI_AbstractLinkTag_type are
	 * separate resource entries. The second one also feeds the description of every other
	 * AbstractLinkTag descriptor.
	 */
	protected void addTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_AbstractLinkTag_type_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AbstractLinkTag_type_feature", "_UI_AbstractLinkTag_type"),
				HtmlPackage.Literals.ABSTRACT_LINK_TAG__TYPE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object) {
		// The base icon is fetched from the plugin locator under the key full/obj16/HLinkType. It
		// then goes through the inherited overlayImage, which may decorate it for the given object
		// before it is returned.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/HLinkType"));
	}

	@Override
	public String getText(Object object) {
		// The cast means only HLinkType objects may reach this method; any other object raises a
		// ClassCastException. With a null or empty id the label is the type name alone. With the
		// id "link1" it is the type name followed by a space and "link1".
		String label = ((HLinkType) object).getId();
		return label == null || label.length() == 0 ? getString("_UI_HLinkType_type")
				: getString("_UI_HLinkType_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// This runs before the switch, so children are updated even for notifications that return
		// early from the feature cases.
		updateChildren(notification);

		// feature IDs 6..37 are the attributes shown in the property sheet
		switch (notification.getFeatureID(HLinkType.class)) {
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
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
		case 37:
			// The changed object is passed as the element. contentRefresh false and labelUpdate
			// true make viewers redraw only that element's label without re-reading its children.
			// For example, a change to feature 20 produces exactly this notification.
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
			// Returning here stops the superclass from handling the same change a second time.
			return;
		}
		// Every feature ID outside 6 to 37 reaches this point, so those changes are handled only
		// by the inherited logic.
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Nothing is added beyond the superclass's descriptors, so the children that can be
		// created under an HLinkType are exactly the inherited set.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// All getString lookups and the icon in getImage resolve through this single plugin
		// instance, so each _UI_ key used in this class is looked up in its resources.
		return Jsf_htmlEditPlugin.INSTANCE;
	}
}
