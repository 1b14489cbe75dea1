package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.util;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.BundleType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.JstlFmt10Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.MessageType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParamType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseDateType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.RequestEncodingType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetBundleType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetLocaleType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetTimeZoneType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.TimeZoneType;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapter factory for the fmt model that dispatches on the target's model class through a switch.
 * Every create method returns null here, so subclasses override only the ones they need. A null
 * result leaves the object unadapted.
 */
public class JstlFmt10AdapterFactory extends AdapterFactoryImpl {
	
	/**
	 * The cached model package
	 */
	protected static JstlFmt10Package modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public JstlFmt10AdapterFactory() {
		// The package is cached in a static field shared by every instance. Reading eINSTANCE on
		// first construction ties the factory to the registered package singleton.
		if (modelPackage == null) {
			modelPackage = JstlFmt10Package.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// A type key equal to the package object itself means the caller asks about this whole
		// model.
		if (object == modelPackage) {
			return true;
		}
		// Model objects qualify only when their class belongs to this exact package instance,
		// compared by identity.
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		// Any other key, including null or a non-model object, is not supported.
		return false;
	}

	/**
	 * The switch that delegates to the createXXX methods.
	 */
	protected JstlFmt10Switch<Adapter> modelSwitch = new JstlFmt10Switch<Adapter>() {
		// Each case ignores its argument and asks a create method. A null answer makes the switch
		// fall through to the tag supertypes and then to the default case.
		public Adapter caseRequestEncodingType(RequestEncodingType object) {
			return createRequestEncodingTypeAdapter();
		}

		public Adapter caseSetLocaleType(SetLocaleType object) {
			return createSetLocaleTypeAdapter();
		}

		public Adapter caseTimeZoneType(TimeZoneType object) {
			return createTimeZoneTypeAdapter();
		}

		public Adapter caseSetTimeZoneType(SetTimeZoneType object) {
			return createSetTimeZoneTypeAdapter();
		}

		public Adapter caseBundleType(BundleType object) {
			return createBundleTypeAdapter();
		}

		public Adapter caseSetBundleType(SetBundleType object) {
			return createSetBundleTypeAdapter();
		}

		public Adapter caseMessageType(MessageType object) {
			return createMessageTypeAdapter();
		}

		public Adapter caseParamType(ParamType object) {
			return createParamTypeAdapter();
		}

		public Adapter caseFormatNumberType(FormatNumberType object) {
			return createFormatNumberTypeAdapter();
		}

		public Adapter caseParseNumberType(ParseNumberType object) {
			return createParseNumberTypeAdapter();
		}

		public Adapter caseFormatDateType(FormatDateType object) {
			return createFormatDateTypeAdapter();
		}

		public Adapter caseParseDateType(ParseDateType object) {
			return createParseDateTypeAdapter();
		}

		// These supertype cases live in another package, but the switch still reaches them for
		// every fmt tag.
		public Adapter caseAbstractBaseTag(AbstractBaseTag object) {
			return createAbstractBaseTagAdapter();
		}

		public Adapter caseAbstractJSPTag(AbstractJSPTag object) {
			return createAbstractJSPTagAdapter();
		}

		// Reached when no more specific create method gave an adapter, and also for classifier ids
		// the switch does not know.
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The cast assumes the target is an EObject, and any other notifier throws
		// ClassCastException. Callers are expected to check isFactoryForType first.
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.RequestEncodingType <em>Request Encoding Type</em>}'.
	 */
	public Adapter createRequestEncodingTypeAdapter() {
		// Returning null lets the switch fall back to the JSP tag, base tag and EObject adapters
		// in that order.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetLocaleType <em>Set Locale Type</em>}'.
	 */
	public Adapter createSetLocaleTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.TimeZoneType <em>Time Zone Type</em>}'.
	 */
	public Adapter createTimeZoneTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetTimeZoneType <em>Set Time Zone Type</em>}'.
	 */
	public Adapter createSetTimeZoneTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.BundleType <em>Bundle Type</em>}'.
	 */
	public Adapter createBundleTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetBundleType <em>Set Bundle Type</em>}'.
	 */
	public Adapter createSetBundleTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.MessageType <em>Message Type</em>}'.
	 */
	public Adapter createMessageTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParamType <em>Param Type</em>}'.
	 */
	public Adapter createParamTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType <em>Format Number Type</em>}'.
	 */
	public Adapter createFormatNumberTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType <em>Parse Number Type</em>}'.
	 */
	public Adapter createParseNumberTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType <em>Format Date Type</em>}'.
	 */
	public Adapter createFormatDateTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseDateType <em>Parse Date Type</em>}'.
	 */
	public Adapter createParseDateTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag <em>Abstract Base Tag</em>}'.
	 */
	public Adapter createAbstractBaseTagAdapter() {
		// Consulted after the JSP tag adapter for every fmt tag type, so an override here covers
		// all of them at once.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag <em>Abstract JSP Tag</em>}'.
	 */
	public Adapter createAbstractJSPTagAdapter() {
		// Tried before the base tag adapter for every fmt tag type.
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 */
	public Adapter createEObjectAdapter() {
		// Last in every fallback chain. Null here means the object gets no adapter at all.
		return null;
	}

}
