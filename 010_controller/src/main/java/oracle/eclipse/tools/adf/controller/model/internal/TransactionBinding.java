/*
 * Binds a task flow's transaction setting to a "transaction" child element that holds one marker
 * child. The markers are "new-transaction" for NEW_TRANSACTION, "requires-existing-transaction"
 * for REQUIRES_EXISTING_TRANSACTION and "requires-transaction" for EXISTING_TRANSACTION. Reading
 * and writing both go through the property's MasterConversionService to turn enum values into text
 * and back. Writing null or NO_TRANSACTION deletes the whole "transaction" element. Any other
 * handled value creates the element and its marker if absent and removes the two other markers.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.TransactionType;

import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

public class TransactionBinding extends XmlValueBindingImpl {

	private static final String TRANSACTION_PATH = "transaction";
	private static final String NEW_TRANSACTION_PATH = "new-transaction";
	private static final String REQUIRE_EXISTING_TRANSACTION_PATH = "requires-existing-transaction";
	private static final String EXISTING_TRANSACTION_PATH = "requires-transaction";

	@Override
	public String read() {
		final MasterConversionService masterConversionService = property().service( MasterConversionService.class );
		XmlElement el = xml( false );
		if( el != null ) {
			XmlElement tranEle = el.getChildElement( TRANSACTION_PATH, false );
			// When several markers are present, the first found in the order new,
			// requires-existing, requires wins; a "transaction" element with none of them reads as
			// null.
			if( tranEle != null ) {
				XmlElement newTranEle = tranEle.getChildElement( NEW_TRANSACTION_PATH, false );
				if( newTranEle != null ) {
					return masterConversionService.convert( TransactionType.NEW_TRANSACTION, String.class );
				}
				XmlElement requireEle = tranEle.getChildElement( REQUIRE_EXISTING_TRANSACTION_PATH, false );
				if( requireEle != null ) {
					return masterConversionService.convert( TransactionType.REQUIRES_EXISTING_TRANSACTION, String.class );
				}
				XmlElement existingEle = tranEle.getChildElement( EXISTING_TRANSACTION_PATH, false );
				if( existingEle != null ) {
					return masterConversionService.convert( TransactionType.EXISTING_TRANSACTION, String.class );
				}
			}
		}

		// No element or no "transaction" child reads as null; writing null removes that child, so
		// the two round-trip.
		return null;
	}

	@Override
	public void write( String value ) {
		Object decodedValue = ( value == null ) ? null : property().service( MasterConversionService.class )
				.convert( value, TransactionType.class );
		// Removal looks up with xml(false), so clearing the value never creates the parent
		// element.
		if( decodedValue == null || decodedValue == TransactionType.NO_TRANSACTION ) {
			XmlElement el = xml( false );
			if( el != null ) {
				XmlElement tranEle = el.getChildElement( TRANSACTION_PATH, false );
				if( tranEle != null ) {
					tranEle.remove();
				}
			}
		} else {
			XmlElement el = xml( true );
			// The true flag creates the "transaction" element if it is absent.
			XmlElement tranEle = el.getChildElement( TRANSACTION_PATH, true );
			if( decodedValue == TransactionType.NEW_TRANSACTION ) {
				// Called only for its creating side effect; the returned marker is unused.
				tranEle.getChildElement( NEW_TRANSACTION_PATH, true );
				XmlElement requireEle = tranEle.getChildElement( REQUIRE_EXISTING_TRANSACTION_PATH, false );
				if( requireEle != null ) {
					requireEle.remove();
				}
				XmlElement existingEle = tranEle.getChildElement( EXISTING_TRANSACTION_PATH, false );
				if( existingEle != null ) {
					existingEle.remove();
				}
			} else if( decodedValue == TransactionType.REQUIRES_EXISTING_TRANSACTION ) {
				tranEle.getChildElement( REQUIRE_EXISTING_TRANSACTION_PATH, true );
				XmlElement newEle = tranEle.getChildElement( NEW_TRANSACTION_PATH, false );
				if( newEle != null ) {
					newEle.remove();
				}
				XmlElement existingEle = tranEle.getChildElement( EXISTING_TRANSACTION_PATH, false );
				if( existingEle != null ) {
					existingEle.remove();
				}
			} else if( decodedValue == TransactionType.EXISTING_TRANSACTION ) {
				tranEle.getChildElement( EXISTING_TRANSACTION_PATH, true );
				XmlElement newEle = tranEle.getChildElement( NEW_TRANSACTION_PATH, false );
				if( newEle != null ) {
					newEle.remove();
				}
				XmlElement requireEle = tranEle.getChildElement( REQUIRE_EXISTING_TRANSACTION_PATH, false );
				if( requireEle != null ) {
					requireEle.remove();
				}
			}

		}
	}

	/**
	 * Gives the "transaction" element itself, or null when it or its parent is missing; nothing is
	 * created.
	 */
	public XmlNode getXmlNode() {
		XmlElement el = this.xml( false );
		if( el != null ) {
			return el.getChildElement( TRANSACTION_PATH, false );
		}
		return null;
	}

}
