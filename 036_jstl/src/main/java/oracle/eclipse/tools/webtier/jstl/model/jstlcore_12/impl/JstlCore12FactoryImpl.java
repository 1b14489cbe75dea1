package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.CatchType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ChooseType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ForEachType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ForTokensType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.IfType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ImportType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Factory;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.OtherwiseType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.OutType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ParamType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.RedirectType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.RemoveType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.SetType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.UrlType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.WhenType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!-- end-user-doc -->
 * 
 * @generated
 */
public class JstlCore12FactoryImpl extends EFactoryImpl implements JstlCore12Factory
{
    /**
     * Creates the default factory implementation. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public static JstlCore12Factory init()
    {
        try
        {
            JstlCore12Factory theJstlCore12Factory = (JstlCore12Factory) EPackage.Registry.INSTANCE
                    .getEFactory("http://java.sun.com/jsp/jstl/core");
            if (theJstlCore12Factory != null)
            {
                return theJstlCore12Factory;
            }
        }
        catch (Exception exception)
        {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new JstlCore12FactoryImpl();
    }

    /**
     * Creates an instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public JstlCore12FactoryImpl()
    {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public EObject create(EClass eClass)
    {
        switch (eClass.getClassifierID())
        {
            case JstlCore12Package.CATCH_TYPE:
                return createCatchType();
            case JstlCore12Package.CHOOSE_TYPE:
                return createChooseType();
            case JstlCore12Package.OUT_TYPE:
                return createOutType();
            case JstlCore12Package.IF_TYPE:
                return createIfType();
            case JstlCore12Package.IMPORT_TYPE:
                return createImportType();
            case JstlCore12Package.FOR_EACH_TYPE:
                return createForEachType();
            case JstlCore12Package.FOR_TOKENS_TYPE:
                return createForTokensType();
            case JstlCore12Package.OTHERWISE_TYPE:
                return createOtherwiseType();
            case JstlCore12Package.PARAM_TYPE:
                return createParamType();
            case JstlCore12Package.REDIRECT_TYPE:
                return createRedirectType();
            case JstlCore12Package.REMOVE_TYPE:
                return createRemoveType();
            case JstlCore12Package.SET_TYPE:
                return createSetType();
            case JstlCore12Package.URL_TYPE:
                return createUrlType();
            case JstlCore12Package.WHEN_TYPE:
                return createWhenType();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName()
                        + "' is not a valid classifier");
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public CatchType createCatchType()
    {
        CatchTypeImpl catchType = new CatchTypeImpl();
        return catchType;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public ChooseType createChooseType()
    {
        ChooseTypeImpl chooseType = new ChooseTypeImpl();
        return chooseType;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public OutType createOutType()
    {
        OutTypeImpl outType = new OutTypeImpl();
        return outType;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public IfType createIfType()
    {
        IfTypeImpl ifType = new IfTypeImpl();
        return ifType;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public ImportType createImportType()
    {
        ImportTypeImpl importType = new ImportTypeImpl();
        return importType;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public ForEachType createForEachType()
    {
        ForEachTypeImpl forEachType = new ForEachTypeImpl();
        return forEachType;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public ForTokensType createForTokensType()
    {
        ForTokensTypeImpl forTokensType = new ForTokensTypeImpl();
        return forTokensType;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public OtherwiseType createOtherwiseType()
    {
        OtherwiseTypeImpl otherwiseType = new OtherwiseTypeImpl();
        return otherwiseType;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public ParamType createParamType()
    {
        ParamTypeImpl paramType = new ParamTypeImpl();
        return paramType;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public RedirectType createRedirectType()
    {
        RedirectTypeImpl redirectType = new RedirectTypeImpl();
        return redirectType;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public RemoveType createRemoveType()
    {
        RemoveTypeImpl removeType = new RemoveTypeImpl();
        return removeType;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public SetType createSetType()
    {
        SetTypeImpl setType = new SetTypeImpl();
        return setType;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public UrlType createUrlType()
    {
        UrlTypeImpl urlType = new UrlTypeImpl();
        return urlType;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public WhenType createWhenType()
    {
        WhenTypeImpl whenType = new WhenTypeImpl();
        return whenType;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public JstlCore12Package getJstlCore12Package()
    {
        return (JstlCore12Package) getEPackage();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Deprecated
    public static JstlCore12Package getPackage()
    {
        return JstlCore12Package.eINSTANCE;
    }

} // JstlCore12FactoryImpl
