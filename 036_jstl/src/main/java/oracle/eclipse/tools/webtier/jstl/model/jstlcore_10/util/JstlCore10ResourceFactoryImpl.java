/*
 * Creates XML-backed resources for this model and presets their default load and save options.
 * Every call to createResource returns a new JstlCore10ResourceImpl, whose defaults are then
 * filled in.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class JstlCore10ResourceFactoryImpl extends ResourceFactoryImpl
{
    public Resource createResource(URI uri)
    {
        XMLResource result = new JstlCore10ResourceImpl(uri);
        // Extended metadata is enabled on both save and load, so XML element and attribute names
        // follow the model's metadata when writing and when reading back. Encoded attribute style
        // is also set on both sides. Schema location applies to saving only, and the lexical
        // handler applies to loading only.
        result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);     
        result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);      
        result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
        result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE); 
        result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);     
        result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);              
        return result;
    }
}
