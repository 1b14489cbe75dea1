package oracle.eclipse.tools.application.common.services.metadata;

import org.eclipse.jst.jsf.common.metadata.Model;

/**
 * A metadata model whose traits take a version and a variant; the model gives the defaults
 * of the traits that name none.
 */
public interface Model2 extends Model
{
    IVersion getDefaultTraitVersion();

    void setDefaultTraitVersion(IVersion value);

    void unsetDefaultTraitVersion();

    boolean isSetDefaultTraitVersion();

    IVariant getDefaultTraitVariant();

    void setDefaultTraitVariant(IVariant value);

    void unsetDefaultTraitVariant();

    boolean isSetDefaultTraitVariant();
}
