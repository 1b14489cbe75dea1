/* Stand-in for the WebLogic server library (JAM MSourcePosition): where an element is in its source. */
package com.bea.util.jam.mutable;

import java.net.URI;

public class MSourcePosition {
	private int line, column;
	private URI uri;

	public int getLine() { return line; }
	public void setLine(int line) { this.line = line; }
	public int getColumn() { return column; }
	public void setColumn(int column) { this.column = column; }
	public void setSourceURI(URI uri) { this.uri = uri; }
}
