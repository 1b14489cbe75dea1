/*
 * Declares an EMF factory with one create method for each of the twelve jstlfmt_12 types, plus a
 * getter for the matching package.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12;

import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.impl.JstlFmt12FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface JstlFmt12Factory extends EFactory {
	/**
	 * A single shared factory, assigned from JstlFmt12FactoryImpl.init() when this interface is
	 * first initialized.
	 */
	public static final JstlFmt12Factory eINSTANCE = JstlFmt12FactoryImpl.init();
	RequestEncodingType createRequestEncodingType();
	SetLocaleType createSetLocaleType();
	TimeZoneType createTimeZoneType();
	SetTimeZoneType createSetTimeZoneType();
	BundleType createBundleType();
	SetBundleType createSetBundleType();
	MessageType createMessageType();
	ParamType createParamType();
	FormatNumberType createFormatNumberType();
	ParseNumberType createParseNumberType();
	FormatDateType createFormatDateType();
	ParseDateType createParseDateType();
	JstlFmt12Package getJstlFmt12Package();
}
