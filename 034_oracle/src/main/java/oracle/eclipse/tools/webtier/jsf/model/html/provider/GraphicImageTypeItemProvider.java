/*
 * Supplies the editor-side view of a GraphicImageType model object: its property sheet entries,
 * its tree label and icon, and the viewer refreshes that follow a change to it. Property
 * descriptors are built lazily on the first getPropertyDescriptors call. The superclass adds the
 * inherited ones first, then the add methods append one per attribute, and the list is cached in
 * the inherited itemPropertyDescriptors field. Every label, description and icon is looked up
 * through getResourceLocator, so all of them come from one plugin's resources. notifyChanged turns
 * a fixed range of feature changes into label-only viewer updates and passes every other
 * notification to the superclass.
 */
package oracle.eclipse.tools.webtier.jsf.model.html.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.UIGraphicTagItemProvider;
import oracle.eclipse.tools.webtier.jsf.model.html.GraphicImageType;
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
 * Takes child handling and the inherited property descriptors from UIGraphicTagItemProvider. The
 * interfaces listed let EMF edit viewers use it for trees, tables, labels, colors, fonts and
 * property sheets.
 */
public class GraphicImageTypeItemProvider
	extends UIGraphicTagItemProvider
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
	 * The factory is only passed to the superclass here. The add methods later cast it to
	 * ComposeableAdapterFactory, so a factory of another kind fails only when property descriptors
	 * are first requested, not at construction.
	 */
	public GraphicImageTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built once and then reused. Later calls skip this block and return the
		// cached list, so the object argument only shapes the descriptors on the first call, and
		// every later object of this type shares them.
		if (itemPropertyDescriptors == null) {
			// This call must come before the add calls. They append to itemPropertyDescriptors and
			// would throw NullPointerException on a null list, so this call is relied on to create
			// the list and put the inherited descriptors in it first.
			super.getPropertyDescriptors(object);

			// Call order sets the order of entries in the returned list. These 25 appends all land
			// after the inherited entries.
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
			addLangPropertyDescriptor(object);
			addDirPropertyDescriptor(object);
			addOndblclickPropertyDescriptor(object);
			addOnclickPropertyDescriptor(object);
			addNamePropertyDescriptor(object);
			addLibraryPropertyDescriptor(object);
			addUrlPropertyDescriptor(object);
			addValuePropertyDescriptor(object);
			addAltPropertyDescriptor(object);
			addHeightPropertyDescriptor(object);
			addIsmapPropertyDescriptor(object);
			addLongdescPropertyDescriptor(object);
			addTitlePropertyDescriptor(object);
			addUsemapPropertyDescriptor(object);
			addWidthPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Adds a settable entry for the onkeyup feature of the ClientGestureListener group. The root
	 * adapter factory lets the descriptor reach item providers across the whole composed factory.
	 * The first string is the display name, and the second fills the shared description pattern
	 * with the feature key and the type key. true makes the entry settable, the two false flags
	 * turn off multi-line editing and sorted choices, and the two nulls give it no category and no
	 * filter flags.
	 */
	protected void addOnkeyupPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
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
	 * Same settings as the onkeyup entry. Only the label key and the
	 * CLIENT_GESTURE_LISTENER__ONKEYPRESS feature change, so a new gesture attribute can copy this
	 * shape.
	 */
	protected void addOnkeypressPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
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
	 * Uses the ClientGestureListener type key in its description, like the other gesture entries,
	 * rather than the GraphicImageType key.
	 */
	protected void addOnmouseupPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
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
	 * Settable, single-line and uncategorised, like the rest of the gesture group. The feature
	 * literal comes from HtmlPackage.
	 */
	protected void addOnmouseoutPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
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
	 * Binds the onmousemove feature. Changing the feature literal without changing the label keys
	 * would give a mismatched name in the property sheet.
	 */
	protected void addOnmousemovePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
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
	 * Keeps the same flag set as the other gesture entries, so all of them get identical editing
	 * behaviour in the property sheet.
	 */
	protected void addOnkeydownPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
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
	 * Binds the onmouseover feature with the shared generic value image and no category.
	 */
	protected void addOnmouseoverPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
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
	 * Last of the gesture entries. The calls in getPropertyDescriptors add the eight of them
	 * before the style entries.
	 */
	protected void addOnmousedownPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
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
	 * First of two entries from the CSSStyledTag group. Its description names
	 * _UI_CSSStyledTag_type as the owning type, so the text speaks of that type, not of
	 * GraphicImageType.
	 */
	protected void addStyleClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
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
	 * Binds CSS_STYLED_TAG__STYLE with the same settable, single-line settings as styleClass.
	 */
	protected void addStylePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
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
	 * First entry from the Language group. Both its label and its description are taken from the
	 * _UI_Language keys.
	 */
	protected void addLangPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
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
	 * Binds LANGUAGE__DIR. Its description shares the Language type key with lang.
	 */
	protected void addDirPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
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
	 * Entries from the Clickable group are added after the Language ones. That is the order they
	 * take in the returned list.
	 */
	protected void addOndblclickPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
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
	 * Binds CLICKABLE__ONCLICK with the same flags as ondblclick.
	 */
	protected void addOnclickPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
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
	 * One of the two descriptors in this class whose feature comes from FacesTagBasePackage
	 * instead of HtmlPackage. The label keys use the ResourceTag prefix to match.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_ResourceTag_name_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_ResourceTag_name_feature", "_UI_ResourceTag_type"),
					 FacesTagBasePackage.Literals.RESOURCE_TAG__NAME,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * Binds RESOURCE_TAG__LIBRARY from FacesTagBasePackage. Its description uses the ResourceTag
	 * type key, as name does.
	 */
	protected void addLibraryPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_ResourceTag_library_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_ResourceTag_library_feature", "_UI_ResourceTag_type"),
					 FacesTagBasePackage.Literals.RESOURCE_TAG__LIBRARY,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * From here on the features belong to GraphicImageType itself. Both the label key and the type
	 * key use the _UI_GraphicImageType prefix.
	 */
	protected void addUrlPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_GraphicImageType_url_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_GraphicImageType_url_feature", "_UI_GraphicImageType_type"),
					 HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__URL,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * Binds GRAPHIC_IMAGE_TYPE__VALUE as a settable single-line entry.
	 */
	protected void addValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_GraphicImageType_value_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_GraphicImageType_value_feature", "_UI_GraphicImageType_type"),
					 HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__VALUE,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * Binds GRAPHIC_IMAGE_TYPE__ALT with the same generic value image as every other entry here.
	 */
	protected void addAltPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_GraphicImageType_alt_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_GraphicImageType_alt_feature", "_UI_GraphicImageType_type"),
					 HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__ALT,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * Nothing here restricts what is entered. The descriptor carries no choices or filter flags,
	 * only the settable flag.
	 */
	protected void addHeightPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_GraphicImageType_height_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_GraphicImageType_height_feature", "_UI_GraphicImageType_type"),
					 HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__HEIGHT,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * Gets the same flags and generic value image as the text-like entries. No dedicated editor or
	 * image is set for this feature.
	 */
	protected void addIsmapPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_GraphicImageType_ismap_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_GraphicImageType_ismap_feature", "_UI_GraphicImageType_type"),
					 HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__ISMAP,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * Binds GRAPHIC_IMAGE_TYPE__LONGDESC with the GraphicImageType label and type keys.
	 */
	protected void addLongdescPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_GraphicImageType_longdesc_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_GraphicImageType_longdesc_feature", "_UI_GraphicImageType_type"),
					 HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__LONGDESC,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * Binds GRAPHIC_IMAGE_TYPE__TITLE. The same flags apply as for the other GraphicImageType
	 * entries.
	 */
	protected void addTitlePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_GraphicImageType_title_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_GraphicImageType_title_feature", "_UI_GraphicImageType_type"),
					 HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__TITLE,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * Binds GRAPHIC_IMAGE_TYPE__USEMAP as a settable entry with no category.
	 */
	protected void addUsemapPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_GraphicImageType_usemap_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_GraphicImageType_usemap_feature", "_UI_GraphicImageType_type"),
					 HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__USEMAP,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * Last descriptor appended, so it sits at the end of the cached list.
	 */
	protected void addWidthPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_GraphicImageType_width_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_GraphicImageType_width_feature", "_UI_GraphicImageType_type"),
					 HtmlPackage.Literals.GRAPHIC_IMAGE_TYPE__WIDTH,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * overlayImage lets the inherited machinery decorate the base icon for this particular object.
	 * The path key is resolved by the plugin's resource locator, so renaming the icon resource
	 * means changing this key.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/GraphicImageType"));
	}

	@Override
	public String getText(Object object) {
		// The cast throws ClassCastException if object is not a GraphicImageType. For example, a
		// null or empty name gives just the type label, while the name logo gives the type label,
		// a space, then logo.
		String label = ((GraphicImageType)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_GraphicImageType_type") :
			getString("_UI_GraphicImageType_type") + " " + label;
	}


	
	@Override
	public void notifyChanged(Notification notification) {
		// Runs first for every notification, so child updates happen even when the switch below
		// returns early.
		updateChildren(notification);

		// feature IDs of the tag's own attributes, refreshed as label changes
		switch (notification.getFeatureID(GraphicImageType.class)) {
			// The 25 labels cover the unbroken range of IDs 6 through 30. A change with feature ID
			// 12 fires one label-only ViewerNotification and returns without reaching
			// super.notifyChanged. A change with ID 5 or 31 matches no label and falls through to
			// the superclass.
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
				// The notifier is passed as the element to refresh. The false and true flags ask
				// viewers for a label update with no content refresh. The return keeps the
				// superclass from also handling these IDs.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Reached only for feature IDs outside 6 to 30.
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Only delegates. This type adds no child descriptors of its own, so the creation choices
		// offered for it are exactly those of the superclass.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// The single source for every getString and icon lookup in this class. Changing it
		// redirects all labels, descriptions and the GraphicImageType icon at once.
		return Jsf_htmlEditPlugin.INSTANCE;
	}

}
