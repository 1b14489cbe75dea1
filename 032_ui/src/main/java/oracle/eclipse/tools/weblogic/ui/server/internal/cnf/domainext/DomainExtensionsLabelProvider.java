/*
 * Supplies labels and icons for the domain extension tree. A TemplateInfo is shown with its full
 * name and the single extension icon, and the root with a localized label and the plural
 * extensions icon. Other elements get null for both.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf.domainext;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.weblogic.server.internal.util.TemplateInfo;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;

/**
 * LabelProvider for domain extension view.
 */
public class DomainExtensionsLabelProvider extends LabelProvider {
    public DomainExtensionsLabelProvider() {
    }

    public String getText(Object element) {
        if (element instanceof TemplateInfo) {
            TemplateInfo template = (TemplateInfo)element;

            return template.getFullName();
        }
        else if (element instanceof DomainExtensionRoot) {
            return Resources.domainExtension;
        }

        return null;
    }

    public Image getImage(Object element) {
        if (element instanceof TemplateInfo) {
            return CommonImages.createImage(WlsUiPlugin.IMG_DESC_DOMAIN_EXTENSION);
        }
        else if (element instanceof DomainExtensionRoot) {
            return CommonImages.createImage(WlsUiPlugin.IMG_DESC_DOMAIN_EXTENSIONS);
        }

        return null;
    }

    /**
     * NLS fills domainExtension from a message bundle named after this label provider's fully
     * qualified class name.
     */
    private static final class Resources extends NLS {
        public static String domainExtension;

        static {
            initializeMessages(DomainExtensionsLabelProvider.class.getName(), Resources.class);
        }
    }
}
