/*
 * Reacts to content changes of the descriptor's version property by checking whether the
 * document's namespace, schema location or doctype still fits that version. It reads the expected
 * values from CacheConfigInfo, decides whether a change is needed and hands any rewrite of the
 * cache-config root to CoherenceVersionUtil.changeNamespace. When the version defines a system id,
 * the only test is whether a doctype exists. Otherwise both the namespace and the schema location
 * must match.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.CacheConfigInfo;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;
import oracle.eclipse.tools.coherence.descriptors.internal.CoherenceVersionUtil;
import oracle.eclipse.tools.common.util.ObjectUtil;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Version;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.w3c.dom.Document;

/**
 * Property listener for the version element. Updates the namespace,
 * schema location or doctype based on schema version.
 *
 */

public class CacheConfigVersionListener extends FilteredListener<PropertyContentEvent> {

	@Override
	protected void handleTypedEvent(PropertyContentEvent event) {

		Property property = event.property();
		Element element = property.element();

		// Finds the enclosing descriptor from whichever element raised the event.
		ICoherenceCacheConfig descriptor = element.nearest( ICoherenceCacheConfig.class );
		
		Version version = descriptor.getVersion().content();
		CacheConfigInfo info = CacheConfigInfo.getCacheConfigInfo( version );

        // Passing true creates the root XML element if it is absent, so reading the namespace has
        // a node to work on.
        XmlElement xmle = descriptor.adapt( XmlResource.class ).getXmlElement( true );
        String currentNamespace = xmle.getNamespace();
        String expectedNamespace = info.getNamespace();
        String expectedSchemaLocation = info.getSchemaLocation();
        String expectedSystemId = info.getSystemId();
		boolean namespaceChangeNeeded = false;
		
		Document document = descriptor.adapt(XmlResource.class).getXmlElement().getDomNode().getOwnerDocument();
		
		// For a version with a system id, any existing doctype counts as correct, even if its
		// system id differs.
		if ( expectedSystemId != null )
		{
			if ( document.getDoctype() == null )
			{
				namespaceChangeNeeded = true;
			}
		}
		else
		{
			if ( ObjectUtil.equal( currentNamespace, expectedNamespace ) ) 
			{
				// namespace is correct but check schema location is correct.
				String currentSchemaLocation = xmle.getSchemaLocation();
				// Example: the namespace matches but the schema location attribute is missing, so
				// a change is needed.
				if ( currentSchemaLocation == null || !currentSchemaLocation.equals( expectedSchemaLocation ) )
				{
					namespaceChangeNeeded = true;
				}
			}
			else
			{
				namespaceChangeNeeded = true;
			}
		}
		
		if ( namespaceChangeNeeded )
		{
			// Called only after a mismatch is found, so a document that already fits its version
			// is not rewritten.
			CoherenceVersionUtil.changeNamespace(document, "cache-config", currentNamespace, expectedNamespace, expectedSchemaLocation, expectedSystemId);
		}

 	}
}
