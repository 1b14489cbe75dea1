package oracle.eclipse.tools.webtier.jsp.model.jsptagbase.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.EMFEditPlugin;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * Base item provider of the tags of a JSP page: the nested tags are the children of a tag in
 * the tree, and a change of the mixed content, the child tags or the template text refreshes the
 * tag's subtree. Tag models add their attributes as property descriptors on top of this.
 */
public class AbstractJSPTagItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider,
        IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
    public AbstractJSPTagItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * Creates the descriptor list; the tag base itself shows no properties.
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * The nested tags are the children shown under a tag.
     */
    @Override
    public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
        if (childrenFeatures == null) {
            super.getChildrenFeatures(object);
            childrenFeatures.add(JsptagbasePackage.Literals.ABSTRACT_BASE_TAG__CHILD_TAGS);
        }
        return childrenFeatures;
    }

    /**
     * The tag's name, e.g. "commandButton", or the type name of the class when it has none.
     */
    @Override
    public String getText(Object object) {
        String tagName = object instanceof AbstractBaseTag ? ((AbstractBaseTag) object).getTagName() : null;
        return tagName == null || tagName.length() == 0 ? super.getText(object) : tagName;
    }

    @Override
    public void notifyChanged(Notification notification) {
        updateChildren(notification);

        switch (notification.getFeatureID(AbstractBaseTag.class)) {
        case JsptagbasePackage.ABSTRACT_BASE_TAG__MIXED:
        case JsptagbasePackage.ABSTRACT_BASE_TAG__CHILD_TAGS:
        case JsptagbasePackage.ABSTRACT_BASE_TAG__TEMPLATE_TEXT:
            // content changes: the subtree is refreshed, the label stays
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
            return;
        }
        super.notifyChanged(notification);
    }

    @Override
    protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

    /**
     * Tag models return their edit plug-in; the base falls back to the EMF edit strings.
     */
    @Override
    public ResourceLocator getResourceLocator() {
        return EMFEditPlugin.INSTANCE;
    }
}
