package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.BundleType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.JstlFmt10Package;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Bundle Type</b></em>'. <!-- end-user-doc
 * -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.BundleTypeImpl#getBasename <em>Basename</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.BundleTypeImpl#getPrefix <em>Prefix</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class BundleTypeImpl extends AbstractJSPTagImpl implements BundleType
{
    protected BundleTypeImpl()
    {
        super();
    }

    @Override
    protected EClass eStaticClass()
    {
        return JstlFmt10Package.Literals.BUNDLE_TYPE;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Basename</em>' attribute.
     * @generated
     */
    @Override
    public String getBasename()
    {
        return (String) eGet(JstlFmt10Package.Literals.BUNDLE_TYPE__BASENAME, true);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newBasename
     *            the new value of the '<em>Basename</em>' attribute.
     * @generated
     */
    @Override
    public void setBasename(String newBasename)
    {
        eSet(JstlFmt10Package.Literals.BUNDLE_TYPE__BASENAME, newBasename);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Prefix</em>' attribute.
     * @generated
     */
    @Override
    public String getPrefix()
    {
        return (String) eGet(JstlFmt10Package.Literals.BUNDLE_TYPE__PREFIX, true);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newPrefix
     *            the new value of the '<em>Prefix</em>' attribute.
     * @generated
     */
    @Override
    public void setPrefix(String newPrefix)
    {
        eSet(JstlFmt10Package.Literals.BUNDLE_TYPE__PREFIX, newPrefix);
    }

} // BundleTypeImpl
