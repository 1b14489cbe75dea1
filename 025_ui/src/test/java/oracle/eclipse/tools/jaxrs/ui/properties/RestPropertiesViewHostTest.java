package oracle.eclipse.tools.jaxrs.ui.properties;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

class RestPropertiesViewHostTest {

	@Test
	void annotationsViewOpensFromItsRegistration() {
		AtomicReference<Object> view = new AtomicReference<>();
		Display.getDefault().syncExec(() -> {
			try {
				IViewPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
						.showView("oracle.eclipse.tools.jaxrs.ui.properties.RestPropertiesView");
				view.set(part);
			} catch (Exception e) {
				view.set(e);
			}
		});
		assertTrue(view.get() instanceof RestPropertiesView, String.valueOf(view.get()));
	}
}
