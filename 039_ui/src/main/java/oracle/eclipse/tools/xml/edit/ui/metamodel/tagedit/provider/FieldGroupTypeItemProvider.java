/*
 * Adapts field-group model objects to EMF editors. It supplies property-sheet rows, the child
 * features shown in trees, the icon and label, viewer refresh notifications and the child objects
 * offered for creation. Property descriptors and child features are each built once into lists
 * held in inherited fields. Each list starts with the superclass entries and then this type's own,
 * so later calls reuse it whatever object is passed. Model changes enter through notifyChanged,
 * which first updates cached children and then forwards a viewer notification that refreshes
 * either the subtree or only the label.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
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
 * overridden below comes from the superclass chain.
 */
public class FieldGroupTypeItemProvider
        extends LayoutObjectItemProvider
        implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
                   IItemLabelProvider, IItemPropertySource, ITableItemLabelProvider, ITableItemColorProvider,
                   ITableItemFontProvider, IItemColorProvider, IItemFontProvider {
    /**
     * This constructs an instance from a factory.
     */
    public FieldGroupTypeItemProvider(AdapterFactory adapterFactory) {
        // The superclass keeps the factory, and each descriptor helper below casts it to
        // ComposeableAdapterFactory, so a factory of any other kind fails with a
        // ClassCastException there.
        super(adapterFactory);
    }
    
    /**
     * This returns the property descriptors for the adapted class.
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        // The null check makes the list a one-time cache: the object argument matters only on the
        // first call, so nothing added here may depend on one particular instance.
        if (itemPropertyDescriptors == null) {
            // Creates the list and fills it with the inherited descriptors; without this call the
            // add calls below would run against a null field.
            super.getPropertyDescriptors(object);
            
            // Each helper appends exactly one descriptor, in this order, after the inherited ones.
            addFieldGroupPropertyDescriptor(object);
            addBorderlessPropertyDescriptor(object);
            addBundlePropertyDescriptor(object);
            addCustomPropertyDescriptor(object);
            addKeyPropertyDescriptor(object);
            addNamePropertyDescriptor(object);
            addLayoutObjectsPropertyDescriptor(object);
            addContentMutuallyExclusivePropertyDescriptor(object);
        }
        // The same cached list is returned on every call, so a change made to it by a caller is
        // seen by all later callers.
        return itemPropertyDescriptors;
    }
    
    /**
     * This adds a property descriptor for the Field Group feature.
     */
    protected void addFieldGroupPropertyDescriptor(Object object) {
        // The root adapter factory is passed so the whole composed factory can label values of
        // other types. The arguments after the feature mean settable, single-line and sorted
        // choices, with no static image, category or filter flags.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                         getResourceLocator(),
                         getString("_UI_FieldGroupType_fieldGroup_feature"),
                         getString("_UI_PropertyDescriptor_description", "_UI_FieldGroupType_fieldGroup_feature", "_UI_FieldGroupType_type"),
                         TageditPackage.Literals.FIELD_GROUP_TYPE__FIELD_GROUP,
                         true,
                         false,
                         true,
                         null,
                         null,
                         null));
    }
    
    /**
     * This adds a property descriptor for the Borderless feature.
     */
    protected void addBorderlessPropertyDescriptor(Object object) {
        // A settable boolean flag shown with the boolean value image; unlike the field group
        // entry, its choices are not sorted.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                         getResourceLocator(),
                         getString("_UI_FieldGroupType_borderless_feature"),
                         getString("_UI_PropertyDescriptor_description", "_UI_FieldGroupType_borderless_feature", "_UI_FieldGroupType_type"),
                         TageditPackage.Literals.FIELD_GROUP_TYPE__BORDERLESS,
                         true,
                         false,
                         false,
                         ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
                         null,
                         null));
    }
    
    /**
     * This adds a property descriptor for the Bundle feature.
     */
    protected void addBundlePropertyDescriptor(Object object) {
        // The description fills the shared pattern with this feature's localized name and the
        // type's; the value is settable and shown with the generic value image.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                         getResourceLocator(),
                         getString("_UI_FieldGroupType_bundle_feature"),
                         getString("_UI_PropertyDescriptor_description", "_UI_FieldGroupType_bundle_feature", "_UI_FieldGroupType_type"),
                         TageditPackage.Literals.FIELD_GROUP_TYPE__BUNDLE,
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
        // A second boolean flag, set up exactly like borderless.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                         getResourceLocator(),
                         getString("_UI_FieldGroupType_custom_feature"),
                         getString("_UI_PropertyDescriptor_description", "_UI_FieldGroupType_custom_feature", "_UI_FieldGroupType_type"),
                         TageditPackage.Literals.FIELD_GROUP_TYPE__CUSTOM,
                         true,
                         false,
                         false,
                         ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
                         null,
                         null));
    }
    
    /**
     * This adds a property descriptor for the Key feature.
     */
    protected void addKeyPropertyDescriptor(Object object) {
        // Key uses the same settable, unsorted, generic-image setup as bundle.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                         getResourceLocator(),
                         getString("_UI_FieldGroupType_key_feature"),
                         getString("_UI_PropertyDescriptor_description", "_UI_FieldGroupType_key_feature", "_UI_FieldGroupType_type"),
                         TageditPackage.Literals.FIELD_GROUP_TYPE__KEY,
                         true,
                         false,
                         false,
                         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                         null,
                         null));
    }
    
    /**
     * This adds a property descriptor for the Name feature.
     */
    protected void addNamePropertyDescriptor(Object object) {
        // Besides this row, the name is what getText appends to the label, and a change to it
        // triggers a label update in notifyChanged.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                         getResourceLocator(),
                         getString("_UI_FieldGroupType_name_feature"),
                         getString("_UI_PropertyDescriptor_description", "_UI_FieldGroupType_name_feature", "_UI_FieldGroupType_type"),
                         TageditPackage.Literals.FIELD_GROUP_TYPE__NAME,
                         true,
                         false,
                         false,
                         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                         null,
                         null));
    }
    
    /**
     * This adds a property descriptor for the Layout Objects feature.
     */
    protected void addLayoutObjectsPropertyDescriptor(Object object) {
        // Like the field group entry, this one sorts its choices and has no static image.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                         getResourceLocator(),
                         getString("_UI_FieldGroupType_layoutObjects_feature"),
                         getString("_UI_PropertyDescriptor_description", "_UI_FieldGroupType_layoutObjects_feature", "_UI_FieldGroupType_type"),
                         TageditPackage.Literals.FIELD_GROUP_TYPE__LAYOUT_OBJECTS,
                         true,
                         false,
                         true,
                         null,
                         null,
                         null));
    }
    
    /**
     * This adds a property descriptor for the Content Mutually Exclusive feature.
     */
    protected void addContentMutuallyExclusivePropertyDescriptor(Object object) {
        // The false settable flag makes this row read-only in the property sheet, yet
        // notifyChanged still requests a label update when the value changes.
        itemPropertyDescriptors.add
                (createItemPropertyDescriptor
                        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                         getResourceLocator(),
                         getString("_UI_FieldGroupType_contentMutuallyExclusive_feature"),
                         getString("_UI_PropertyDescriptor_description", "_UI_FieldGroupType_contentMutuallyExclusive_feature", "_UI_FieldGroupType_type"),
                         TageditPackage.Literals.FIELD_GROUP_TYPE__CONTENT_MUTUALLY_EXCLUSIVE,
                         false,
                         false,
                         false,
                         ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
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
        // Cached like the descriptor list: the super call creates the collection with the
        // inherited child features before these three are appended.
        if (childrenFeatures == null) {
            super.getChildrenFeatures(object);
            // Features listed here become tree children and the targets of add, remove and move
            // commands; the same three appear in collectNewChildDescriptors and in the
            // content-refresh case of notifyChanged.
            childrenFeatures.add(TageditPackage.Literals.FIELD_GROUP_TYPE__FIELD);
            childrenFeatures.add(TageditPackage.Literals.FIELD_GROUP_TYPE__RADIO_FIELD_GROUP);
            childrenFeatures.add(TageditPackage.Literals.FIELD_GROUP_TYPE__DISPLAY_NAME);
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
     * This returns the FieldGroupType icon.
     */
    @Override
    public Object getImage(Object object) {
        // The icon is looked up by path through the resource locator and then passed through
        // overlayImage so the base class can decorate it.
        return overlayImage(object, getResourceLocator().getImage("full/obj16/FieldGroupType"));
    }
    
    /**
     * This returns the label text for the adapted class.
     */
    @Override
    public String getText(Object object) {
        // Example: a name of "main" yields the localized type name, a space, then "main", while a
        // null or empty name yields the type name alone; the cast fails for any object that is not
        // a field group.
        String label = ((FieldGroupType)object).getName();
        return label == null || label.length() == 0 ?
            getString("_UI_FieldGroupType_type") :
            getString("_UI_FieldGroupType_type") + " " + label;
    }
    
    
    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached
     * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
     */
    @Override
    public void notifyChanged(Notification notification) {
        // Runs before the switch so cached child wrappers match the model before viewers are told
        // to refresh.
        updateChildren(notification);
        
        // Passing the class maps the changed feature into this type's feature ID numbering, so the
        // package constants in the cases compare correctly.
        switch (notification.getFeatureID(FieldGroupType.class)) {
            case TageditPackage.FIELD_GROUP_TYPE__FIELD:
            case TageditPackage.FIELD_GROUP_TYPE__RADIO_FIELD_GROUP:
            case TageditPackage.FIELD_GROUP_TYPE__DISPLAY_NAME:
                // For the three child features the flags request a content refresh of the
                // notifier's subtree and no label update.
                fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
                return;
            case TageditPackage.FIELD_GROUP_TYPE__BORDERLESS:
            case TageditPackage.FIELD_GROUP_TYPE__BUNDLE:
            case TageditPackage.FIELD_GROUP_TYPE__CUSTOM:
            case TageditPackage.FIELD_GROUP_TYPE__KEY:
            case TageditPackage.FIELD_GROUP_TYPE__NAME:
            case TageditPackage.FIELD_GROUP_TYPE__CONTENT_MUTUALLY_EXCLUSIVE:
                // For the attribute features the flags skip the structural refresh and request
                // only a label update, which covers the name shown by getText.
                fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
                return;
            default:
                // Any feature ID not listed above is left to the superclass handler.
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
        // Inherited child choices come first; after them comes one prototype for each child
        // feature, and every call builds fresh objects from the factory instance.
        super.collectNewChildDescriptors(newChildDescriptors, object);
        
        // Pairs the field feature with a new field object as the value a create-child command
        // would add.
        newChildDescriptors.add
                (createChildParameter
                        (TageditPackage.Literals.FIELD_GROUP_TYPE__FIELD,
                         TageditFactory.eINSTANCE.createFieldType()));
        
        newChildDescriptors.add
                (createChildParameter
                        (TageditPackage.Literals.FIELD_GROUP_TYPE__RADIO_FIELD_GROUP,
                         TageditFactory.eINSTANCE.createRadioFieldGroupType()));
        
        // Display names are offered under a field group just as they are under a field.
        newChildDescriptors.add
                (createChildParameter
                        (TageditPackage.Literals.FIELD_GROUP_TYPE__DISPLAY_NAME,
                         TageditFactory.eINSTANCE.createDisplayNameType()));
   }
    
}
