/*
 * Supplies the Eclipse editor's view of a panel grid tag model object: its property sheet entries,
 * its tree label and icon, and the refreshes that follow a change. getPropertyDescriptors builds
 * one editable descriptor per tag attribute the first time it is asked and caches them in the
 * inherited itemPropertyDescriptors list; each add method appends one entry, so they only work
 * inside that first build. getText and getImage give the tree label and icon. notifyChanged turns
 * model changes to attribute features into label-only viewer refreshes and passes every other
 * change on to the superclass. All label strings and the icon are looked up through
 * getResourceLocator.
 */
package oracle.eclipse.tools.webtier.jsf.model.html.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.AbstractJSFComponentTagItemProvider;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.PanelGridType;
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
 * This is the item provider adapter for a {@link oracle.eclipse.tools.webtier.jsf.model.html.PanelGridType} object.
 */
public class PanelGridTypeItemProvider
	extends AbstractJSFComponentTagItemProvider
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
	public PanelGridTypeItemProvider(AdapterFactory adapterFactory) {
		// The factory is kept by the EMF base class; the add methods later cast it to
		// ComposeableAdapterFactory, so building descriptors fails with a ClassCastException if it
		// is not composeable.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built once per provider instance and then reused, so later calls ignore
		// their object argument and return the same cached list.
		if (itemPropertyDescriptors == null) {
			// The chained call must come first: in the EMF base class it creates the empty list
			// when the field is null, and any inherited descriptors are added before this class's
			// own, so the add calls below have a list to append to.
			super.getPropertyDescriptors(object);

			// The eight gesture handlers come first, then style, language, click and grid
			// attributes. The order of these calls is the order of the entries in the returned
			// list.
			addOnkeyupPropertyDescriptor(object);
			addOnkeypressPropertyDescriptor(object);
			addOnmouseupPropertyDescriptor(object);
			addOnmouseoutPropertyDescriptor(object);
			addOnmousemovePropertyDescriptor(object);
			addOnkeydownPropertyDescriptor(object);
			addOnmouseoverPropertyDescriptor(object);
			addOnmousedownPropertyDescriptor(object);
			// Style class and style come from the CSS-styled tag features, not from any feature
			// declared on the panel grid type itself.
			addStyleClassPropertyDescriptor(object);
			addStylePropertyDescriptor(object);
			// Lang and dir belong to the Language feature group and are added next, before the two
			// click handlers.
			addLangPropertyDescriptor(object);
			addDirPropertyDescriptor(object);
			addOndblclickPropertyDescriptor(object);
			addOnclickPropertyDescriptor(object);
			// From here until the last call, fifteen grid attributes are added in alphabetical
			// order, and each uses its AbstractGridTag feature literal.
			addBgcolorPropertyDescriptor(object);
			addBodyrowsPropertyDescriptor(object);
			addBorderPropertyDescriptor(object);
			addCaptionClassPropertyDescriptor(object);
			addCaptionStylePropertyDescriptor(object);
			addCellpaddingPropertyDescriptor(object);
			addCellspacingPropertyDescriptor(object);
			addColumnClassesPropertyDescriptor(object);
			addFooterClassPropertyDescriptor(object);
			addFramePropertyDescriptor(object);
			addHeaderClassPropertyDescriptor(object);
			addRowClassesPropertyDescriptor(object);
			addRulesPropertyDescriptor(object);
			addSummaryPropertyDescriptor(object);
			addTitlePropertyDescriptor(object);
			addWidthPropertyDescriptor(object);
			// Columns is the only feature declared on PanelGridType itself and is added last, even
			// though its add method sits among the grid attribute methods further down. That makes
			// 31 descriptors in all here, added after whatever the superclass contributed.
			addColumnsPropertyDescriptor(object);
		}
		// Returns the cached list itself, not a copy, so a caller that changes it changes what
		// every later call sees.
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Onkeyup feature.
	 */
	protected void addOnkeyupPropertyDescriptor(Object object) {
		// The arguments are, in order: the root of the composed factory, so that values are shown
		// by whichever provider the whole editor registers for them; the locator; the display
		// name; the description; the feature; settable true; multi-line false; sort choices false;
		// a generic value icon; and no category or filter flags. Every add method below follows
		// this pattern.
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
		// Same shape as the key-up entry, for the key-press handler; only the two resource keys
		// and the feature literal differ.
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
		// Mouse-up handler entry. Its label and description keys share the ClientGestureListener
		// prefix with the other seven gesture entries.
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
		// Mouse-out handler entry. It is settable and single-line, like every descriptor this
		// class adds.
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
		// Mouse-move handler entry. Its feature literal must belong to the adapted object's class,
		// or the property sheet cannot read or set the value.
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
		// Key-down handler entry. It is added sixth in the gesture group, after mouse-move.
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
		// Mouse-over handler entry. Its description template names ClientGestureListener as the
		// owning type.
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
		// Mouse-down handler entry, the last of the eight gesture handlers added at the start of
		// getPropertyDescriptors.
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
	 * This adds a property descriptor for the Style Class feature.
	 */
	protected void addStyleClassPropertyDescriptor(Object object) {
		// Style class entry. Its keys and feature come from CSSStyledTag, so the description names
		// that type.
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
		// Inline style entry. Settable and single-line, so a long style string is edited on one
		// line.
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
		// Language code entry. Its keys and feature belong to the Language group.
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
		// Text direction entry from the Language group. Values are typed freely, since no choice
		// list is supplied here.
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
		// Double-click handler entry. Its keys and feature come from the Clickable group.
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
		// Click handler entry, also from Clickable. It is added just before the grid attributes
		// begin.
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
	 * This adds a property descriptor for the Bgcolor feature.
	 */
	protected void addBgcolorPropertyDescriptor(Object object) {
		// Background colour entry. This and every grid entry below use the AbstractGridTag keys,
		// so their descriptions name that type.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AbstractGridTag_bgcolor_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_bgcolor_feature", "_UI_AbstractGridTag_type"),
				 HtmlPackage.Literals.ABSTRACT_GRID_TAG__BGCOLOR,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Bodyrows feature.
	 */
	protected void addBodyrowsPropertyDescriptor(Object object) {
		// Body rows entry from the grid features. It is shown with the generic value icon like the
		// rest.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AbstractGridTag_bodyrows_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_bodyrows_feature", "_UI_AbstractGridTag_type"),
				 HtmlPackage.Literals.ABSTRACT_GRID_TAG__BODYROWS,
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
		// Border entry. It is added as a settable, single-line generic value with no category.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AbstractGridTag_border_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_border_feature", "_UI_AbstractGridTag_type"),
				 HtmlPackage.Literals.ABSTRACT_GRID_TAG__BORDER,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Caption Class feature.
	 */
	protected void addCaptionClassPropertyDescriptor(Object object) {
		// Caption class entry from the grid features.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AbstractGridTag_captionClass_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_captionClass_feature", "_UI_AbstractGridTag_type"),
				 HtmlPackage.Literals.ABSTRACT_GRID_TAG__CAPTION_CLASS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Caption Style feature.
	 */
	protected void addCaptionStylePropertyDescriptor(Object object) {
		// Caption style entry. It follows caption class in the list because of the call order in
		// getPropertyDescriptors.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AbstractGridTag_captionStyle_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_captionStyle_feature", "_UI_AbstractGridTag_type"),
				 HtmlPackage.Literals.ABSTRACT_GRID_TAG__CAPTION_STYLE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Cellpadding feature.
	 */
	protected void addCellpaddingPropertyDescriptor(Object object) {
		// Cell padding entry from the grid features.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AbstractGridTag_cellpadding_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_cellpadding_feature", "_UI_AbstractGridTag_type"),
				 HtmlPackage.Literals.ABSTRACT_GRID_TAG__CELLPADDING,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Cellspacing feature.
	 */
	protected void addCellspacingPropertyDescriptor(Object object) {
		// Cell spacing entry from the grid features.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AbstractGridTag_cellspacing_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_cellspacing_feature", "_UI_AbstractGridTag_type"),
				 HtmlPackage.Literals.ABSTRACT_GRID_TAG__CELLSPACING,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Column Classes feature.
	 */
	protected void addColumnClassesPropertyDescriptor(Object object) {
		// Column classes entry, added just before footer class in getPropertyDescriptors.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AbstractGridTag_columnClasses_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_columnClasses_feature", "_UI_AbstractGridTag_type"),
				 HtmlPackage.Literals.ABSTRACT_GRID_TAG__COLUMN_CLASSES,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Columns feature.
	 */
	protected void addColumnsPropertyDescriptor(Object object) {
		// The only entry whose keys and feature literal are PanelGridType's own. Its description
		// template therefore names the panel grid type, and getPropertyDescriptors adds it after
		// all the inherited features.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PanelGridType_columns_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PanelGridType_columns_feature", "_UI_PanelGridType_type"),
				 HtmlPackage.Literals.PANEL_GRID_TYPE__COLUMNS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Footer Class feature.
	 */
	protected void addFooterClassPropertyDescriptor(Object object) {
		// Footer class entry from the grid features.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AbstractGridTag_footerClass_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_footerClass_feature", "_UI_AbstractGridTag_type"),
				 HtmlPackage.Literals.ABSTRACT_GRID_TAG__FOOTER_CLASS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Frame feature.
	 */
	protected void addFramePropertyDescriptor(Object object) {
		// Frame entry from the grid features.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AbstractGridTag_frame_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_frame_feature", "_UI_AbstractGridTag_type"),
				 HtmlPackage.Literals.ABSTRACT_GRID_TAG__FRAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Header Class feature.
	 */
	protected void addHeaderClassPropertyDescriptor(Object object) {
		// Header class entry from the grid features.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AbstractGridTag_headerClass_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_headerClass_feature", "_UI_AbstractGridTag_type"),
				 HtmlPackage.Literals.ABSTRACT_GRID_TAG__HEADER_CLASS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Row Classes feature.
	 */
	protected void addRowClassesPropertyDescriptor(Object object) {
		// Row classes entry from the grid features.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AbstractGridTag_rowClasses_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_rowClasses_feature", "_UI_AbstractGridTag_type"),
				 HtmlPackage.Literals.ABSTRACT_GRID_TAG__ROW_CLASSES,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Rules feature.
	 */
	protected void addRulesPropertyDescriptor(Object object) {
		// Rules entry from the grid features.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AbstractGridTag_rules_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_rules_feature", "_UI_AbstractGridTag_type"),
				 HtmlPackage.Literals.ABSTRACT_GRID_TAG__RULES,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Summary feature.
	 */
	protected void addSummaryPropertyDescriptor(Object object) {
		// Summary entry from the grid features.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AbstractGridTag_summary_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_summary_feature", "_UI_AbstractGridTag_type"),
				 HtmlPackage.Literals.ABSTRACT_GRID_TAG__SUMMARY,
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
		// Title entry from the grid features. It comes from the grid group, not from any general
		// HTML attribute group.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AbstractGridTag_title_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_title_feature", "_UI_AbstractGridTag_type"),
				 HtmlPackage.Literals.ABSTRACT_GRID_TAG__TITLE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Width feature.
	 */
	protected void addWidthPropertyDescriptor(Object object) {
		// Width entry, the last grid attribute added before columns.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AbstractGridTag_width_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_width_feature", "_UI_AbstractGridTag_type"),
				 HtmlPackage.Literals.ABSTRACT_GRID_TAG__WIDTH,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This returns the PanelGridType icon.
	 */
	@Override
	public Object getImage(Object object) {
		// The icon path is resolved through this plugin's locator. overlayImage then lets the EMF
		// base class add a decoration on top of the base icon before returning it.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/PanelGridType"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// The cast means this provider must only be handed PanelGridType objects; any other object
		// throws a ClassCastException.
		String label = ((PanelGridType)object).getId();
		// A null or empty id falls back to the bare type label, so the tree never shows a trailing
		// space. For example, id "grid1" gives the type label followed by " grid1", while an id of
		// "" gives only the type label.
		return label == null || label.length() == 0 ?
			getString("_UI_PanelGridType_type") :
			getString("_UI_PanelGridType_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before any viewer is told, so a refresh triggered below
		// already sees the current children.
		updateChildren(notification);

		// feature IDs 6 to 36 are the tag's attribute features
		switch (notification.getFeatureID(PanelGridType.class)) {
			// IDs 6 to 36 are 31 features, which matches the 31 descriptors added in
			// getPropertyDescriptors. A changed attribute cannot change the tree's structure, so
			// only labels need refreshing.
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
				// The flags ask for no content refresh and a label update. A change to the id
				// shown by getText is not among these IDs, so it reaches the superclass instead.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				// Returning here keeps the superclass from firing a second notification for the
				// same attribute change.
				return;
		}
		// Changes to every other feature, including ones declared by supertypes, are handled by
		// the superclass.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Only delegates, so the children offered under a panel grid are exactly those the
		// superclass collects; no kinds of children are added for this type.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// Every resource key and icon path used by this class is resolved through this one plugin
		// instance, so its properties file must define all the _UI_ keys used above.
		return Jsf_htmlEditPlugin.INSTANCE;
	}

}
