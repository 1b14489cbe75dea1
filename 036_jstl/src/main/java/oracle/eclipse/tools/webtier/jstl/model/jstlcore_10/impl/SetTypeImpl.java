/*
 * Model object for a set tag that exposes five attributes: var, value, target, property and scope.
 * Every getter and setter goes through EMF's reflective eGet and eSet, keyed by a feature literal
 * from JstlCore10Package. The class declares no fields of its own, so storage and change
 * notification come from the inherited AbstractJSPTagImpl machinery.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.SetType;

import org.eclipse.emf.ecore.EClass;

public class SetTypeImpl extends AbstractJSPTagImpl implements SetType
{
    protected SetTypeImpl()
    {
        super();
    }

    /**
     * Names SET_TYPE as this object's static EClass. The reflective calls below resolve their
     * SET_TYPE__ features against this class, so it must be the class that owns them.
     */
    protected EClass eStaticClass()
    {
        return JstlCore10Package.Literals.SET_TYPE;
    }

    /**
     * Asks for the VAR feature with resolve set to true and casts the result to String. An unset
     * value comes back as null, and a stored value of another type would throw ClassCastException.
     */
    public String getVar()
    {
        return (String) eGet(JstlCore10Package.Literals.SET_TYPE__VAR, true);
    }

    public void setVar(String newVar)
    {
        eSet(JstlCore10Package.Literals.SET_TYPE__VAR, newVar);
    }

    public String getValue()
    {
        return (String) eGet(JstlCore10Package.Literals.SET_TYPE__VALUE, true);
    }

    public void setValue(String newValue)
    {
        eSet(JstlCore10Package.Literals.SET_TYPE__VALUE, newValue);
    }

    public String getTarget()
    {
        return (String) eGet(JstlCore10Package.Literals.SET_TYPE__TARGET, true);
    }

    public void setTarget(String newTarget)
    {
        eSet(JstlCore10Package.Literals.SET_TYPE__TARGET, newTarget);
    }

    public String getProperty()
    {
        return (String) eGet(JstlCore10Package.Literals.SET_TYPE__PROPERTY,
                true);
    }

    public void setProperty(String newProperty)
    {
        eSet(JstlCore10Package.Literals.SET_TYPE__PROPERTY, newProperty);
    }

    /**
     * Returns whatever the SCOPE feature holds, cast to Scope, and null when nothing is stored.
     */
    public Scope getScope()
    {
        return (Scope) eGet(JstlCore10Package.Literals.SET_TYPE__SCOPE, true);
    }

    public void setScope(Scope newScope)
    {
        eSet(JstlCore10Package.Literals.SET_TYPE__SCOPE, newScope);
    }
}
