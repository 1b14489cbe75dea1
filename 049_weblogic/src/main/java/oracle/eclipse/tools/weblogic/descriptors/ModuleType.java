package oracle.eclipse.tools.weblogic.descriptors;

/**
 * Kinds of modules an enterprise application descriptor may list besides Java EE modules.
 */
public enum ModuleType
{
    JMS,
    JDBC,
    INTERCEPTION,
    GAR
}
