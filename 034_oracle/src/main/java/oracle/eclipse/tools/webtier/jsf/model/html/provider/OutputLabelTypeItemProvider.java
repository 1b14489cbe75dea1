/*
 * Supplies the Eclipse EMF edit-side behaviour for OutputLabelType model objects: their editable
 * properties, icon, label text and change notifications. On first request the property descriptor
 * list is built once and cached: the superclass adds its descriptors, then twenty-one add methods
 * each append one descriptor for a single feature. Labels, descriptions and the icon are all
 * looked up through the resource locator returned at the end of the class. Notifications for
 * feature IDs 8 to 28 become label-only viewer updates; every other notification goes to the
 * superclass.
 */
package oracle.eclipse.tools.webtier.jsf.model.html.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.UIOutputTagItemProvider;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.OutputLabelType;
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
 * Declares the full set of EMF edit provider interfaces so an adapter factory can return this one
 * provider for any of those roles; apart from the overrides below, their implementations are
 * inherited from UIOutputTagItemProvider.
 */
public class OutputLabelTypeItemProvider
  extends UIOutputTagItemProvider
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
    IItemFontProvider
{
	/**
	 *  <p>
	 * 	This constructor instantiates a new OutputLabelTypeItemProvider instance.
	 *  </p>
	 * 
	 * 
	 * @param adapterFactory
	 */
	public OutputLabelTypeItemProvider(AdapterFactory adapterFactory) 
	{
		// Each add method below casts this factory to ComposeableAdapterFactory, so passing a
		// factory that does not implement that interface ends in a ClassCastException when
		// descriptors are first built.
		super(adapterFactory);
	}

	/**
	 * <p>
	 * 	 This method returns the property descriptors for the adapted class.
	 *  </p>
	 * 
	 * 
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) 
	{
		// Builds the list only on the first call. Later calls return the same cached list whatever
		// object is passed, so the descriptors belong to the provider, not to one model object.
		if (itemPropertyDescriptors == null) 
		{
			// Runs before the appends so that inherited descriptors come first in the list; the
			// add calls below also depend on this call having created the list they append to.
			super.getPropertyDescriptors(object);

			// The order of these calls is the order in which descriptors are appended after the
			// inherited ones; keep new calls inside the null check, or they would be added again
			// on every request.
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
			addStyleClassPropertyDescriptor(object);
			addStylePropertyDescriptor(object);
			addLangPropertyDescriptor(object);
			addDirPropertyDescriptor(object);
			addOndblclickPropertyDescriptor(object);
			addOnclickPropertyDescriptor(object);
			addForPropertyDescriptor(object);
			addTitlePropertyDescriptor(object);
			addEscapePropertyDescriptor(object);
		}
		// Returns the shared cached list itself, so a caller that modifies it changes what every
		// later call sees.
		return itemPropertyDescriptors;
	}

	/**
	 * <p>
	 * 	Adds a property descriptor for the onkeyup feature.
	 * 
	 */
	protected void addOnkeyupPropertyDescriptor(Object object) 
	{
		// Arguments in order: the root of the composed factory, so value lookups can reach item
		// providers from every composed factory; the resource locator; the display name key; a
		// description filled from a pattern with the feature and type keys; the feature literal;
		// settable true; multi-line false; sort choices false; the generic value icon; no
		// category; and no filter flags. Every add method below follows this same pattern with
		// different keys and a different feature.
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
	 * <p>
	 * 	Adds a property descriptor for the onkeypress feature.
	 * 
	 */
	protected void addOnkeypressPropertyDescriptor(Object object) 
	{
		// As with onkeyup, the string keys are taken from the ClientGestureListener type that
		// declares the feature, not from OutputLabelType.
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
	 * <p>
	 * 	Adds a property descriptor for the onmouseup feature.
	 * 
	 */
	protected void addOnmouseupPropertyDescriptor(Object object) 
	{
		// Uses the same settable, single-line, unsorted settings as the other gesture descriptors,
		// so all of them edit as plain text values.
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
	 * <p>
	 * 	Adds a property descriptor for the onmouseout feature.
	 * 
	 */
	protected void addOnmouseoutPropertyDescriptor(Object object) 
	{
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
	 * <p>
	 * 	Adds a property descriptor for the onmousemove feature.
	 * 
	 */
	protected void addOnmousemovePropertyDescriptor(Object object) 
	{
		// The description is produced by filling the shared description pattern with two looked-up
		// strings, the feature name and the declaring type name, so changing either key changes
		// both the label and its description.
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
	 * <p>
	 * 	Adds a property descriptor for the onkeydown feature.
	 * 
	 */
	protected void addOnkeydownPropertyDescriptor(Object object) 
	{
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
	 * <p>
	 * 	Adds a property descriptor for the onmouseover feature.
	 * 
	 */
	protected void addOnmouseoverPropertyDescriptor(Object object) 
	{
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
	 * <p>
	 * 	Adds a property descriptor for the onmousedown feature.
	 * 
	 */
	protected void addOnmousedownPropertyDescriptor(Object object) 
	{
		// Last of the eight ClientGestureListener descriptors; all eight share the same type key
		// for their descriptions.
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
	 * <p>
	 * 	Adds a property descriptor for the onfocus feature.
	 * 
	 */
	protected void addOnfocusPropertyDescriptor(Object object) 
	{
		// Starts the group whose keys and feature literal come from ClientFocusListener; onblur,
		// tabindex and accesskey below belong to the same group.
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
	 * <p>
	 * 	Adds a property descriptor for the onblur feature.
	 * 
	 */
	protected void addOnblurPropertyDescriptor(Object object) 
	{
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
	 * <p>
	 * 	Adds a property descriptor for the tabindex feature.
	 * 
	 */
	protected void addTabindexPropertyDescriptor(Object object) 
	{
		// Although tabindex looks numeric, it is set up exactly like the text-valued features: the
		// same generic value icon, and no category or filter flags.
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
	 * <p>
	 * 	Adds a property descriptor for the accesskey feature.
	 * 
	 */
	protected void addAccesskeyPropertyDescriptor(Object object) 
	{
		// Final ClientFocusListener descriptor; after it, the keys switch to the CSSStyledTag
		// group.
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
	 * <p>
	 * 	Adds a property descriptor for the CSS styleClass feature.
	 * 
	 */
	protected void addStyleClassPropertyDescriptor(Object object) 
	{
		// The CSS-related features use CSSStyledTag keys and literals; styleClass and style are
		// appended in that order.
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
	 * <p>
	 * 	Adds a property descriptor for the CSS style feature.
	 * 
	 */
	protected void addStylePropertyDescriptor(Object object) 
	{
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
	 * <p>
	 * 	Adds a property descriptor for the lang feature.
	 * 
	 */
	protected void addLangPropertyDescriptor(Object object) 
	{
		// The lang and dir features come from the Language type, so their display strings are
		// looked up under Language keys.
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
	 * <p>
	 * 	Adds a property descriptor for the dir feature.
	 * 
	 */
	protected void addDirPropertyDescriptor(Object object) 
	{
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
	 * <p>
	 * 	Adds a property descriptor for the ondblclick feature.
	 * 
	 */
	protected void addOndblclickPropertyDescriptor(Object object) 
	{
		// The two click features come from the Clickable type; ondblclick is appended before
		// onclick, following the call order in getPropertyDescriptors.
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
	 * <p>
	 * 	Adds a property descriptor for the onclick feature.
	 * 
	 */
	protected void addOnclickPropertyDescriptor(Object object) 
	{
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
	 * <p>
	 * 	Adds a property descriptor for the for feature.
	 * 
	 */
	protected void addForPropertyDescriptor(Object object) 
	{
		// From here on, the features and keys belong to OutputLabelType itself rather than to an
		// inherited type.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_OutputLabelType_for_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_OutputLabelType_for_feature", "_UI_OutputLabelType_type"),
				 HtmlPackage.Literals.OUTPUT_LABEL_TYPE__FOR,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));	
	}

	/**
	 * <p>
	 * 	Adds a property descriptor for the title feature.
	 * 
	 */
	protected void addTitlePropertyDescriptor(Object object) 
	{
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_OutputLabelType_title_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_OutputLabelType_title_feature", "_UI_OutputLabelType_type"),
				 HtmlPackage.Literals.OUTPUT_LABEL_TYPE__TITLE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));	
	}

	/**
	 * <p>
	 * 	Adds a property descriptor for the escape feature.
	 * 
	 */
	protected void addEscapePropertyDescriptor(Object object) 
	{
		// Appended last, so it sits at the end of the cached list after all inherited and
		// shared-type descriptors.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_OutputLabelType_escape_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_OutputLabelType_escape_feature", "_UI_OutputLabelType_type"),
				 HtmlPackage.Literals.OUTPUT_LABEL_TYPE__ESCAPE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));	
	}

	/**
	 *  <p>
	 * 	This method returns the OutputLabelType image.
	 *  </p>
	 * 
	 */
	@Override
	public Object getImage(Object object) 
	{
		// Loads the icon from the plugin's image path through the resource locator and wraps it
		// with overlayImage, so any overlay the base provider applies for this object is added on
		// top.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/OutputLabelType"));
	}

	/**
	 *  <p>
	 *  This method returns the label text for the adapted class.
	 *  </p>
	 *  
	 *  
	 */
	@Override
	public String getText(Object object) 
	{
		// The cast assumes the adapted object is an OutputLabelType; any other type raises a
		// ClassCastException here.
		String label = ((OutputLabelType)object).getId();
		// An empty or missing id yields only the type name. For example, id "label1" gives the
		// type name, one space, then "label1", while null or "" gives the bare type name.
		String str =(label == null || label.length() == 0) ?
			getString("_UI_OutputLabelType_type") :
			getString("_UI_OutputLabelType_type") + " " + label;
		return str;
	}
	
	/**
	 *  <p>
	 * 	This method handles notifications for the adapted class.
	 *  </p>
	 * 
	 * 
	 * @param notification
	 */
	@Override
	public void notifyChanged(Notification notification) 
	{
		// Runs for every notification before the switch, so even the cases that return early still
		// update child tracking.
		updateChildren(notification);

		// The feature ID is taken relative to OutputLabelType. The twenty-one IDs listed, 8
		// through 28, match the count of descriptors this class appends.
		switch (notification.getFeatureID(OutputLabelType.class))
		{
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
				// The flags ask viewers not to refresh content but to update the label, so
				// attribute edits redraw only the item's text and icon. The return skips the
				// superclass handling for these IDs.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Any feature ID outside 8 to 28 reaches the superclass, which decides how viewers are
		// told about it.
		super.notifyChanged(notification);
	}

	/**
	 * <p>
	 *  This method adds the children descriptors that can be created under this object.
	 *  </p>
	 *   
	 *  
	 * @param newChildDescriptors
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) 
	{
		// Only delegates, so this type offers exactly the child creation options the superclass
		// collects and adds none of its own.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Returns the edit plugin's singleton. It resolves every getString key, the icon path in
	 * getImage, and the locator passed to each descriptor, so all of these must exist in that
	 * plugin's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() 
	{
		return Jsf_htmlEditPlugin.INSTANCE;
	}

}
