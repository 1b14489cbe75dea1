/*
 * Decorates an EMF structural feature with a label looked up from the edit plugin's resources,
 * using a key computed from the feature and its containing class. When the lookup gives null, the
 * label shows the feature itself after an unknown-feature marker. Equality and hashing use the
 * base decorator helpers, so the two stay consistent.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescribableDecorator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.provider.AdfbindEditPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Wraps an EStructuralFeature in a describable decorator labelled from the edit plugin resources.
 */
public class DescribableEStructuralFeature extends BaseDescribableDecorator<EStructuralFeature> {

  public DescribableEStructuralFeature(EStructuralFeature feature) {
    super(feature);
    String featureString =
        AdfbindEditPlugin.INSTANCE
            .getString(DTRTvCommonUtil.computeFeatureKey(feature, feature.getEContainingClass()), true);
    setLabel(featureString != null ? featureString : "**unknown feature: " + feature);
  }

  @Override
  public int hashCode() {
    return baseDecoratorHashCode();
  }

  @Override
  public boolean equals(Object obj) {
    return baseDecoratorEquals(obj);
  }
}
