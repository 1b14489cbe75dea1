/*
 * Adapts MessageType model objects for EMF editors, supplying property sheet entries, the tree
 * label and icon, and viewer refreshes when the model changes. getPropertyDescriptors builds the
 * descriptor list once per provider by calling the superclass and then each add method in turn.
 * Every add method appends to the shared itemPropertyDescriptors list, so the add methods may run
 * only after that list exists. Labels, descriptions and the icon all come from the resource
 * locator returned by getResourceLocator. notifyChanged turns notifications for a fixed range of
 * feature IDs into label-only viewer updates and passes every other feature to the superclass.
 */
package oracle.eclipse.tools.webtier.jsf.model.html.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.UIMessageTagItemProvider;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.MessageType;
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
 * This is the item provider adapter for a {@link oracle.eclipse.tools.webtier.jsf.model.html.MessageType} object.
 */
public class MessageTypeItemProvider 
	extends UIMessageTagItemProvider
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
	 * This constructs an instance from a factory.
	 */
	public MessageTypeItemProvider(AdapterFactory adapterFactory) {
		// The factory is kept by the superclass. The add methods later cast it to
		// ComposeableAdapterFactory, so a factory of another kind would make them throw a
		// ClassCastException.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built on the first call and reused afterwards, so the object passed on later
		// calls does not change the descriptors; a null list is the only trigger for building it.
		if (itemPropertyDescriptors == null) {
			// The superclass call runs first so that the list exists and already holds the
			// inherited descriptors before the adds below append to it. The adds depend on that
			// call having created the list.
			super.getPropertyDescriptors(object);

			// The call order here fixes the order of these descriptors in the returned list, after
			// the inherited ones.
			addFatalClassPropertyDescriptor(object);
			addFatalStylePropertyDescriptor(object);
			addWarnStylePropertyDescriptor(object);
			addInfoStylePropertyDescriptor(object);
			addErrorStylePropertyDescriptor(object);
			addWarnClassPropertyDescriptor(object);
			addInfoClassPropertyDescriptor(object);
			addErrorClassPropertyDescriptor(object);
			addStyleClassPropertyDescriptor(object);
			addStylePropertyDescriptor(object);
			addLangPropertyDescriptor(object);
			addDirPropertyDescriptor(object);
			addForPropertyDescriptor(object);
			addTitlePropertyDescriptor(object);
			addTooltipPropertyDescriptor(object);
		}
		// Every caller receives this same list instance across calls.
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Fatal Class feature.
	 */
	protected void addFatalClassPropertyDescriptor(Object object) {
		// The arguments are, in order: the root factory, so value choices resolve across the whole
		// composed factory; the locator for strings; the display name; a description; the feature;
		// settable true; multi-line false; sort-choices false; a generic value image; and null
		// category and filter flags. The description key takes the feature and type keys, which
		// are looked up and substituted into its pattern.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_HtmlMessageTag_fatalClass_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_HtmlMessageTag_fatalClass_feature", "_UI_HtmlMessageTag_type"),
				 HtmlPackage.Literals.HTML_MESSAGE_TAG__FATAL_CLASS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Fatal Style feature.
	 */
	protected void addFatalStylePropertyDescriptor(Object object) {
		// Same shape as the fatal class descriptor; only the feature and its label keys differ,
		// here the fatal style attribute of the message tag.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_HtmlMessageTag_fatalStyle_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_HtmlMessageTag_fatalStyle_feature", "_UI_HtmlMessageTag_type"),
				 HtmlPackage.Literals.HTML_MESSAGE_TAG__FATAL_STYLE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Warn Style feature.
	 */
	protected void addWarnStylePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_HtmlMessageTag_warnStyle_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_HtmlMessageTag_warnStyle_feature", "_UI_HtmlMessageTag_type"),
				 HtmlPackage.Literals.HTML_MESSAGE_TAG__WARN_STYLE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Info Style feature.
	 */
	protected void addInfoStylePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_HtmlMessageTag_infoStyle_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_HtmlMessageTag_infoStyle_feature", "_UI_HtmlMessageTag_type"),
				 HtmlPackage.Literals.HTML_MESSAGE_TAG__INFO_STYLE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Error Style feature.
	 */
	protected void addErrorStylePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_HtmlMessageTag_errorStyle_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_HtmlMessageTag_errorStyle_feature", "_UI_HtmlMessageTag_type"),
				 HtmlPackage.Literals.HTML_MESSAGE_TAG__ERROR_STYLE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Warn Class feature.
	 */
	protected void addWarnClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_HtmlMessageTag_warnClass_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_HtmlMessageTag_warnClass_feature", "_UI_HtmlMessageTag_type"),
				 HtmlPackage.Literals.HTML_MESSAGE_TAG__WARN_CLASS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Info Class feature.
	 */
	protected void addInfoClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_HtmlMessageTag_infoClass_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_HtmlMessageTag_infoClass_feature", "_UI_HtmlMessageTag_type"),
				 HtmlPackage.Literals.HTML_MESSAGE_TAG__INFO_CLASS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Error Class feature.
	 */
	protected void addErrorClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_HtmlMessageTag_errorClass_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_HtmlMessageTag_errorClass_feature", "_UI_HtmlMessageTag_type"),
				 HtmlPackage.Literals.HTML_MESSAGE_TAG__ERROR_CLASS,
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
		// Style class and style are features of the CSS styled tag type, so their label and
		// description keys use that type's names rather than MessageType's.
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
		// Lang and dir are features of the Language type, so both of their keys name that type.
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
	 * This adds a property descriptor for the For feature.
	 */
	protected void addForPropertyDescriptor(Object object) {
		// For, title and tooltip are the features declared on MessageType itself, so only these
		// three descriptors use the MessageType keys.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MessageType_for_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MessageType_for_feature", "_UI_MessageType_type"),
				 HtmlPackage.Literals.MESSAGE_TYPE__FOR,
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
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MessageType_title_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MessageType_title_feature", "_UI_MessageType_type"),
				 HtmlPackage.Literals.MESSAGE_TYPE__TITLE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Tooltip feature.
	 */
	protected void addTooltipPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MessageType_tooltip_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MessageType_tooltip_feature", "_UI_MessageType_type"),
				 HtmlPackage.Literals.MESSAGE_TYPE__TOOLTIP,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This returns the MessageType image.
	 */
	@Override
	public Object getImage(Object object) {
		// The icon is looked up under this path through the plugin locator and then passed through
		// overlayImage before being returned.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/MessageType"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// The object must be a MessageType; any other type fails this cast with a
		// ClassCastException.
		String label = ((MessageType)object).getId();
		// A null or empty id gives just the type label; an id such as "msg1" gives the type label,
		// one space, then "msg1".
		return label == null || label.length() == 0 ?
			getString("_UI_MessageType_type") :
			getString("_UI_MessageType_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before any viewer notification is fired, so listeners see
		// the updated children.
		updateChildren(notification);

		// Feature IDs are read relative to MessageType, so inherited and own features share one
		// numbering.
		switch (notification.getFeatureID(MessageType.class)) {
			// These features only need a label update, no content refresh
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
				// The arguments false and true ask viewers for a label update without refreshing
				// the object's contents. The return stops these notifications from also reaching
				// the superclass handler.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Any feature ID outside 8 to 22, such as 7 or 23, falls through to the superclass, which
		// decides how to refresh.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Adds no child descriptors of its own; the children offered are exactly those the
		// superclass collects.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// Every string key and the icon path in this class are resolved against this single plugin
		// instance.
		return Jsf_htmlEditPlugin.INSTANCE;
	}

}
