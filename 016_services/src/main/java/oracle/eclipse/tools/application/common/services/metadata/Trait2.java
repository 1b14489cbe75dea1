package oracle.eclipse.tools.application.common.services.metadata;

import org.eclipse.jst.jsf.common.metadata.Trait;

/**
 * A trait that holds for one version and variant of its tag library.
 */
public interface Trait2 extends Trait
{
    IVersion getVersion();

    void setVersion(IVersion value);

    IVariant getVariant();

    void setVariant(IVariant value);
}
