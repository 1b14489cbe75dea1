/*
 * Supplies a default value for a model property from a resource bundle, using the text of one
 * attribute on a child element of the list item's base DOM element as the key. init takes the
 * child path and the attribute name from the annotation parameters. getDefaultValue follows list
 * item, base element, child element, attribute and bundle entry in turn, and gives null as soon as
 * any link is absent or the key has no entry.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProviderImpl;
import org.w3c.dom.Element;

/**
 * Provide a default value from properties files based on the parameter passed
 * in. The parameter describes which element and attribute to use as key to the
 * properties file.
 *
 */
public class ResourcesDefaultValueProvider extends DefaultValueProviderImpl {

    /**
     * Resource bundle.
     */
    static ResourceBundle bundle = ResourceBundle.getBundle(ResourcesDefaultValueProvider.class.getName(), Locale.getDefault());

    /**
     * Child element path from the first parameter; null when no parameters are given.
     */
    private String path = null;
    /**
     * Attribute name from the second parameter; null when fewer than two are given.
     */
    private String attr = null;

    @Override
    public void init( IModelElement element, ValueProperty property, String[] params ) {
        super.init( element, property, params );
        if (params != null && params.length > 0) {
            this.path = params[0];
            if (params.length > 1) {
                this.attr = params[1];
            }
        }
    }

    /**
     * The model element must implement IListItemService, or this cast throws ClassCastException.
     */
    public String getDefaultValue() {
        ListItem item = ((IListItemService)getModelElement()).getListItem();
        if (item != null) {
            Element baseElement = item.getBaseElement();
            if (baseElement != null) {
                Element elem = OverrideDomUtil.getChildElement( baseElement, this.path );
                if (elem != null) {
                    String res = elem.getAttribute( this.attr );
                    try {
                        // The key is looked up in the bundle, which is loaded once for the default
                        // locale when the class is initialised.
                        String tmp = bundle.getString( res );
                        return tmp;
                    } catch (MissingResourceException e) {
                        // no value found for this
                    }
                }
            }
        }
        return null;
    }

}
