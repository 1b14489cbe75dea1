/*
 * Displays a single image on an SWT canvas. The image can come from a workspace file, a
 * java.io.File, an Image, ImageData, a byte array, or any adaptable that resolves to one of these.
 * The viewer can also add a size label, action buttons and file drop support. refresh() queues
 * doRefresh on a single daemon thread; doRefresh resolves the input with toImageSource, decodes it
 * with computeImage, then hands the result to the UI thread, where setImage scales and centres it
 * into canvasImage for the paint listener to draw. canvasImage is state shared by these steps:
 * refresh only queues work while it is null, and the viewer disposes only images it created
 * itself. A valid drop replaces dropData and then fires ACTION_DROP.
 */
package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DropHelper;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DescribableResource;
import oracle.eclipse.tools.adf.dtrt.util.IDTRTAdaptable;
import oracle.eclipse.tools.adf.dtrt.util.PredicateUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.part.ResourceTransfer;

public final class ImageViewer extends DTRTViewer {

	/**
	 * Options read by doCreateImageControl: whether the canvas gets a border, fixed width and
	 * height hints for it, and whether a size label is placed under it.
	 */
	public static final class ImageViewerCreationOptions extends ViewerCreationOptions {

		private boolean drawBorder;
		private Point imageControlSize;
		private boolean showImageSize;

		@Override
		protected void doDispose() {
			this.imageControlSize = null;

			super.doDispose();
		}

		public void setImageControlDrawBorder(final boolean drawBorder) {
			this.drawBorder = drawBorder;
		}

		public boolean isDrawBorder() {
			return this.drawBorder;
		}

		/**
		 * The point becomes the canvas GridData hints. setImage also uses these hints as the
		 * fallback canvas size before the first layout.
		 */
		public void setImageControlSize(final int widthHint, final int heightHint) {
			setImageControlSize(new Point(widthHint, heightHint));
		}

		public void setImageControlSize(final Point imageControlSize) {
			this.imageControlSize = imageControlSize;
		}

		public Point getImageControlSize() {
			return this.imageControlSize;
		}

		public void setShowImageSize(final boolean showImageSize) {
			this.showImageSize = showImageSize;
		}

		public boolean isShowImageSize() {
			return this.showImageSize;
		}

	}

	/**
	 * When this action is in the creation options, the canvas accepts file drops. After each valid
	 * drop this action is handled, and getDropData() then returns what was dropped.
	 */
	public static final IViewerAction ACTION_DROP = new ViewerAction("ImageViewer::Drop", (String) null, (Image) null);

	/**
	 * Blank text that reserves label width while no size is known; setImageSizeText substitutes it
	 * for null or empty text.
	 */
	private static final String DEFAULT_IMAGE_SIZE_LABEL = "           ";

	/**
	 * Stored as given; it is converted to an image source only when refreshing or when building
	 * the default tooltip.
	 */
	private Object input;

	private String imageToolTipText;

	private boolean useFilePathAsDefaultToolTipText;

	/**
	 * Image painted on the canvas, or null until a load completes; refresh() only schedules work
	 * while this is null. It may be the input Image itself or missingImageImage, and the viewer
	 * disposes neither of those.
	 */
	private Image canvasImage;

	/**
	 * Offset that centres canvasImage on the canvas; the paint listener treats null as 0,0.
	 */
	private Point canvasImagePosition;

	/**
	 * Placeholder fetched lazily the first time decoding fails; it is shared, so it is only ever
	 * dropped, never disposed.
	 */
	private Image missingImageImage;

	private Label imageSizeLabel;

	/**
	 * Created on the first refresh with one daemon thread, so refresh requests run one at a time
	 * in submission order and never keep the JVM alive.
	 */
	private ExecutorService refreshExecutorService;

	private Runnable refreshRunnable;

	private DropHelper.IDropHandler dropHandler;

	private ImageViewerDropData dropData;

	@Override
	public void dispose() {
		// The refresh thread is stopped first so that no queued doRefresh works on state released
		// below; shutdownNow also interrupts a running task, and any failure is ignored.
		if (this.refreshExecutorService != null) {
			try {
				this.refreshExecutorService.shutdownNow();
			} catch (Exception e) {
				// Ignored
			}

			this.refreshExecutorService = null;
		}
		this.dropHandler = null;

		if (this.dropData != null) {
			this.dropData.dispose();
			this.dropData = null;
		}

		this.refreshRunnable = null;

		// force=true releases the image without touching the tooltip or the size label, whose
		// widgets may already be gone.
		disposeCanvasImage(true);

		this.missingImageImage = null;
		this.input = null;

		this.imageSizeLabel = null;

		super.dispose();
	}

	/**
	 * The missing-image placeholder does not count as a displayed image, so a failed load returns
	 * false here and true from isMissingImage.
	 */
	public boolean isDisplayingImage() {
		if (getControl() != null && this.canvasImage != null && this.canvasImage != this.missingImageImage) {
			return true;
		}

		return false;
	}

	public boolean isMissingImage() {
		if (getControl() != null && this.canvasImage != null && this.canvasImage == this.missingImageImage) {
			return true;
		}

		return false;
	}

	public Image getDisplayedImage() {
		return isDisplayingImage() ? this.canvasImage : null;
	}

	/**
	 * With force=false the size label is also reset to blanks and the tooltip to empty. The Image
	 * is disposed only when this viewer created it, that is, when it is neither the input object
	 * nor the placeholder.
	 */
	private void disposeCanvasImage(final boolean force) {
		if (this.canvasImage != null) {
			if (!force) {
				setImageSizeText(this.imageSizeLabel, null);
			}

			if (this.canvasImage != this.input && this.canvasImage != this.missingImageImage) {
				this.canvasImage.dispose();
			}
			this.canvasImage = null;

			if (getControl() != null) {
				this.canvasImagePosition = null;

				if (!force) {
					getControl().setToolTipText("");
				}
			}
		}
	}

	public ImageViewerDropData getDropData() {
		return this.dropData;
	}

	public void setUseFilePathAsDefaultToolTipText(final boolean useFilePathAsDefaultToolTipText) {
		this.useFilePathAsDefaultToolTipText = useFilePathAsDefaultToolTipText;
	}

	public boolean isUseFilePathAsDefaultToolTipText() {
		return this.useFilePathAsDefaultToolTipText;
	}

	@Override
	public boolean isSupportedInput(Object input) {
		// Adaptables are resolved first, so an object that adapts to any source type is accepted;
		// null is accepted and yields an empty canvas.
		input = toImageSource(input);

		return isSupporteObjectType(input);
	}

	private boolean isSupporteObjectType(final Object object) {
		if ((object == null) // null is supported as input
			|| (object instanceof IFile)
			|| (object instanceof Image)
			|| (object instanceof ImageData)
			|| (object instanceof File)
			|| (object instanceof byte[])) {
			return true;
		}

		return false;
	}

	/**
	 * Tries adapters in a fixed order (Image, ImageData, IFile, File, byte[]) and returns the
	 * first non-null result. If an IDTRTAdaptable says it can adapt to a type but returns null,
	 * the search stops with null instead of trying later types. Objects that already have a
	 * supported type, and non-adaptables, are returned unchanged; unsupported ones then fail in
	 * computeImage.
	 */
	private Object toImageSource(final Object object) {
		if (!isSupporteObjectType(object) && (object instanceof IAdaptable)) {
			IAdaptable adaptable = (IAdaptable) object;
			IDTRTAdaptable dtrtAdaptable = (adaptable instanceof IDTRTAdaptable) ? (IDTRTAdaptable) adaptable : null;

			// Image
			Object imageSource = DTRTUtil.getAdapter(adaptable, Image.class);
			if (imageSource != null) {
				return imageSource;
			}
			if ((dtrtAdaptable != null) && dtrtAdaptable.isAdaptableTo(Image.class)) {
				return null;
			}

			// ImageData
			imageSource = DTRTUtil.getAdapter(adaptable, ImageData.class);
			if (imageSource != null) {
				return imageSource;
			}
			if ((dtrtAdaptable != null) && dtrtAdaptable.isAdaptableTo(ImageData.class)) {
				return null;
			}

			// IFile
			imageSource = DTRTUtil.getAdapter(adaptable, IFile.class);
			if (imageSource != null) {
				return imageSource;
			}
			if ((dtrtAdaptable != null) && dtrtAdaptable.isAdaptableTo(IFile.class)) {
				return null;
			}

			// java.io.File
			imageSource = DTRTUtil.getAdapter(adaptable, File.class);
			if (imageSource != null) {
				return imageSource;
			}
			if ((dtrtAdaptable != null) && dtrtAdaptable.isAdaptableTo(File.class)) {
				return null;
			}

			// byte[]
			imageSource = DTRTUtil.getAdapter(adaptable, byte[].class);
			if (imageSource != null) {
				return imageSource;
			}
			if ((dtrtAdaptable != null) && dtrtAdaptable.isAdaptableTo(byte[].class)) {
				return null;
			}
		}

		return object;
	}

	@Override
	protected boolean doSetInput(final Object input) {
		// The result reports whether the input actually changed under DTRTUtil.equals.
		if (!DTRTUtil.equals(this.input, input)) {
			this.input = input;

			return true;
		}

		return false;
	}

	@Override
	public Object getInput() {
		return this.input;
	}

	public void setImageToolTipText(final String imageToolTipText) {
		this.imageToolTipText = imageToolTipText;
		// Applied at once only while an image is shown; otherwise setImage reads it through
		// getImageToolTipText on the next load.
		if (this.canvasImage != null) {
			getControl().setToolTipText(imageToolTipText);
		}
	}

	public String getImageToolTipText() {
		// An explicit tooltip always wins. Without one, and with the option on, a workspace file
		// source yields its resource description; every other case yields null.
		if ((this.imageToolTipText == null) && isUseFilePathAsDefaultToolTipText()) {
			Object imageSource = toImageSource(getInput());
			if (imageSource instanceof IFile) {
				return DescribableResource.toString((IFile) imageSource);
			}
		}

		return this.imageToolTipText;
	}

	public Control createImageControl(final FormToolkit toolkit, final Composite parent, ImageViewerCreationOptions options) {
		if (options == null) {
			options = new ImageViewerCreationOptions();
		}

		Control control = doCreateImageControl(toolkit, parent, options);
		// With null input there is nothing to load, so the initial refresh is skipped.
		if (getInput() != null) {
			refresh();
		}

		return control;
	}

	private Control doCreateImageControl(final FormToolkit toolkit, final Composite parent, final ImageViewerCreationOptions options) {
		// - Composite
		//     - Canvas
		//     - StatusDecoration
		Composite composite = toolkit.createComposite(parent, SWT.NONE);
		// Zero horizontal spacing, and 3 pixels between the canvas and the size label below it.
		GridLayoutFactory.fillDefaults().spacing(0, 3).applyTo(composite);

		Canvas canvas = new Canvas(composite, options.isDrawBorder() ? SWT.BORDER : SWT.NONE);
		toolkit.adapt(canvas);

		initialize(canvas);

		final IViewerAction dropAction = getAction(options.getActions(), ACTION_DROP);
		if (dropAction != null) {
			// One handler per viewer, reused if several image controls are created.
			if (this.dropHandler == null) {
				this.dropHandler = new DropHelper.DropHandlerAdapter() {

					@Override
					public boolean handleDrop(final DropHelper.IDropInfo dropInfo) {
						// createImageDropData validates the drop by decoding it. The old drop data
						// is replaced before the action fires, so action handlers read the new
						// data through getDropData().
						ImageViewerDropData dropData = ImageViewerDropData.createImageDropData(ImageViewer.this, dropInfo
							.getCurrentEvent());
						if (dropData != null) {
							if (ImageViewer.this.dropData != null) {
								ImageViewer.this.dropData.dispose();
							}
							ImageViewer.this.dropData = dropData;
							handleAction(dropAction);
							return true;
						}
						return false;
					}
				};
			}
			// Accepts both workspace resources and operating-system files.
			DropHelper.installDropSupport(ImageViewerDropData.SUPPORTED_TRANSFERS, canvas, null, DND.DROP_DEFAULT | DND.DROP_COPY
					| DND.DROP_MOVE, this.dropHandler);
		}

		getControl().addPaintListener(new PaintListener() {

			@Override
			public void paintControl(final PaintEvent e) {
				if (ImageViewer.this.canvasImage != null) {
					int x = (ImageViewer.this.canvasImagePosition == null) ? 0 : ImageViewer.this.canvasImagePosition.x;
					int y = (ImageViewer.this.canvasImagePosition == null) ? 0 : ImageViewer.this.canvasImagePosition.y;

					// Integer values stored on the control under "x" and "y" override the computed
					// centring position.
					Object data = getControl().getData("x");
					if (data instanceof Integer) {
						x = ((Integer) data).intValue();
					}
					data = getControl().getData("y");
					if (data instanceof Integer) {
						y = ((Integer) data).intValue();
					}

					e.gc.drawImage(ImageViewer.this.canvasImage, x, y);
				} else {
					// With no image, the whole canvas is filled with the background colour, which
					// erases any earlier image.
					e.gc.fillRectangle(getControl().getBounds());
				}
			}
		});

		if (options.getImageControlSize() != null) {
			GridData gridData = new GridData();
			getControl().setLayoutData(gridData);
			gridData.horizontalAlignment = SWT.CENTER;
			gridData.widthHint = options.getImageControlSize().x;
			gridData.heightHint = options.getImageControlSize().y;
		} else {
			DTRTUIUtil.applyGrabAllGridData(getControl());
		}

		if (options.isShowImageSize()) {
			this.imageSizeLabel = toolkit.createLabel(composite, DEFAULT_IMAGE_SIZE_LABEL);
			this.imageSizeLabel.setEnabled(false);

			GridData gridData = new GridData();
			this.imageSizeLabel.setLayoutData(gridData);
			gridData.horizontalAlignment = SWT.CENTER;
		}

		// Both branches above give the canvas a GridData, so this cast holds; the indent leaves
		// room for the status decoration.
		if (options.isSupportValidation()) {
			GridData data = (GridData) canvas.getLayoutData();
			data.horizontalIndent = 3;

			createStatusDecoration(toolkit, canvas, parent);
		}

		return composite;
	}

	public Control createButtonControl(final FormToolkit toolkit, final Composite parent, ImageViewerCreationOptions options) {
		if (options == null) {
			options = new ImageViewerCreationOptions();
		}

		Control control = doCreateButtonControl(toolkit, parent, options);
		// refresh() does nothing unless an image control already exists.
		refresh();

		return control;
	}

	@SuppressWarnings("boxing")
	private Control doCreateButtonControl(final FormToolkit toolkit, final Composite parent, final ImageViewerCreationOptions options) {
		Composite composite = toolkit.createComposite(parent, SWT.NONE);
		GridLayoutFactory.fillDefaults().spacing(SWT.DEFAULT, 3).applyTo(composite);
		DTRTUIUtil.applyGrabVerticalGridData(composite);

		renderActions(toolkit, composite, options.getActions());

		return composite;
	}

	@Override
	public boolean isMainControl(final Control control) {
		if (control == getControl()) {
			return true;
		}
		return false;
	}

	public Control createControl(final FormToolkit toolkit, final Composite parent, ImageViewerCreationOptions options) {
		if (options == null) {
			options = new ImageViewerCreationOptions();
		}

		// With actions, two columns put the buttons to the right of the image; without them a
		// single column holds only the image part.
		boolean hasButtons = options.getActions().length > 0;

		// - Composite
		//     - Canvas
		//     - StatusDecoration
		//     - Buttons
		Composite composite = toolkit.createComposite(parent, SWT.NONE);
		GridLayoutFactory gridLayoutFactory = GridLayoutFactory.fillDefaults().spacing(5, 3);
		if (hasButtons) {
			gridLayoutFactory.numColumns(2);
		}
		gridLayoutFactory.applyTo(composite);

		// imageControl is the inner composite holding the canvas, not the canvas itself.
		Control imageControl = doCreateImageControl(toolkit, composite, options);
		if (parent.getLayout() instanceof GridLayout) {
			GridData gridData = new GridData();
			imageControl.setLayoutData(gridData);
			gridData.horizontalAlignment = SWT.CENTER;
		}
		if (hasButtons) {
			doCreateButtonControl(toolkit, composite, options);
		}

		refresh();

		return composite;
	}

	@Override
	protected void doForceRefresh() {
		// The cached image must be cleared first, because refresh() ignores requests while
		// canvasImage is set.
		disposeCanvasImage(false);
		refresh();
	}

	@Override
	public void refresh() {
		// No control, or an image already loaded, means there is no work. The runnable reads
		// getControl() and imageSizeLabel when it runs, not when it is queued.
		if ((getControl() != null) && (this.canvasImage == null)) {
			if (this.refreshExecutorService == null) {
				ThreadFactory threadFactory = new ThreadFactory() {
					@Override
					public Thread newThread(final Runnable r) {
						Thread thread = new Thread(r, "ImageViewer.Refresh");
						thread.setDaemon(true);
						return thread;
					}
				};
				this.refreshExecutorService = Executors.newSingleThreadExecutor(threadFactory);
				this.refreshRunnable = new Runnable() {
					@Override
					public void run() {
						doRefresh(getControl(), ImageViewer.this.imageSizeLabel);
					}
				};
			}

			this.refreshExecutorService.execute(this.refreshRunnable);
		}
	}

	/**
	 * Runs on the refresh thread, so reading and decoding happen off the UI thread. On failure the
	 * exception is logged, the placeholder is used and its message is kept for the tooltip.
	 * syncExec blocks this worker until setImage and handleRefresh finish on the UI thread, so
	 * queued refreshes are applied in order.
	 */
	private void doRefresh(final Control control, final Label imageSizeLabel) {
		if (DTRTUIUtil.isNotDisposed(control)) {
			// Get the image source
			Object imageSource = toImageSource(getInput());

			// Compute image
			Image image;
			String errorMessage;

			if (imageSource != null) {
				try {
					image = computeImage(getControl().getDisplay(), imageSource);

					errorMessage = null;
				} catch (Exception e) {
					DTRTUIBundle.log(e);

					// Get Missing Image
					if (this.missingImageImage == null) {
						this.missingImageImage = DTRTUIUtil.getImage(DTRTBundleIcon.MISSING_IMAGE);
					}

					image = this.missingImageImage;

					errorMessage = e.getMessage();
				}
			} else {
				// No source means nothing to decode; setImage then blanks the size label and
				// disables the delete actions.
				image = null;
				errorMessage = null;
			}

			final Image finalImage = image;
			final String finalErrorMessage = errorMessage;
			control.getDisplay().syncExec(new Runnable() {
				@Override
				public void run() {
					setImage(control, imageSizeLabel, finalImage, finalErrorMessage);

					handleRefresh(true);
				}
			});
		}
	}

	/**
	 * Each branch returns a new Image that the caller owns, except the Image branch, which returns
	 * the input object itself; this is why the dispose sites compare against input. Streams are
	 * closed by try-with-resources. An unsupported type throws IllegalStateException, and null
	 * returns null.
	 */
	private Image computeImage(final Device device, final Object imageSource) throws Exception {
		if (imageSource != null) {
			if (imageSource instanceof IFile) {
				try (InputStream stream = new BufferedInputStream(((IFile) imageSource).getContents());) {
					return new Image(device, stream);
				}
			} else if (imageSource instanceof File) {
				try (FileInputStream fis = new FileInputStream((File) imageSource);
					InputStream stream = new BufferedInputStream(fis);) {
					return new Image(device, stream);
				}
			} else if (imageSource instanceof Image) {
				return (Image) imageSource;
			} else if (imageSource instanceof ImageData) {
				return new Image(device, (ImageData) imageSource);
			} else if (imageSource instanceof byte[]) {
				try (ByteArrayInputStream stream = new ByteArrayInputStream((byte[]) imageSource);) {
					return new Image(device, stream);
				}
			} else {
				throw new IllegalStateException(NLS.bind(Messages.cannotCreateImage, imageSource));
			}
		}

		return null;
	}

	private void setImage(final Control control, final Label imageSizeLabel, Image image, final String errorMessage) {
		if (DTRTUIUtil.isNotDisposed(control)) {
			if (image != null) {
				// The previous image is released without resetting the label or tooltip, because
				// both are set again below.
				disposeCanvasImage(true);
				Point canvasSize = control.getSize();
				// Before the first layout the size can be 0 or 1. In that case the preferred size
				// from the GridData hints is used; the cast relies on the GridData set in
				// doCreateImageControl.
				if ((canvasSize.x <= 1) || (canvasSize.y <= 1)) {
					GridData gridData = (GridData) control.getLayoutData();
					canvasSize = control.computeSize(gridData.widthHint, gridData.heightHint);
				}
				Rectangle bounds = image.getBounds();

				// A fitting image is centred with a 2-pixel allowance: for a 100x80 canvas and a
				// 40x20 image the position is ((100-40-2)/2, (80-20-2)/2) = (29, 29).
				if ((canvasSize.x >= bounds.width) && (canvasSize.y >= bounds.height)) {
					this.canvasImagePosition = new Point(((canvasSize.x - bounds.width) - 2) / 2, (
							(canvasSize.y - bounds.height) - 2) / 2);
				} else {
					// The image does not fit the canvas: scale it down
					int width, height;

					// Example: a 200x100 canvas and a 400x300 image give width 200 and height
					// (int)(100 * 300/400) = 75, then position ((200-200-2)/2, (100-75-2)/2) =
					// (-1, 11).
					if (bounds.width >= bounds.height) {
						// Image is at least as wide as tall => use canvas width
						width = canvasSize.x;
						height = (int) (((float) canvasSize.y) * (((float) bounds.height) / ((float) bounds.width)));

						// A very flat ratio can truncate to 0, and a new Image cannot have a zero
						// dimension, so the full canvas dimension is used instead.
						if (height == 0) {
							height = canvasSize.y;
						}
					} else {
						// Image is taller than wide => use canvas height
						width = (int) (((float) canvasSize.x) * (((float) bounds.width) / ((float) bounds.height)));

						if (width == 0) {
							width = canvasSize.x;
						}

						height = canvasSize.y;
					}

					// The scaled copy is created on the same device and drawn with antialiasing
					// and high interpolation; the GC is disposed at once because it holds native
					// resources.
					Image newImage = new Image(image.getDevice(), width, height);
					GC gc = new GC(newImage);
					gc.setAntialias(SWT.ON);
					gc.setInterpolation(SWT.HIGH);
					gc.drawImage(image, 0, 0, bounds.width, bounds.height, 0, 0, width, height);
					gc.dispose();

					// Dispose the unscaled image unless it is the input or the missing image
					if (image != this.input && image != this.missingImageImage) {
						image.dispose();
					}

					image = newImage;

					this.canvasImagePosition = new Point(((canvasSize.x - width) - 2) / 2, ((canvasSize.y - height) - 2) / 2);
				}

				this.canvasImage = image;

				// bounds still describes the unscaled image, so the label reports the original
				// size, for example "400x300" style text from Messages.imageSize.
				setImageSizeText(imageSizeLabel, (errorMessage != null) ? Messages.cannotCreateImageSize
						: NLS.bind(Messages.imageSize, bounds.width, bounds.height));

				control.redraw();

				// Delete, clear and remove are enabled only for a successfully loaded image; for
				// the placeholder the tooltip shows the error instead.
				if (errorMessage != null) {
					control.setToolTipText(errorMessage);
					setDeleteActionEnabled(false);
				} else {
					control.setToolTipText(getImageToolTipText());
					setDeleteActionEnabled(true);
				}
			} else {
				setImageSizeText(imageSizeLabel, null);
				control.redraw();
				setDeleteActionEnabled(false);
			}
		}
	}

	private void setDeleteActionEnabled(final boolean enabled) {
		// When an enablement handler is installed, it decides enablement, and this method does
		// nothing.
		if (getActionEnablementHandler() == null) {
			setActionEnabled(ACTION_DELETE, enabled);
			setActionEnabled(ACTION_CLEAR, enabled);
			setActionEnabled(ACTION_REMOVE, enabled);
		}
	}

	private void setImageSizeText(final Label imageSizeLabel, String imageSizeText) {
		if (DTRTUIUtil.isNotDisposed(imageSizeLabel)) {
			if (DTRTUtil.isEmpty(imageSizeText)) {
				imageSizeText = DEFAULT_IMAGE_SIZE_LABEL;
			}

			// The text is compared first so that controlChanged, which triggers a relayout, runs
			// only on a real change.
			if (!imageSizeText.equals(imageSizeLabel.getText())) {
				imageSizeLabel.setText(imageSizeText);
				DTRTUIUtil.controlChanged(imageSizeLabel);
			}
		}
	}

	/**
	 * Holds the first dropped item that decoded successfully, either a java.io.File or a workspace
	 * IFile.
	 */
	public static final class ImageViewerDropData {

		static final Transfer[] SUPPORTED_TRANSFERS = new Transfer[] { ResourceTransfer.getInstance(),
			FileTransfer
				.getInstance() };

		static ImageViewerDropData createImageDropData(final ImageViewer imageViewer, final DropTargetEvent event) {
			// Check if imported files
			if ((imageViewer != null) && (imageViewer.getControl() != null)) {
				// Existing regular operating-system files are checked first, then workspace files;
				// only the first element is used.
				List<?> list = DropHelper.getFiles(event, PredicateUtil.FILE_EXISTS_AND_IS_FILE);
				if (list.isEmpty()) {
					list = DropHelper.getResources(event, PredicateUtil.RESOURCE_IS_FILE);
				}
				if (!list.isEmpty()) {
					Object data = list.get(0);
					try {
						// Check if we can compute the image
						Image image = imageViewer.computeImage(imageViewer.getControl().getDisplay(), data);
						image.dispose();
						image = null;

						return new ImageViewerDropData(data);
					} catch (Exception e) {
						// A failure is reported to the user, and null makes the drop handler
						// reject the drop.
						UIExceptionHandler.DEFAULT.handleException(new CoreException(DTRTUtil.createErrorStatus(
							Messages.invalidImageDropSource, e)));
					}

					return null;
				}
			}

			return null;
		}

		private final Object data;

		private ImageViewerDropData(final Object data) {
			super();

			// Only reached with an element taken from a non-empty list.
			assert (data != null);

			this.data = data;
		}

		/**
		 * Holds no resources, so there is nothing to release.
		 */
		void dispose() {
			// Nothing to do
		}

		public File getExternalFile() {
			return (this.data instanceof File) ? ((File) this.data) : null;
		}

		public IFile getFile() {
			return (this.data instanceof IFile) ? ((IFile) this.data) : null;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("ImageViewerDropData [data=");
			if (this.data != null) {
				builder.append(this.data.getClass().getName()).append("::");
			}
			builder.append(this.data);
			builder.append("]");
			return builder.toString();
		}

	}

}
