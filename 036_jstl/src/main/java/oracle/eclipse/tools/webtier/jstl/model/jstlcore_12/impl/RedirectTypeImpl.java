/*
 * Inherits all redirect tag state and behaviour from the core 1.0 implementation, adding only the
 * 1.2 RedirectType identity.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.RedirectType;

import org.eclipse.emf.ecore.EClass;

public class RedirectTypeImpl extends oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.RedirectTypeImpl implements RedirectType {
 
    
    protected RedirectTypeImpl() {
        super();
    }

    /**
     * With this literal, eClass().getEPackage() matches the 1.2 package, which
     * JstlCore12AdapterFactory checks.
     */
    protected EClass eStaticClass() {return JstlCore12Package.Literals.REDIRECT_TYPE;}

 
    
}
