/* Stand-in for the WebLogic server library (JAM): a member with modifiers (shared by fields, methods and constructors). */
package com.bea.util.jam.mutable;

abstract class MMember extends MAnnotatedElement {
	private int modifiers;

	public int getModifiers() { return modifiers; }
	public void setModifiers(int modifiers) { this.modifiers = modifiers; }
}
