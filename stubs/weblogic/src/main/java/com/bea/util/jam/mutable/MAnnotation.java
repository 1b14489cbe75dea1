/* Stand-in for the WebLogic server library (JAM MAnnotation): an annotation that holds its values. */
package com.bea.util.jam.mutable;

import java.util.LinkedHashMap;
import java.util.Map;

import com.bea.util.jam.JClass;

public class MAnnotation {
	private final String name;
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, JClass> types = new LinkedHashMap<>();

	public MAnnotation(String name) { this.name = name; }

	public String getQualifiedName() { return name; }
	/**
	 * This stub returns the stored value itself, where JAM's getValue returns it wrapped in a
	 * JAnnotationValue.
	 */
	public Object getValue(String name) { return values.get(name); }
	public JClass getValueType(String name) { return types.get(name); }

	public void setSimpleValue(String name, Object value, JClass type) {
		values.put(name, value);
		types.put(name, type);
	}

	public MAnnotation createNestedValue(String name, String type) {
		MAnnotation a = new MAnnotation(type);
		values.put(name, a);
		return a;
	}

	public MAnnotation[] createNestedValueArray(String name, String type, int n) {
		MAnnotation[] a = new MAnnotation[n];
		for (int i = 0; i < n; i++)
			a[i] = new MAnnotation(type);
		values.put(name, a);
		return a;
	}
}
