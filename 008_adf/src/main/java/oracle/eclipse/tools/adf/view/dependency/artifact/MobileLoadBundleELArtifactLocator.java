package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.adf.view.variables.amx.AmxBundleVariable;
import oracle.eclipse.tools.adf.view.variables.amx.XliffDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;

import org.eclipse.core.resources.IFile;

/**
 * Locates the loadBundle variable that an EL expression of a mobile file reads, e.g.
 * <code>#{viewBundle.FEATURE_NAME}</code> finds the bundle variable "viewBundle" that the file
 * loads; with a key, the key must be a trans-unit of the bundle's XLIFF file when that file is found.
 */
public class MobileLoadBundleELArtifactLocator extends MobileNamedArtifactLocator {

    private static final long serialVersionUID = 1L;

    public MobileLoadBundleELArtifactLocator(String el, IFile file) {
        super(el, file);
    }

    @Override
    protected String getType() {
        return MobileLoadBundleArtifact.TYPE;
    }

    @Override
    public IArtifact locateArtifact() {
        String el = getName();
        if (el == null) {
            return null;
        }
        el = el.trim();
        if ((el.startsWith("#{") || el.startsWith("${")) && el.endsWith("}")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            el = el.substring(2, el.length() - 1).trim();
        }
        String var = el;
        String key = null;
        int index = el.indexOf('.');
        int bracket = el.indexOf('[');
        if (bracket != -1 && (index == -1 || bracket < index)) {
            var = el.substring(0, bracket);
            key = el.substring(bracket + 1).replaceAll("[\\]'\"]", ""); //$NON-NLS-1$ //$NON-NLS-2$
        } else if (index != -1) {
            var = el.substring(0, index);
            key = el.substring(index + 1);
        }
        IArtifact bundle = locate(getFile(), var.trim());
        if (bundle instanceof MobileLoadBundleArtifact && key != null && getFile() != null) {
            IFile xliff = AmxBundleVariable.getXliffFileForBaseName(((MobileLoadBundleArtifact) bundle).getBaseName(), getFile().getProject());
            if (xliff != null && !XliffDiscoveryParticipant.XliffTransUnitsNameCache.getInstance().getTransUnitNames(xliff).contains(key.trim())) {
                return null;
            }
        }
        return bundle;
    }
}
