package oracle.eclipse.tools.webtier.jsf.model.ui.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.ui.DebugType;
import oracle.eclipse.tools.webtier.jsf.model.ui.UiPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.provider.AbstractFaceletsTagItemProvider;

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
 * Item provider that gives EMF-based viewers the label, icon and property sheet entries for
 * DebugType objects.
 */
public class DebugTypeItemProvider extends AbstractFaceletsTagItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource, ITableItemLabelProvider, ITableItemColorProvider, ITableItemFontProvider, IItemColorProvider, IItemFontProvider {
	/**
	 * This constructs an instance from a factory.
	 */
	public DebugTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The descriptors are built once and cached, so later calls return the same list.
		if (itemPropertyDescriptors == null) {
			// This must run first. It creates the list and fills in the inherited descriptors that
			// the two adds below append to.
			super.getPropertyDescriptors(object);

			addHotkeyPropertyDescriptor(object);
			addRenderedPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Hotkey feature.
	 */
	protected void addHotkeyPropertyDescriptor(Object object) {
		// The entry is editable and single-line, its choices are unsorted, and it has no category
		// or filter flags.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DebugType_hotkey_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DebugType_hotkey_feature", "_UI_DebugType_type"),
				 UiPackage.Literals.DEBUG_TYPE__HOTKEY,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Rendered feature.
	 */
	protected void addRenderedPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DebugType_rendered_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DebugType_rendered_feature", "_UI_DebugType_type"),
				 UiPackage.Literals.DEBUG_TYPE__RENDERED,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This returns the DebugType icon.
	 */
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/DebugType"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// A null or empty hotkey shows only the type label. A hotkey of "D" shows the type label,
		// a space, then "D".
		String label = ((DebugType)object).getHotkey();
		return label == null || label.length() == 0 ?
			getString("_UI_DebugType_type") :
			getString("_UI_DebugType_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating
	 * a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are refreshed before any viewer event is fired.
		updateChildren(notification);

		// Features DEBUG_TYPE__HOTKEY and DEBUG_TYPE__RENDERED get a label-only update with no
		// content refresh, then return here, so the superclass never sees them.
		switch (notification.getFeatureID(DebugType.class)) {
			case UiPackage.DEBUG_TYPE__HOTKEY:
			case UiPackage.DEBUG_TYPE__RENDERED:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created
	 * under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Nothing is added here, so the only children offered are the ones the superclass offers.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// Icons and strings for this provider come from this plug-in's resource bundle.
		return Jsf_faceletsEditPlugin.INSTANCE;
	}

}
