/* Stand-in for the WebLogic server library (MAnnotatedElement): only what the project's callers use. */
package com.bea.util.jam.mutable;

public class MAnnotatedElement {
	public MComment createComment() { return null; }
	public MAnnotation findOrCreateAnnotation(String a0) { return null; }
}
