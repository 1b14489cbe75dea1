/*
 * Presents an existing field group through the SingleFieldGroupType interface by forwarding every
 * call to the group passed to the constructor. The wrapper holds no model state of its own: reads
 * come from the wrapped group, and writes change that group directly. Object identity is also
 * delegated, so a wrapper compares and hashes like the group it wraps.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl;

import java.lang.reflect.InvocationTargetException;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DisplayNameType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.LayoutObject;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.RadioFieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.SingleFieldGroupType;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;

public class SingleFieldGroupTypeImpl implements SingleFieldGroupType
{
    /**
     * Stores the group without checking it. A null argument is accepted here, but every later call
     * on the wrapper would then throw NullPointerException.
     */
    public SingleFieldGroupTypeImpl(FieldGroupType fg)
    {
        super();
        this._fieldGroup = fg;
    }

    /**
     * Exposes the wrapped group; equals relies on this to unwrap another wrapper before comparing.
     */
    public FieldGroupType getDelegate()
    {
        return this._fieldGroup;
    }

    // Object methods are delegated to the wrapped field group
    
    @Override
    public String toString()
    {
        // Returns the wrapped group's text unchanged, so logs and debug views show no sign of the
        // wrapper.
        return this._fieldGroup.toString();
    }

    /**
     * Compares with the delegate's equals, first unwrapping obj if it is a wrapper, so a wrapper
     * equals its own delegate and any wrapper of the same group. Keep hashCode delegated too, so
     * hash-based collections treat the wrapper and the
     * delegate alike.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SingleFieldGroupTypeImpl)
        {
            // Unwrapping first lets two wrappers around one group compare equal. For example, with
            // wrappers A and B both around group g, A.equals(B) becomes g.equals(g).
            obj = ((SingleFieldGroupTypeImpl) obj).getDelegate();
        }
        return this._fieldGroup.equals(obj);
    }

    @Override
    public int hashCode()
    {
        // Uses the same source as equals, which keeps the equals/hashCode contract for wrappers
        // that compare equal.
        return this._fieldGroup.hashCode();
    }

    // The following are all delegate methods to FieldGroup object
    
    public EList<FieldType> getField()
    {
        // Returns the group's own list rather than a copy, so adding or removing fields through it
        // changes the wrapped model.
        return this._fieldGroup.getField();
    }

    public EList<FieldGroupType> getFieldGroup()
    {
        return this._fieldGroup.getFieldGroup();
    }

    public EList<RadioFieldGroupType> getRadioFieldGroup()
    {
        return this._fieldGroup.getRadioFieldGroup();
    }

    public boolean isBorderless()
    {
        return this._fieldGroup.isBorderless();
    }

    public void setBorderless(boolean value)
    {
        // The new value is stored only in the wrapped group. The wrapper keeps nothing, so a later
        // read through either object sees it.
        this._fieldGroup.setBorderless(value);
    }

    public String getBundle()
    {
        return this._fieldGroup.getBundle();
    }

    public void setBundle(String value)
    {
        this._fieldGroup.setBundle(value);
    }

    public boolean isCustom()
    {
        return this._fieldGroup.isCustom();
    }

    public void setCustom(boolean value)
    {
        this._fieldGroup.setCustom(value);
    }

    public String getKey()
    {
        return this._fieldGroup.getKey();
    }

    public void setKey(String value)
    {
        this._fieldGroup.setKey(value);
    }

    public String getName()
    {
        return this._fieldGroup.getName();
    }

    public void setName(String value)
    {
        this._fieldGroup.setName(value);
    }

    public DisplayNameType getDisplayName()
    {
        return this._fieldGroup.getDisplayName();
    }

    public void setDisplayName(DisplayNameType value)
    {
        this._fieldGroup.setDisplayName(value);
    }

    public EList<LayoutObject> getLayoutObjects()
    {
        return this._fieldGroup.getLayoutObjects();
    }

    public boolean isContentMutuallyExclusive()
    {
        return this._fieldGroup.isContentMutuallyExclusive();
    }

    public boolean hasChildren()
    {
        return this._fieldGroup.hasChildren();
    }

    public EClass eClass()
    {
        // Reflective code sees the wrapped group's class; the wrapper never reports a type of its
        // own.
        return this._fieldGroup.eClass();
    }

    public Resource eResource()
    {
        return this._fieldGroup.eResource();
    }

    public EObject eContainer()
    {
        // Containment queries describe where the wrapped group sits in the model, because the
        // wrapper is not placed in any container itself.
        return this._fieldGroup.eContainer();
    }

    public EStructuralFeature eContainingFeature()
    {
        return this._fieldGroup.eContainingFeature();
    }

    public EReference eContainmentFeature()
    {
        return this._fieldGroup.eContainmentFeature();
    }

    public EList<EObject> eContents()
    {
        return this._fieldGroup.eContents();
    }

    public TreeIterator<EObject> eAllContents()
    {
        return this._fieldGroup.eAllContents();
    }

    public boolean eIsProxy()
    {
        return this._fieldGroup.eIsProxy();
    }

    public EList<EObject> eCrossReferences()
    {
        return this._fieldGroup.eCrossReferences();
    }

    public Object eGet(EStructuralFeature feature)
    {
        // Reflective reads and writes on this and the following methods act on the wrapped group's
        // features, using the same feature objects that eClass returns.
        return this._fieldGroup.eGet(feature);
    }

    public Object eGet(EStructuralFeature feature, boolean resolve)
    {
        return this._fieldGroup.eGet(feature, resolve);
    }

    public void eSet(EStructuralFeature feature, Object newValue)
    {
        this._fieldGroup.eSet(feature, newValue);
    }

    public boolean eIsSet(EStructuralFeature feature)
    {
        return this._fieldGroup.eIsSet(feature);
    }

    public void eUnset(EStructuralFeature feature)
    {
        this._fieldGroup.eUnset(feature);
    }

    public Object eInvoke(EOperation operation, EList< ? > arguments) throws InvocationTargetException
    {
        return this._fieldGroup.eInvoke(operation, arguments);
    }

    public EList<Adapter> eAdapters()
    {
        // Adapters added through this list attach to the wrapped group, so they observe changes
        // made through the wrapper and through the group directly.
        return this._fieldGroup.eAdapters();
    }

    public boolean eDeliver()
    {
        return this._fieldGroup.eDeliver();
    }

    public void eSetDeliver(boolean deliver)
    {
        this._fieldGroup.eSetDeliver(deliver);
    }

    public void eNotify(Notification notification)
    {
        // A notification sent here reaches the adapters registered on the wrapped group.
        this._fieldGroup.eNotify(notification);
    }

    /**
     * Assigned once in the constructor and never replaced, so a wrapper stays bound to one group
     * for its whole life.
     */
    private final FieldGroupType _fieldGroup;
}
