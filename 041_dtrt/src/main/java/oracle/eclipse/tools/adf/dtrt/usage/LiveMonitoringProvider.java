package oracle.eclipse.tools.adf.dtrt.usage;

public class LiveMonitoringProvider {
}
