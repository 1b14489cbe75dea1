/*
 * Describes a method as a name, a return DataType and a list of parameter DataTypes, with optional
 * parameter names. It renders the method as a JDT method signature, a debug string or a display
 * label. Type names become DataType objects through an IDataTypeIntrospector when the method comes
 * from reflection, and through the project's IDatatypeProvider app service otherwise. Parameter
 * names are used in output only when their count equals the number of resolved parameter types.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.webtier.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.webtier.common.services.techextservices.IDataTypeIntrospector;

import org.eclipse.jdt.core.Signature;

public class MethodInfo {
	public MethodInfo(Project project, String methodName, String returnType, String[] paramTypes)	{
		// Resolves the types through the three-argument constructor, then replaces its placeholder
		// name with the given one.
		this(project, returnType, paramTypes);
		_name = methodName;
	}
	 
	public MethodInfo(Project project, String returnType, String[] paramTypes)	{
	  // The provider must be assigned before getDataType runs, because _introspector is still null
	  // here and getDataType falls through to the provider.
	  _dtProvider = project.getAppService( IDatatypeProvider.class );
		_retType = getDataType(returnType);
		_paramTypes =  getMethodParamTypes(paramTypes);
		_name = UNSPECIFIED_METHOD_NAME;
	}

	public MethodInfo(MethodInfo mi) {
		_name = mi.getMethodName();
		_retType = mi.getReturnedType();
		_paramTypes = mi.getParameterTypes();
		_paramNames = mi.getParamNames();
	}

	public MethodInfo(IDataTypeIntrospector introspector, Method method) {
		_name = method.getName();
		// The introspector is assigned before any getDataType call, so reflected types are
		// resolved by it; the provider stays null on this path.
		_introspector = introspector;
		_retType = getDataType(method.getReturnType().getName());
		_paramTypes = getMethodParamTypes(getParamClassNames(method.getParameterTypes()));
	}
	
	private String[] getParamClassNames(Class<?>[] parameterTypes) {
		String[] paramTypeNames = new String[parameterTypes.length];
		for (int i = 0; i < parameterTypes.length; i++) {
			paramTypeNames[i] = parameterTypes[i].getName();
		}
		return paramTypeNames;
	}

	private DataType getDataType(String typeName) {
		// Both branches pass a null context, and the result may be null for a type name that
		// cannot be resolved.
		if (_introspector != null)
			return _introspector.introspect(typeName, null);
		else
	  	return _dtProvider.getDataType( typeName, null );	
	}

	private List<DataType> getMethodParamTypes(String[] paramTypes) {
		List<DataType> ret = new ArrayList<DataType>();
		for (String param : paramTypes) {
			DataType dt = getDataType(param);
			// Types that cannot be resolved are dropped, so the list can be shorter than the
			// input: three names with one unknown give two entries, and set parameter names then
			// no longer line up.
			if (dt != null)
				ret.add(dt);
		}
		return ret;
	}

	public String getMethodName() {
		// Even after setMethodName(null), callers get the placeholder name and never null.
		return _name != null ? _name : UNSPECIFIED_METHOD_NAME;
	}

	public void setMethodName(String name) {
		_name = name;
	}
	
	public DataType getReturnedType() {
		return _retType;
	}
	
	public List<DataType> getParameterTypes() {
		return _paramTypes;
	}

	public void setParameterNames(List<String> names) {
		// This is checked only when assertions are enabled; a list of the wrong size is kept
		// anyway and then ignored by toString and getLabel.
		assert(names == null || names.size() == getParameterTypes().size());
		_paramNames = names;
	}

	public List<String> getParamNames() {
		return _paramNames;
	}
	
	public String getDisplaySignature(boolean fullParamTypes) {
		StringBuffer buffer = new StringBuffer();
		
		return buffer.toString();
	}
	
	/**
	 * For example, a return type named int and one parameter named java.lang.String give
	 * (Ljava.lang.String;)I.
	 */
	public String getSignature() {
		String returnType = null;
		if (_retType != null) {
			returnType = safeGetSignature(_retType);
		} else {
			// A missing return type is written as V, the JDT signature code for void.
			returnType = "V";
		}
		List<String> argTypes = new ArrayList<String>();
		for (DataType argType : _paramTypes)
			argTypes.add(safeGetSignature(argType));
		return Signature.createMethodSignature(argTypes.toArray(new String[0]), returnType);
	}
	
	private String safeGetSignature(DataType dataType) {
		String returnType = dataType.getName();
		// A name that starts with an array marker '[' is taken as an existing signature and kept
		// as it is; any other name is converted as a resolved type name.
		if (Signature.getArrayCount(returnType) == 0)
			returnType = Signature.createTypeSignature(dataType.getName(), true);
		return returnType;
	}

	public String toString() {
		// Reads _retType directly, so a return type must be present here, unlike in getSignature;
		// the output looks like "int foo(java.lang.String p0)".
		StringBuffer buf = new StringBuffer(_retType.getName());
		buf.append(" ").append(_name).append("(");
		int i = 0;
		for (DataType pType : _paramTypes) {
			String pname = pType.getName();
			buf.append(pname).append(" ");
			// Real names are used only when the counts match; otherwise placeholders follow the
			// index, so two unnamed parameters print as p0 and p1.
			if (_paramNames != null && _paramNames.size() == _paramTypes.size())
				buf.append(_paramNames.get(i));
			else
				buf.append("p").append(i);
			if ( i < _paramTypes.size() - 1)
				buf.append(",");
			i++;
		}
		// Replacing the empty range at the end is the same as appending the closing parenthesis.
		buf.replace(buf.length(),buf.length(), ")");
		return buf.toString();
	}
	
	public String getLabel() {
		// Same layout as toString, but with the display names from getDisplayName(true).
		StringBuffer buf = new StringBuffer(_retType.getDisplayName(true));
		buf.append(" ").append(_name).append("(");
		int i = 0;
		for (DataType pType : _paramTypes) {
			String pname = pType.getDisplayName(true);
			buf.append(pname).append(" ");
			if (_paramNames != null && _paramNames.size() == _paramTypes.size())
				buf.append(_paramNames.get(i));
			else
				buf.append("p").append(i);
			if ( i < _paramTypes.size() - 1)
				buf.append(",");
			i++;
		}
		buf.replace(buf.length(),buf.length(), ")");
		return buf.toString();		
	}

	private String _name;
	private DataType _retType;
	private List<DataType> _paramTypes;
	private List<String> _paramNames;
	private IDataTypeIntrospector _introspector;
	private IDatatypeProvider _dtProvider;
	
  /**
   * Name used when no method name was given.
   */
  public static final String UNSPECIFIED_METHOD_NAME = "_unspec_"; //$NON-NLS-1$	
}
