/* Stand-in for the vendor's ADF design-time library (BeanStructureService): only what the project's callers use. */
package oracle.adfdt.model;

public interface BeanStructureService {
}
