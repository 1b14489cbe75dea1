package oracle.eclipse.tools.adf.dtrt.vbundle.manager;

/**
 * Represents a change in the OEPE element referenced by this change.
 */
public interface IElementChange
{
  
}
