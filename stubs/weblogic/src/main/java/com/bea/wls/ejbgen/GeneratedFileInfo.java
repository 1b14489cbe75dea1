/* Stand-in for the WebLogic server library (GeneratedFileInfo): the class EJBGen ran on and what it reported. */
package com.bea.wls.ejbgen;

import java.util.HashMap;
import java.util.Map;

import com.bea.util.jam.JClass;

public class GeneratedFileInfo {
	private final JClass source;
	private final Map<Object, Object> result = new HashMap<>();

	public GeneratedFileInfo(JClass source) { this.source = source; }
	public JClass getSource() { return source; }
	public Map<Object, Object> getResultMap() { return result; }
}
