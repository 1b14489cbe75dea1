/*
 * Reads and writes the cache configuration's scope name in one of two XML places, chosen by
 * version. Reading prefers a non-empty defaults/scope-name and otherwise falls back to scope-name.
 * Writing picks its place from the version of the nearest ICoherenceCacheConfig and removes the
 * entry at the other place, so a file keeps only one copy.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import oracle.eclipse.tools.coherence.CoherenceVersion;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;

import org.eclipse.sapphire.Version;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

/**
 * Binds the scope name of the cache configuration: from 12.1.2 on it sits in defaults/scope-name,
 * before that directly in scope-name. Reading accepts either place.
 */
public class ScopeNameBinding extends XmlValueBindingImpl
{
    private static final String PATH_SCOPE_NAME = "scope-name"; //$NON-NLS-1$
    private static final String PATH_DEFAULTS_SCOPE_NAME = "defaults/scope-name"; //$NON-NLS-1$

    @Override
    public String read()
    {
        // Passing false does not create the element, so a missing element reads as null instead of
        // adding XML.
        final XmlElement el = xml( false );

        if( el == null )
        {
            return null;
        }

        final String text = el.getChildNodeText( PATH_DEFAULTS_SCOPE_NAME );

        // An empty defaults entry counts as absent, so a top-level scope-name is still found.
        if( text != null && text.length() > 0 )
        {
            return text;
        }

        return el.getChildNodeText( PATH_SCOPE_NAME );
    }

    @Override
    public void write( final String value )
    {
        final XmlElement el = xml( true );
        final String path = inDefaults() ? PATH_DEFAULTS_SCOPE_NAME : PATH_SCOPE_NAME;

        // For example, at version 12.1.2 or later the value goes to defaults/scope-name and any
        // top-level scope-name is removed. An older or unknown version does the reverse.
        el.removeChildNode( path.equals( PATH_SCOPE_NAME ) ? PATH_DEFAULTS_SCOPE_NAME : PATH_SCOPE_NAME );
        el.setChildNodeText( path, value, true );
    }

    private boolean inDefaults()
    {
        final ICoherenceCacheConfig config = property().element().nearest( ICoherenceCacheConfig.class );
        final Version version = config == null ? null : config.getVersion().content();

        // With no enclosing configuration, or no version set, the older top-level place is used.
        return version != null && version.compareTo( CoherenceVersion.VERSION_12_1_2 ) >= 0;
    }
}
