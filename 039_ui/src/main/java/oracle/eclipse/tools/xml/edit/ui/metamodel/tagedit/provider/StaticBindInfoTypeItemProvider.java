package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.StaticBindInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;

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
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * Item provider for StaticBindInfoType objects; the factory creates one instance and shares it
 * across all StaticBindInfoType objects, so it must keep no per-object state.
 */
public class StaticBindInfoTypeItemProvider 
	extends ItemProviderAdapter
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public StaticBindInfoTypeItemProvider(
		AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object)
	{
		// Descriptors are built once and cached; later calls return the same list whatever object
		// is passed, which is valid only because one provider serves a single type.
		if (this.itemPropertyDescriptors == null)
		{
			// The superclass call creates the empty list that the add methods below append to, so
			// it must run before them.
			super.getPropertyDescriptors(object);
	
			addCustomDialogIdPropertyDescriptor(object);
			addDialogOverrideOptionPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}
	
	/**
	 * This adds a property descriptor for the Custom Dialog Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addCustomDialogIdPropertyDescriptor(Object object)
	{
		// The root factory is used so that editors for values of this feature are resolved through
		// the full composed factory, not just this one. The flags make the feature settable, not
		// multi-line and not sorted by choice.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_StaticBindInfoType_customDialogId_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_StaticBindInfoType_customDialogId_feature", "_UI_StaticBindInfoType_type"),
				 TageditPackage.Literals.STATIC_BIND_INFO_TYPE__CUSTOM_DIALOG_ID,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Dialog Override Option feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addDialogOverrideOptionPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_StaticBindInfoType_dialogOverrideOption_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_StaticBindInfoType_dialogOverrideOption_feature", "_UI_StaticBindInfoType_type"),
				 TageditPackage.Literals.STATIC_BIND_INFO_TYPE__DIALOG_OVERRIDE_OPTION,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}
	
	/**
	 * This returns the StaticBindInfoType icon.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object)
	{
		return overlayImage(object, getResourceLocator().getImage("full/obj16/StaticBindInfoType"));
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object)
	{
		// The label is the type name, followed by the custom dialog id when it is set. For
		// example, with id "d1" the label reads "<type name> d1"; with a null or empty id it is
		// the type name alone.
		String label = ((StaticBindInfoType)object).getCustomDialogId();
		return label == null || label.length() == 0 ?
			getString("_UI_StaticBindInfoType_type") :
			getString("_UI_StaticBindInfoType_type") + " " + label;
	}
	

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public void notifyChanged(Notification notification)
	{
		updateChildren(notification);

		// The cases are feature IDs within StaticBindInfoType. Both attributes refresh the label
		// only (content false, label true), since neither adds or removes children.
		switch (notification.getFeatureID(StaticBindInfoType.class))
		{
			case TageditPackage.STATIC_BIND_INFO_TYPE__CUSTOM_DIALOG_ID:
			case TageditPackage.STATIC_BIND_INFO_TYPE__DIALOG_OVERRIDE_OPTION:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Any other notification is handled by the superclass.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	protected void collectNewChildDescriptors(
		Collection<Object> newChildDescriptors,
		Object object)
	{
		// Nothing is added here, so no children can be created under this type.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator()
	{
		// Strings and images come from the edit plugin's bundle; the keys used in getString must
		// exist there.
		return TageditEditPlugin.INSTANCE;
	}
}
