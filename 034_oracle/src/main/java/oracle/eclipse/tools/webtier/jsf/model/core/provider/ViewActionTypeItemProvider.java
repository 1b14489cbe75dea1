package oracle.eclipse.tools.webtier.jsf.model.core.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsf.model.core.ViewActionType;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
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
 * Item provider for a view-action tag: extends the Facelets tag provider and shows both the
 * action-source features and the view-action features of ViewActionType.
 */
public class ViewActionTypeItemProvider
	extends AbstractFaceletsTagItemProvider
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
	public ViewActionTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Built once and cached. The first three descriptors use ActionSourceTag features and
		// strings, the last three ViewActionType ones; the order here is the row order in the
		// property sheet.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addActionListenerPropertyDescriptor(object);
			addActionPropertyDescriptor(object);
			addImmediatePropertyDescriptor(object);
			addOnPostbackPropertyDescriptor(object);
			addPhasePropertyDescriptor(object);
			addRenderedPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Action Listener feature.
	 */
	protected void addActionListenerPropertyDescriptor(Object object) {
		// Label and description strings come from the ActionSourceTag keys, so they read the same
		// as on other action-source tags.
		itemPropertyDescriptors
			.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_ActionSourceTag_actionListener_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", "_UI_ActionSourceTag_actionListener_feature", "_UI_ActionSourceTag_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				FacesTagBasePackage.Literals.ACTION_SOURCE_TAG__ACTION_LISTENER,
				true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Action feature.
	 */
	protected void addActionPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_ActionSourceTag_action_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", "_UI_ActionSourceTag_action_feature", "_UI_ActionSourceTag_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				FacesTagBasePackage.Literals.ACTION_SOURCE_TAG__ACTION, true,
				false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
				null));
	}

	/**
	 * This adds a property descriptor for the Immediate feature.
	 */
	protected void addImmediatePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_ActionSourceTag_immediate_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", "_UI_ActionSourceTag_immediate_feature", "_UI_ActionSourceTag_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				FacesTagBasePackage.Literals.ACTION_SOURCE_TAG__IMMEDIATE,
				true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null, null));
	}

	/**
	 * This adds a property descriptor for the On Postback feature.
	 */
	protected void addOnPostbackPropertyDescriptor(Object object) {
		// From here on the descriptors use ViewActionType's own features and string keys.
		itemPropertyDescriptors
			.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_ViewActionType_onPostback_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", "_UI_ViewActionType_onPostback_feature", "_UI_ViewActionType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				JSFCorePackage.Literals.VIEW_ACTION_TYPE__ON_POSTBACK, true,
				false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
				null));
	}

	/**
	 * This adds a property descriptor for the Phase feature.
	 */
	protected void addPhasePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_ViewActionType_phase_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", "_UI_ViewActionType_phase_feature", "_UI_ViewActionType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				JSFCorePackage.Literals.VIEW_ACTION_TYPE__PHASE, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Rendered feature.
	 */
	protected void addRenderedPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_ViewActionType_rendered_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", "_UI_ViewActionType_rendered_feature", "_UI_ViewActionType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				JSFCorePackage.Literals.VIEW_ACTION_TYPE__RENDERED, true,
				false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
				null));
	}

	/**
	 * This returns the ViewActionType icon.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage(
			"full/obj16/ViewActionType")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// The label uses the action listener expression; null or empty leaves only the type name.
		String label = ((ViewActionType) object).getActionListener();
		return label == null || label.length() == 0
				? getString("_UI_ViewActionType_type") //$NON-NLS-1$
				: getString("_UI_ViewActionType_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// feature IDs of this type's own attributes
		switch (notification.getFeatureID(ViewActionType.class)) {
		// These six IDs cover the six attributes added above; a change to any refreshes only the
		// label and ends here. They must track the model's feature IDs.
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			fireNotifyChanged(new ViewerNotification(notification,
				notification.getNotifier(), false, true));
			return;
		}
		// All other features, inherited ones included, go to the superclass.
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
		// Resources come from the same bundle as the other core providers, including the
		// ActionSourceTag strings used above.
		return Jsf_coreEditPlugin.INSTANCE;
	}

}
