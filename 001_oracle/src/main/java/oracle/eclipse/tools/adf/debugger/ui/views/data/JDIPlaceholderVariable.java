/*
 * Wraps a name and a debuggee value as a read-only Java variable for the debug views. Every
 * modifier query returns false and both setters ignore their input. Type queries defer to the
 * wrapped value, except that a null value falls back to a type stored through setJavaType.
 * getAdapter supplies the shared label provider, and, for object values whose runtime type is a
 * key of LINKABLE_VALUE_MAP, a ClickableValue built from the text of a chosen field. Identity
 * rests on the name plus the logical parent when one was given, and otherwise on the name plus the
 * value.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.debugger.ui.AdfJavaVariableLabelProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.internal.ui.viewers.model.provisional.IElementLabelProvider;
import org.eclipse.jdt.debug.core.IJavaFieldVariable;
import org.eclipse.jdt.debug.core.IJavaModifiers;
import org.eclipse.jdt.debug.core.IJavaType;
import org.eclipse.jdt.debug.core.IJavaValue;
import org.eclipse.jdt.debug.core.IJavaVariable;
import org.eclipse.jdt.internal.debug.core.model.JDINullValue;
import org.eclipse.jdt.internal.debug.core.model.JDIObjectValue;

public class JDIPlaceholderVariable extends PlatformObject
	implements IJavaVariable, 
				IAdaptable 
{	
	/**
	 * A single label provider instance is shared by every placeholder and returned for
	 * IElementLabelProvider adapter requests.
	 */
	private static AdfJavaVariableLabelProvider fVariableLabelProvider = new AdfJavaVariableLabelProvider();
	
	// the variable name
	private String fName;
	
	// the variable value
	private IJavaValue fValue;
	
	// if created with this, then use it in equals and hashCode
	private IJavaValue fLogicalParent; 
	
	/**
	 * This field is used only when the wrapped value is a null value. getAdapter can overwrite it
	 * with the type it looks up.
	 */
	private IJavaType javaType;

	public JDIPlaceholderVariable(String name, IJavaValue value) {
		fName = name;
		fValue = value;
	}

	public JDIPlaceholderVariable(String name, IJavaValue value, IJavaValue logicalParent) {
		this(name, value);
		fLogicalParent = logicalParent;
	}

	public String getSignature() throws DebugException {
		return ((IJavaValue)getValue()).getSignature();
	}

	public String getGenericSignature() throws DebugException {
		return ((IJavaValue)getValue()).getGenericSignature();
	}

	/**
	 * A null value has no usable runtime type, so the stored field is returned instead, and that
	 * may itself be null.
	 */
	public IJavaType getJavaType() throws DebugException {
		IJavaValue javaVal = (IJavaValue)getValue();
		if (javaVal instanceof JDINullValue) return javaType;
		return javaVal.getJavaType();
	}

	public boolean isLocal() {
		return false;
	}

	@Override
	public IValue getValue() {
		return this.fValue;
	}
	
	@Override
	public String getName() {
		return fName;
	}

	@Override
	public String getReferenceTypeName() throws DebugException {
		return ((IJavaValue)getValue()).getReferenceTypeName();
	}

	@Override
	public boolean hasValueChanged() {
		return false;
	}

	@Override
	public boolean isPublic() {
		return false;
	}

	@Override
	public boolean isPrivate() {
		return false;
	}

	@Override
	public boolean isProtected() {
		return false;
	}

	@Override
	public boolean isPackagePrivate() {
		return false;
	}

	@Override
	public boolean isFinal() {
		return false;
	}

	@Override
	public boolean isStatic() {
		return false;
	}

	@Override
	public boolean isSynthetic() {
		return false;
	}

	public String getModelIdentifier() {
		return "oracle.eclipse.tools.weblogic.debugger";
	}

	public IDebugTarget getDebugTarget() {
		// A placeholder without a value reports no debug target.
		if (getValue() == null) {
			return null;
		}
		return ((IJavaValue)getValue()).getDebugTarget();
	}

	public ILaunch getLaunch() {
		return getValue().getLaunch();
	}

	@Override
	public void setValue(String expression) {
	}

	@Override
	public void setValue(IValue value) {
	}

	@Override
	public boolean supportsValueModification() {
		return false;
	}

	public void setJavaType(IJavaType returnJavaType) {
		this.javaType = returnJavaType;
	}

	@Override
	public boolean verifyValue(String expression) {
		return false;
	}

	@Override
	public boolean verifyValue(IValue value) {
		return false;
	}

	/**
	 * Interface requests are answered by this object itself. Linkable object values get a
	 * ClickableValue whose text and kind come from LINKABLE_VALUE_MAP.
	 */
	@Override
	public Object getAdapter(Class adapter) {

		if (IJavaVariable.class.equals(adapter) || IJavaModifiers.class.equals(adapter)) {
			return this;
		} else if (adapter.equals(IElementLabelProvider.class)) {
			return fVariableLabelProvider;
		} else 
		if (fValue instanceof JDIObjectValue) {
			if (ClickableValue.class.equals(adapter)) {
				try {
					// The type looked up here is written into javaType, replacing any type set
					// through setJavaType.
					javaType = getJavaType();
					if (javaType != null) {
						String typeName = javaType.getName();
						if (isLinkableValueType(typeName)) {
							JDIObjectValue obj = (JDIObjectValue)fValue;							
							String link = getLinkableFieldValue(obj);
							// The entry for the type name supplies the ClickableValue kind, which
							// tells it how a click on the link is handled.
							LinkableFieldProperty fieldProp = LINKABLE_VALUE_MAP.get(typeName);							
							ClickableValue val = new ClickableValue(obj.getDebugTarget(), link, fieldProp.type);												
							return val;
						}
					}
				} catch (Exception e) {}
			}	
		}		
		// Unmatched adapter classes, non-linkable types and any exception raised while building
		// the link all end up here.
		return super.getAdapter(adapter);

	}
	
	/**
	 * Matching is by exact type name, so a subclass of a mapped type is not linkable.
	 */
	public static boolean isLinkableValueType(String typeName) {
		return LINKABLE_VALUE_MAP.keySet().contains(typeName);
	}
	
	/**
	 * Reads the mapped field of obj and returns that field value's string. A field holding a
	 * JUFormDef is followed one step further, to its mFullName field. Example: for a
	 * JUFormBinding, mBindingContainerDef is read, and if it holds a JUFormDef the result is that
	 * def's mFullName text. Returns null when a field is absent or any step fails.
	 */
	public static String getLinkableFieldValue(JDIObjectValue obj) {
		try {
			String typeName = obj.getJavaType().getName();
			LinkableFieldProperty fieldProp = LINKABLE_VALUE_MAP.get(typeName);			
			IJavaFieldVariable fld = obj.getField(fieldProp.fieldName, false);
			if (fld == null) return null;			
			// A field value that is not an object value throws here, and the catch below turns
			// that into a null result.
			JDIObjectValue jdiVal = (JDIObjectValue)fld.getValue();
			String type = jdiVal.getReferenceTypeName();			
			if (type.equals("oracle.jbo.uicli.binding.JUFormDef")) {
				IJavaFieldVariable nameFld = jdiVal.getField("mFullName", true);
				if (nameFld != null) {
					String val = nameFld.getValue().getValueString();				
					return val;
				} 
				else return null;
			} else {
				String val = fld.getValue().getValueString();				
				return val;					
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof JDIPlaceholderVariable) {
			JDIPlaceholderVariable var = (JDIPlaceholderVariable) obj;
			// With a logical parent, only the name and the parent are compared. Without one, the
			// name and the value are compared, and two null values count as equal.
			if (fLogicalParent != null) {
				if (var.getName().equals(getName()) && fLogicalParent.equals(var.fLogicalParent)) {
					return true;
				} 
				return false;
			}
			IValue val1 = var.getValue();
			IValue val2 = getValue();
			boolean valueEqual = val1 != null ? val1.equals(val2) : val1 == val2;
			if (var.getName().equals(getName()) && valueEqual) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Mirrors equals: the logical parent replaces the value in the hash whenever one was
		// given.
		if (fLogicalParent != null) {
			return fLogicalParent.hashCode() + fName.hashCode(); 
		}
		return fName.hashCode() + (fValue != null ? fValue.hashCode() : 0);
	}
	
	private static String ACTIVITY_ID_TYPE = "oracle.adf.controller.internal.metadata.ActivityId";
	private static String TASKFLOW_ID_TYPE = "oracle.adf.controller.TaskFlowId";
	private static String JUAPPLICATION_TYPE = "oracle.jbo.uicli.binding.JUApplication";	
	private static String JUFORMBINDING_TYPE =  "oracle.jbo.uicli.binding.JUFormBinding";
	private static String JUFORMDEF_TYPE = "oracle.jbo.uicli.binding.JUFormDef";
	
	/**
	 * Keyed by fully qualified runtime type name. Each entry gives the field that holds the link
	 * text and the ClickableValue kind. The static block below fills it once.
	 */
	private static Map<String, LinkableFieldProperty> LINKABLE_VALUE_MAP = new HashMap<String, LinkableFieldProperty>();
	static {
		LINKABLE_VALUE_MAP.put(ACTIVITY_ID_TYPE, new LinkableFieldProperty("mLocalActivityId", ClickableValue.TYPE.WEB_RESOURCE));		
		LINKABLE_VALUE_MAP.put(TASKFLOW_ID_TYPE, new LinkableFieldProperty("mStringForm", ClickableValue.TYPE.WEB_RESOURCE));		
		LINKABLE_VALUE_MAP.put(JUAPPLICATION_TYPE, new LinkableFieldProperty("mRootAMDefName", ClickableValue.TYPE.JAVA_RESOURCE));
		LINKABLE_VALUE_MAP.put(JUFORMBINDING_TYPE, new LinkableFieldProperty("mBindingContainerDef", ClickableValue.TYPE.PAGE_DEF));	
		LINKABLE_VALUE_MAP.put(JUFORMDEF_TYPE, new LinkableFieldProperty("mName", ClickableValue.TYPE.PAGE_DEF));
	}	
	
}
