/*
 * Lazily built singleton that maps tag qualified names to advisor classes declared by extension
 * contributions. init reads every contributed element once, loads the named class from the
 * contributing bundle and stores it under the tag's QName string. getAdvisor looks up the same key
 * form and instantiates a new advisor through reflection for the given wizard.
 */
package oracle.eclipse.tools.webtier.ui.tagdrop;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import oracle.eclipse.tools.webtier.ui.internal.Activator;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.jsf.core.internal.tld.TagIdentifierFactory;
import org.osgi.framework.Bundle;

/**
 * Singleton for looking up dynamic tag drop wizard advisor classes
 * to drag/drop contributions
 */
public class DynamicTagDropWizardRegistry {

	private static final String DYN_TAG_DROP_WIZ_CONTRIBUTORS_EXTENSION_POINT_ID = "oracle.eclipse.tools.webtier.ui.dynamicTagDropWizard";
	private static final String ATTR_FORTAGNAME = "forTagName";
	private static final String ATTR_FORTAGURI = "forTagUri";
	private static final String ATTR_WIZARDADVISOR = "wizardAdvisor";
	private HashMap<String,Class<?>> _map;
	private static DynamicTagDropWizardRegistry _instance;
	
	/**
	 * @return singleton instance
	 */
	public static synchronized DynamicTagDropWizardRegistry getInstance(){
		// Synchronized, so concurrent first calls create one instance and run init once.
		if(_instance == null){
			_instance = new DynamicTagDropWizardRegistry();
			_instance.init();
		}
		return _instance;
	}
	
	private void init(){
		IExtensionRegistry registry = Platform.getExtensionRegistry();     
	    IConfigurationElement[] contributorElems = registry.getConfigurationElementsFor(DYN_TAG_DROP_WIZ_CONTRIBUTORS_EXTENSION_POINT_ID);
	    
	    _map = new HashMap<String, Class<?>>();
	    
	    for(IConfigurationElement elem : contributorElems){
	    	// Failures are logged and the loop continues, so a broken contribution does not stop
	    	// the others from registering.
	    	try{
	    		Bundle bundle = Platform.getBundle(elem.getContributor().getName());
	    		String tagUri = elem.getAttribute(ATTR_FORTAGURI);
	    		String tagName = elem.getAttribute(ATTR_FORTAGNAME);
	    		
	    		Class<?> klass = bundle.loadClass(elem.getAttribute(ATTR_WIZARDADVISOR));
	    		// Classes that are not AbstractTagDropWizardAdvisor subclasses are skipped without
	    		// logging, which keeps the cast in getAdvisor valid.
	    		if(AbstractTagDropWizardAdvisor.class.isAssignableFrom(klass)){	    		
	    			this.addToRegistry(tagUri, tagName, klass);
	    		}
	    	}catch(final Exception e){
	    		Activator.getDefault().getLog().log(new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui","Problem creating TagDropWizardAdvsor for " + elem.toString(), e));
	    	}
	    }
	}
	
	private void addToRegistry(String uri, String tagName, Class klass){
		// Keyed by the QName string built from URI and tag name; when two contributions name the
		// same tag, the later one replaces the earlier.
		_map.put(TagIdentifierFactory.createJSPTagWrapper(uri, tagName).asQName().toString(), klass);
	}
	
	/**
	 * @param tagDropWizard to which a returned advisor will belong
	 * @param tagId for which an advisor is queried
	 * @return a dynamic {@link AbstractTagDropWizardAdvisor} instance for the given tagId, or null if none exist (e.g., dynamic contributions have not been registered).
	 */
	public AbstractTagDropWizardAdvisor getAdvisor(final TagDropWizard tagDropWizard, final TagIdentifier tagId){
		AbstractTagDropWizardAdvisor ret = null;
		
		if(tagDropWizard == null)
		{
			throw new NullPointerException();
		}
		
		Class klass = _map.get(tagId.asQName().toString());
		if(klass != null){
			try{
				Class[] paramTypes = new Class[]{TagDropWizard.class};
				// Needs a public constructor taking exactly a TagDropWizard; without one the
				// exception is logged and null is returned.
				Constructor ctor = klass.getConstructor(paramTypes);
				ret = (AbstractTagDropWizardAdvisor) ctor.newInstance(new Object[]{tagDropWizard});
			}catch(Exception e){
				Activator.logError("Invalid dynamic tag drop wizard for " + tagId.asQName(), e);
			}
		}
		return ret;
	}
}
