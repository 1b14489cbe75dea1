/*
 * Stores a single string id for a method body template, null until set, and exposes it both
 * through getId/setId and through EMF's reflective feature-ID methods. setId notifies attached
 * listeners with the old and new id only when eNotificationRequired is true. eUnset reuses setId
 * with the null default, and eIsSet reports set exactly when id is non-null.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.MethodBodyTemplateType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Names the template used for the body of a generated method.
 */
public class MethodBodyTemplateTypeImpl extends EObjectImpl implements MethodBodyTemplateType
{
    protected static final String ID_EDEFAULT = null;

    protected String id = ID_EDEFAULT;

    protected MethodBodyTemplateTypeImpl()
    {
        super();
    }

    @Override
    protected EClass eStaticClass()
    {
        return TageditPackage.Literals.METHOD_BODY_TEMPLATE_TYPE;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String newId)
    {
        // The old id is kept so the SET notification can carry it; setting "x" over null reports
        // old null and new "x".
        String oldId = id;
        id = newId;
        if (eNotificationRequired())
        {
            eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.METHOD_BODY_TEMPLATE_TYPE__ID, oldId, id));
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType)
    {
        switch (featureID)
        {
        case TageditPackage.METHOD_BODY_TEMPLATE_TYPE__ID:
            return getId();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue)
    {
        switch (featureID)
        {
        case TageditPackage.METHOD_BODY_TEMPLATE_TYPE__ID:
            // Null is accepted here and clears the id; a non-String value fails the cast.
            setId((String)newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID)
    {
        switch (featureID)
        {
        case TageditPackage.METHOD_BODY_TEMPLATE_TYPE__ID:
            setId(ID_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID)
    {
        switch (featureID)
        {
        case TageditPackage.METHOD_BODY_TEMPLATE_TYPE__ID:
            // Since the default is null, an empty-string id still counts as set.
            return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString()
    {
        if (eIsProxy()) return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        // The result ends like " (id: body1)", or " (id: null)" when the id is unset.
        result.append(" (id: ");
        result.append(id);
        result.append(')');
        return result.toString();
    }

} // MethodBodyTemplateTypeImpl
