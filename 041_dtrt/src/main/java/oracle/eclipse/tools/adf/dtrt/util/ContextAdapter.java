package oracle.eclipse.tools.adf.dtrt.util;

/**
 * A listener of executable contexts and data control providers doing nothing, to extend.
 */
public class ContextAdapter extends ExecutableContextAdapter {
}
