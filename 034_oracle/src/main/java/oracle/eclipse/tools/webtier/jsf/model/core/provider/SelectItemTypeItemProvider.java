package oracle.eclipse.tools.webtier.jsf.model.core.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsf.model.core.SelectItemType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.provider.AbstractJSPTagItemProvider;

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
 * Item provider for a select-item tag: supplies property sheet descriptors, a tree label, an icon
 * and viewer refresh events for SelectItemType model objects.
 */
public class SelectItemTypeItemProvider
	extends AbstractJSPTagItemProvider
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
	public SelectItemTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The descriptor list is built once and cached; later calls return the same list, so
		// descriptors added after the first call never appear.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the list and adds the inherited tag descriptors, so it
			// must run before the additions below, which would otherwise hit a null list.
			super.getPropertyDescriptors(object);

			// This order sets the order of rows in the property sheet.
			addBindingPropertyDescriptor(object);
			addIdPropertyDescriptor(object);
			addItemDescriptionPropertyDescriptor(object);
			addItemDisabledPropertyDescriptor(object);
			addItemLabelPropertyDescriptor(object);
			addItemValuePropertyDescriptor(object);
			addValuePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Binding feature.
	 */
	protected void addBindingPropertyDescriptor(Object object) {
		// Descriptors use the root adapter factory so that values of other model types resolve
		// through the full composed factory; the cast fails if the factory is not composeable. The
		// flags make the property settable, single-line and unsorted, with no category or filter
		// flags.
		itemPropertyDescriptors
			.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_SelectItemType_binding_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", "_UI_SelectItemType_binding_feature", "_UI_SelectItemType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				JSFCorePackage.Literals.SELECT_ITEM_TYPE__BINDING, true,
				false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 */
	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_SelectItemType_id_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", "_UI_SelectItemType_id_feature", "_UI_SelectItemType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				JSFCorePackage.Literals.SELECT_ITEM_TYPE__ID, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Item Description feature.
	 */
	protected void addItemDescriptionPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_SelectItemType_itemDescription_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", "_UI_SelectItemType_itemDescription_feature", "_UI_SelectItemType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				JSFCorePackage.Literals.SELECT_ITEM_TYPE__ITEM_DESCRIPTION,
				true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Item Disabled feature.
	 */
	protected void addItemDisabledPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_SelectItemType_itemDisabled_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", "_UI_SelectItemType_itemDisabled_feature", "_UI_SelectItemType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				JSFCorePackage.Literals.SELECT_ITEM_TYPE__ITEM_DISABLED, true,
				false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null, null));
	}

	/**
	 * This adds a property descriptor for the Item Label feature.
	 */
	protected void addItemLabelPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_SelectItemType_itemLabel_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", "_UI_SelectItemType_itemLabel_feature", "_UI_SelectItemType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				JSFCorePackage.Literals.SELECT_ITEM_TYPE__ITEM_LABEL, true,
				false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null, null));
	}

	/**
	 * This adds a property descriptor for the Item Value feature.
	 */
	protected void addItemValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_SelectItemType_itemValue_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", "_UI_SelectItemType_itemValue_feature", "_UI_SelectItemType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				JSFCorePackage.Literals.SELECT_ITEM_TYPE__ITEM_VALUE, true,
				false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null, null));
	}

	/**
	 * This adds a property descriptor for the Value feature.
	 */
	protected void addValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_SelectItemType_value_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", "_UI_SelectItemType_value_feature", "_UI_SelectItemType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				JSFCorePackage.Literals.SELECT_ITEM_TYPE__VALUE, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This returns the SelectItemType icon.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage(
			"full/obj16/SelectItemType")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// The label uses the id attribute; a null or empty id leaves only the type name, e.g. id
		// "item1" gives the type name, a space and "item1".
		String label = ((SelectItemType) object).getId();
		return label == null || label.length() == 0
				? getString("_UI_SelectItemType_type") //$NON-NLS-1$
				: getString("_UI_SelectItemType_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before the viewer is told of the change, so a refresh never
		// shows stale children.
		updateChildren(notification);

		switch (notification.getFeatureID(SelectItemType.class)) {
		// Changes to these features refresh only the label of the notifier (no content refresh)
		// and stop here; any other feature goes to the superclass.
		case JSFCorePackage.SELECT_ITEM_TYPE__BINDING:
		case JSFCorePackage.SELECT_ITEM_TYPE__ID:
		case JSFCorePackage.SELECT_ITEM_TYPE__ITEM_DESCRIPTION:
		case JSFCorePackage.SELECT_ITEM_TYPE__ITEM_DISABLED:
		case JSFCorePackage.SELECT_ITEM_TYPE__ITEM_LABEL:
		case JSFCorePackage.SELECT_ITEM_TYPE__ITEM_VALUE:
		case JSFCorePackage.SELECT_ITEM_TYPE__VALUE:
			fireNotifyChanged(new ViewerNotification(notification,
				notification.getNotifier(), false, true));
			return;
		}
		// Features not listed, including inherited ones, are handled by the superclass.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		// No children of its own are added; only those from the superclass are offered.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// Icons and strings for this provider come from this plug-in's bundle, so keys not found
		// there cannot be resolved.
		return Jsf_coreEditPlugin.INSTANCE;
	}

}
