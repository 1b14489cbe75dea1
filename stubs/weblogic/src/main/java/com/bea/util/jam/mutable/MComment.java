/* Stand-in for the WebLogic server library (MComment): only what the project's callers use. */
package com.bea.util.jam.mutable;

public class MComment {
	public Object setText(String a0) { return null; }
}
