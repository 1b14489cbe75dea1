/* Stand-in for the vendor's ADF model library (ControllerException): only what the project's callers use. */
package oracle.adf.controller;

public class ControllerException extends Exception {
	public ControllerException() { }
}
