/* Stand-in for the WebLogic server library (JAM MComment): the comment of an element. */
package com.bea.util.jam.mutable;

public class MComment {
	private String text;

	public String getText() { return text; }
	public void setText(String text) { this.text = text; }
}
