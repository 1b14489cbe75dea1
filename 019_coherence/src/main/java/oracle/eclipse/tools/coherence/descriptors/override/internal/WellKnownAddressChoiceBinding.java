/*
 * Binds a well-known-address choice to the child elements under well-known-addresses. read reports
 * ADDRESS_PROVIDER, SOCKET_ADDRESS or NONE, depending on which child exists. write creates the
 * chosen child and removes the ones that conflict with it. The nested Validator reports an error
 * when the listener has well-known address entries while the choice is anything but NONE.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.IUnicastListener;
import oracle.eclipse.tools.coherence.descriptors.override.WellKnownAddressOption;

import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;
import org.eclipse.sapphire.services.ValidationService;

public class WellKnownAddressChoiceBinding extends XmlValueBindingImpl {
	
	public static class Validator extends ValidationService {

		private Listener listener;

		@Override
		protected void initValidationService()
		{
			this.listener = new FilteredListener<PropertyContentEvent>()
			{
				@Override
				protected void handleTypedEvent( final PropertyContentEvent event )
				{
					refresh();
				}
			};
			
			final IUnicastListener unicastListener = context(IUnicastListener.class);
			// The listener watches only the well-known-address choice property, so compute re-runs
			// when that choice changes.
			unicastListener.getWellKnownAddress().attach(this.listener);
		}
		
		@Override
		public void dispose() {
			// The null check and the reset make a second dispose call do nothing.
			if (this.listener != null) {
				context(IUnicastListener.class).getWellKnownAddress().detach(this.listener);
				this.listener = null;
			}
			super.dispose();
		}
		
		@Override
		protected Status compute() {
			final IUnicastListener unicastListener = context(IUnicastListener.class);
			// Both conditions must hold for the error: a non-empty address list and a choice other
			// than NONE.
			if (unicastListener.getWkAddresses().size() > 0) {
				if (unicastListener.getWellKnownAddress().content() != WellKnownAddressOption.NONE) {
					return Status.createErrorStatus("Can not specify address and socket address or address provider at the same time");
				}
			}
			return Status.createOkStatus();
		}
		
	}
	
	private static final XmlPath ADDRESS_PROVIDER_PATH = new XmlPath("well-known-addresses/address-provider");
	private static final XmlPath SOCKET_ADDRESS_PATH = new XmlPath("well-known-addresses/socket-address");
	private static final XmlPath ADDRESS_PATH = new XmlPath("well-known-addresses/address");
	
	@Override
	public XmlNode getXmlNode() {
		// Passing false means reading never creates XML. A missing element yields null, and read
		// then reports NONE.
		XmlElement el = xml(false);
		if (el != null) {
		  // When both children exist, address-provider wins over socket-address.
		  XmlNode child = el.getChildNode( ADDRESS_PROVIDER_PATH, false );
		  if( child == null ) {
			  child = el.getChildNode( SOCKET_ADDRESS_PATH, false );
		  }
		  return child;
		}
		return null;
	}
	
	@Override
	public String read() {
		XmlNode child = getXmlNode();
		if (child != null && child instanceof XmlElement) {
			XmlElement childElm = (XmlElement) child;
			
			String localName = childElm.getLocalName();
			if("address-provider".equals(localName)) {
				return WellKnownAddressOption.ADDRESS_PROVIDER.name();
			}
			else if("socket-address".equals(localName)) {
				return WellKnownAddressOption.SOCKET_ADDRESS.name();
			}
			
		}
		return WellKnownAddressOption.NONE.name();
	}
	
	@Override
	public void write(String value) {
		 XmlElement el = xml(true);
		 if(el != null) {
			 // ADDRESS_PROVIDER creates the provider and drops every address and socket-address
			 // entry. NONE drops socket-address and the provider but keeps plain address entries.
			 // Any other value is treated as socket-address.
			 if(WellKnownAddressOption.ADDRESS_PROVIDER.name().equals(value)) {
				 el.getChildNode( ADDRESS_PROVIDER_PATH, true );
				 removeChildNodes(el, ADDRESS_PATH);
				 removeChildNodes(el, SOCKET_ADDRESS_PATH);
			 }
			 else if(WellKnownAddressOption.NONE.name().equals(value)) {
				 removeChildNodes(el, SOCKET_ADDRESS_PATH);
				 el.removeChildNode( ADDRESS_PROVIDER_PATH );
			 }
			 else {
				 el.getChildNode( SOCKET_ADDRESS_PATH, true );
				 removeChildNodes(el, ADDRESS_PATH);
				 el.removeChildNode( ADDRESS_PROVIDER_PATH );
			 }
		 }
	}

	/**
	 * getChildNode returns one match at a time, so the loop removes matches until none is left.
	 * For example, three socket-address children take three passes.
	 */
	private void removeChildNodes(XmlElement el, XmlPath path) {
		XmlNode addrNode = el.getChildNode(path, false);
		while (addrNode != null) {
			 addrNode.remove();
			 addrNode = el.getChildNode(path, false);
		 }
	}
	
}
