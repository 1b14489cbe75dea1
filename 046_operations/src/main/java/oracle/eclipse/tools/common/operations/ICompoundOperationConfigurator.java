package oracle.eclipse.tools.common.operations;

/**
 * Adjusts a compound operation before it runs (adds, removes or replaces steps).
 */
public interface ICompoundOperationConfigurator
{
    ICompoundOperation configure( ICompoundOperation operation );
}
