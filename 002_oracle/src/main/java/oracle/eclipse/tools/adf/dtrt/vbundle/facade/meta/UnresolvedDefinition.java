package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

/**
 * A named definition standing for one that could not be resolved: it has a name, a full name, a
 * parent and a type, but no properties and no decorated object.
 */
public interface UnresolvedDefinition extends INamedDefinition {
}
