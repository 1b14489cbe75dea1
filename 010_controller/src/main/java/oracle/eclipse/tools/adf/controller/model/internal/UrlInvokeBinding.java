/*
 * Binds a three-state URL-invoke setting to the presence of a "url-invoke-allowed" or
 * "url-invoke-disallowed" child directly under the bound element. It converts between the enum and
 * text with the property's MasterConversionService. CALCULATED, or no value, is stored as neither
 * child being present.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.UrlInvokeType;

import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

public class UrlInvokeBinding extends XmlValueBindingImpl {

	private static final String INVOKE_ALLOWED = "url-invoke-allowed";
	private static final String INVOKE_DISALLOWED = "url-invoke-disallowed";

	@Override
	public String read() {
		XmlElement el = xml( false );
		if( el != null ) {
			MasterConversionService masterConversionService = property().service( MasterConversionService.class );
			XmlElement allowedEle = el.getChildElement( INVOKE_ALLOWED, false );
			// If both children exist, allowed wins.
			if( allowedEle != null ) {
				return masterConversionService.convert( UrlInvokeType.URL_INVOKE_ALLOWED, String.class );
			}
			XmlElement disallowedEle = el.getChildElement( INVOKE_DISALLOWED, false );
			if( disallowedEle != null ) {
				return masterConversionService.convert( UrlInvokeType.URL_INVOKE_DISALLOWED, String.class );
			}
		}

		return null;
	}

	@Override
	public void write( String value ) {
		MasterConversionService masterConversionService = property().service( MasterConversionService.class );
		Object decodedValue = ( value == null ) ? null : masterConversionService.convert( value, UrlInvokeType.class );
		// Clearing uses xml(false), so it never creates the bound element just to remove children
		// from it.
		if( decodedValue == null || decodedValue == UrlInvokeType.CALCULATED ) {
			XmlElement el = xml( false );
			if( el != null ) {
				XmlElement allowedEle = el.getChildElement( INVOKE_ALLOWED, false );
				if( allowedEle != null ) {
					allowedEle.remove();
				}
				XmlElement notAllowedEle = el.getChildElement( INVOKE_DISALLOWED, false );
				if( notAllowedEle != null ) {
					notAllowedEle.remove();
				}
			}
		} else {
			XmlElement el = xml( true );
			if( decodedValue == UrlInvokeType.URL_INVOKE_ALLOWED ) {
				// Creates the chosen child if absent, then removes the opposite one so the two
				// never coexist after a write.
				el.getChildElement( INVOKE_ALLOWED, true );
				XmlElement disallowEle = el.getChildElement( INVOKE_DISALLOWED, false );
				if( disallowEle != null ) {
					disallowEle.remove();
				}
			} else if( decodedValue == UrlInvokeType.URL_INVOKE_DISALLOWED ) {
				el.getChildElement( INVOKE_DISALLOWED, true );
				XmlElement allowEle = el.getChildElement( INVOKE_ALLOWED, false );
				if( allowEle != null ) {
					allowEle.remove();
				}
			}
		}
	}

	/**
	 * Returns the bound element itself, or null when it does not exist; unlike xml(true) it
	 * creates nothing.
	 */
	public XmlNode getXmlNode() {
		XmlElement el = this.xml( false );
		if( el != null ) {
			return el;
		}
		return null;
	}

}
