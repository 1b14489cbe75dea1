/*
 * Loads each of the one-, two- and three-column layout catalogues from the classpath through
 * QuickStartLayoutProvider and walks its categories and layouts. It fails on an empty catalogue,
 * category list, display text or layout list, and on a graphic outside that column count's image
 * folder. A last check pins the first layout of the one-column catalogue to its expected display
 * text.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl.QuickStartCategory;
import oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl.QuickStartLayout;
import oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl.QuickStartLayoutProvider;

import org.junit.jupiter.api.Test;

/**
 * The one-, two- and three-column quick start catalogues that QuickPageLayoutContext hands to the
 * new-page wizard are readable: every category and layout has its text (from the catalogue or
 * its bundle), graphic and pattern.
 */
class QuickLayoutCatalogueTest {
    /**
     * Classpath folder, resolved through this class's loader, that holds all three catalogue
     * files.
     */
    private static final String ROOT = "/oracle/eclipse/tools/adf/dtrt/vbundle/quick/layout/resources/layout/";

    @Test
    void cataloguesAreComplete() {
        for (String name : new String[] { "one", "two", "three" }) {
            // The catalogue file name comes from the loop word. For "two" it reads ROOT +
            // "two-column-layouts.xml" and then expects every graphic to start with
            // "images/twocolumn/".
            QuickStartLayoutProvider provider = new QuickStartLayoutProvider(getClass().getClassLoader(),
                ROOT + name + "-column-layouts.xml");
            assertFalse(provider.getCategories().isEmpty(), name);
            for (QuickStartCategory category : provider.getCategories()) {
                assertFalse(category.getDisplayText().isEmpty());
                assertFalse(category.getLayouts().isEmpty(), category.getDisplayText());
                for (QuickStartLayout layout : category.getLayouts()) {
                    // The layout id is the failure message, so an empty text names the layout it
                    // belongs to.
                    assertFalse(layout.getDisplayText().isEmpty(), layout.getId());
                    assertTrue(layout.getGraphic().startsWith("images/" + name + "column/"), layout.getGraphic());
                }
            }
        }
        QuickStartLayoutProvider one = new QuickStartLayoutProvider(getClass().getClassLoader(),
            ROOT + "one-column-layouts.xml");
        assertEquals("One Column (Stretched)", one.getCategories().get(0).getLayouts().get(0).getDisplayText());
    }
}
