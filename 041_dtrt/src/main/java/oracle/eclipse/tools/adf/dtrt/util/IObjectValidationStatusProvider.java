package oracle.eclipse.tools.adf.dtrt.util;

public interface IObjectValidationStatusProvider {
}
