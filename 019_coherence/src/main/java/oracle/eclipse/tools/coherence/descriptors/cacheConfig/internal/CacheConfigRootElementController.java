/*
 * Creates and validates the root element of a cache config document. createRootElement takes the
 * namespace, root name, schema location and optional system id from CacheConfigInfo for the
 * project's Coherence facet version, then builds the root through the inherited helper. It adds a
 * DOCTYPE only when that info has a system id and the document has none yet. checkRootElement
 * accepts the document whenever the root's local name is cache-config.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import java.util.Collections;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.CacheConfigInfo;
import oracle.eclipse.tools.coherence.facets.CoherenceFacet;
import oracle.eclipse.tools.common.util.ObjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.Version;
import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.modeling.xml.StandardRootElementController;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;

/**
 * Controller for manipulating coherence-cache-config descriptor's root element.
 *
 */
public class CacheConfigRootElementController extends StandardRootElementController {

	 public void createRootElement()
	    {
	        // The resource is adapted to its project so that the facet version can be looked up.
	        IProject proj = this.resource().adapt( IProject.class );
	        IProjectFacetVersion facetVersion = CoherenceFacet.getProjectFacet( proj );
	        // Without a facet version, null is passed on to getCacheConfigInfo as the version.
	        Version version = ( facetVersion != null ? new Version( facetVersion.getVersionString() ) : null );
	        
	        CacheConfigInfo info = CacheConfigInfo.getCacheConfigInfo( version );
	        
	        // The schema location map has a single entry keyed by the namespace, and the prefix
	        // argument is null.
	        RootElementInfo rootElementInfo = new RootElementInfo( info.getNamespace(), null, info.getRootElementName(), Collections.singletonMap( info.getNamespace(), info.getSchemaLocation() ));
	        Document document = this.resource().adapt( RootXmlResource.class ).getDomDocument();

	        createRootElement( document, rootElementInfo );
	        // The doctype is inserted only after the root exists, because it is placed before the
	        // document element; an existing doctype is left untouched.
	        if( info.getSystemId() != null && document.getDoctype() == null )
	        {
	            DocumentType doctype = document.getImplementation().createDocumentType( info.getRootElementName(), null, info.getSystemId() );
	            document.insertBefore(doctype, document.getDocumentElement());
	        }
	    }

	
    public boolean checkRootElement()
    {
        Element root = this.resource().adapt( RootXmlResource.class ).getDomDocument().getDocumentElement();
        // Only the local name is compared, so a root in any namespace, or in none, passes.
        String localName = root.getLocalName();
        
        if ( ObjectUtil.equals( localName, "cache-config" ) ){
        	return true;
        } else {
        	return false;
        }
    }
}
