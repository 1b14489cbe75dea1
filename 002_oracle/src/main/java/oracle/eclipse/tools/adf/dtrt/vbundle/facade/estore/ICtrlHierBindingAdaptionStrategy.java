/*
 * Keeps the adapted list of type bindings in step with the underlying CtrlHier. The list is filled
 * by wrapping each existing binding, a clear removes the model's child nodes first, and every
 * clear, add or remove then calls applyChanges on the list.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import java.util.ArrayList;
import java.util.Iterator;

import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Cares for the correct initialization and modification of a list of {@literal CtrlHierTypeBinding}
 * objects for an {@literal ICtrlHier} object.
 *
 */
public class ICtrlHierBindingAdaptionStrategy extends DtrtAdaptationStrategy<ICtrlHierTypeBinding, CtrlHierTypeBinding> {
    @Override
    public void initializeList(EObject owner, IAdaptingList<ICtrlHierTypeBinding> list, EStructuralFeature feature) {
        if (owner instanceof DecoratingObject) {
            Object decoratedObject = ((DecoratingObject) owner).getDecoratedObject();
            if (decoratedObject instanceof CtrlHier) {
                // A null bindings list leaves the adapted list empty; elements are cast to
                // CtrlHierTypeBinding, so an element of any other type throws ClassCastException.
                ArrayList bindings = ((CtrlHier) decoratedObject).getTypeBindings();
                if (bindings != null) {
                    for (Iterator typeBindingsIt = bindings.iterator(); typeBindingsIt.hasNext();) {
                        CtrlHierTypeBinding next = (CtrlHierTypeBinding) typeBindingsIt.next();
                        // create is inherited from DtrtAdaptationStrategy and wraps the binding
                        // for this owner.
                        list.add(create(owner, next));
                    }
                }
            }
        }
    }

    @Override
    public void doClear(EObject owner, IAdaptingList<ICtrlHierTypeBinding> list) {
        // The clear acts only on ICtrlHier owners and assumes their decorated object is a
        // CtrlHier; other owners leave the model untouched.
        if (owner instanceof ICtrlHier) {
            CtrlHier ctrlHier = (CtrlHier) ((ICtrlHier) owner).getDecoratedObject();
            if (ctrlHier != null) {
                ctrlHier.removeChildNodes();
            }
        }
    }

    @Override
    public void didClear(EObject owner, IAdaptingList<ICtrlHierTypeBinding> list, int size, Object[] oldObjects) {
        // Each post-change hook hands control to the list's applyChanges, and the add and remove
        // hooks report true.
        list.applyChanges();
    }

    @Override
    public boolean didAdd(EObject owner, IAdaptingList<ICtrlHierTypeBinding> list, ICtrlHierTypeBinding value, int offset) {
        list.applyChanges();
        return true;
    }

    @Override
    public boolean didRemove(EObject owner, IAdaptingList<ICtrlHierTypeBinding> list, ICtrlHierTypeBinding value, int offset) {
        list.applyChanges();
        return true;
    }
}
