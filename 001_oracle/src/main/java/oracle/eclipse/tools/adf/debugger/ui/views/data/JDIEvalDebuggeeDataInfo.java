/*
 * Evaluates a short expression against a suspended debuggee thread and keeps the result as this
 * node's value. The expression can be a static method call, a static field, or a method or field
 * of the parent node's value. The constructor splits the expression at the last dot before any '('
 * into a type name and a member part. evaluate() then resolves the method by name, turns literal
 * arguments into debuggee values through parseParameters, and invokes the method on the type or on
 * the parent's object. When a call returns null, its declared return type is looked up instead,
 * and loaded in the debuggee first when needed.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import com.sun.jdi.ClassNotLoadedException;
import com.sun.jdi.Method;
import com.sun.jdi.ReferenceType;
import com.sun.jdi.Type;

import java.util.List;

import oracle.eclipse.tools.adf.debugger.ui.AdfDebugUITools;
import oracle.eclipse.tools.adf.debugger.ui.AdfDebuggerUiPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.debug.core.IJavaClassType;
import org.eclipse.jdt.debug.core.IJavaDebugTarget;
import org.eclipse.jdt.debug.core.IJavaFieldVariable;
import org.eclipse.jdt.debug.core.IJavaThread;
import org.eclipse.jdt.debug.core.IJavaType;
import org.eclipse.jdt.debug.core.IJavaValue;
import org.eclipse.jdt.internal.debug.core.model.JDIClassType;
import org.eclipse.jdt.internal.debug.core.model.JDIDebugTarget;
import org.eclipse.jdt.internal.debug.core.model.JDINullValue;
import org.eclipse.jdt.internal.debug.core.model.JDIObjectValue;
import org.eclipse.jdt.internal.debug.core.model.JDIStackFrame;
import org.eclipse.jdt.internal.debug.core.model.JDIType;
import org.eclipse.jdt.internal.debug.core.model.JDIValue;

public class JDIEvalDebuggeeDataInfo extends JDIValueDebuggeeDataInfo {
	/**
	 * The constructor sets at most one of callingMethodName and inputFieldName, depending on
	 * whether the expression has a '(' after its first character.
	 */
	String expression = null;
	String callingMethodName = null;
	String inputFieldName = null;
	IJavaType inputJavaType = null;
	
	public JDIEvalDebuggeeDataInfo(JDIValueDebuggeeDataInfo parent, String expression, JDIStackFrame jdiStackFrame) {
		super(parent, null);
		// With a parent, the superclass constructor has already copied the parent's frame, so only
		// a root node takes the frame passed in here.
		if (parent == null) this.jdiStackFrame = jdiStackFrame;
		this.expression = expression;
		//fullyqualifiedclassname.method(parm)
		
		int openParenIndex = expression.indexOf('(');
		String beforeParams = expression;
		// Only the text before the first '(' is searched for a dot, so dots inside the arguments
		// never split the name. Example: "p.Q.m(a.b)" gives beforeParams "p.Q.m" and lastDotIndex
		// 3, so the type is "p.Q" and the method text is "m(a.b)".
		if (openParenIndex > 0) beforeParams = expression.substring(0, openParenIndex);
		int lastDotIndex = beforeParams.lastIndexOf('.');
		// A lastDotIndex of -1 or 0 means the expression names a member of the parent's type
		// rather than a qualified type.
		if (lastDotIndex > 0) {
			//static method or inner static class
			try {
				String inputTypeName = expression.substring(0, lastDotIndex);
				// getJavaType returns null when the type is not loaded in the debuggee or there is
				// no frame, and evaluate() then does nothing.
				inputJavaType = getJavaType(inputTypeName);
				// The method text keeps its argument list here; evaluate() parses the arguments
				// and strips them later.
				if (expression.indexOf('(') > 0) callingMethodName = expression.substring(lastDotIndex + 1);
				else inputFieldName = expression.substring(lastDotIndex + 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			//instance method of parent obj
			inputJavaType = parent.javaType;
			if (expression.indexOf('(') > 0) callingMethodName = expression;
			else inputFieldName = expression;
		}
	}
	
	/**
	 * Nothing happens unless the frame's thread is suspended, because invoking methods in the
	 * debuggee needs a suspended thread. A failure at any step is logged as a warning and is not
	 * rethrown.
	 */
	public void evaluate() {
		try {
			IJavaThread thread = (IJavaThread)jdiStackFrame.getThread();
			if (!thread.isSuspended()) return;
			if (inputJavaType != null) {
				if (callingMethodName != null) {
					IJavaValue[] parameters = null;
					int parenIndex = callingMethodName.indexOf('(');
					if (parenIndex > 0) {
						// parseParameters needs the full text with its parentheses, so it runs
						// before the field is cut down to the bare name. Afterwards the field
						// holds no '(', so a later evaluate() call passes null parameters.
						parameters = parseParameters(callingMethodName);
						callingMethodName = callingMethodName.substring(0, parenIndex);
					}
					JDIType jdiType = (JDIType)inputJavaType;
					ReferenceType clzType = (ReferenceType)jdiType.getUnderlyingType();
					List methods = clzType.methodsByName(callingMethodName);
					if (methods.size() > 0) {
						// Overloads are not told apart: the first method with the matching name
						// supplies the signature, whatever its argument count.
						Method method = (Method)methods.get(0);
						String signature = method.signature();
						// Without a parent, the call is a static call on the class type; with a
						// parent, it is an instance call on the parent's object value.
						if (parent == null) jdiValueObj = (JDIObjectValue)((IJavaClassType)inputJavaType).sendMessage(callingMethodName, signature, 
							parameters, thread);
						else {
							JDIObjectValue obj = (JDIObjectValue)parent.jdiValueObj;
							jdiValueObj = (JDIValue)obj.sendMessage(callingMethodName, signature, parameters, thread, null);
						}
						//a null result falls back to the declared return type, loading that class in the debuggee if needed
						if (!jdiValueObj.isNull()) javaType = jdiValueObj.getJavaType(); 
						else {
							try {
								// returnType() throws ClassNotLoadedException when the return
								// class has not been loaded in the debuggee, which leads to the
								// load-and-retry path below.
								Type retType = method.returnType();
								String returnTypeName = retType.name();
								javaType = getJavaType(returnTypeName);
							} catch (ClassNotLoadedException ce) {
								// A return type not yet loaded is forced to load through
								// ClassUtils.forName in the debuggee, and the call is then
								// made again.
								IJavaClassType type = (IJavaClassType)getJavaType("oracle.adf.share.common.ClassUtils");
								String className = ce.className();
								// A name given in signature form has its leading 'L' removed
								// before it is passed to forName.
								if (className.charAt(0) == 'L') className = className.substring(1);
								if (AdfDebugUITools.isDebugMode()) AdfDebuggerUiPlugin.logInfo("Explicitly loading ADF runtime class " + className, null);
								// The class name is created as a string value in the debuggee so
								// that it can be passed as the forName argument.
								IJavaValue param = jdiStackFrame.getJavaDebugTarget().newValue(className);
								IJavaValue ret = type.sendMessage("forName", "(Ljava/lang/String;)Ljava/lang/Class;", new IJavaValue[]{param}, thread);
								// After a successful load, the type is looked up again and the
								// method is called a second time, which replaces jdiValueObj.
								if (ret != null) {
									javaType = getJavaType(className);
									if (parent == null) jdiValueObj = (JDIObjectValue)((IJavaClassType)inputJavaType).sendMessage(callingMethodName, signature, parameters, thread);
									else jdiValueObj = (JDIValue)((JDIObjectValue)parent.jdiValueObj).sendMessage(callingMethodName, signature, parameters, thread, null);
									if (AdfDebugUITools.isDebugMode()) AdfDebuggerUiPlugin.logInfo("ADF runtime class loaded successfully" + className, null);
								} //if
							} //catch
						} //else 
					} //method
				} //calling method
				// With no parent a static field is read from inputJavaType; otherwise the field is
				// read from the parent's object value.
				if (inputFieldName != null && parent == null) {
					// getField gives null for a name the type does not declare, and jdiValueObj
					// then stays as it was.
					IJavaFieldVariable fieldVar = ((IJavaClassType)inputJavaType).getField(inputFieldName);
					if (fieldVar != null) jdiValueObj = (JDIValue)fieldVar.getValue();
				} else if (inputFieldName != null) {
					JDIValue jdiObjVal = parent.getJDIValue();
					if (jdiObjVal instanceof JDIObjectValue) {
						IJavaFieldVariable fieldVar = ((JDIObjectValue)jdiObjVal).getField(inputFieldName, true);
						jdiValueObj = (JDIValue)fieldVar.getValue();
					}
				}
			}
		} catch (Exception e) {
			String msg = "Error evaluating expression in ADFContext: " + expression;
			AdfDebuggerUiPlugin.getDefault().getLog().log(new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.debugger.ui", 
				msg, e));
		}
	
	}
	
	/**
	 * Converts the comma-separated text between the first '(' and the first ')' into debuggee
	 * values. Each token becomes a quoted string, the class object for "X.class", a null value, or
	 * a decimal int. It returns null when the parentheses are missing or the list is empty.
	 * Example: "m(\"a\", 3)" splits into "\"a\"" and " 3", which give the string a and the int 3.
	 */
	protected IJavaValue[] parseParameters(String methodText) {
		int openIndex = methodText.indexOf('(');
		int closeIndex = methodText.indexOf(')');
		if (openIndex > 0 && closeIndex > 0) {
			String params = methodText.substring(openIndex + 1, closeIndex);
			if (params.length() > 0) {
				String[] list = params.split(",");
				IJavaValue[] parameters = new IJavaValue[list.length];
				int index = 0;
				for (String s : list) {
					// The debug target is fetched again for each token, and newValue creates each
					// value in that target.
					IJavaDebugTarget javaTarget = (IJavaDebugTarget)jdiStackFrame.getDebugTarget();
					if (s.trim().startsWith("\"")) {
						// The first and last characters are stripped as quotes, after a trim.
						s = s.trim();
						s = s.substring(1, s.length() - 1);
						parameters[index] = javaTarget.newValue(s);
					} else {
						// A token such as "java.lang.String.class" is looked up as a loaded type
						// by the text before ".class", and that type's class object is passed.
						if (s.indexOf(".class") > 0) {
							String typeName = s.substring(0, s.indexOf(".class"));
							try {
								JDIClassType type = (JDIClassType)getJavaType(typeName.trim());
								parameters[index] = type.getClassObject();
							} catch (Exception e) {
								// A class that cannot be found stops parsing and the error
								// reaches the caller.
								e.printStackTrace();
								throw new IllegalArgumentException(typeName.trim(), e);
							}
						} else if (s.trim().equals("null")) {
							parameters[index] = new JDINullValue((JDIDebugTarget)javaTarget);
						} else {
							// Any other token must parse as an int. If it doesn't,
							// NumberFormatException reaches evaluate(), which logs it.
							Integer intVal = Integer.valueOf(s.trim());
							parameters[index] = javaTarget.newValue(intVal.intValue());
						}
					}
					index++;
				}
				return parameters;
			}
		}
		return null;
	}
}
