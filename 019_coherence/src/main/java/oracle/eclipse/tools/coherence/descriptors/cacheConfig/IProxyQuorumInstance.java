/*
 * Describes a Sapphire model element for a custom proxy quorum policy, redeclaring the inherited
 * class-name property so its value must name a class of kind CLASS assignable to
 * com.tangosol.net.ActionPolicy.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.Documentation;

/**
 * <p>
 * Use the class-name element to specify a custom proxy quorum policy.
 * </p>
 */
public interface IProxyQuorumInstance extends IInstanceBase {
    /**
     * PROP_CLASS_NAME is constructed from TYPE, so this field must stay declared above it.
     */
    ElementType TYPE = new ElementType(IProxyQuorumInstance.class);

    // *** ClassName ***

    @JavaTypeConstraint(kind = JavaTypeKind.CLASS, type = "com.tangosol.net.ActionPolicy")
    @Documentation(content = "Specifies a class that provides custom quorum policies. The class must implement the com.tangosol.net.ActionPolicy interface.")
    ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, IInstanceBase.PROP_CLASS_NAME);
}
