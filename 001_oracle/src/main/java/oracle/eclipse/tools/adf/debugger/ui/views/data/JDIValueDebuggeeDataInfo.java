/*
 * Presents a debuggee value as a node in a DebuggeeData tree. Each node holds a JDI value, that
 * value's runtime type and the stack frame the value belongs to. getDeclaredFields builds one
 * child per field of the held object and caches the list. getChildren yields the elements of an
 * array value, or, for other objects, the elements of the array returned by calling a no-argument
 * toArray in the debuggee. Children copy their parent's frame when they are created, so a frame
 * set on the root reaches every node.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import com.sun.jdi.Method;
import com.sun.jdi.ReferenceType;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggeeDataInfo;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.jdt.debug.core.IJavaClassType;
import org.eclipse.jdt.debug.core.IJavaFieldVariable;
import org.eclipse.jdt.debug.core.IJavaThread;
import org.eclipse.jdt.debug.core.IJavaType;
import org.eclipse.jdt.debug.core.IJavaValue;
import org.eclipse.jdt.internal.debug.core.model.JDIArrayValue;
import org.eclipse.jdt.internal.debug.core.model.JDIDebugTarget;
import org.eclipse.jdt.internal.debug.core.model.JDINullValue;
import org.eclipse.jdt.internal.debug.core.model.JDIObjectValue;
import org.eclipse.jdt.internal.debug.core.model.JDIStackFrame;
import org.eclipse.jdt.internal.debug.core.model.JDIType;
import org.eclipse.jdt.internal.debug.core.model.JDIValue;

//Info object for DebuggeeData used by ADF contexts
public class JDIValueDebuggeeDataInfo extends DebuggeeDataInfo {
	JDIStackFrame jdiStackFrame = null;
	JDIValueDebuggeeDataInfo parent = null;
	JDIValue jdiValueObj = null;
	IJavaType javaType = null;
	String fieldName = null;
	List<JDIValueDebuggeeDataInfo> declaredFields = null;  // DebuggeeData objects
	
	/**
	 * A null parent leaves the value, type and frame unset and ignores val; a subclass must supply
	 * them.
	 */
	public JDIValueDebuggeeDataInfo(JDIValueDebuggeeDataInfo parent, JDIValue val) {
		super(parent);
		if (parent != null) {
			this.parent = parent;
			this.jdiStackFrame = parent.getJDIStackFrame();
			jdiValueObj = val;
			if (val != null) {
				try { 
					javaType = jdiValueObj.getJavaType();
				} catch (DebugException e) { e.printStackTrace();}
			}
		}
	}	
	
	/**
	 * Returns an empty string when no type is known or its name cannot be read.
	 */
	@Override public String getFullyQualifiedActualType() {
		if (javaType != null) {
			try {				
				return javaType.getName();
			} catch (DebugException e) { return "";}
		}
		return "";
	}
	
	@Override 	public String getActualType() { return getFullyQualifiedActualType();}
	@Override public String getDeclaredType() { return super.getDeclaredType();}
	
	public void setFieldName(String name) { fieldName = name;}
	public String getFieldName() { return fieldName;}
	
	public JDIValue getJDIValue() {return jdiValueObj;}
	
	public JDIStackFrame getJDIStackFrame() {return jdiStackFrame;}
	
	@Override 	
	public List<? extends DebuggeeData> getDeclaredFields() {
		// The list is built only once; later calls return the same list even if the debuggee value
		// has changed since then.
		if (declaredFields != null) return declaredFields;
		declaredFields = new ArrayList<JDIValueDebuggeeDataInfo>();
		try {
			if (javaType != null) {
				// The cast assumes a class type; any other type throws, and the exception is
				// caught below, leaving the list empty.
				String[] fieldNames = ((IJavaClassType)javaType).getAllFieldNames();
				for (String s : fieldNames) {
					if (jdiValueObj instanceof JDIObjectValue) {
						JDIObjectValue jdiObj = (JDIObjectValue)jdiValueObj;						
						// Fields that cannot be found on the object are skipped, so the list can
						// be shorter than fieldNames.
						IJavaFieldVariable fieldVal = jdiObj.getField(s, false);
						if (fieldVal != null) {
							IValue val = fieldVal.getValue(); 
							JDIValueDebuggeeDataInfo info = new JDIValueDebuggeeDataInfo(this,  (JDIValue)val);
							info.setFieldName(s);
							declaredFields.add(info);
						}
					}					
				}
			}
		} catch (Exception e) {e.printStackTrace();}
		return declaredFields;
	}
	
	@Override 	
	public DebuggeeData getField(String name) {		
		// Fills the cache first, then returns the first child whose field name matches, or null
		// when none does.
		getDeclaredFields();
		for (JDIValueDebuggeeDataInfo f : declaredFields) {			
			if (name.equals(f.fieldName)) return f;
		}
		return null;
	}
	@Override 		public String getShortLabel() {
		if (fieldName != null) return fieldName;
		if (jdiValueObj == null) return "";
		return jdiValueObj.toString();
	}
	@Override public String getLongLabel() {
		try {
			// "1" is returned when there is no value and when reading the value string fails.
			if (jdiValueObj == null) return "1";
			String ret = jdiValueObj.getValueString();
			return ret;
		} catch (DebugException e) { e.printStackTrace(); }
		return "1";
	}	
	
	/**
	 * getJavaTypes can return more than one type for a name, and the first one is used. Returns
	 * null when there is no frame or no loaded type has that name.
	 */
	protected IJavaType getJavaType(String typeName) throws DebugException {
		if (jdiStackFrame == null) return null;
		IJavaThread thread = (IJavaThread)jdiStackFrame.getThread();
		JDIDebugTarget jdiTarget = (JDIDebugTarget)thread.getDebugTarget();
		IJavaType[] types = jdiTarget.getJavaTypes(typeName);
		if (types == null || types.length <= 0) return null;
		IJavaType type = types[0];
		return type;
	}
	@Override
	public List<? extends DebuggeeData> getChildren() {
		List<JDIValueDebuggeeDataInfo> ret = new ArrayList<JDIValueDebuggeeDataInfo>();
		try {
			if (jdiValueObj instanceof JDIArrayValue) {
				JDIArrayValue arrayVal = (JDIArrayValue)jdiValueObj;
				for (IJavaValue v : arrayVal.getValues()) {
					JDIValueDebuggeeDataInfo c = new JDIValueDebuggeeDataInfo(this,  (JDIValue)v);
					ret.add(c);
				}
				return ret;
			}
			// Primitive values and a null value produce no children.
			if (!(jdiValueObj instanceof JDIObjectValue)) return ret;
			JDIObjectValue obj = (JDIObjectValue)jdiValueObj;
			if (obj == null || obj instanceof JDINullValue) return ret;
			IJavaThread thread = (IJavaThread)jdiStackFrame.getThread();
			JDIType jdiType = (JDIType)obj.getJavaType();
			ReferenceType clzType = (ReferenceType)jdiType.getUnderlyingType();   
			List methods = clzType.methodsByName("toArray");
			Method method = null;
			for (Object m : methods) {
				// Among the toArray overloads, only one that takes no arguments is chosen.
				if (((Method)m).argumentTypeNames().isEmpty()) { method = (Method)m; break; }
			}
			if (method != null) {
				// Only the first toArray without parameters is used, and only an array result gives children.
				IJavaValue result = obj.sendMessage(method.name(), method.signature(), new IJavaValue[0], thread, 
					true);
				// A null result or any non-array result leaves the child list empty.
				if (!(result instanceof JDIArrayValue)) return ret;
				JDIArrayValue arrayVal = (JDIArrayValue)result;
				for (IJavaValue v : arrayVal.getValues()) {
					JDIValueDebuggeeDataInfo c = new JDIValueDebuggeeDataInfo(this,  (JDIValue)v);
					ret.add(c);
				}
			}
			
		} catch (DebugException e) { e.printStackTrace();}		
		return ret;
	}
	public IJavaType getReturnJavaType() { return javaType;	}	
	public void setReturnJavaType(IJavaType type) { javaType = type; }
}
