/*
 * Adapts field model objects to EMF editors. It supplies property-sheet rows, the child features
 * shown in trees, the icon and label, viewer refresh notifications and the child objects offered
 * for creation. The descriptor list and the child-feature collection are each built on first
 * request into inherited fields, with the superclass entries first, and are returned unchanged
 * afterwards. notifyChanged keeps cached children current, then tells viewers to refresh either
 * the subtree or only the label, depending on which feature changed.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditFactory;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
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
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * Concrete subclass of the layout-object provider, so every advertised interface method not
 * overridden here is inherited.
 */
public class FieldTypeItemProvider
        extends LayoutObjectItemProvider
        implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
                   IItemLabelProvider, IItemPropertySource, ITableItemLabelProvider, ITableItemColorProvider,
                   ITableItemFontProvider, IItemColorProvider, IItemFontProvider {
    /**
     * This constructs an instance from a factory.
     */
    public FieldTypeItemProvider(AdapterFactory adapterFactory) {
        // The descriptor helpers later cast this factory to ComposeableAdapterFactory, so it has
        // to be one for the property sheet to build.
        super(adapterFactory);
    }
    
    /**
     * This returns the property descriptors for the adapted class.
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        // The list is built only while the field is null, so the object passed on the first call
        // shapes the descriptors for every later call.
        if (itemPropertyDescriptors == null) {
            // Creates the list and adds the inherited descriptors; the helpers below only append
            // and would fail on a null list.
            super.getPropertyDescriptors(object);
            
            // Seven descriptors are appended in this order, one per helper.
            addAttrEditorClassPropertyDescriptor(object);
            addDefaultValuePropertyDescriptor(object);
            addCustomTypePropertyDescriptor(object);
            addRenderingTypePropertyDescriptor(object);
            addCustomPropertyDescriptor(object);
            addNamePropertyDescriptor(object);
            addPropertyDescriptorsPropertyDescriptor(object);
        }
        // Returns the shared cached list itself rather than a copy made here.
        return itemPropertyDescriptors;
    }
    
    /**
     * This adds a property descriptor for the Attr Editor Class feature.
     */
    protected void addAttrEditorClassPropertyDescriptor(Object object) {
        // The root adapter factory lets the whole composed factory supply labels. The flags after
        // the feature mean settable, single-line and unsorted choices, with the generic value
        // image and no category or filter flags.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                         getResourceLocator(),
                         getString("_UI_FieldType_attrEditorClass_feature"),
                         getString("_UI_PropertyDescriptor_description", "_UI_FieldType_attrEditorClass_feature", "_UI_FieldType_type"),
                         TageditPackage.Literals.FIELD_TYPE__ATTR_EDITOR_CLASS,
                         true,
                         false,
                         false,
                         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                         null,
                         null));
    }
    
    /**
     * This adds a property descriptor for the Default Value feature.
     */
    protected void addDefaultValuePropertyDescriptor(Object object) {
        // Same settable, unsorted, generic-image setup as the entry above, filled with this
        // feature's localized name and the type's.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                         getResourceLocator(),
                         getString("_UI_FieldType_defaultValue_feature"),
                         getString("_UI_PropertyDescriptor_description", "_UI_FieldType_defaultValue_feature", "_UI_FieldType_type"),
                         TageditPackage.Literals.FIELD_TYPE__DEFAULT_VALUE,
                         true,
                         false,
                         false,
                         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                         null,
                         null));
    }
    
    /**
     * This adds a property descriptor for the Custom Type feature.
     */
    protected void addCustomTypePropertyDescriptor(Object object) {
        // Configured exactly like the default value entry.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                         getResourceLocator(),
                         getString("_UI_FieldType_customType_feature"),
                         getString("_UI_PropertyDescriptor_description", "_UI_FieldType_customType_feature", "_UI_FieldType_type"),
                         TageditPackage.Literals.FIELD_TYPE__CUSTOM_TYPE,
                         true,
                         false,
                         false,
                         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                         null,
                         null));
    }
    
    /**
     * This adds a property descriptor for the Rendering Type feature.
     */
    protected void addRenderingTypePropertyDescriptor(Object object) {
        // Configured exactly like the default value entry.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                         getResourceLocator(),
                         getString("_UI_FieldType_renderingType_feature"),
                         getString("_UI_PropertyDescriptor_description", "_UI_FieldType_renderingType_feature", "_UI_FieldType_type"),
                         TageditPackage.Literals.FIELD_TYPE__RENDERING_TYPE,
                         true,
                         false,
                         false,
                         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                         null,
                         null));
    }
    
    /**
     * This adds a property descriptor for the Custom feature.
     */
    protected void addCustomPropertyDescriptor(Object object) {
        // The only boolean flag of this type, so it uses the boolean value image instead of the
        // generic one.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                         getResourceLocator(),
                         getString("_UI_FieldType_custom_feature"),
                         getString("_UI_PropertyDescriptor_description", "_UI_FieldType_custom_feature", "_UI_FieldType_type"),
                         TageditPackage.Literals.FIELD_TYPE__CUSTOM,
                         true,
                         false,
                         false,
                         ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
                         null,
                         null));
    }
    
    /**
     * This adds a property descriptor for the Name feature.
     */
    protected void addNamePropertyDescriptor(Object object) {
        // Besides this row, the name is appended by getText to the label, and notifyChanged
        // requests a label update when it changes.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                         getResourceLocator(),
                         getString("_UI_FieldType_name_feature"),
                         getString("_UI_PropertyDescriptor_description", "_UI_FieldType_name_feature", "_UI_FieldType_type"),
                         TageditPackage.Literals.FIELD_TYPE__NAME,
                         true,
                         false,
                         false,
                         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                         null,
                         null));
    }
    
    /**
     * This adds a property descriptor for the Property Descriptors feature.
     */
    protected void addPropertyDescriptorsPropertyDescriptor(Object object) {
        // Unlike the feature of this name on the field group provider, this descriptor does not
        // sort its choices and uses the generic value image.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                         getResourceLocator(),
                         getString("_UI_FieldType_propertyDescriptors_feature"),
                         getString("_UI_PropertyDescriptor_description", "_UI_FieldType_propertyDescriptors_feature", "_UI_FieldType_type"),
                         TageditPackage.Literals.FIELD_TYPE__PROPERTY_DESCRIPTORS,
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
     */
    @Override
    public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
        // Built once: the super call creates the collection with inherited child features, and
        // these three are added after them.
        if (childrenFeatures == null) {
            super.getChildrenFeatures(object);
            // These features drive the tree children and the add, remove and move commands, and
            // they match the content-refresh cases in notifyChanged and the prototypes in
            // collectNewChildDescriptors.
            childrenFeatures.add(TageditPackage.Literals.FIELD_TYPE__DISPLAY_NAME);
            childrenFeatures.add(TageditPackage.Literals.FIELD_TYPE__INITIAL_VALUE);
            childrenFeatures.add(TageditPackage.Literals.FIELD_TYPE__STATIC_BIND_INFO);
        }
        return childrenFeatures;
    }
    
    /**
     * This returns the child feature of wrapped newChild, if any, or newChild otherwise.
     */
    @Override
    protected EStructuralFeature getChildFeature(Object object, Object child) {
        return super.getChildFeature(object, child);
    }
    
    /**
     * This returns the FieldType icon.
     */
    @Override
    public Object getImage(Object object) {
        // Loads the icon by path from the resource locator and lets overlayImage apply any
        // base-class decoration.
        return overlayImage(object, getResourceLocator().getImage("full/obj16/FieldType"));
    }
    
    /**
     * This returns the label text for the adapted class.
     */
    @Override
    public String getText(Object object) {
        // Example: a name of "city" yields the localized type name, a space, then "city", while a
        // null or empty name yields the type name alone; a non-field object makes the cast fail.
        String label = ((FieldType)object).getName();
        return label == null || label.length() == 0 ?
            getString("_UI_FieldType_type") :
            getString("_UI_FieldType_type") + " " + label;
    }
    
    
    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached
     * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
     */
    @Override
    public void notifyChanged(Notification notification) {
        // Must run before the notification is forwarded, so viewers that refresh read children
        // that already match the model.
        updateChildren(notification);
        
        // Resolves the changed feature to its ID within this class's numbering so the constants in
        // the cases apply.
        switch (notification.getFeatureID(FieldType.class)) {
            case TageditPackage.FIELD_TYPE__DISPLAY_NAME:
            case TageditPackage.FIELD_TYPE__INITIAL_VALUE:
            case TageditPackage.FIELD_TYPE__STATIC_BIND_INFO:
                // The child features need a structural refresh of the notifier's subtree, so the
                // content flag is true and the label flag false.
                fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
                return;
            case TageditPackage.FIELD_TYPE__ATTR_EDITOR_CLASS:
            case TageditPackage.FIELD_TYPE__DEFAULT_VALUE:
            case TageditPackage.FIELD_TYPE__CUSTOM_TYPE:
            case TageditPackage.FIELD_TYPE__RENDERING_TYPE:
            case TageditPackage.FIELD_TYPE__CUSTOM:
            case TageditPackage.FIELD_TYPE__NAME:
            case TageditPackage.FIELD_TYPE__PROPERTY_DESCRIPTORS:
                // The attribute features leave the structure unchanged, so only a label update is
                // requested.
                fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
                return;
            default:
                // Every other feature ID goes to the superclass handler.
                super.notifyChanged(notification);
                return;
        }
    }
    
    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
     * that can be created under this object.
     */
    @Override
    protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
        // Inherited choices are collected first; the three prototypes below follow, each a new
        // object from the factory instance.
        super.collectNewChildDescriptors(newChildDescriptors, object);
        
        // Offers a new display name object under the display name feature.
        newChildDescriptors.add
                (createChildParameter
                        (TageditPackage.Literals.FIELD_TYPE__DISPLAY_NAME,
                         TageditFactory.eINSTANCE.createDisplayNameType()));
        
        // Offers a new initial value object under the initial value feature.
        newChildDescriptors.add
                (createChildParameter
                        (TageditPackage.Literals.FIELD_TYPE__INITIAL_VALUE,
                         TageditFactory.eINSTANCE.createInitialValueType()));
        
        // Offers a new static bind info object, the last of the three child features listed in
        // getChildrenFeatures.
        newChildDescriptors.add
                (createChildParameter
                        (TageditPackage.Literals.FIELD_TYPE__STATIC_BIND_INFO,
                         TageditFactory.eINSTANCE.createStaticBindInfoType()));
    }
    
}
