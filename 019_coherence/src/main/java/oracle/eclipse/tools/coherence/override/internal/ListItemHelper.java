package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.NumberWithUnit;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.w3c.dom.Element;

public class ListItemHelper {

    private static final String PATH_INIT_PARAM = "init-params/init-param({0},{1})"; //$NON-NLS-1$;
    private static final String PATH_INIT_PARAM_NAME = "init-params/init-param({0},{1})/param-name"; //$NON-NLS-1$;
    private static final String PATH_INIT_PARAM_VALUE = "init-params/init-param({0},{1})/param-value"; //$NON-NLS-1$;
    /**
     * The index used when addressing an init-param to write or remove; reads pass an empty index
     * instead.
     */
    private static final String MAX_INDEX = "100"; //$NON-NLS-1$;

    /**
     * Remove a ListItem with its XmlElement from the XML document.
     * 
     * @param modelElement
     * @param item
     */
    public static final void doRemove(final ModelElement modelElement, final ListItem item) {
        // Remove the XmlElement associated to the item.
        final XmlElement element = item.getXmlElement();
        // An item with no override element is left as is, and no refresh happens.
        if(element != null) {
            element.remove();
            // The link is cleared so a later write creates a new element rather than reusing the
            // removed one.
            item.setXmlElement(null);

            // Notify change listeners on the model.
            // refresh all properties.
            modelElement.refresh(true);
        }
    }

    /**
     * Read a NumberWithUnit path value from ListItem with its XmlElement from the XML document.
     * 
     * @param item
     * @param paramName
     * @param isNumber
     */
    public static final String readInitParamPathNumberWithUnit(final ListItem item, final String paramName, final boolean isNumber) {
        final String value = readInitParamPath(item, paramName);
        // The value may be null when the parameter is absent; parse receives it as it is.
        final NumberWithUnit nu = NumberWithUnit.parse(value);
        if(isNumber) {
            return nu.getNumber();
        }
        return nu.getUnit();
    }

    /**
     * Write a NumberWithUnit path value in the ListItem with its XmlElement inside the XML document.
     * 
     * @param modelElement
     * @param item
     * @param text
     * @param paramName
     * @param parentPath
     * @param defaultNu
     * @param isNumber true for Number, false for Unit.
     */
    public static final void writeInitParamPathNumberWithUnit(final ModelElement modelElement, final ListItem item, final String text, final String paramName, final String parentPath, final NumberWithUnit defaultNu, final boolean isNumber) {
        // Null removes the whole init-param instead of just one half of the number and unit.
        if(text == null) {
            writeInitParamPath(modelElement, item, text, paramName, parentPath);
            return;
        }
        // Only one half is replaced; the other is kept from the current value, for example
        // changing the unit of "10" plus seconds keeps 10.
        final String oldValue = readInitParamPath(item, paramName);
        final NumberWithUnit nu = NumberWithUnit.parse(oldValue);
        if(isNumber) {
            nu.setNumber(text);
        } else {
            nu.setUnit(text);
        }
        // NOTE: addDefault() only adds default value if something is null.
        if(nu.getNumber() == null || nu.getUnit() == null) {
            // Any half still missing after the edit is filled from defaultNu, so the stored text
            // always has both parts where the default supplies them.
            nu.addDefault(defaultNu);
        }

        // Write the result to the DOM.
        writeInitParamPath(modelElement, item, nu.toString(), paramName, parentPath);
    }

    /**
     * Read a path value from ListItem with its XmlElement from the XML document.
     * 
     * @param item
     * @param paramName
     */
    public static final String readInitParamPath(final ListItem item, final String paramName) {
        final String path = NLS.bind(PATH_INIT_PARAM_VALUE, "", paramName); //$NON-NLS-1$
        return readPath(item, path);
    }

    /**
     * Write a path value in the ListItem with its XmlElement inside the XML document.
     * 
     * @param modelElement
     * @param item
     * @param text
     * @param paramName
     * @param parentPath
     */
    public static final void writeInitParamPath(final ModelElement modelElement, final ListItem item, final String text, final String paramName, final String parentPath) {
        if(text == null) {
            // On removal the entire init-param element goes, name included.
            final String path = NLS.bind(PATH_INIT_PARAM, MAX_INDEX, paramName);

            final XmlElement xmlElement = getXmlElement(modelElement, item, parentPath, false);
            if(xmlElement != null) {
                final XmlElement child = OverrideDomUtil.getChildElement(xmlElement, path, false);
                if(child != null) {
                    child.remove();
                }
            }
        } else {
            // Get or create XML param name.
            String pathName = NLS.bind(PATH_INIT_PARAM_NAME, MAX_INDEX, paramName);
            // Exists?
            if(readPath(item, pathName) == null) {
                // Create.
                writePath(modelElement, item, paramName, pathName, parentPath);
            }
            // Get or create XML param value.
            String pathValue = NLS.bind(PATH_INIT_PARAM_VALUE, MAX_INDEX, paramName);
            writePath(modelElement, item, text, pathValue, parentPath);
        }
    }

    /**
     * Read a path value from ListItem with its XmlElement from the XML document.
     * 
     * @param item
     * @param path
     */
    public static final String readPath(final ListItem item, final String path) {
        final XmlElement element = item.getXmlElement();
        if(element != null) {
            // Reads go only to the override file; a null override element gives null, never base
            // text.
            return OverrideDomUtil.getText(element.getDomNode(), path);
        }
        return null;
    }

    /**
     * Read a NumberWithUnit path value from ListItem with its XmlElement from the XML document.
     * 
     * @param item
     * @param path
     * @param isNumber
     */
    public static final String readPathNumberWithUnit(final ListItem item, final String path, final boolean isNumber) {
        final String value = readPath(item, path);
        if(value != null) {
            final NumberWithUnit nu = NumberWithUnit.parse(value);
            if(isNumber) {
                return nu.getNumber();
            }
            return nu.getUnit();
        }
        return null;
    }

    /**
     * Write a path value in the ListItem with its XmlElement inside the XML document.
     * 
     * @param modelElement
     * @param item
     * @param text
     * @param path
     * @param parentPath
     */
    public static final void writePath(final ModelElement modelElement, final ListItem item, final String text, final String path, final String parentPath) {
        if(text == null) {
            final XmlElement xmlElement = getXmlElement(modelElement, item, parentPath, false);
            if(xmlElement != null) {
                final XmlElement child = OverrideDomUtil.getChildElement(xmlElement, path, false);
                if(child != null) {
                    child.remove();
                }
            }
        } else {
            // Writes create any missing elements along the path, including the item's own override
            // element.
            final XmlElement child = getChildXmlElement(modelElement, item, path, parentPath, true);
            if(child != null) {
                child.setText(text);
            }
            final Element baseElement = item.getBaseElement();
            if(baseElement != null) {
                final Element pathBaseElement = OverrideDomUtil.getChildElement(baseElement, path);
                if(pathBaseElement != null) {
                    // Keep system property on override file.
                    String systemProperty = pathBaseElement.getAttribute("system-property"); //$NON-NLS-1$
                    if(child != null && systemProperty != null && systemProperty.length() > 0) {
                        String attr = child.getDomNode().getAttribute("system-property"); //$NON-NLS-1$
                        if(attr == null || attr.length() == 0) {
                            child.getDomNode().setAttribute("system-property", systemProperty); //$NON-NLS-1$
                        }
                    }
                }
            }
        }
    }

    /**
     * Write a NumberWithUnit path value in the ListItem with its XmlElement inside the XML document.
     * 
     * @param modelElement
     * @param item
     * @param text
     * @param path
     * @param parentPath
     * @param defaultNu
     * @param isNumber true for Number, false for Unit.
     */
    public static final void writePathNumberWithUnit(final ModelElement modelElement, final ListItem item, final String text, final String path, final String parentPath, final NumberWithUnit defaultNu, final boolean isNumber) {
        // A null text removes the whole element at the path.
        if(text == null) {
            writePath(modelElement, item, text, path, parentPath);
            return;
        }
        final String oldValue = readPath(item, path);
        final NumberWithUnit nu = NumberWithUnit.parse(oldValue);
        if(isNumber) {
            nu.setNumber(text);
        } else {
            nu.setUnit(text);
        }
        // NOTE: addDefault() only adds default value if something is null.
        if(nu.getNumber() == null || nu.getUnit() == null) {
            nu.addDefault(defaultNu);
        }

        // Write the result to the DOM.
        writePath(modelElement, item, nu.toString(), path, parentPath);
    }

    /**
     * @param modelElement
     * @param item
     * @param parentPath
     * @param createIfNecessary
     * @return
     */
    public static final XmlElement getXmlElement(final ModelElement modelElement, final ListItem item, final String parentPath, final boolean createIfNecessary) {
        XmlElement element = item.getXmlElement();
        // On first use the override element is found under parentPath below the grandparent's XML
        // element, then cached on the item.
        if(element == null) {
            // First we check the XML element associated with the current model.
            // override element parent is the IListItemService element a grand parent.
            element = ( (IModelElementForXml) modelElement.getParent().getParent() ).getXmlElement(createIfNecessary);
            if(element != null) {
                element = OverrideDomUtil.getChildElement(element, parentPath, createIfNecessary);
            }
            // Caches the element on the item, or null when it cannot be found and creation is off,
            // in which case the next call looks it up again.
            item.setXmlElement(element);

            // Register this model element as the parent of the node we just retrieved. This will enable failure detection so
            // that an error
            // can be logged when the model element and the underlying XML node change independently and become out of sync.
            // key is override XML element.
            if(element != null) {
                ((ModelStoreForXml) modelElement.getModel().getModelStore()).registerModelElement(element.getDomNode(), modelElement);
            }
        }
        return element;
    }

    /**
     * Get Child element with param-name and param-value inside init-params.
     * 
     * @param modelElement
     * @param item
     * @param paramName
     * @param parentPath
     * @param createIfNecessary
     * @return
     */
    public static final XmlElement getInitParamChildXmlElement(final ModelElement modelElement, final ListItem item, final String paramName, final String parentPath, final boolean createIfNecessary) {
        // Uses the same index 100 as MAX_INDEX, passed as a number.
        String pathValue = NLS.bind(PATH_INIT_PARAM_VALUE, 100, paramName);
        return getChildXmlElement(modelElement, item, pathValue, parentPath, createIfNecessary);
    }

    /**
     * Get Child element inside override DOM element.
     * 
     * @param modelElement
     * @param item
     * @param path
     * @param parentPath
     * @param createIfNecessary
     * @return
     */
    public static final XmlElement getChildXmlElement(final ModelElement modelElement, final ListItem item, final String path, final String parentPath, final boolean createIfNecessary) {
        XmlElement xmlElement = getXmlElement(modelElement, item, parentPath, createIfNecessary);
        if(xmlElement != null) {
            return OverrideDomUtil.getChildElement(xmlElement, path, createIfNecessary);
        }
        // Null here means the item has no override element.
        return xmlElement;
    }
}
