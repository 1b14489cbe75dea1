/*
 * Model object for a when tag whose single test attribute is stored and read through EMF
 * reflection, using the WHEN_TYPE__TEST feature.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.WhenType;

import org.eclipse.emf.ecore.EClass;

public class WhenTypeImpl extends AbstractJSPTagImpl implements WhenType
{
    protected WhenTypeImpl()
    {
        super();
    }

    protected EClass eStaticClass()
    {
        return JstlCore10Package.Literals.WHEN_TYPE;
    }

    /**
     * Casts the reflective result to String, so an unset test comes back as null.
     */
    public String getTest()
    {
        return (String) eGet(JstlCore10Package.Literals.WHEN_TYPE__TEST, true);
    }

    public void setTest(String newTest)
    {
        eSet(JstlCore10Package.Literals.WHEN_TYPE__TEST, newTest);
    }
}
