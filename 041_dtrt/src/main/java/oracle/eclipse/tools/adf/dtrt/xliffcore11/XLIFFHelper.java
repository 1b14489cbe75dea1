package oracle.eclipse.tools.adf.dtrt.xliffcore11;

public class XLIFFHelper {
}
