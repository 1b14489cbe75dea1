/* Stand-in for the WebLogic server library (JAM MField): a field and its type. */
package com.bea.util.jam.mutable;

public class MField extends MMember {
	private String type;

	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
}
