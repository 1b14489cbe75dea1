/*
 * Implements ISsl with cached fields. The accessors and refreshProperty synchronize on the model.
 * refreshProperty builds the protocol Value from the custom binding, and setProtocol writes
 * through the binding and then refreshes so listeners hear of the change. getXmlElement finds the
 * ssl child under the parent's XML element, creating it on request.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.ISsl;
import oracle.eclipse.tools.coherence.override.ISslIdentityManager;
import oracle.eclipse.tools.coherence.override.ISslTrustManager;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;

/**
 * Model element for the "ssl" child of the parent's XML element. The protocol is read lazily
 * through its override binding; the identity and trust managers are made on first use and find
 * their own child elements.
 */
public final class Ssl extends ModelElementForXml implements ISsl
{
    private Value<String> protocol = null;
    private OverrideValuePropertyCustomBinding protocolBinding = null;
    private ISslIdentityManager identityManager = null;
    private ISslTrustManager trustManager = null;

    public Ssl( final IModelParticle parent, final ModelProperty property )
    {
        super( TYPE, parent, property, null );
    }

    public Value<String> getProtocol()
    {
        synchronized( this.model )
        {
            if( this.protocol == null )
            {
                // The refresh is forced because refreshProperty skips the protocol while the cache
                // is still null.
                refresh( PROP_PROTOCOL, true );
            }

            return this.protocol;
        }
    }

    public void setProtocol( String protocol )
    {
        synchronized( this.model )
        {
            // An empty string is treated the same as null.
            if( protocol != null && protocol.equals( "" ) ) //$NON-NLS-1$
            {
                protocol = null;
            }

            protocol = PROP_PROTOCOL.decodeKeywords( protocol );
            // Refreshing first lets the comparison below use the stored text rather than a stale
            // cache.
            refresh( PROP_PROTOCOL, true );

            // getText(false) gives the stored text without the default. validateEdit and the write
            // happen only when the text actually changes.
            if( ! equal( this.protocol.getText( false ), protocol ) )
            {
                validateEdit();
                protocolBinding().write( protocol );
                // A non-forced refresh is enough because the cache exists now; it rebuilds the
                // Value and notifies listeners of the change.
                refresh( PROP_PROTOCOL, false );
            }
        }
    }

    public ISslIdentityManager getIdentityManager()
    {
        synchronized( this.model )
        {
            if( this.identityManager == null )
            {
                this.identityManager = new SslIdentityManager( this, PROP_IDENTITY_MANAGER );
            }

            return this.identityManager;
        }
    }

    public ISslTrustManager getTrustManager()
    {
        synchronized( this.model )
        {
            if( this.trustManager == null )
            {
                this.trustManager = new SslTrustManager( this, PROP_TRUST_MANAGER );
            }

            return this.trustManager;
        }
    }

    private OverrideValuePropertyCustomBinding protocolBinding()
    {
        if( this.protocolBinding == null )
        {
            this.protocolBinding = new OverrideValuePropertyCustomBinding();
            this.protocolBinding.init( this, PROP_PROTOCOL, PROP_PROTOCOL.getAnnotation( ValuePropertyCustomBinding.class ).params() );
        }

        return this.protocolBinding;
    }

    protected void refreshProperty( final ModelProperty property, final boolean forceFullRefresh )
    {
        synchronized( this.model )
        {
            // The protocol is rebuilt only when it is already cached or a full refresh is forced,
            // so a value that was never read stays unloaded.
            if( property.getName().equals( PROP_PROTOCOL.getName() ) && ( this.protocol != null || forceFullRefresh ) )
            {
                final Value<String> oldValue = this.protocol;
                this.protocol = new Value<String>( this, PROP_PROTOCOL, PROP_PROTOCOL.encodeKeywords( protocolBinding().read() ) );
                this.protocol.init();
                final boolean enabledChanged = refreshPropertyEnabledStatus( PROP_PROTOCOL );

                if( oldValue != null )
                {
                    // When the new value equals the old one, the old instance is kept. Listeners
                    // are told only of a new value or a change in enabled state, and nothing is
                    // sent on the first load, when oldValue is null.
                    if( this.protocol.equals( oldValue ) )
                    {
                        this.protocol = oldValue;
                    }

                    if( this.protocol != oldValue || enabledChanged )
                    {
                        notifyPropertyChangeListeners( PROP_PROTOCOL );
                    }
                }
            }
        }
    }

    public XmlElement getXmlElement( final boolean create )
    {
        synchronized( this.model )
        {
            final XmlElement root = ( (IModelElementForXml) getParent() ).getXmlElement( create );
            // When the parent has no XML element and create is false, the result is null.
            return ( root != null ? root.getChildElement( "ssl", create ) : null ); //$NON-NLS-1$
        }
    }
}
