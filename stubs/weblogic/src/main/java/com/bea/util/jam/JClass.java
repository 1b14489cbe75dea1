/* Stand-in for the WebLogic server library (JAM JClass): a class as the annotation model sees it. */
package com.bea.util.jam;

public interface JClass {
	String getQualifiedName();
}
