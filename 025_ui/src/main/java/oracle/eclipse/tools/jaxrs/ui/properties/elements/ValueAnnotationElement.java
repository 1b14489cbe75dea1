/*
 * Base for annotation elements holding one attribute, mapping attribute identifiers through
 * ValuePropertyType onto a single stored expression.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.elements;

import oracle.eclipse.tools.jaxrs.properties.IPropertyType;
import oracle.eclipse.tools.jaxrs.properties.ValuePropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IJavaElement;

import org.eclipse.jdt.core.dom.Expression;

public abstract class ValueAnnotationElement extends AnnotationElement {

	/**
	 * Expression of the annotation's value attribute; null until setValue is called.
	 */
	private Expression value;

	public ValueAnnotationElement(IJavaElement parent) {
		super(parent);
	}

	protected void setAttributeValue(String identifier, Expression value) {
		// Identifiers that ValuePropertyType does not recognise yield null and are ignored; only
		// the VALUE type is stored.
		ValuePropertyType type = ValuePropertyType.getPropertyType(identifier);
		if (type != null) {
			switch (type) {
			case VALUE:
				setValue(value);
			}
		}
	}

	protected Expression getAttribute(String identifier) {
		ValuePropertyType type = ValuePropertyType.getPropertyType(identifier);
		if (type != null) {
			switch (type) {
			case VALUE:
				return getValue();
			}
		}
		// Unrecognised identifiers give null, the same result as a recognised identifier whose
		// value has not been set yet.
		return null;
	}

	public Expression getValue() {
		return value;
	}

	public void setValue(Expression name) {
		this.value = name;
	}

	@Override
	protected IPropertyType[] getPropertyTypes() {
		return ValuePropertyType.values();
	}

	@Override
	public IPropertyType getPropertyType(String id) {
		return ValuePropertyType.getPropertyType(id);
	}


}
