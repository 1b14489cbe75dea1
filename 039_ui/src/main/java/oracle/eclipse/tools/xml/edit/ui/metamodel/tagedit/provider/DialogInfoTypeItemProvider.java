/*
 * Supplies the editing UI view of a dialog-info model object: one editable kind property, a label
 * built from the kind, an icon, and two containment features (field groups and radio field
 * groups). These features appear as tree children and as new-child choices. The descriptor and
 * children lists are built once on first request and then cached in the inherited fields. Model
 * change notifications become viewer notifications that either refresh the children or update the
 * label, depending on whether the changed feature is one of the two containment features. Strings
 * and images come from the edit plugin's resource locator.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditFactory;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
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
 * Item provider for DialogInfoType: the kind of a tag dialog and its field groups.
 */
public class DialogInfoTypeItemProvider extends ItemProviderAdapter
        implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
                   IItemLabelProvider, IItemPropertySource, ITableItemLabelProvider, ITableItemColorProvider,
                   ITableItemFontProvider, IItemColorProvider, IItemFontProvider {

    public DialogInfoTypeItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        // Built lazily once: the super call creates the empty cached list that addDescriptor
        // appends to, so addDescriptor must not run before it.
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);
            addDescriptor("kind", TageditPackage.Literals.DIALOG_INFO_TYPE__KIND);
        }
        return itemPropertyDescriptors;
    }

    /**
     * Adds a settable property descriptor for one attribute, named by the _UI_DialogInfoType_<feature>_feature key.
     */
    protected void addDescriptor(String feature, EStructuralFeature eFeature) {
        // For feature "kind" this gives the key "_UI_DialogInfoType_kind_feature", looked up
        // through the resource locator for the display name.
        String key = "_UI_DialogInfoType_" + feature + "_feature";
        // The description fills the shared _UI_PropertyDescriptor_description pattern with the
        // feature label and the type label. The flags make the property settable, single-line and
        // unsorted, with the generic value image and no category or filter flags.
        itemPropertyDescriptors.add
            (createItemPropertyDescriptor
                (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                 getResourceLocator(),
                 getString(key),
                 getString("_UI_PropertyDescriptor_description", key, "_UI_DialogInfoType_type"),
                 eFeature, true, false, false,
                 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    @Override
    public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
        // The super call creates the empty cached list. The two containment features are then
        // added in order, which also makes them the features that notifyChanged treats as content
        // changes.
        if (childrenFeatures == null) {
            super.getChildrenFeatures(object);
            childrenFeatures.add(TageditPackage.Literals.DIALOG_INFO_TYPE__FIELD_GROUP);
            childrenFeatures.add(TageditPackage.Literals.DIALOG_INFO_TYPE__RADIO_FIELD_GROUP);
        }
        return childrenFeatures;
    }

    @Override
    public Object getImage(Object object) {
        return overlayImage(object, getResourceLocator().getImage("full/obj16/DialogInfoType"));
    }

    /**
     * This returns the label text for the adapted class: the type name, followed by the dialog kind when it is set.
     */
    @Override
    public String getText(Object object) {
        // A null kind becomes a null label, so the type name alone is shown; a kind whose text is
        // K gives the type label followed by " K".
        String label = ((DialogInfoType)object).getKind() == null ? null : ((DialogInfoType)object).getKind().toString();
        return label == null || label.length() == 0 ?
            getString("_UI_DialogInfoType_type") :
            getString("_UI_DialogInfoType_type") + " " + label;
    }

    /**
     * Attribute changes refresh the label; changes of contained children refresh the content.
     */
    @Override
    public void notifyChanged(Notification notification) {
        // Lets the inherited child-tracking logic react to the change before viewers are told.
        updateChildren(notification);
        Object feature = notification.getFeature();
        if (feature instanceof EStructuralFeature) {
            // True for field group or radio field group changes (content refresh, no label
            // update); false for kind (label update only).
            boolean child = getChildrenFeatures(notification.getNotifier()).contains(feature);
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), child, !child));
            return;
        }
        // Notifications whose feature is not a structural feature are left to the superclass.
        super.notifyChanged(notification);
    }

    @Override
    protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
        // Inherited descriptors come first, then one fresh child per containment feature: a new
        // field group and a new radio field group.
        super.collectNewChildDescriptors(newChildDescriptors, object);
        newChildDescriptors.add(createChildParameter(TageditPackage.Literals.DIALOG_INFO_TYPE__FIELD_GROUP, TageditFactory.eINSTANCE.createFieldGroupType()));
        newChildDescriptors.add(createChildParameter(TageditPackage.Literals.DIALOG_INFO_TYPE__RADIO_FIELD_GROUP, TageditFactory.eINSTANCE.createRadioFieldGroupType()));
    }

    @Override
    public ResourceLocator getResourceLocator() {
        return TageditEditPlugin.INSTANCE;
    }

}
