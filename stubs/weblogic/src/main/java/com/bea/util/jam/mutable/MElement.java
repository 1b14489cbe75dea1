/* Stand-in for the WebLogic server library (JAM MElement): an element of the model with a name, source artifact and position. */
package com.bea.util.jam.mutable;

public class MElement {
	private String name;
	private Object artifact;
	private MSourcePosition pos;

	public String getSimpleName() { return name; }
	public void setSimpleName(String name) { this.name = name; }
	public Object getArtifact() { return artifact; }
	public void setArtifact(Object artifact) { this.artifact = artifact; }
	public MSourcePosition getSourcePosition() { return pos; }

	public MSourcePosition createSourcePosition() { return pos = new MSourcePosition(); }
}
