/* Stand-in for the WebLogic server library (JClass): only what the project's callers use. */
package com.bea.util.jam;

public class JClass {
}
