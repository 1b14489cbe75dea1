package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.CatchType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ChooseType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ForEachType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ForTokensType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.IfType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Factory;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.OtherwiseType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.OutType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ParamType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.RedirectType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.RemoveType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.SetType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.UrlType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.WhenType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * 
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class JstlCore10FactoryImpl extends EFactoryImpl implements JstlCore10Factory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static JstlCore10Factory init() {
		try {
			JstlCore10Factory theJstlCore10Factory = (JstlCore10Factory)EPackage.Registry.INSTANCE.getEFactory("http://java.sun.com/jstl/core"); 
			if (theJstlCore10Factory != null) {
				return theJstlCore10Factory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new JstlCore10FactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public JstlCore10FactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case JstlCore10Package.CATCH_TYPE: return createCatchType();
			case JstlCore10Package.CHOOSE_TYPE: return createChooseType();
			case JstlCore10Package.OUT_TYPE: return createOutType();
			case JstlCore10Package.IF_TYPE: return createIfType();
			case JstlCore10Package.IMPORT_TYPE: return createImportType();
			case JstlCore10Package.FOR_EACH_TYPE: return createForEachType();
			case JstlCore10Package.FOR_TOKENS_TYPE: return createForTokensType();
			case JstlCore10Package.OTHERWISE_TYPE: return createOtherwiseType();
			case JstlCore10Package.PARAM_TYPE: return createParamType();
			case JstlCore10Package.REDIRECT_TYPE: return createRedirectType();
			case JstlCore10Package.REMOVE_TYPE: return createRemoveType();
			case JstlCore10Package.SET_TYPE: return createSetType();
			case JstlCore10Package.URL_TYPE: return createUrlType();
			case JstlCore10Package.WHEN_TYPE: return createWhenType();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public CatchType createCatchType() {
		CatchTypeImpl catchType = new CatchTypeImpl();
		return catchType;
	}

	public ChooseType createChooseType() {
		ChooseTypeImpl chooseType = new ChooseTypeImpl();
		return chooseType;
	}

	public OutType createOutType() {
		OutTypeImpl outType = new OutTypeImpl();
		return outType;
	}

	public IfType createIfType() {
		IfTypeImpl ifType = new IfTypeImpl();
		return ifType;
	}

	public ImportType createImportType() {
		ImportTypeImpl importType = new ImportTypeImpl();
		return importType;
	}

	public ForEachType createForEachType() {
		ForEachTypeImpl forEachType = new ForEachTypeImpl();
		return forEachType;
	}

	public ForTokensType createForTokensType() {
		ForTokensTypeImpl forTokensType = new ForTokensTypeImpl();
		return forTokensType;
	}

	public OtherwiseType createOtherwiseType() {
		OtherwiseTypeImpl otherwiseType = new OtherwiseTypeImpl();
		return otherwiseType;
	}

	public ParamType createParamType() {
		ParamTypeImpl paramType = new ParamTypeImpl();
		return paramType;
	}

	public RedirectType createRedirectType() {
		RedirectTypeImpl redirectType = new RedirectTypeImpl();
		return redirectType;
	}

	public RemoveType createRemoveType() {
		RemoveTypeImpl removeType = new RemoveTypeImpl();
		return removeType;
	}

	public SetType createSetType() {
		SetTypeImpl setType = new SetTypeImpl();
		return setType;
	}

	public UrlType createUrlType() {
		UrlTypeImpl urlType = new UrlTypeImpl();
		return urlType;
	}

	public WhenType createWhenType() {
		WhenTypeImpl whenType = new WhenTypeImpl();
		return whenType;
	}

	public JstlCore10Package getJstlCore10Package() {
		return (JstlCore10Package)getEPackage();
	}

	@Deprecated
	public static JstlCore10Package getPackage() {
		return JstlCore10Package.eINSTANCE;
	}

} //JstlCore10FactoryImpl
