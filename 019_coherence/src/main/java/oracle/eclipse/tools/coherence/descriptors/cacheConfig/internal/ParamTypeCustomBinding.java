/*
 * Binds a property to either the name or the value part of a ParamType that is stored as text,
 * either in the element's own XML or at a child path below it. Each read and write parses the
 * current text into a ParamType, so writing one part keeps the other. The annotation parameters
 * give the child path and say whether this property is the name part.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

public class ParamTypeCustomBinding extends XmlValueBindingImpl {
	
	/**
	 * Child path below the element where the text lives; null means the element's own text.
	 */
	private String path;
	private boolean isParamTypeName = false;

	@Override
	public void init(Property property) {
		super.init(property);
		
		CustomXmlValueBinding cvb =  property.definition().getAnnotation(CustomXmlValueBinding.class);
		String[] params =  cvb.params();
		if(params.length > 0) {
			path = params[0];
			if(params.length > 1) 
				isParamTypeName = params[1].equals("true");
		}
	}
	
	public String getPath() {
		return path;
	}

	public boolean isParamTypeName() {
		return isParamTypeName;
	}
	
	public void setIsParamTypeName(boolean isParamTypeName) {
		this.isParamTypeName = isParamTypeName;
	}
	
	@Override
	public XmlNode getXmlNode()
	{
		// xml(false) creates nothing, so a missing element yields null here.
		XmlElement el = xml( false );
		if(path != null && el != null) {
			XmlPath xmlPath = new XmlPath(path);
			return el.getChildNode(xmlPath, false);
		} else {
			return el;
		}
	}
	
	public ParamType readParamType() {
		String value = null;
		XmlNode child = getXmlNode();
		if(child != null) {
			value = child.getText();
		}
		// If no node exists, parse is given null.
		return ParamType.parse(value);
	}
	
	public void writeParamTypeName(String name) {
		ParamType paramType = readParamType();
		paramType.setName(name);
		writeParamType(paramType);
	}

	protected void writeParamType(ParamType paramType) {
		XmlElement el = xml( true );
		if(path != null) {
			XmlPath xmlPath = new XmlPath(path);
			// With a child path, an empty or null value removes the child node; otherwise the node
			// is created if needed and receives the full ParamType text.
			if(paramType.getValue() == null || paramType.getValue().length() == 0) {
				el.removeChildNode(xmlPath);
			} else {
				el.setChildNodeText(xmlPath, paramType.toString(), true);
			}
		} else {
			// Without a path, the text goes on the element itself, which xml(true) creates if
			// absent.
			el.setText(paramType.toString());
		}
	}

	public String read() {
		ParamType paramType = readParamType();
		if(isParamTypeName)
			return paramType.getName();
		else
			return paramType.getValue();
	}

	/**
	 * Read, modify, write: the part not being set is carried over from the current text.
	 */
	public void write(String value) {
		ParamType paramType = readParamType();
		if(isParamTypeName)
			paramType.setName(value);
		else
			paramType.setValue(value);
		
		writeParamType(paramType);
	}
}
