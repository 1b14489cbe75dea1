/* Stand-in for the WebLogic server library (MClass): only what the project's callers use. */
package com.bea.util.jam.mutable;

public class MClass {
	public Object addInterface(String a0) { return null; }
	public Object addNewConstructor() { return null; }
	public Object addNewField() { return null; }
	public MClass addNewInnerClass(String a0) { return null; }
	public Object addNewMethod() { return null; }
	public Object getArtifact() { return null; }
	public boolean isInterface() { return false; }
	public Object setArtifact(Object a0) { return null; }
	public Object setIsEnumType(boolean a0) { return null; }
	public Object setIsInterface(boolean a0) { return null; }
	public Object setModifiers(int a0) { return null; }
	public Object setSuperclass(String a0) { return null; }
}
