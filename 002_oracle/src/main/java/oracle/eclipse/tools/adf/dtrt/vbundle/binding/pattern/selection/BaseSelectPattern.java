/*
 * Generic base for selection component patterns. create builds one rich-faces element, named by
 * the subclass, inside a DocumentFragment, and bind runs the subclass's _configure and then _bind
 * before reporting OK. Protected helpers let subclasses set readOnly from a property, reuse or add
 * a single selectItems or validator child in the JSF core namespace, and turn attribute
 * definitions into name arrays for list bindings.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

import java.util.List;
import java.util.Map;

import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class BaseSelectPattern<T extends PatternOptions>  extends BasePattern<T> {
	protected final static String VALUE = "value";
	protected final static String LABEL = "label";
	protected final static String BINDING = "binding";
	protected final static String VALIDATOR = "validator";
	protected final static String READ_ONLY = "readOnly";
	protected final static String SELECT_ITEMS = "selectItems";
	
	protected final static String PRIMITIVE_BASE_EXPRESSION = "primitive:baseExpression";
	protected final static String PRIMITIVE_SET_READ_ONLY_ATTR = "primitive:setReadOnlyAttr";
	
	protected abstract String getLocalName();

	public CreatorResult create(final CreatorParams<T> params) {
		// Configuration runs before the element is built, and bind runs it again, so subclasses
		// see it in both flows.
		_configure(params);
		final Document d = params.getOwnerDocument();
        final DocumentFragment df = d.createDocumentFragment();
        final Element root = d.createElementNS("http://xmlns.oracle.com/adf/faces/rich", getLocalName());
        
        df.appendChild(root);
        return new CreatorResult(df);
	}
	
	public BinderResult bind(final BinderParams<T> params) {
		_configure(params);
		// _configure runs first because subclasses may adjust the model provider there before
		// _bind reads from it.
		_bind(params);
		return BinderResult.OK;
	}
	
	protected abstract void _configure(final CreatorParams<T> params);
	protected abstract void _bind(final BinderParams<T> params);
    
    protected void addReadOnly(final Element root, Map<String, Object> properties) {
        // Only a String value is copied; a Boolean or a missing property leaves readOnly as it is.
        if(properties.get(PRIMITIVE_SET_READ_ONLY_ATTR) instanceof String) {
            root.setAttributeNS(null,READ_ONLY, (String)properties.get(PRIMITIVE_SET_READ_ONLY_ATTR));
        }
    }

    protected void addSelectItems(final Element root, 
    		final String attrValue, final ADFDesignTimeContext dtContext) {
		Element selectItems = null;
		
		// Only direct children are searched and the first match is reused, so repeated binds
		// update one selectItems element instead of adding another.
		for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
			if(child.getNodeType() == Node.ELEMENT_NODE) {
				Element e = (Element) child;
				if("http://java.sun.com/jsf/core".equals(e.getNamespaceURI()) && SELECT_ITEMS.equals(e.getLocalName())) {
					selectItems = e;
					break;
				}
			}
		}
		
    	if(selectItems == null) {
    		final Document document = root.getOwnerDocument();
    		selectItems = document.createElementNS("http://java.sun.com/jsf/core", SELECT_ITEMS);
    		dtContext.prepareAppendElement(root, selectItems);
    		root.appendChild(selectItems);
    	}
		
		selectItems.setAttributeNS(null, VALUE, attrValue);
	}

    protected void addValidator(final Element root, 
    		final String validatorBinding, final ADFDesignTimeContext dtContext) {
		Element validator = null;
		for (Node vChild = root.getFirstChild(); vChild != null; vChild = vChild.getNextSibling()) {
			if(vChild.getNodeType() == Node.ELEMENT_NODE) {
				Element e = (Element) vChild;
				if("http://java.sun.com/jsf/core".equals(e.getNamespaceURI()) && VALIDATOR.equals(e.getLocalName())) {
					validator = e;
					break;
				}
			}
		}

    	// Same reuse rule as selectItems: an existing validator child is updated in place;
    	// otherwise a new one is created and appended at the end.
    	if(validator == null) {
    		final Document document = root.getOwnerDocument();
    		validator = document.createElementNS("http://java.sun.com/jsf/core", VALIDATOR);
    		dtContext.prepareAppendElement(root, validator);
    		root.appendChild(validator);
    	}

    	validator.setAttributeNS(null, BINDING, validatorBinding);
	}
	
    /**
     * A null definition gives null, not an empty array, and that null is passed straight to list
     * bindings by callers.
     */
    protected String[] createStringArray(final AttributeDef attributeDef) {
        if (attributeDef != null) {
            return new String[] { attributeDef.getName() };
        }
        return null;
    }

    protected String[] createStringArray(final List<AttributeDef> attributeDefs) {
        if (attributeDefs != null) {
            // Names keep the list's order. An empty list gives a zero-length array, while a null
            // list gives null.
            final String[] toReturn = new String[attributeDefs.size()];
            int i = 0;
            for (final AttributeDef attribute : attributeDefs) {
                toReturn[i++] = attribute.getName();
            }
            return toReturn;
        }
        return null;
    }
}
