/*
 * Shows the all-properties section through OEPEAttributePropertySourceProvider, which wraps each
 * element's attributes in an OEPEAttributePropertySource.
 */
package oracle.eclipse.tools.xml.edit.ui.propertypage;

import org.eclipse.jst.pagedesigner.properties.AllPropertySection;
import org.eclipse.ui.views.properties.tabbed.ISection;

public class OEPEAllPropertySection  extends AllPropertySection implements
        ISection {


    public OEPEAllPropertySection() {
        setPropertySourceProvider(new OEPEAttributePropertySourceProvider());
    }

}
