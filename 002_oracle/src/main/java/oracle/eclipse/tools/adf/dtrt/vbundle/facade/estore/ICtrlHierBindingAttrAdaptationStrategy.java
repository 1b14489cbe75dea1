/*
 * Builds the attribute items of a control-hierarchy type binding from its AttrNames XML child, and
 * writes edits back as two parallel arrays. initializeList reads the Item elements under the
 * binding's read lock into ICtrlHierAttributeItem objects. applyChanges rebuilds the name and
 * Binds arrays in list order, and adding a single adapted object is not supported.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import java.util.List;

import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.transaction.Task;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutableFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierAttributeItem;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EStoreEObjectImpl;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ICtrlHierBindingAttrAdaptationStrategy extends DtrtAdaptationStrategy<ICtrlHierAttributeItem, CtrlHierTypeBinding> {
    @Override
    public void initializeList(final EObject owner, final IAdaptingList<ICtrlHierAttributeItem> list, EStructuralFeature feature) {
        // The owner is cast to DecoratingObject without a check, so any other owner throws
        // ClassCastException; a decorated object that is not a binding leaves the list empty.
        Object decoratedObject = ((DecoratingObject) owner).getDecoratedObject();
        if (decoratedObject instanceof CtrlHierTypeBinding) {
            // Only reading, so a read lock suffices
            ((CtrlHierTypeBinding) decoratedObject).getTransactionManager().runTaskUnderReadLock(new Task() {
                @Override
                public void run() {
                    String nameSpaceURI = ControlBinding.CONTROL_BINDING_XML_NAMESPACE;
                    Element elem = ((CtrlHierTypeBinding) decoratedObject).findChild(nameSpaceURI, "AttrNames");
                    if (elem != null) {
                        // getElementsByTagName matches Item elements at any depth below AttrNames,
                        // in document order, and the list follows that order.
                        NodeList itemElements = elem.getElementsByTagName("Item");
                        for (int i = 0; i < itemElements.getLength(); i++) {
                            Element itemElem = (Element) itemElements.item(i);
                            ICtrlHierAttributeItem attr = ExecutableFactory.eINSTANCE.createICtrlHierAttributeItem();
                            // The Value attribute of each Item becomes the item's name, and its
                            // Binds attribute becomes the binding.
                            attr.setAttrName(itemElem.getAttribute("Value"));
                            attr.setBinds(itemElem.getAttribute("Binds"));

                            // The items share the owner's EStore so that change handling works on them:
                            if (owner instanceof EStoreEObjectImpl) {
                                ((EStoreEObjectImpl) attr).eSetStore(((EStoreEObjectImpl) owner).eStore());
                            }

                            list.add(attr);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void addAdaptedObject(EObject owner, IAdaptingList<ICtrlHierAttributeItem> list, CtrlHierTypeBinding source) {
        // Always throws, so lists under this strategy cannot be filled one source object at a
        // time.
        throw new UnsupportedOperationException("This strategy has no single DtrtObject to adapt");
    }

    @Override
    public void applyChanges(EObject owner, int featureId, List<ICtrlHierAttributeItem> fromList) {
        // Owners whose decorated object is not a binding are ignored, so edits to their lists are
        // not written by this method.
        Object decoratedObject = ((DecoratingObject) owner).getDecoratedObject();
        if (decoratedObject instanceof CtrlHierTypeBinding) {
            // Index i of both arrays comes from the same item, which keeps each name paired with
            // its binding; an empty list passes two empty arrays.
            String[] attrNames = new String[fromList.size()];
            String[] binds = new String[fromList.size()];
            for (int i = 0; i < fromList.size(); i++) {
                attrNames[i] = fromList.get(i).getAttrName();
                binds[i] = fromList.get(i).getBinds();
            }
            ((CtrlHierTypeBinding) decoratedObject).setAttrNamesAndBinds(attrNames, binds);
        }
    }
}
