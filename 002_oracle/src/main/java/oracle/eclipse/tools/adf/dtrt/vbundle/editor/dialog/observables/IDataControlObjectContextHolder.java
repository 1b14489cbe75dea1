package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables;

/**
 * Holds the context in which the data control objects of an observable are looked up.
 */
public interface IDataControlObjectContextHolder {
    /**
     * Marks the constructors that are given no such context.
     */
    final class Unused {
        private Unused() {
        }
    }
}
