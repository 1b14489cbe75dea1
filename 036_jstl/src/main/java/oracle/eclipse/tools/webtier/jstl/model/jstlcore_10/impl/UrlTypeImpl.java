/*
 * Model object for a url tag with var, scope, value and context attributes. Each accessor
 * delegates to EMF's reflective eGet or eSet with the matching URL_TYPE__ feature literal, and no
 * state is kept in this class itself.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.UrlType;

import org.eclipse.emf.ecore.EClass;

public class UrlTypeImpl extends AbstractJSPTagImpl implements UrlType
{
    protected UrlTypeImpl()
    {
        super();
    }

    /**
     * Gives URL_TYPE as the EClass against which the URL_TYPE__ features used by the accessors are
     * looked up.
     */
    protected EClass eStaticClass()
    {
        return JstlCore10Package.Literals.URL_TYPE;
    }

    public String getVar()
    {
        return (String) eGet(JstlCore10Package.Literals.URL_TYPE__VAR, true);
    }

    public void setVar(String newVar)
    {
        eSet(JstlCore10Package.Literals.URL_TYPE__VAR, newVar);
    }

    public Scope getScope()
    {
        return (Scope) eGet(JstlCore10Package.Literals.URL_TYPE__SCOPE, true);
    }

    public void setScope(Scope newScope)
    {
        eSet(JstlCore10Package.Literals.URL_TYPE__SCOPE, newScope);
    }

    public String getValue()
    {
        return (String) eGet(JstlCore10Package.Literals.URL_TYPE__VALUE, true);
    }

    public void setValue(String newValue)
    {
        eSet(JstlCore10Package.Literals.URL_TYPE__VALUE, newValue);
    }

    /**
     * The context attribute is read like the others: a resolving eGet whose result is cast to
     * String, which yields null when unset.
     */
    public String getContext()
    {
        return (String) eGet(JstlCore10Package.Literals.URL_TYPE__CONTEXT, true);
    }

    public void setContext(String newContext)
    {
        eSet(JstlCore10Package.Literals.URL_TYPE__CONTEXT, newContext);
    }
}
