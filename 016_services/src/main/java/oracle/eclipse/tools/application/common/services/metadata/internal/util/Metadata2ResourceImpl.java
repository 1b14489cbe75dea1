/*
 * Loads and saves metadata XML for the EMF metadata model, creating Trait2 and Model2 objects
 * wherever a document describes a plain Trait or Model. The resource supplies its own XML helper
 * and loader. The helper maps elements without a namespace to the common MetadataPackage and swaps
 * the two subtypes in. The loader parses through a SAX handler that looks up namespace packages in
 * the registry. The ResourceHandler hooks run around save and load but none of them changes the
 * resource.
 */
package oracle.eclipse.tools.application.common.services.metadata.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.application.common.services.metadata.Metadata2Factory;
import oracle.eclipse.tools.application.common.services.metadata.Metadata2Package;
import oracle.eclipse.tools.application.common.services.metadata.internal.IMetaDataSourceModelProvider2;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.xmi.PackageNotFoundException;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.SAXXMLHandler;
import org.eclipse.emf.ecore.xmi.impl.XMLHelperImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLLoadImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;
import org.eclipse.jst.jsf.common.metadata.MetadataPackage;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.xml.sax.helpers.DefaultHandler;

public class Metadata2ResourceImpl extends XMLResourceImpl implements XMLResource.ResourceHandler
{
	public static final String copyright = "Example Corp.";
	
	/**
	 * Model provider given through the one-argument provider constructor; the URI constructors
	 * leave it null.
	 */
	protected IMetaDataSourceModelProvider2 _provider;
	
	/*
	 * Constructor
	 */
	public Metadata2ResourceImpl(URI uri)
	{
		super(uri);
	}
	
	public Metadata2ResourceImpl() 
	{
		super();
	}

	/**
	 * @param mdl - the model provider
	 */
	public Metadata2ResourceImpl(IMetaDataSourceModelProvider2 mdl)
	{
		// Unlike the other constructors, no URI is passed to the superclass here.
		_provider=mdl;
	}
	
	/*
	 * Uses a custom XML loader that ignores load errors.
	 */
	@Override
    protected XMLLoad createXMLLoad() 
	{
		// The helper is built first and handed to the loader, so objects created during parsing go
		// through the Trait2 and Model2 substitution below.
		return new MetadataXMLLoad(createXMLHelper());
	}
	
	@Override
	protected XMLHelper createXMLHelper() 
	{
		return new XMLHelperImpl()
		{
			@Override
			public EPackage getNoNamespacePackage() 
			{
				// Elements with no namespace URI resolve against the common metadata package, so
				// documents without namespace declarations still map to its classes.
				return MetadataPackage.eINSTANCE;
			}
			
			// Traits and models are created as their Trait2 and Model2 subtypes
			@Override
			public EObject createObject(EFactory eFactory, EClassifier type) 
			{
				EObject result;

				// Classifiers are compared by identity. A requested Trait is built as a Trait2 and
				// a Model as a Model2, both by the Metadata2 factory rather than the passed
				// factory. Any other type, including other subclasses, is created unchanged.
				if(type == MetadataPackage.eINSTANCE.getTrait())
				{
					result = super.createObject(Metadata2Factory.eINSTANCE, Metadata2Package.eINSTANCE.getTrait2());
				}
				else if(type == MetadataPackage.eINSTANCE.getModel())
				{
					result = super.createObject(Metadata2Factory.eINSTANCE, Metadata2Package.eINSTANCE.getModel2());
				}
				else
				{
					result = super.createObject(eFactory, type);
				}
				
				return result;
			}
		};
	}
	
	public void postLoad(XMLResource resource,InputStream inputStream,Map options)
	{
    	List<EObject> resContents = resource.getContents();
    	if (resContents.size()>0)
    	{
    		Object root = resContents.get(0);
    		boolean isModel = (root instanceof Model);
    	}
    }
	
	public void postSave(XMLResource resource,OutputStream outputStream,Map options)
	{
    }
	
	public void preLoad(XMLResource resource,InputStream inputStream,Map options)
	{
    }
	
	public void preSave(XMLResource resource,OutputStream outputStream,Map options)
	{
    }
	
	/**
	 * Because handleErrors is empty, problems reported while parsing, such as an unresolved
	 * package, do not make the load fail.
	 */
	private static class MetadataXMLLoad extends XMLLoadImpl
	{
		/**
		 * Constructor
		 * @param helper
		 */
		public MetadataXMLLoad(XMLHelper helper) 
		{
			super(helper);
		}

		// Load errors are ignored
		@Override
		protected void handleErrors() throws IOException 
		{
		}
		
		@Override
		protected DefaultHandler makeDefaultHandler() 
		{
			// The resource, helper and options passed on are the fields the XMLLoadImpl superclass
			// holds for the current load.
			return new MetadataXMLHandler(this.resource, helper, options);
		}
	}
	
	private static class MetadataXMLHandler extends SAXXMLHandler
	{
		@Override
		public void startElement(String uri, String localName, String name) 
		{
			super.startElement(uri, localName, name);
		}

		/**
		 * Constructor
		 * @param xmiResource
		 * @param helper
		 * @param options
		 */
		public MetadataXMLHandler(XMLResource xmiResource, XMLHelper helper, Map<?, ?> options) 
		{
			super(xmiResource, helper, (Map) options);
		}
		
	    /**
	     * A null URI yields null. A registry entry that is still a proxy counts as absent, and
	     * handleMissingPackage then gets a chance to supply one. If both fail, a
	     * PackageNotFoundException carrying the current location is reported through error and
	     * null is returned.
	     */
	    protected EPackage getPackageForURI(String uriString)
	    {
	      if (uriString == null)
	      {
	        return null;
	      }
	      EPackage ePackage = packageRegistry.getEPackage(uriString);

	      if (ePackage != null && ePackage.eIsProxy())
	      {
	        ePackage = null;
	      }

	      if (ePackage == null)
	      {
	        ePackage = handleMissingPackage(uriString);
	      }

	      if (ePackage == null)
	      {
	        error(new PackageNotFoundException(uriString, getLocation(), getLineNumber(), getColumnNumber()));
	      }

	      return ePackage;
	    }
	}
}
