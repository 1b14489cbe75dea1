/* Stand-in for the WebLogic server library (MAnnotation): only what the project's callers use. */
package com.bea.util.jam.mutable;

import com.bea.util.jam.JClass;

public class MAnnotation {
	public MAnnotation createNestedValue(String a0, String a1) { return null; }
	public MAnnotation[] createNestedValueArray(String a0, String a1, int a2) { return new MAnnotation[0]; }
	public String getQualifiedName() { return null; }
	public Object getValue(String a0) { return null; }
	public Object setSimpleValue(String a0, Object a1, JClass a2) { return null; }
}
