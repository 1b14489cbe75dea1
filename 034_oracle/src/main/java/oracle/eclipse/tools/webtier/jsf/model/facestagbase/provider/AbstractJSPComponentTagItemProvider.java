/*
 * Provides the EMF editing support for JSP component tags: property sheet entries for rendered, id
 * and binding appended after the inherited JSP tag descriptors, a label built from the id, and
 * label-only viewer refreshes when one of those three attributes changes. Descriptors are created
 * once on the first getPropertyDescriptors call and cached in the inherited
 * itemPropertyDescriptors list. Display strings and descriptions come from the JSF tag base edit
 * plugin through getResourceLocator.
 */
package oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSPComponentTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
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
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class AbstractJSPComponentTagItemProvider extends AbstractJSPTagItemProvider implements
        IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider,
        IItemPropertySource, IItemColorProvider, IItemFontProvider {

    public AbstractJSPComponentTagItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * On the first call the list is built and cached, and later calls return it unchanged, so the
     * object argument only matters the first time.
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        if (itemPropertyDescriptors == null) {
            // Calling the superclass first ensures the list exists and holds the JSP tag
            // descriptors before the three additions below.
            super.getPropertyDescriptors(object);
            addRenderedPropertyDescriptor(object);
            addIdPropertyDescriptor(object);
            addBindingPropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    protected void addRenderedPropertyDescriptor(Object object) {
        // The root adapter factory cast requires the constructor's factory to be a
        // ComposeableAdapterFactory; the flags make the property settable, single-line and
        // unsorted, with the generic value icon and no category or filter flags.
        itemPropertyDescriptors
                .add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                        getResourceLocator(), getString("_UI_AbstractJSPComponentTag_rendered_feature"),

                        getString("_UI_PropertyDescriptor_description", "_UI_AbstractJSPComponentTag_rendered_feature",
                                "_UI_AbstractJSPComponentTag_type"),
                        FacesTagBasePackage.Literals.ABSTRACT_JSP_COMPONENT_TAG__RENDERED,

                        true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    protected void addIdPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_AbstractJSPComponentTag_id_feature"),

        getString("_UI_PropertyDescriptor_description", "_UI_AbstractJSPComponentTag_id_feature",
                "_UI_AbstractJSPComponentTag_type"), FacesTagBasePackage.Literals.ABSTRACT_JSP_COMPONENT_TAG__ID,

        true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    protected void addBindingPropertyDescriptor(Object object) {
        itemPropertyDescriptors
                .add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                        getResourceLocator(), getString("_UI_AbstractJSPComponentTag_binding_feature"),

                        getString("_UI_PropertyDescriptor_description", "_UI_AbstractJSPComponentTag_binding_feature",
                                "_UI_AbstractJSPComponentTag_type"),
                        FacesTagBasePackage.Literals.ABSTRACT_JSP_COMPONENT_TAG__BINDING,

                        true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * A null or empty id gives only the translated type name; an id of nameField gives the type
     * name, a space, then nameField.
     */
    @Override
    public String getText(Object object) {
        String label = ((AbstractJSPComponentTag) object).getId();
        return label == null || label.length() == 0 ? getString("_UI_AbstractJSPComponentTag_type") :
                getString("_UI_AbstractJSPComponentTag_type") + " " + label;
    }

    @Override
    public void notifyChanged(Notification notification) {
        // Child wrappers are updated before deciding how much of the viewer to refresh.
        updateChildren(notification);

        // Only rendered, id and binding are handled here, each with an early return; any other
        // feature ID goes to the superclass.
        switch (notification.getFeatureID(AbstractJSPComponentTag.class)) {
        case FacesTagBasePackage.ABSTRACT_JSP_COMPONENT_TAG__RENDERED:
        case FacesTagBasePackage.ABSTRACT_JSP_COMPONENT_TAG__ID:
        case FacesTagBasePackage.ABSTRACT_JSP_COMPONENT_TAG__BINDING:
            // The notification asks for a label update without a content refresh, since these
            // attributes change the display but not the children.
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
        // Adds no child descriptors beyond those the superclass collects.
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

    /**
     * Return the resource locator for this item provider's resources.
     */
    @Override
    public ResourceLocator getResourceLocator() {
        // This is the same plugin that the JSF component tag provider uses, so both classes' keys
        // must be defined in that one plugin's resources.
        return oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider.JsftagbaseEditPlugin.INSTANCE;
    }

}
