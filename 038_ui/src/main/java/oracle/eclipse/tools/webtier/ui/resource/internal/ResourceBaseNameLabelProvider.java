/*
 * Supplies the tree's icons and text. Sources are shown with a JDT jar image when the name ends in
 * ".jar" and a package folder image otherwise. Packages and base names get images made from
 * CommonImages descriptors. Text is the source name, the package name, or the simple base name.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;

public class ResourceBaseNameLabelProvider extends BaseLabelProvider implements ILabelProvider {

    private static final String JAR_SUFFIX = ".jar"; // NLS-1$
    
    @Override
    public Image getImage(Object element_) {
        if (element_ instanceof Source) {
            if (((Source) element_).getSourceName().endsWith(JAR_SUFFIX)) {
                return JavaUI.getSharedImages().getImage("org.eclipse.jdt.ui.jar_obj.gif"); //$NON-NLS-1$
            }
            else {
                return JavaUI.getSharedImages().getImage("org.eclipse.jdt.ui.packagefolder_obj.gif"); //$NON-NLS-1$
            }
        }
        else if (element_ instanceof Package) {
            // An image is created on each call from the package descriptor.
            return CommonImages.createImage(CommonImages.DESC_OBJECT_PACKAGE);
        }
        else if (element_ instanceof ResourceBaseName) {
            return CommonImages.createImage(CommonImages.DESC_OBJECT_FILE);
        }
        else {
            return null;
        }
    }

    @Override
    public String getText(Object element_) {
        if (element_ instanceof Source) {
            return ((Source)element_).getSourceName();
        }
        else if(element_ instanceof Package) {
            String packageName = ((Package) element_).getPackageName();
            // An empty package name belongs to a base name with no dot, so a fixed default-package
            // label is shown instead of a blank node.
            return packageName.length() == 0 ? Messages.ResourceBaseNameLabelProvider_DefaultPackage_Label : packageName;
        }
        else if(element_ instanceof ResourceBaseName) {
            // Only the simple name is shown, since the package already appears as the parent node.
            return ((ResourceBaseName)element_).getBaseName();
        }
        else {
            return null;
        }
    }
}
