/* Stand-in for the WebLogic server library (JAM MInvokable): a method or constructor with its parameters and exceptions. */
package com.bea.util.jam.mutable;

import java.util.ArrayList;
import java.util.List;

public class MInvokable extends MMember {
	private final List<MParameter> params = new ArrayList<>();
	private final List<String> exceptions = new ArrayList<>();

	public MParameter addNewParameter() {
		MParameter p = new MParameter();
		params.add(p);
		return p;
	}

	public List<MParameter> getParameters() { return params; }
	public void addException(String type) { exceptions.add(type); }
}
