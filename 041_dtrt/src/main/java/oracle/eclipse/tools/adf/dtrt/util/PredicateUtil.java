package oracle.eclipse.tools.adf.dtrt.util;

public class PredicateUtil {
}
