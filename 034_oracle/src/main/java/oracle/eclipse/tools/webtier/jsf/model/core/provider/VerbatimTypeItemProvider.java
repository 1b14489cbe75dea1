package oracle.eclipse.tools.webtier.jsf.model.core.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsf.model.core.VerbatimType;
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
 * Item provider for a verbatim tag: supplies the escape property descriptor, a label, an icon and
 * viewer refresh events for VerbatimType model objects.
 */
public class VerbatimTypeItemProvider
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
	public VerbatimTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built on first call and cached; the superclass creates it and adds inherited
		// descriptors before escape is appended.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addEscapePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Escape feature.
	 */
	protected void addEscapePropertyDescriptor(Object object) {
		// The escape property is shown settable, single-line and without a category, resolved
		// through the root adapter factory.
		itemPropertyDescriptors
			.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_VerbatimType_escape_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", "_UI_VerbatimType_escape_feature", "_UI_VerbatimType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				JSFCorePackage.Literals.VERBATIM_TYPE__ESCAPE, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This returns the VerbatimType icon.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage(
			"full/obj16/VerbatimType")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// Escape is a Boolean that may be null; null leaves only the type name, while true or
		// false adds "true" or "false" after a space.
		Boolean labelValue = ((VerbatimType) object).getEscape();
		String label = labelValue == null ? null : labelValue.toString();
		return label == null || label.length() == 0
				? getString("_UI_VerbatimType_type") //$NON-NLS-1$
				: getString("_UI_VerbatimType_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(VerbatimType.class)) {
		// Only the escape feature refreshes the label here; other IDs fall through to the
		// superclass.
		case JSFCorePackage.VERBATIM_TYPE__ESCAPE:
			fireNotifyChanged(new ViewerNotification(notification,
				notification.getNotifier(), false, true));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		// No children beyond those the superclass offers.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return Jsf_coreEditPlugin.INSTANCE;
	}

}
