/*
 * Builds form sections whose title is a Hyperlink rather than a plain label, styled with one
 * shared font and the toolkit's colors. createSection is the factory: it makes sure the shared
 * font exists, constructs the section, adapts it to the toolkit and applies toggle and title bar
 * colors. The constructor replaces the inherited title label, and getTextLabel hands it back typed
 * as a Hyperlink.
 */
package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.Section;

/**
 * A simpler subclass of Section, replacing any title or description labels with just a Hyperlink
 */
class CustomSection extends Section {
  private static Font sectionFont;

  public static CustomSection createSection(FormToolkit tk, Composite parent,
                                            boolean useHyperLink, int style) {
    // The font is shared by every section and rebuilt only when missing or disposed; it is copied
    // from a throwaway section made by the toolkit, so it matches the toolkit's normal section
    // font, and the throwaway is then disposed.
    if (sectionFont == null || sectionFont.isDisposed()) {
      Section dummySection = tk.createSection(parent, 0);
      Font dummyFont = dummySection.getFont();
      FontData data[] = dummyFont.getFontData();
      sectionFont = new Font(dummyFont.getDevice(), data);
      dummySection.dispose();
    }
    // The toolkit's orientation bits are ORed into the caller's style.
    int style2 = style | tk.getOrientation();
    CustomSection result = new CustomSection(parent, useHyperLink, style2);
    // use the parent's menu
    result.setMenu(parent.getMenu());
    tk.adapt(result, true, true);
    // The toggle is null unless the style asks for one, so it is colored only when present.
    if (result.toggle != null) {
      result.toggle.setHoverDecorationColor(tk.getColors()
          .getColor(IFormColors.TB_TOGGLE_HOVER));
      result.toggle.setDecorationColor(tk.getColors()
          .getColor(IFormColors.TB_TOGGLE));
    }
    // set the font explicitly
    result.setFont(sectionFont);
    // title bar colors are only needed when a title bar is shown
    if ((style & Section.TITLE_BAR) != 0 || (style & Section.SHORT_TITLE_BAR) != 0) {
      tk.getColors().initializeSectionToolBarColors();
      result.setTitleBarBackground(tk.getColors().getColor(IFormColors.TB_BG));
      result.setTitleBarBorderColor(tk.getColors().getColor(IFormColors.TB_BORDER));
    }
    // The foreground is set even when there is no title bar.
    result.setTitleBarForeground(tk.getColors().getColor(IFormColors.TB_TOGGLE));
    return result;
  }

  public CustomSection(Composite parent, boolean useHyperLink, int style) {
    super(parent, style);
    Hyperlink textHyperlink = new Hyperlink(this, SWT.WRAP);
    if (useHyperLink) {
      textHyperlink.addHyperlinkListener(new HyperlinkAdapter() {
        public void linkEntered(HyperlinkEvent e) {
          Hyperlink link = (Hyperlink)e.widget;
          link.setUnderlined(true);
        }

        public void linkExited(HyperlinkEvent e) {
          Hyperlink link = (Hyperlink)e.widget;
          link.setUnderlined(false);
        }
      });
    } else { // No hyperlink
      // A null cursor gives the default pointer, so a title that does not act as a link does not
      // look clickable.
      textHyperlink.setCursor(null);
    }
    // The inherited textLabel field now holds the hyperlink, so the superclass lays it out as the
    // title.
    textLabel = textHyperlink; // replace default label
  }
  
  public Hyperlink getTextLabel() {
    // The cast holds because the constructor stores a Hyperlink in textLabel.
    return (Hyperlink)this.textLabel;  
  }
  
}
