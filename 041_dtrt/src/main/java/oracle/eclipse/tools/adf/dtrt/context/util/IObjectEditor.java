package oracle.eclipse.tools.adf.dtrt.context.util;

/**
 * An editor of an object, created by a context for its objects.
 */
public interface IObjectEditor {
}
