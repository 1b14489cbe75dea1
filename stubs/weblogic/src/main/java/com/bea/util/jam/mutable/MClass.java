/* Stand-in for the WebLogic server library (JAM MClass): a class that holds its supertypes and members, filled on first use. */
package com.bea.util.jam.mutable;

import java.util.ArrayList;
import java.util.List;

import com.bea.util.jam.JClass;
import com.bea.util.jam.provider.JamClassPopulator;

public class MClass extends MMember implements JClass {
	private final String pkg;
	private JamClassPopulator populator;
	private String superclass;
	private boolean isInterface, isEnum;
	private final List<String> interfaces = new ArrayList<>();
	private final List<MField> fields = new ArrayList<>();
	private final List<MMethod> methods = new ArrayList<>();
	private final List<MConstructor> ctors = new ArrayList<>();
	private final List<MClass> inner = new ArrayList<>();

	public MClass(String pkg, String name, JamClassPopulator populator) {
		this.pkg = pkg;
		this.populator = populator;
		setSimpleName(name);
	}

	/** Lets the populator fill this class, once. */
	public void populate() {
		JamClassPopulator p = populator;
		populator = null;
		if (p != null) p.populate(this);
	}

	public String getQualifiedName() { return pkg == null || pkg.isEmpty() ? getSimpleName() : pkg + '.' + getSimpleName(); }
	/**
	 * The superclass and interfaces are the names the builder set, where JAM's JClass returns them
	 * as classes loaded through its loader.
	 */
	public String getSuperclass() { return superclass; }
	public void setSuperclass(String name) { superclass = name; }
	public List<String> getInterfaces() { return interfaces; }
	public void addInterface(String name) { interfaces.add(name); }
	public boolean isInterface() { return isInterface; }
	public void setIsInterface(boolean b) { isInterface = b; }
	public void setIsEnumType(boolean b) { isEnum = b; }
	public List<MField> getFields() { return fields; }
	public List<MMethod> getMethods() { return methods; }
	public List<MConstructor> getConstructors() { return ctors; }
	public List<MClass> getClasses() { return inner; }

	public MField addNewField() { return add(fields, new MField()); }
	public MMethod addNewMethod() { return add(methods, new MMethod()); }
	public MConstructor addNewConstructor() { return add(ctors, new MConstructor()); }

	public MClass addNewInnerClass(String name) {
		return add(inner, new MClass(getQualifiedName(), name, null));
	}

	private static <T> T add(List<T> l, T e) {
		l.add(e);
		return e;
	}
}
