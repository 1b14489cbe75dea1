/*
 * Builds EMF resource sets that load Ecore models and any other XML, and loads resources from a
 * given location through them. A URI handler installed on each set reads platform plugin URIs from
 * the contents of installed bundles and also claims any URI that was registered as a local schema
 * location. Callers register those locations with addAdditionalPackage; the handler reads the
 * loader's shared _additionalPackages map at each call, so a location added after the set was
 * created still counts.
 */
package oracle.eclipse.tools.xml.model.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ExtensibleURIConverterImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.resource.impl.URIHandlerImpl;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLOptions;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.GenericXMLResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLOptionsImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;
import org.osgi.framework.Bundle;

public class EcoreLoader
{
    /**
     * Entries are keyed by namespace URI, so a second call with the same pkgUri replaces the
     * earlier location; only the stored locations, not the keys, are consulted by the URI handler.
     */
    public void addAdditionalPackage(final String pkgUri, final URI localSchemaLocation)
    {
        _additionalPackages.put(pkgUri, localSchemaLocation);
    }
    
    /**
     * Uses the resource set's own URI converter so that handlers installed by
     * createEcoreResourceSet apply, falling back to a fresh ExtensibleURIConverterImpl when the
     * set has none; the resource must belong to a resource set, since getResourceSet() is
     * dereferenced. The stream is read from tldLocation, which need not be the resource's own URI.
     */
    public void loadRes(Resource res, URI tldLocation) throws IOException
    {
        final URIConverter conv = res.getResourceSet().getURIConverter() != null
                ? res.getResourceSet().getURIConverter()
                : new ExtensibleURIConverterImpl();
        
        // Opened before the try block, so if opening fails there is nothing to close and the
        // IOException reaches the caller.
        final InputStream stream = conv.createInputStream(tldLocation);
        
        try
        {
            res.load(stream, Collections.emptyMap());
        }
        finally
        {
            //close stream
            try
            {
                // A failure to close is only reported on standard error, so it does not turn a
                // completed load into an error or hide an exception thrown by load.
                if (stream != null)
                {
                    stream.close();
                }
            }
            catch (IOException e)
            {
                //just report and continue on
                System.err.println("Failed to close stream");
            }
        }
    }
    
    /**
     * Creates a resource set from ecore
     */
    public ResourceSet createEcoreResourceSet()
    {
        final ResourceSet resourceSet = new ResourceSetImpl();
        // The extended metadata is tied to this set's own package registry, so packages it builds
        // while loading are registered in this set.
        final ExtendedMetaData extendedMetaData = new BasicExtendedMetaData(resourceSet.getPackageRegistry());
        resourceSet.getLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("ecore", new EcoreResourceFactoryImpl());
        // The "*" key is the fallback for every extension without its own entry, so everything
        // except ".ecore" files is read as generic XML.
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new GenericXMLResourceFactoryImpl() {
            @Override
            public Resource createResource(final URI uri)
            {
                // Each resource is written as UTF-8 with an 80-column line width and schema
                // locations; extended metadata and encoded attribute style are enabled for both
                // load and save, and the lexical handler is used on load.
                XMLResource result = new XMLResourceImpl(uri);
                result.setEncoding("UTF-8");
                result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
                result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
                result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
                result.getDefaultSaveOptions().put(XMLResource.OPTION_LINE_WIDTH, 80);
                result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
                result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
                result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
                // These XML options let the load handle arbitrary XML content and process
                // schemaLocation references found in the document.
                final XMLOptions xmlOptions = new XMLOptionsImpl();
                xmlOptions.setProcessAnyXML(true);
                xmlOptions.setProcessSchemaLocations(true);
                result.getDefaultLoadOptions().put(XMLResource.OPTION_XML_OPTIONS, xmlOptions);
                return result;
            }
        });
        
        // Inserted at index 0 so this handler is asked before the converter's default handlers for
        // every URI.
        resourceSet.getURIConverter().getURIHandlers().add(0, new URIHandlerImpl() {
            @Override
            public boolean canHandle(final URI uri)
            {
                // Claims platform:/plugin URIs and any URI equal to a registered local schema
                // location; containsValue scans all map values on each call.
                return uri.isPlatformPlugin() || _additionalPackages.containsValue(uri);
            }

            @Override
            public InputStream createInputStream(final URI uri, final Map<?, ?> options) throws IOException
            {
                //look the path up inside the bundle named by the uri's second segment
                if (uri.isPlatform() && (uri.segmentCount() > 2))
                {
                    // For platform:/plugin/my.bundle/model/x.ecore, segment(1) is "my.bundle", and
                    // dropping the first two segments of "/plugin/my.bundle/model/x.ecore" leaves
                    // "/model/x.ecore" to look up inside that bundle.
                    final String symbolicName = uri.segment(1);
                    final Bundle bundle = Platform.getBundle(symbolicName);
                    if (bundle != null)
                    {
                        final IPath path = new Path(uri.path());
                        final URL url = FileLocator.find(bundle, path.removeFirstSegments(2).makeAbsolute(),
                                Collections.emptyMap());
                        if (url != null)
                        {
                            return url.openStream();
                        }
                    }
                    // Reached when the bundle is not installed or the entry is not in it; the
                    // error is raised here instead of passing the URI to the default handling.
                    throw new IOException("Could not get input stream for uri: " + uri);
                }
                else
                {
                    // Reached for a claimed URI that is not a platform URI with more than two
                    // segments, which is opened by the default URL based handling.
                    return super.createInputStream(uri, options);
                }
            }
        });
        return resourceSet;
    }
    /**
     * Namespace URI to local schema location; starts empty, so until packages are added the
     * handler claims only platform plugin URIs.
     */
    protected  Map<String, URI> _additionalPackages;

    public EcoreLoader()
    {
        _additionalPackages = new HashMap<String, URI>();
    }

}
