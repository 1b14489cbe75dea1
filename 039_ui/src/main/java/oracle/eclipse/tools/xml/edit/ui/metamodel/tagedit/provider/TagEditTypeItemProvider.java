package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TagEditType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditFactory;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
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
 * Item provider for TagEditType objects. One shared instance serves every TagEditType, so its
 * caches must not hold per-object data.
 */
public class TagEditTypeItemProvider 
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
	public TagEditTypeItemProvider(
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
		// The descriptor list is built once on first use and reused afterward; the order of the
		// add calls sets the order of the properties.
		if (this.itemPropertyDescriptors == null)
		{
			// This call must come first because it allocates itemPropertyDescriptors.
			super.getPropertyDescriptors(object);

			addDefaultBundlePropertyDescriptor(object);
			addHelpIdPropertyDescriptor(object);
			addWrapInsertPropertyDescriptor(object);
			addResourceLocatorPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}
	
	/**
	 * This adds a property descriptor for the Default Bundle feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addDefaultBundlePropertyDescriptor(Object object)
	{
		// Uses the root adapter factory so that nested values are adapted through the whole
		// composed factory.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_TagEditType_defaultBundle_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TagEditType_defaultBundle_feature", "_UI_TagEditType_type"),
				 TageditPackage.Literals.TAG_EDIT_TYPE__DEFAULT_BUNDLE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Help Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addHelpIdPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_TagEditType_helpId_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TagEditType_helpId_feature", "_UI_TagEditType_type"),
				 TageditPackage.Literals.TAG_EDIT_TYPE__HELP_ID,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Wrap Insert feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addWrapInsertPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_TagEditType_wrapInsert_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TagEditType_wrapInsert_feature", "_UI_TagEditType_type"),
				 TageditPackage.Literals.TAG_EDIT_TYPE__WRAP_INSERT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Resource Locator feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addResourceLocatorPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_TagEditType_resourceLocator_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TagEditType_resourceLocator_feature", "_UI_TagEditType_type"),
				 TageditPackage.Literals.TAG_EDIT_TYPE__RESOURCE_LOCATOR,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object)
	{
		// Child features are cached on first call. They decide what getChildren shows and which
		// feature Add, Remove and Move commands pick, so the list order matters.
		if (childrenFeatures == null)
		{
			// This superclass call allocates childrenFeatures before the adds below.
			super.getChildrenFeatures(object);
			childrenFeatures.add(TageditPackage.Literals.TAG_EDIT_TYPE__EDITOR_CLASS);
			childrenFeatures.add(TageditPackage.Literals.TAG_EDIT_TYPE__EDITOR_PARAM);
			childrenFeatures.add(TageditPackage.Literals.TAG_EDIT_TYPE__DIALOG_INFO);
			childrenFeatures.add(TageditPackage.Literals.TAG_EDIT_TYPE__CONTEXT_MENU);
		}
		return childrenFeatures;
	}

	/**
	 * This returns the feature used to add the given child to the object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child)
	{
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the TagEditType icon.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object)
	{
		return overlayImage(object, getResourceLocator().getImage("full/obj16/TagEditType"));
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object)
	{
		// The label uses the editor class when it is present. For example, "Foo" gives "<type
		// name> Foo"; a null or empty value gives the type name alone.
		String label = ((TagEditType)object).getEditorClass();
		return label == null || label.length() == 0 ?
			getString("_UI_TagEditType_type") :
			getString("_UI_TagEditType_type") + " " + label;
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

		// The two booleans are contentRefresh and labelUpdate. TAG_EDIT_TYPE__EDITOR_CLASS changes
		// both the tree and the label, since the editor class is both a child feature and the label
		// source.
		switch (notification.getFeatureID(TagEditType.class))
		{
			case TageditPackage.TAG_EDIT_TYPE__EDITOR_CLASS:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, true));
				return;
			// These features change the children only, so the label stays as it is.
			case TageditPackage.TAG_EDIT_TYPE__EDITOR_PARAM:
			case TageditPackage.TAG_EDIT_TYPE__DIALOG_INFO:
			case TageditPackage.TAG_EDIT_TYPE__CONTEXT_MENU:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			// These features change the label only and leave the tree structure alone.
			case TageditPackage.TAG_EDIT_TYPE__DEFAULT_BUNDLE:
			case TageditPackage.TAG_EDIT_TYPE__HELP_ID:
			case TageditPackage.TAG_EDIT_TYPE__WRAP_INSERT:
			case TageditPackage.TAG_EDIT_TYPE__RESOURCE_LOCATOR:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Other notifications fall through to the superclass.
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
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// The editor class child is offered with an empty string as its initial value, unlike the
		// others, which are new model objects.
		newChildDescriptors.add
			(createChildParameter
				(TageditPackage.Literals.TAG_EDIT_TYPE__EDITOR_CLASS,
				 ""));

		newChildDescriptors.add
			(createChildParameter
				(TageditPackage.Literals.TAG_EDIT_TYPE__EDITOR_PARAM,
				 TageditFactory.eINSTANCE.createEditorParamType()));

		newChildDescriptors.add
			(createChildParameter
				(TageditPackage.Literals.TAG_EDIT_TYPE__DIALOG_INFO,
				 TageditFactory.eINSTANCE.createDialogInfoType()));

		newChildDescriptors.add
			(createChildParameter
				(TageditPackage.Literals.TAG_EDIT_TYPE__CONTEXT_MENU,
				 TageditFactory.eINSTANCE.createContextMenuType()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator()
	{
		return TageditEditPlugin.INSTANCE;
	}
	
	/**
	 * Walks up the containment chain to the nearest TagEditType and returns that object's resource
	 * locator. It returns null if there is no such ancestor. childType must not be null.
	 */
	static ResourceLocator getLocator(EObject  childType) {
		EObject container = childType.eContainer();
		while ( (container != null) && !(container instanceof TagEditType)) 
			container = container.eContainer();
	  if ( (container != null) )	
			return ((TagEditType)container).getResourceLocator();
		else 
			return null;
	}

}
