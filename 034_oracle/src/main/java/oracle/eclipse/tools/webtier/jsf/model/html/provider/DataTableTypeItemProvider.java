/*
 * Adapts DataTableType model objects for EMF-based editors and viewers, supplying property-sheet
 * descriptors, a label, an icon and viewer refreshes when the object changes.
 * getPropertyDescriptors builds a list once per provider instance: the superclass contributes its
 * descriptors first, then thirty add methods each append one descriptor to the inherited
 * itemPropertyDescriptors list, so those methods must only run after that list exists.
 * notifyChanged keeps cached children current, then sends changes to feature IDs 10 to 39 to
 * viewers as label-only updates and passes every other change to the superclass. All display
 * strings and images are looked up through the locator returned by getResourceLocator.
 */
package oracle.eclipse.tools.webtier.jsf.model.html.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.UIDataTagItemProvider;
import oracle.eclipse.tools.webtier.jsf.model.html.DataTableType;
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
 * This is the item provider adapter for a {@link oracle.eclipse.tools.webtier.jsf.model.html.DataTableType} object.
 */
public class DataTableTypeItemProvider extends UIDataTagItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource,
		ITableItemLabelProvider, ITableItemColorProvider, ITableItemFontProvider, IItemColorProvider, IItemFontProvider
{
	/**
	 * This constructs an instance from a factory.
	 */
	public DataTableTypeItemProvider(AdapterFactory adapterFactory)
	{
		// The factory passed here must implement ComposeableAdapterFactory, because every add
		// method casts this.adapterFactory to that type and would throw ClassCastException
		// otherwise.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object)
	{
		// The list is built only while the inherited field is null, so the object passed on the
		// first call is the only one used; later calls return the same cached list whatever object
		// they pass.
		if(itemPropertyDescriptors == null)
		{
			// Runs before the add calls below, which call add on itemPropertyDescriptors directly
			// and rely on this call leaving that field non-null; the superclass's descriptors
			// therefore come first in the list.
			super.getPropertyDescriptors(object);

			// The order of these thirty calls sets the order of the descriptors that follow the
			// superclass's own; thirty is also the number of feature IDs, 10 through 39, that
			// notifyChanged treats as label-only changes.
			addOnkeyupPropertyDescriptor(object);
			addOnkeypressPropertyDescriptor(object);
			addOnmouseupPropertyDescriptor(object);
			addOnmouseoutPropertyDescriptor(object);
			addOnmousemovePropertyDescriptor(object);
			addOnkeydownPropertyDescriptor(object);
			addOnmouseoverPropertyDescriptor(object);
			addOnmousedownPropertyDescriptor(object);
			// Unlike the event-handler descriptors above, these two take their label and type keys
			// from the CSSStyledTag group.
			addStyleClassPropertyDescriptor(object);
			addStylePropertyDescriptor(object);
			// The next two take their keys from the Language group, and the two after those from
			// the Clickable group.
			addLangPropertyDescriptor(object);
			addDirPropertyDescriptor(object);
			addOndblclickPropertyDescriptor(object);
			addOnclickPropertyDescriptor(object);
			// From here to the end, each descriptor covers a feature that HtmlPackage.Literals
			// names under ABSTRACT_GRID_TAG.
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
		}
		// Returns the cached field itself rather than a copy, so a caller that changes the
		// returned list also changes what later calls return.
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Onkeyup feature.
	 */
	protected void addOnkeyupPropertyDescriptor(Object object)
	{
		// Passes the root of the composed factory so the descriptor finds adapters through the
		// top-level factory; the label and description come from the resource locator, with the
		// description template filled in from the feature and type keys. The flags make the value
		// settable, single-line and unsorted, with the generic value image, and no category or
		// filter flags are set.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_ClientGestureListener_onkeyup_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onkeyup_feature",
						"_UI_ClientGestureListener_type"), HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYUP, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Onkeypress feature.
	 */
	protected void addOnkeypressPropertyDescriptor(Object object)
	{
		// Built exactly like the Onkeyup descriptor, differing only in the onkeypress keys and
		// feature literal; the description names the ClientGestureListener type rather than
		// DataTableType.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_ClientGestureListener_onkeypress_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onkeypress_feature",
						"_UI_ClientGestureListener_type"), HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYPRESS, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Onmouseup feature.
	 */
	protected void addOnmouseupPropertyDescriptor(Object object)
	{
		// Same settable, single-line, unsorted setup as the other gesture-listener descriptors;
		// only the onmouseup label key and feature literal change.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_ClientGestureListener_onmouseup_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmouseup_feature",
						"_UI_ClientGestureListener_type"), HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEUP, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Onmouseout feature.
	 */
	protected void addOnmouseoutPropertyDescriptor(Object object)
	{
		// Appends the onmouseout descriptor; like every add method here, it never reads its object
		// argument and depends only on the shared cached list.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_ClientGestureListener_onmouseout_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmouseout_feature",
						"_UI_ClientGestureListener_type"), HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEOUT, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Onmousemove feature.
	 */
	protected void addOnmousemovePropertyDescriptor(Object object)
	{
		// The onmousemove label and description are both resolved through getResourceLocator, so a
		// missing key shows up in the property sheet rather than failing here.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_ClientGestureListener_onmousemove_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmousemove_feature",
						"_UI_ClientGestureListener_type"), HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEMOVE, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Onkeydown feature.
	 */
	protected void addOnkeydownPropertyDescriptor(Object object)
	{
		// Same pattern for onkeydown; because it appends, calling this method a second time would
		// put a duplicate descriptor in the list.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_ClientGestureListener_onkeydown_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onkeydown_feature",
						"_UI_ClientGestureListener_type"), HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYDOWN, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Onmouseover feature.
	 */
	protected void addOnmouseoverPropertyDescriptor(Object object)
	{
		// Uses the CLIENT_GESTURE_LISTENER__ONMOUSEOVER literal, so the property sheet edits that
		// feature on the DataTableType object.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_ClientGestureListener_onmouseover_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmouseover_feature",
						"_UI_ClientGestureListener_type"), HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEOVER, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Onmousedown feature.
	 */
	protected void addOnmousedownPropertyDescriptor(Object object)
	{
		// The last of the eight gesture-listener descriptors, following the same template and
		// flags as Onkeyup.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_ClientGestureListener_onmousedown_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_ClientGestureListener_onmousedown_feature",
						"_UI_ClientGestureListener_type"), HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEDOWN, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Style Class feature.
	 */
	protected void addStyleClassPropertyDescriptor(Object object)
	{
		// Label and description keys come from the CSSStyledTag group, so the description names
		// that type rather than DataTableType; the flags match the other descriptors.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_CSSStyledTag_styleClass_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_CSSStyledTag_styleClass_feature",
						"_UI_CSSStyledTag_type"), HtmlPackage.Literals.CSS_STYLED_TAG__STYLE_CLASS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Style feature.
	 */
	protected void addStylePropertyDescriptor(Object object)
	{
		// Same as the Style Class descriptor, but for the CSS_STYLED_TAG__STYLE feature.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_CSSStyledTag_style_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_CSSStyledTag_style_feature", "_UI_CSSStyledTag_type"),
				HtmlPackage.Literals.CSS_STYLED_TAG__STYLE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null, null));
	}

	/**
	 * This adds a property descriptor for the Lang feature.
	 */
	protected void addLangPropertyDescriptor(Object object)
	{
		// Draws its label from the Language group's lang key, and its description from that key
		// and _UI_Language_type.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_Language_lang_feature"), this
				.getString("_UI_PropertyDescriptor_description", "_UI_Language_lang_feature", "_UI_Language_type"),
				HtmlPackage.Literals.LANGUAGE__LANG, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Dir feature.
	 */
	protected void addDirPropertyDescriptor(Object object)
	{
		// Companion to the Lang descriptor; the same template and flags, for the LANGUAGE__DIR
		// feature.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_Language_dir_feature"), this
				.getString("_UI_PropertyDescriptor_description", "_UI_Language_dir_feature", "_UI_Language_type"),
				HtmlPackage.Literals.LANGUAGE__DIR, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Ondblclick feature.
	 */
	protected void addOndblclickPropertyDescriptor(Object object)
	{
		// Label and description come from the Clickable group and edit CLICKABLE__ONDBLCLICK; the
		// flags are the same settable, single-line, unsorted set.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_Clickable_ondblclick_feature"), this
				.getString("_UI_PropertyDescriptor_description", "_UI_Clickable_ondblclick_feature", "_UI_Clickable_type"),
				HtmlPackage.Literals.CLICKABLE__ONDBLCLICK, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null, null));
	}

	/**
	 * This adds a property descriptor for the Onclick feature.
	 */
	protected void addOnclickPropertyDescriptor(Object object)
	{
		// Same as Ondblclick, for the onclick keys and the CLICKABLE__ONCLICK feature.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_Clickable_onclick_feature"), this
				.getString("_UI_PropertyDescriptor_description", "_UI_Clickable_onclick_feature", "_UI_Clickable_type"),
				HtmlPackage.Literals.CLICKABLE__ONCLICK, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null, null));
	}

	/**
	 * This adds a property descriptor for the Bgcolor feature.
	 */
	protected void addBgcolorPropertyDescriptor(Object object)
	{
		// The first of fifteen grid-tag descriptors; each takes its label from an AbstractGridTag
		// feature key and the type key _UI_AbstractGridTag_type.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_AbstractGridTag_bgcolor_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_bgcolor_feature",
						"_UI_AbstractGridTag_type"), HtmlPackage.Literals.ABSTRACT_GRID_TAG__BGCOLOR, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Bodyrows feature.
	 */
	protected void addBodyrowsPropertyDescriptor(Object object)
	{
		// Same grid-tag template, for the ABSTRACT_GRID_TAG__BODYROWS feature.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_AbstractGridTag_bodyrows_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_bodyrows_feature",
						"_UI_AbstractGridTag_type"), HtmlPackage.Literals.ABSTRACT_GRID_TAG__BODYROWS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Border feature.
	 */
	protected void addBorderPropertyDescriptor(Object object)
	{
		// Appends the border descriptor; the value is shown with the generic value image like all
		// the others.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_AbstractGridTag_border_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_border_feature",
						"_UI_AbstractGridTag_type"), HtmlPackage.Literals.ABSTRACT_GRID_TAG__BORDER, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Caption Class feature.
	 */
	protected void addCaptionClassPropertyDescriptor(Object object)
	{
		// Label key and feature literal refer to the grid tag's caption class.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_AbstractGridTag_captionClass_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_captionClass_feature",
						"_UI_AbstractGridTag_type"), HtmlPackage.Literals.ABSTRACT_GRID_TAG__CAPTION_CLASS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Caption Style feature.
	 */
	protected void addCaptionStylePropertyDescriptor(Object object)
	{
		// Paired with Caption Class; it differs only in the captionStyle key and the CAPTION_STYLE
		// literal.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_AbstractGridTag_captionStyle_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_captionStyle_feature",
						"_UI_AbstractGridTag_type"), HtmlPackage.Literals.ABSTRACT_GRID_TAG__CAPTION_STYLE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Cellpadding feature.
	 */
	protected void addCellpaddingPropertyDescriptor(Object object)
	{
		// Same template, for the cellpadding key and the ABSTRACT_GRID_TAG__CELLPADDING feature.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_AbstractGridTag_cellpadding_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_cellpadding_feature",
						"_UI_AbstractGridTag_type"), HtmlPackage.Literals.ABSTRACT_GRID_TAG__CELLPADDING, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Cellspacing feature.
	 */
	protected void addCellspacingPropertyDescriptor(Object object)
	{
		// Same template, for the cellspacing key and the ABSTRACT_GRID_TAG__CELLSPACING feature.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_AbstractGridTag_cellspacing_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_cellspacing_feature",
						"_UI_AbstractGridTag_type"), HtmlPackage.Literals.ABSTRACT_GRID_TAG__CELLSPACING, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Column Classes feature.
	 */
	protected void addColumnClassesPropertyDescriptor(Object object)
	{
		// The multiLine flag is false here too, so column classes are edited as a single-line
		// value.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_AbstractGridTag_columnClasses_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_columnClasses_feature",
						"_UI_AbstractGridTag_type"), HtmlPackage.Literals.ABSTRACT_GRID_TAG__COLUMN_CLASSES, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Footer Class feature.
	 */
	protected void addFooterClassPropertyDescriptor(Object object)
	{
		// Appends the footer class descriptor under the same AbstractGridTag label and type keys.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_AbstractGridTag_footerClass_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_footerClass_feature",
						"_UI_AbstractGridTag_type"), HtmlPackage.Literals.ABSTRACT_GRID_TAG__FOOTER_CLASS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Frame feature.
	 */
	protected void addFramePropertyDescriptor(Object object)
	{
		// Same grid-tag template, for the ABSTRACT_GRID_TAG__FRAME feature.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_AbstractGridTag_frame_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_frame_feature",
						"_UI_AbstractGridTag_type"), HtmlPackage.Literals.ABSTRACT_GRID_TAG__FRAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Header Class feature.
	 */
	protected void addHeaderClassPropertyDescriptor(Object object)
	{
		// Paired with Footer Class; it differs only in the headerClass key and the HEADER_CLASS
		// literal.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_AbstractGridTag_headerClass_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_headerClass_feature",
						"_UI_AbstractGridTag_type"), HtmlPackage.Literals.ABSTRACT_GRID_TAG__HEADER_CLASS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Row Classes feature.
	 */
	protected void addRowClassesPropertyDescriptor(Object object)
	{
		// Like Column Classes, this edits the row classes value as a single-line, settable
		// property.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_AbstractGridTag_rowClasses_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_rowClasses_feature",
						"_UI_AbstractGridTag_type"), HtmlPackage.Literals.ABSTRACT_GRID_TAG__ROW_CLASSES, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Rules feature.
	 */
	protected void addRulesPropertyDescriptor(Object object)
	{
		// Appends the rules descriptor; the null category puts it with the uncategorised
		// properties.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_AbstractGridTag_rules_feature"), this
				.getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_rules_feature", "_UI_AbstractGridTag_type"),
				HtmlPackage.Literals.ABSTRACT_GRID_TAG__RULES, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null, null));
	}

	/**
	 * This adds a property descriptor for the Summary feature.
	 */
	protected void addSummaryPropertyDescriptor(Object object)
	{
		// Same grid-tag template, for the summary key and the ABSTRACT_GRID_TAG__SUMMARY feature.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_AbstractGridTag_summary_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_summary_feature",
						"_UI_AbstractGridTag_type"), HtmlPackage.Literals.ABSTRACT_GRID_TAG__SUMMARY, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Title feature.
	 */
	protected void addTitlePropertyDescriptor(Object object)
	{
		// Same grid-tag template, for the title key and the ABSTRACT_GRID_TAG__TITLE feature.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_AbstractGridTag_title_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_title_feature",
						"_UI_AbstractGridTag_type"), HtmlPackage.Literals.ABSTRACT_GRID_TAG__TITLE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Width feature.
	 */
	protected void addWidthPropertyDescriptor(Object object)
	{
		// Last descriptor in the build order, so it sits at the end of the cached list.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) this.adapterFactory)
				.getRootAdapterFactory(), this.getResourceLocator(), this.getString("_UI_AbstractGridTag_width_feature"),
				this.getString("_UI_PropertyDescriptor_description", "_UI_AbstractGridTag_width_feature",
						"_UI_AbstractGridTag_type"), HtmlPackage.Literals.ABSTRACT_GRID_TAG__WIDTH, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This returns the DataTableType image.
	 */
	@Override
	public Object getImage(Object object)
	{
		// Loads the base icon by key through this provider's resource locator, then hands it to
		// the inherited overlayImage so the icon can be decorated for the specific object.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/DataTableType"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object)
	{
		// The cast assumes the adapted object is a DataTableType; any other type throws
		// ClassCastException.
		String id = ((DataTableType) object).getId();
		// An empty id is treated like a null one. For id "orders" the label is the translated type
		// name, a space, then "orders"; for null or "" it is the type name alone.
		return id == null || id.length() == 0 ? getString("_UI_DataTableType_type") : getString("_UI_DataTableType_type")
				+ " " + id;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification)
	{
		// Runs for every notification, including the ones the switch below handles itself, so
		// cached children are updated before any viewer is told.
		updateChildren(notification);

		// Converts the notification's feature into an ID relative to DataTableType. For example,
		// ID 25 falls in the cases below and causes a label refresh, while ID 5 matches no case
		// and goes to the superclass.
		switch(notification.getFeatureID(DataTableType.class))
		{
			// attribute features from onkeyup through width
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
			case 38:
			case 39:
				// The flags ask viewers for a label update but no content refresh, since these
				// changes only affect text and properties, not the tree structure below the
				// element.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				// Returning here stops the superclass from also handling these feature IDs and
				// firing a second notification.
				return;
		}
		// Any feature ID outside 10 to 39, including ones that do not belong to DataTableType, is
		// left to the superclass.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object)
	{
		// Adds no child descriptors of its own, so the children offered under a DataTableType are
		// exactly those the superclass collects.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator()
	{
		// Every getString, getImage and descriptor lookup in this class resolves through this
		// locator, so changing it changes where all labels, descriptions and icons come from.
		return Jsf_htmlEditPlugin.INSTANCE;
	}

}
