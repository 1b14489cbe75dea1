package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.ui.forms.widgets.FormText;

/**
 * A stream for generating HTML for a {@link FormText} widget. A
 * FormTextHTMLGenerator uses a {@link StringBuilder} for constructing HTML
 * text. It is not thread-safe.
 * 
 * When text shortening is enabled, a {@link GC} of the FormText is created on
 * first use to calculate text extents. It is disposed when {@link #flush()} is
 * called.
 */
public abstract class FormTextHTMLGenerator {

	/**
	 * Key under which the FormText holds the list of link objects that decodeHRef reads.
	 */
	private static final String LINKED_OBJECTS = "LinkedObjects"; //$NON-NLS-1$
	/**
	 * Prefix for both image keys and link hrefs, followed by a number. Images and links are
	 * numbered independently, so "FTImg_0" can name an image and a link at once.
	 */
	private static final String KEY_PREFIX = "FTImg_"; //$NON-NLS-1$
	private static final String ELLIPSIS = "..."; //$NON-NLS-1$
	/**
	 * Shared listener that releases the link objects of a disposed FormText.
	 */
	private static final DisposeListener LINKED_OBJECTS_RELEASER = new DisposeListener() {

		@Override
		public void widgetDisposed(DisposeEvent e) {
			e.widget.setData(LINKED_OBJECTS, null);
		}
	};

	private int imageCounter;
	private List<Object> objects;
	private FormText formText;

	/**
	 * An HTML text generator.
	 * 
	 * The method {@link #addText(String)} should only be called once.
	 */
	public static final class HTMLText extends FormTextHTMLGenerator {

		/**
		 * Constructor that sets the FormText.
		 * 
		 * @param formText
		 *            The FormText.It may not be null or disposed.
		 */
		public HTMLText(FormText formText) {
			super(formText);
			// Markup is emitted from the start, so tags are always parsed.
			this.parseTags = true;
			sb.append("<form><p>"); //$NON-NLS-1$
		}

		public boolean addText(String text) {
			sb.append(adjustText(text, true, true));
			return true;
		}

		/**
		 * Adds text that is already markup, as it is.
		 */
		public boolean addEncodedText(String text) {
			sb.append(text);
			return true;
		}

		@Override
		protected void closeHTML() {
			sb.append("</p></form>"); //$NON-NLS-1$
		}

	}

	/**
	 * An HTML unordered list text generator.
	 * 
	 * The method {@link #addText(String)} can be called many times.
	 */
	public static final class HTMLUnorderedList extends FormTextHTMLGenerator {

		private int liCounter;
		private String bulletSymbol;
		private int bulletIndent;

		/**
		 * Constructor that sets the FormText.
		 * 
		 * @param formText
		 *            The FormText.It may not be null or disposed.
		 */
		public HTMLUnorderedList(FormText formText) {
			super(formText);
			this.parseTags = true;
			sb.append("<ul>"); //$NON-NLS-1$
			// A new list defaults to the white bullet with an indent of 5.
			setUseBullet(true);
		}

		/**
		 * Set the bullet symbol for the unordered list element.
		 * 
		 * @param bulletSymbol
		 *            The bullet. It may be null.
		 */
		public void setBulletSymbol(String bulletSymbol) {
			this.bulletSymbol = bulletSymbol;
		}

		/**
		 * Returns the bullet symbol for the unordered list element.
		 * 
		 * @return The bullet symbol. It may be null.
		 */
		public String getBulletSymbol() {
			return this.bulletSymbol;
		}

		/**
		 * Sets the bullet indent for the unordered list element.
		 * 
		 * @param bulletIndent
		 *            The bullet indent which must be greater than 0 to be used.
		 */
		public void setBulletIndent(int bulletIndent) {
			this.bulletIndent = bulletIndent;
		}

		/**
		 * Returns the bullet indent for the unordered list element.
		 * 
		 * @return The bullet indent which must be greater than 0 to be used.
		 */
		public int getBulletIndent() {
			return this.bulletIndent;
		}

		/**
		 * A convenience method for setting the bullet symbol and indent if a
		 * white bullet is wanted.
		 * 
		 * @param whiteBullet
		 *            True for a white bullet symbol.
		 */
		public void setUseBullet(boolean whiteBullet) {
			if (whiteBullet) {
				this.bulletSymbol = DTRTUtil.getBulletSymbol();
				this.bulletIndent = 5;
			} else {
				this.bulletSymbol = null;
				this.bulletIndent = 0;
			}
		}

		public boolean isUseBullet() {
			// A bullet symbol set by hand to anything other than the default reports false.
			return DTRTUtil.getBulletSymbol().equals(bulletSymbol);
		}

		public boolean addText(String text) {
			sb.append('\n').append(adjustText(text, true, true));
			return true;
		}

		/**
		 * Adds text that is already markup, as it is.
		 */
		public boolean addEncodedText(String text) {
			sb.append('\n').append(text);
			return true;
		}

		/**
		 * Adds a list item with an image and a link or plain text.
		 * 
		 * @param image
		 *            The image. It may be null.
		 * @param object
		 *            The object of the link. It may be null.
		 * @param text
		 *            The text of the item.
		 * @return True if anything was added to the list item.
		 */
		public boolean addLI(Image image, Object object, String text) {
			return addLI((String) null, image, object, text, null, null);
		}

		/**
		 * Adds a list item.
		 * 
		 * @param textPrefix
		 *            The textPrefix may be null and plain text added only when
		 *            it has length.
		 * @param image
		 *            The image. It may be null.
		 * @param object
		 *            The object may be null and not have a HREF when it is
		 *            null.
		 * @param linkText
		 *            The linkText is added as a link when there is an object
		 *            and as plain text when there isn't.
		 * @param linkToolTipText
		 *            The linkToolTipText may be null.
		 * @param textSuffix
		 *            The textSuffix may be null and is added only when it has
		 *            length.
		 * @return True if anything was added to the list item.
		 */
		public boolean addLI(String textPrefix, Image image, Object object, String linkText, String linkToolTipText,
				String textSuffix) {
			boolean retVal = false;
			sb.append("\n<li"); //$NON-NLS-1$
			if (getBulletIndent() > 0) {
				sb.append(" indent=\"").append(getBulletIndent()).append('"'); //$NON-NLS-1$
			}
			if (getBulletSymbol() != null) {
				sb.append(" style=\"text\" value=\"").append(getBulletSymbol()).append('"'); //$NON-NLS-1$
				sb.append("> "); //$NON-NLS-1$
			} else {
				sb.append('>');
			}
			// estimatedText collects every piece of the item, joined by '-'. This lets shortening
			// measure the whole line instead of each piece alone. For example, prefix "a" and link
			// "bc" give "-a-bc".
			this.estimatedText = ""; //$NON-NLS-1$
			if (!DTRTUtil.isEmpty(textPrefix)) {
				this.estimatedText += '-' + textPrefix;
				sb.append('\n').append(adjustText(textPrefix, false, true));
				retVal = true;
			}
			if (image != null) {
				retVal |= addImage(image);
			}
			this.estimatedText += '-' + linkText;
			// A link needs an object and non-null text, even empty text. Without an object, the
			// text is added as plain text only when non-empty.
			if (object != null && linkText != null) {
				retVal |= addObjectLink(linkText, linkToolTipText, object);
			} else if (!DTRTUtil.isEmpty(linkText)) {
				retVal |= addText(linkText);
			}
			if (!DTRTUtil.isEmpty(textSuffix)) {
				this.estimatedText += '-' + textSuffix;
				retVal |= addText(textSuffix);
			}
			// Cleared so later calls outside a list item measure only their own text.
			this.estimatedText = null;
			sb.append("</li>"); //$NON-NLS-1$
			// An empty <li> is still written, but only items that added something are counted.
			if (retVal) {
				liCounter++;
			}
			return retVal;
		}

		/**
		 * Number of list items.
		 * 
		 * @return The Number of list items.
		 */
		public int liCounter() {
			return this.liCounter;
		}

		@Override
		protected void closeHTML() {
			sb.append("\n</ul>"); //$NON-NLS-1$
		}

	}

	/**
	 * Returns the object held by this FormText for the given href, if any. If
	 * this FormText does not contain an object of the given href, then null is
	 * returned. In addition, if the given href is not a {@link String} or the
	 * FormText is disposed, null is returned.
	 * 
	 * @param formText
	 *            The FormText. It may be null or disposed.
	 * @param href
	 *            The href. It may be null.
	 * @return The object. It may be null.
	 */
	public static Object decodeHRef(FormText formText, Object href) {
		if (DTRTUIUtil.isNotDisposed(formText) && (href instanceof String)) {
			Object data = formText.getData(LINKED_OBJECTS);
			if (data instanceof List<?>) {
				@SuppressWarnings("unchecked")
				List<Object> objects = (List<Object>) data;
				String key = (String) href;
				if (key.startsWith(KEY_PREFIX)) {
					try {
						// The number after the prefix is the index into the list flush stored. A
						// non-number or out-of-range index is logged and yields null.
						int index = Integer.parseInt(key.substring(KEY_PREFIX.length()));
						return objects.get(index);
					} catch (Exception e) {
						DTRTUIBundle.log(e);
					}
				}
			}
		}
		return null;
	}

	protected StringBuilder sb = new StringBuilder();
	protected boolean parseTags;
	private boolean encodeText = true;
	private boolean shortenText = false;

	protected String estimatedText;
	private GC formTextGC;
	private int formTextMaxTextWidth = -1;
	private int ellipsisWidth = -1;

	/**
	 * Constructor that sets the FormText.
	 * 
	 * @param formText
	 *            The FormText. It may not be null or disposed.
	 */
	private FormTextHTMLGenerator(FormText formText) {
		if (formText == null) {
			throw new IllegalArgumentException("FormText cannot be null"); //$NON-NLS-1$
		}
		if (formText.isDisposed()) {
			throw new IllegalArgumentException("FormText cannot be disposed"); //$NON-NLS-1$
		}
		this.formText = formText;
		// Drops any list left by an earlier generator on the same widget. Until flush, decodeHRef
		// returns null for it.
		this.formText.setData(LINKED_OBJECTS, null);
	}

	/**
	 * Sets whether text should be encoded.
	 * 
	 * @param encodeText
	 *            True to encode text.
	 */
	public final void setEncodeText(boolean encodeText) {
		this.encodeText = encodeText;
	}

	/**
	 * Returns whether text will be encoded.
	 * 
	 * @return The default value is true.
	 */
	public final boolean isEncodeText() {
		return this.encodeText;
	}

	/**
	 * Sets whether text should be shortened.
	 * 
	 * @param shortenText
	 *            True to shorten text.
	 */
	public void setShortenText(boolean shortenText) {
		this.shortenText = shortenText;
	}

	/**
	 * Returns whether text will be shortened.
	 * 
	 * @return The default value is false.
	 */
	public boolean isShortenText() {
		return shortenText;
	}

	/**
	 * Encodes text.
	 * 
	 * @param text
	 *            The text to encode. It may be null. The following characters
	 *            are replaced by their HTML counterpart entities:
	 *            ampersand(&amp;), less than(&lt;), greater than(&gt;),
	 *            double quote(&quot;), and apostrophe(&apos;).
	 * @return The encoded text. It may be null if text is null and have a
	 *         length greater than or equal to the text's.
	 */
	public String encode(String text) {
		if (!DTRTUtil.isEmpty(text)) {
			text = text.replace("&", "&amp;"); //$NON-NLS-1$ //$NON-NLS-2$
			text = text.replace("<", "&lt;"); //$NON-NLS-1$ //$NON-NLS-2$
			text = text.replace(">", "&gt;"); //$NON-NLS-1$ //$NON-NLS-2$
			text = text.replace("\"", "&quot;"); //$NON-NLS-1$ //$NON-NLS-2$
			text = text.replace("'", "&apos;"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return text;
	}

	final String adjustText(String text, boolean shorten, boolean encode) {
		if (shorten && isShortenText()) {
			text = shortenText(text);
		}
		// Shortening runs before encoding, so the cut never splits an entity such as "&amp;".
		return encode && isEncodeText() ? encode(text) : text;
	}

	private String shortenText(String text) {
		// Any failure while measuring leaves the text as it was.
		try {
			if (formTextGC == null) {
				// The GC is created lazily on the first shortened text and disposed in flush.
				formTextGC = new GC(formText);
				formTextGC.setFont(formText.getFont());
				Rectangle area = formText.getClientArea();
				// Before layout the client area may have zero width; the parent's preferred width
				// stands in for it.
				if (area.width == 0) {
					area.width = formText.getParent().computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
				}
				int width = area.width - formText.marginWidth - formText.marginWidth;
				// Text may take 80% of the width inside the margins. For example, width 500 with
				// margins of 10 gives 480, so the limit is 384.
				formTextMaxTextWidth = (int) (width * 0.8);
				ellipsisWidth = formTextGC.textExtent(ELLIPSIS).x;
			}
			// The whole item is measured when estimatedText is at least as long as this piece.
			Point extent = (estimatedText != null) && estimatedText.length() >= text.length() ? formTextGC
					.textExtent(estimatedText) : formTextGC.textExtent(text);
			// Shortening happens only when the text is too wide and the limit leaves room for the
			// ellipsis.
			if ((ellipsisWidth > 0) && (formTextMaxTextWidth > 0) && (formTextMaxTextWidth < extent.x)
					&& (formTextMaxTextWidth > ellipsisWidth)) {
				int l = text.length();
				// Binary search on how many characters to keep from each end, at most half the
				// text. For example, 40 characters start with max 20 and mid 9, giving 9 + "..." +
				// 9 if that fits.
				int max = l / 2;
				int min = 0;
				int mid = (max + min) / 2 - 1;
				if (mid > 0) {
					while (min < mid && mid < max) {
						String s1 = text.substring(0, mid);
						String s2 = text.substring(l - mid, l);
						int l1 = formTextGC.textExtent(s1).x;
						int l2 = formTextGC.textExtent(s2).x;
						if ((l1 + ellipsisWidth + l2) > formTextMaxTextWidth) {
							max = mid;
							mid = (max + min) / 2;
						} else if ((l1 + ellipsisWidth + l2) < formTextMaxTextWidth) {
							min = mid;
							mid = (max + min) / 2;
						} else {
							// An exact fit ends the loop, because min reaches max.
							min = max;
						}
					}
					// If no positive count fits, the text is left whole.
					if (mid > 0) {
						text = text.substring(0, mid) + ELLIPSIS + text.substring(l - mid, l);
					}
				}
			}
		} catch (Exception e) {
		}
		return text;
	}

	/**
	 * Adds an image.
	 * 
	 * @param image
	 *            The image.
	 * @return True if the image is not null or disposed.
	 */
	public final boolean addImage(Image image) {
		if (image != null && !image.isDisposed()) {
			this.parseTags = true;
			String key = KEY_PREFIX + imageCounter++;
			sb.append("<img align=\"middle\" href=\"").append(key).append("\"/> "); //$NON-NLS-1$ //$NON-NLS-2$
			// The image is registered on the widget under the same key the img tag references.
			formText.setImage(key, image);
			return true;
		}
		return false;
	}

	/**
	 * Adds text with an object link. That object may be retrieved through
	 * {@link FormTextHTMLGenerator#decodeHRef(FormText, Object)} in
	 * {@link FormText#addHyperlinkListener}
	 * 
	 * @param text
	 *            The text for the link. It may be null in which case nothing
	 *            will be added.
	 * @param object
	 *            The object. It may be null in which case nothing will be
	 *            added.
	 * @return True if the text and object are not null.
	 * 
	 */
	public final boolean addObjectLink(String text, Object object) {
		return addObjectLink(text, (String) null, object);
	}

	/**
	 * Adds text with an object link. That object may be retrieved through
	 * {@link FormTextHTMLGenerator#decodeHRef(FormText, Object)} in
	 * {@link FormText#addHyperlinkListener}
	 * 
	 * @param text
	 *            The text for the link. It may be null in which case nothing
	 *            will be added.
	 * @param toolTipText
	 *            The tool tip of the link. It may be null.
	 * @param object
	 *            The object. It may be null in which case nothing will be
	 *            added.
	 * @return True if the text and object are not null.
	 * 
	 */
	public final boolean addObjectLink(String text, String toolTipText, Object object) {
		if (text != null && object != null) {
			this.parseTags = true;
			if (objects == null) {
				objects = new ArrayList<Object>();
			}
			// The href's number is the object's position in the list, which decodeHRef reads back.
			String key = KEY_PREFIX + objects.size();
			objects.add(object);
			sb.append("<a"); //$NON-NLS-1$
			sb.append(" href=\"").append(key).append('"'); //$NON-NLS-1$
			if (!DTRTUtil.isEmpty(toolTipText)) {
				// The tool tip is encoded but never shortened.
				sb.append(" alt=\"").append(adjustText(toolTipText, false, true)).append('"'); //$NON-NLS-1$
			}
			sb.append(">").append(adjustText(text, true, true)).append("</a>"); //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		return false;
	}

	/**
	 * Returns whether this FormTextHTMLGenerator is flushed. This
	 * FormTextHTMLGenerator is flushed after it calls {@link #flush}.
	 * 
	 * @return True if this FormTextHTMLGenerator is flushed.
	 */
	public final boolean isFlushed() {
		// flush sets the image counter to -1 to mark the generator as used; a generator flushes
		// only once.
		if (imageCounter < 0) {
			return true;
		}
		return false;
	}

	/**
	 * Sets the text to the FormText.
	 * 
	 * 
	 * @throws IllegalStateException
	 *             When {@link #isFlushed()} is true.
	 */
	public final void flush() throws IllegalStateException {
		if (isFlushed()) {
			throw new IllegalStateException("Generator is already flushed."); //$NON-NLS-1$
		}
		// Closing tags are appended before the text is set, so the widget gets complete markup.
		closeHTML();
		// The GC is no longer needed once the markup is complete.
		if (formTextGC != null) {
			formTextGC.dispose();
			formTextGC = null;
		}
		// URL expansion is turned on only when object links were added.
		formText.setText(sb.toString(), parseTags, objects != null);
		if (objects != null) {
			formText.setData(LINKED_OBJECTS, objects);
			// The link objects are released together with the widget.
			formText.removeDisposeListener(LINKED_OBJECTS_RELEASER);
			formText.addDisposeListener(LINKED_OBJECTS_RELEASER);
		}
		// Everything tied to this output is reset, so nothing outlives the flush.
		objects = null;
		imageCounter = -1;
		ellipsisWidth = -1;
		formTextMaxTextWidth = -1;
		estimatedText = null;
	}

	/**
	 * Method to close off any structure necessary to complete the HTML before
	 * it's used.
	 */
	protected abstract void closeHTML();

}
