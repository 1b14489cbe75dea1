/* Stand-in for the WebLogic server library (JAM MParameter): a parameter and its type. */
package com.bea.util.jam.mutable;

public class MParameter extends MAnnotatedElement {
	private String type;

	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
}
