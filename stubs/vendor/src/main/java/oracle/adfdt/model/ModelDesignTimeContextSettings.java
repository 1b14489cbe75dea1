/* Stand-in for the vendor's ADF design-time library (ModelDesignTimeContextSettings): only what the project's callers use. */
package oracle.adfdt.model;

public class ModelDesignTimeContextSettings {
}
