package oracle.eclipse.tools.xml.model.util;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.xml.model.metadata.tlei.DocumentRoot;
import oracle.eclipse.tools.xml.model.metadata.tlei.PropertyType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiType;
import oracle.eclipse.tools.xml.model.metadata.tlei.util.TleiResourceFactoryImpl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;

/**
 * Loads a Taglib Extra Info file through EMF; each loader owns its own resource set, so loaded
 * resources are not shared between loaders.
 */
public class TagLibExtraInfoLoader {
	private ResourceSet _resSet;

	private URI _uri;
	
	
	public TagLibExtraInfoLoader(URI uri) {
		this._uri = uri;
		this._resSet = new ResourceSetImpl();
		// We use the Emf ECore Resource Loading facilities and the Emf generated code 
		// to load the TLEI file
		this.initResourceSet(_resSet);
	}
	
	/**
	 * Returns null for a resource with no contents; otherwise the first root must be a
	 * DocumentRoot or the cast throws.
	 */
	private TleiType loadMDFile(URI uri) throws IOException {
		Resource tleiRes = _resSet.createResource(uri);
		// Loading errors such as a missing file surface as IOException from here.
		tleiRes.load(Collections.EMPTY_MAP);
		TleiType tlei = null;
		if (tleiRes.getContents().isEmpty() == false) {
			DocumentRoot root = (DocumentRoot) tleiRes.getContents().get(0);
			tlei = root.getTlei();
		}
		return tlei;
	}
	
	private void initResourceSet(ResourceSet resourceSet) {
	    // Extended metadata lets the generated model map the XML elements and attributes of the
	    // file onto its features.
	    ExtendedMetaData extendedMetaData = new BasicExtendedMetaData(resourceSet.getPackageRegistry());
	    resourceSet.getLoadOptions().put("EXTENDED_META_DATA", extendedMetaData);
	    // Factories are keyed by file extension, so only URIs ending in .ecore or .tlei get these
	    // parsers.
	    resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put
        		(	"ecore", 
        			new EcoreResourceFactoryImpl());
	    resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put
    			(	"tlei", 
    				new TleiResourceFactoryImpl());
	    
	}

	public static void main(String[] args) throws IOException {
		// A file named on the command line is loaded in place of the developer's test file.
		TagLibExtraInfoLoader loader = new TagLibExtraInfoLoader(URI.createFileURI(args.length > 0
				? new java.io.File(args[0]).getAbsolutePath()
				: "C:/dev/oepe/sierra/ganymede/test/plugins/oracle.eclipse.tools.xml.model.tests/testfiles/jsf-html.tlei"));
		loader.load();
	}

	
	/**
	 * Loads the Taglib Extra Info file given to the constructor and reads its contents.
	 * 
	 * @throws IOException 
	 */
	public void load() throws IOException {
		// Use the generated model to parse the resource file
		TleiType baseModel = this.loadMDFile(this._uri);
		if (baseModel == null)
			throw new IOException("No tlei content found in " + this._uri);
		// TODO test for tlei file existence
		// TODO handle inherit tlei
		baseModel.getInheritTlei();

		// TODO do something about taglib level unique id
		baseModel.getUniqueId();

		// Parse the Properties definitions
		this.parseProperties(baseModel);

		// TODO do something with the default css for the tlei
		baseModel.getCssUri();
		
		// These getters are called for their values only, which are discarded.
		baseModel.getDefaultPrefix();

		// TODO update the default icon path to point to the icon.
		baseModel.getDefaultTagIcon();
		baseModel.getTaglibIcon();

	}
	
	private void parseProperties(TleiType tleiType) {
		List<PropertyType> properties = tleiType.getProperty();
		int count = properties.size();
		if (count == 0)
			return;
		// Later properties with the same name overwrite earlier ones.
		Map props = new HashMap(count);
		for (PropertyType property : properties) {
			String name = property.getName(); 
			String value = property.getValue();
			// Only checked when assertions are enabled; otherwise null names or values go into the
			// map.
			assert name != null && value != null;
			props.put(name, value);
		}
		// TODO: do something with the properties
		
	}
}
