/* Stand-in for the vendor's ADF design-time library (CreatableType): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class CreatableType extends BaseElementObject {
}
