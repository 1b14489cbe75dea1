/* Stand-in for the WebLogic server library (JAM MMethod): a method and its return type. */
package com.bea.util.jam.mutable;

public class MMethod extends MInvokable {
	private String returnType;

	public String getReturnType() { return returnType; }
	public void setReturnType(String type) { returnType = type; }
}
