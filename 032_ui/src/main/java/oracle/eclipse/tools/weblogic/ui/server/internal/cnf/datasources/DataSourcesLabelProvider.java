/*
 * Supplies labels and icons for the data sources tree. A DataSourceRoot is shown with the
 * localized text "Data Sources" and a DataSource with its own name. Both use the database image,
 * and any other element gets null for both text and image.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf.datasources;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.weblogic.server.datasource.DataSource;
import oracle.eclipse.tools.weblogic.server.datasource.DataSourceRoot;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.sapphire.LocalizableText;
import org.eclipse.sapphire.Text;
import org.eclipse.swt.graphics.Image;

/**
 * DataSourcesLabelProvider. Provides the label and corresponding icon for DataSourceRoot and its children.
 */
public class DataSourcesLabelProvider extends LabelProvider {

    /**
     * Default text for the localizable field; LocalizableText.init in the static block binds it
     * before any label is requested.
     */
    @Text ("Data Sources")
    private static LocalizableText dataSources;

    static {
        LocalizableText.init ( DataSourcesLabelProvider.class );
    }

    public DataSourcesLabelProvider() {
    }

    public String getText(Object element) {
        if (element instanceof DataSourceRoot) {
            return dataSources.text();
        }
        else if (element instanceof DataSource) {
            DataSource ds = (DataSource)element;
            String name = ds.getName();

            return name;
        }

        return null;
    }

    public Image getImage(Object element) {
        if (element instanceof DataSourceRoot) {
            // Both node kinds share one image descriptor; CommonImages.createImage is called on
            // every request.
            return CommonImages.createImage(WlsUiPlugin.IMG_DESC_DATABASE);
        }
        else if (element instanceof DataSource) {
            return CommonImages.createImage(WlsUiPlugin.IMG_DESC_DATABASE);
        }

        return null;
    }
}
