/*
 * Represents a top-level managed bean: its parent is null, so its EL is ${name}. It holds a scope,
 * class name and Java file path, which stay null until their setters are called.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.application.common.services.variables.Variable;

import org.eclipse.core.runtime.IPath;

/**
 * A managed bean given by its name, scope, class and Java file.
 */
public class ManagedBeanImpl extends ManagedBeanObjectImpl implements IManagedBean {

	private Variable.SCOPE scope;
	private String className;
	private IPath javaFilePath;

	/**
	 * The name serves both as the decorated object and as the label.
	 */
	public ManagedBeanImpl(String name) {
		this(name, name);
	}

	public ManagedBeanImpl(Object decoratedObject, String name) {
		super(null, decoratedObject, name);
	}

	@Override
	public Variable.SCOPE getScope() {
		return this.scope;
	}

	public void setScope(Variable.SCOPE scope) {
		this.scope = scope;
	}

	@Override
	public String getClassName() {
		return this.className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	@Override
	public IPath getJavaFilePath() {
		return this.javaFilePath;
	}

	public void setJavaFilePath(IPath javaFilePath) {
		this.javaFilePath = javaFilePath;
	}
}
