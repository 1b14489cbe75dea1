/*
 * Tests of the layout catalogue, loaded from XML resources under /quickstart/ through the test
 * class loader. They check the category and layout texts, the default current layout, rendering
 * with and without the theme, saving and restoring the chosen layout, and that a bad or absent
 * catalogue is refused when the provider is built.
 */
package oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IQuickPageLayoutContext.ILayoutProvider.LayoutUse;

import org.junit.jupiter.api.Test;

/**
 * The quick start layout catalogue: categories and layouts read from XML, texts from the bundle,
 * pages rendered from the layout patterns.
 */
class QuickStartLayoutProviderTest
{
    private static QuickStartLayoutProvider provider(final String name)
    {
        // The file name is resolved under "/quickstart/" on the given class loader.
        return new QuickStartLayoutProvider(QuickStartLayoutProviderTest.class.getClassLoader(), "/quickstart/" + name);
    }

    @Test
    void categoriesAndLayoutsTakeTheirTextsFromTheBundle()
    {
        final QuickStartLayoutProvider provider = provider("sample-layouts.xml");
        final List<QuickStartCategory> categories = provider.getCategories();
        assertEquals(1, categories.size());
        assertEquals("One Column Basic", categories.get(0).getDisplayText());
        final List<QuickStartLayout> layouts = categories.get(0).getLayouts();
        assertEquals("One Column (Stretched)", layouts.get(0).getName());
        assertEquals("Plain", layouts.get(1).getName());
        // A fresh provider's current layout is the first layout of the first category.
        assertSame(layouts.get(0), provider.getCurrentLayout());
    }

    @Test
    void layoutRendersItsPatternWithTheTheme()
    {
        final QuickStartLayout layout = provider("sample-layouts.xml").getCategories().get(0).getLayouts().get(0);
        assertEquals("<af:panelStretchLayout/>", layout.create());
        layout.setApplyTheme(true);
        // Turning the theme on adds the theme attribute to the rendered pattern.
        assertEquals("<af:panelStretchLayout theme=\"dark\"/>", layout.create());
    }

    @Test
    void chosenLayoutIsSavedAndRestored()
    {
        final QuickStartLayoutProvider provider = provider("sample-layouts.xml");
        provider.setCurrentLayout(provider.getCategories().get(0).getLayouts().get(1));
        // The saved string is restored into a separate provider for the same use, so the choice
        // must survive the round trip by itself.
        final String state = provider.saveState(LayoutUse.PAGE);
        final QuickStartLayoutProvider other = provider("sample-layouts.xml");
        other.restoreState(state, LayoutUse.PAGE);
        assertEquals("Plain", other.getCurrentLayout().getName());
    }

    @Test
    void layoutWithoutPatternOrMissingCatalogueIsRefused()
    {
        // Both failures surface from the constructor, so building the provider is the whole check.
        assertThrows(IllegalStateException.class, () -> provider("no-pattern-layouts.xml"));
        assertThrows(IllegalStateException.class, () -> provider("missing.xml"));
    }
}
