/*
 * An XML-backed model element with one string property, the text of its own XML element. The
 * constructor registers the DOM node with the model store. The getter reads lazily through
 * refreshProperty. The setter writes the text, creating the element if needed, and refreshes so
 * listeners hear of the change. remove deletes the element and tells the parent, all under the
 * model lock except the parent notification.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IHostAddress;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;

@SuppressWarnings( { "restriction", "unused" } )
public final class HostAddress extends

	ModelElementForXml
	
	 implements IHostAddress 
{
	private Value<String> hostAddress = null;
	
	public HostAddress( final IModelParticle parent, final ModelProperty parentProperty, final XmlElement element )
	{
		// After construction, the element's DOM node is registered with the XML model store, keyed
		// to this element.
		super( IHostAddress.TYPE, parent, parentProperty, element );
		
		((ModelStoreForXml) this.getModel().getModelStore()).registerModelElement(element.getDomNode(), this);
	}
	
	public Value<String> getHostAddress()
	{
		synchronized( this.model )
		{
			if( this.hostAddress == null )
			{
				refresh( IHostAddress.PROP_HOST_ADDRESS, true );
			}
			
			return this.hostAddress;
		}
	}

	public void setHostAddress( final String value )
	{
		synchronized( this.model )
		{
			String val = value;
			
			// An empty string becomes null, so clearing and unsetting compare the same.
			if( val != null && val.equals( "" ) )
			{
				val = null;
			}
			
			val = IHostAddress.PROP_HOST_ADDRESS.decodeKeywords(val);
			
			refresh( IHostAddress.PROP_HOST_ADDRESS, true );
			
			if( ! equal( this.hostAddress.getText( false ), val ) )
			{
				validateEdit();
				
				// Passing true creates the XML element if it is absent, so setting a value on a
				// new element works.
				this.getXmlElement( true ).setText( val );
				
				this.refresh(PROP_HOST_ADDRESS, false);
			}
		}
	}
		
	protected void refreshProperty( ModelProperty property, boolean shouldThrowException )
	{
		synchronized( this.model )
		{
			property = property.refine( this );

			if( property == IHostAddress.PROP_HOST_ADDRESS )
			{
				if( this.hostAddress != null || shouldThrowException )
				{
					final Value<String> oldVal = this.hostAddress;
					final XmlElement element = this.getXmlElement( false );
					// A missing element reads as null instead of failing.
					final String val = ( element == null ? null : element.getText( false ) );
					this.hostAddress = new Value<String>( 
						this, IHostAddress.PROP_HOST_ADDRESS, 
						IHostAddress.PROP_HOST_ADDRESS.encodeKeywords(val) );
					this.hostAddress.init();
					final boolean classChanged = refreshPropertyEnabledStatus( IHostAddress.PROP_HOST_ADDRESS );
					if( oldVal != null )
					{
						// Keeping the old instance when the values are equal means listeners fire
						// only on a real change or an enabled-status change.
						if( this.hostAddress.equals( oldVal ) )
						{
							this.hostAddress = oldVal;
						}
						
						if( this.hostAddress != oldVal || classChanged )
						{
							notifyPropertyChangeListeners( IHostAddress.PROP_HOST_ADDRESS );
						}
					}
				}
			}
		}
	}
	
	public void remove()
	{
		synchronized( this.model )
		{
			final XmlElement xml = this.getXmlElement( false );
		
			// Without an XML element nothing is deleted and validateEdit is skipped, but the
			// parent is still notified.
			if( xml != null )
			{
				validateEdit();
				xml.remove();
			}
		}
		
		final IModelParticle parent = getParent();
		
		if( parent != null )
		{
			if( parent instanceof ModelElementList )
			{
				( (ModelElementList<?>) parent ).handleElementRemovedEvent();
			}
			else
			{
				( (IModelElement) parent ).refresh( getParentProperty() );
			}
		}
	}
}
