/*
 * Supplies a default for a list-item property: the text found at a configured path under the
 * item's base-file element, or else a fixed fallback value.
 */
package oracle.eclipse.tools.coherence.override.internal;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProviderImpl;
import org.w3c.dom.Element;

public class ListItemDefaultValueProvider extends DefaultValueProviderImpl {

    private String path;
    private String defaultValue = null;

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.sapphire.modeling.annotations.DefaultValueProviderImpl#init(org.eclipse.sapphire.modeling.IModelElement,
     * org.eclipse.sapphire.modeling.ValueProperty, java.lang.String[])
     */
    @Override
    public void init( final IModelElement element, final ValueProperty property, final String[] params ) {
        // params[0] is the path and params[1] the fallback; a missing entry leaves that field
        // null.
        super.init(element, property, params);
        if(params != null) {
            // path
            if(params.length > 0) {
                this.path = params[0];
            }
            // defaultValue
            if(params.length > 1) {
                this.defaultValue = params[1];
            }
        }
    }

    // Read...
    public String getDefaultValue() {
        // The model element must implement IListItemService, or the cast throws.
        final ListItem item = ( (IListItemService) getModelElement() ).getListItem();
        if(item != null) {
            // from component default
            final Element baseElement = item.getBaseElement();
            if(baseElement != null) {
                String defaultText = OverrideDomUtil.getText(baseElement, this.path);
                // Null text means the path is absent in the base element, so the fallback is used.
                // For example, with no base element and params {path, "5"}, the result is "5".
                if(defaultText != null)return defaultText;
            }
        }
        // from provider
        return this.defaultValue;
    }
}
