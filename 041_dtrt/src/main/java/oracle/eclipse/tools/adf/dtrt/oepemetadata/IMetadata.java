package oracle.eclipse.tools.adf.dtrt.oepemetadata;

public interface IMetadata {
}
