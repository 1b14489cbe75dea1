/*
 * Supplies an IHyperlinkProvider adapter for a converter reference whose target artifact has no
 * location, or whose location has no range, and that provider reports no hyperlinks. For any other
 * object or adapter type, and for a converter reference whose location does have a range,
 * getAdapter returns null, so this factory contributes nothing.
 */
package oracle.eclipse.tools.webtier.jsf.ui.hyperlink;

import java.util.Collections;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.ui.hyperlink.IHyperlinkProvider;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ConverterArtifactRef;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.hyperlink.IHyperlink;

/**
 * Factory to disable hyperlinking behavior on converter references in Webtier Tools Dependency Editor.
 *
 */
public class ConverterReferenceAdapterFactory implements IAdapterFactory {

    /**
     * The target location is read before the adapter type is checked, so it is fetched whatever
     * type is requested.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public Object getAdapter(Object adaptableObject, Class adapterType) {
        Object result = null;
        if (adaptableObject instanceof ConverterArtifactRef) {
            final ConverterArtifactRef converterRef = (ConverterArtifactRef)adaptableObject;
            final ResourceLocation location = converterRef.getTargetArtifact().getLocation();
            if (IHyperlinkProvider.class.isAssignableFrom(adapterType)) {
                if (location == null || location.getRange() == null) {
                    // Collections.EMPTY_SET is a raw set, which the unchecked suppression on this
                    // method covers when it is returned as Set<IHyperlink>.
                    result = new IHyperlinkProvider() {
                        public Set<IHyperlink> getHyperlinks(IRegion region) {
                            // disable hyperlink on converter-for-class and converter-id artifacts
                            return Collections.EMPTY_SET;
                        }
                    };
                }
            }
        }
        return result;
    }

    @SuppressWarnings("rawtypes")
    public Class[] getAdapterList() {
        return new Class[] { IHyperlinkProvider.class };
    }
}
