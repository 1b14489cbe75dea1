package oracle.eclipse.tools.adf.view.ui.internal;

import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;

/**
 * LabelProvider for OEPE artifacts
 */
public final class OEPEArtifactLabelProvider extends DescribableLabelProvider {
}
