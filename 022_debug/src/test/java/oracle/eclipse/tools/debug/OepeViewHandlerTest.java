/*
 * Unit tests for OepeViewHandler that run without a servlet container: a stub ViewHandler stands
 * in for the application's handler and returns a recording view declaration language. A
 * FacesContext with empty bodies is only passed along as an argument. Each test wraps the stub,
 * asks the wrapper for a language, and checks through the calls list that every request reached
 * the recording language in the order made, and that locale and action URL come from the wrapped
 * handler.
 */
package oracle.eclipse.tools.debug;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.beans.BeanInfo;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.application.Resource;
import javax.faces.application.ViewHandler;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseStream;
import javax.faces.context.ResponseWriter;
import javax.faces.render.RenderKit;
import javax.faces.view.AttachedObjectHandler;
import javax.faces.view.StateManagementStrategy;
import javax.faces.view.ViewDeclarationLanguage;
import javax.faces.view.ViewMetadata;

import org.junit.jupiter.api.Test;

/**
 * JUnit makes a new instance for each test method, so calls, root and the stubs start fresh in
 * every test.
 */
class OepeViewHandlerTest {

	/** What the application's own view declaration language was asked to do. */
	private final List<String> calls = new ArrayList<>();

	/**
	 * One root is returned by both createView and restoreView, so assertSame shows the wrapper
	 * hands back exactly what the wrapped language returned.
	 */
	private final UIViewRoot root = new UIViewRoot();

	private final FacesContext context = new TestFacesContext();

	/**
	 * Records only the view lifecycle and retargeting calls; the metadata and state methods return
	 * null and leave no trace.
	 */
	private final ViewDeclarationLanguage facelets = new ViewDeclarationLanguage() {
		public BeanInfo getComponentMetadata(FacesContext c, Resource r) { return null; }
		public ViewMetadata getViewMetadata(FacesContext c, String id) { return null; }
		public Resource getScriptComponentResource(FacesContext c, Resource r) { return null; }
		public UIViewRoot createView(FacesContext c, String id) { calls.add("create " + id); return root; }
		public UIViewRoot restoreView(FacesContext c, String id) { calls.add("restore " + id); return root; }
		public void buildView(FacesContext c, UIViewRoot v) { calls.add("build"); }
		public void renderView(FacesContext c, UIViewRoot v) { calls.add("render"); }
		public StateManagementStrategy getStateManagementStrategy(FacesContext c, String id) { return null; }
		public void retargetAttachedObjects(FacesContext c, UIComponent top, List<AttachedObjectHandler> h) { calls.add("retarget objects"); }
		public void retargetMethodExpressions(FacesContext c, UIComponent top) { calls.add("retarget methods"); }
	};

	/**
	 * Distinct answers, a German locale and an /app prefix on action URLs, make it visible when
	 * the wrapper delegates to this handler.
	 */
	private final ViewHandler application = new ViewHandler() {
		public ViewDeclarationLanguage getViewDeclarationLanguage(FacesContext c, String id) { return facelets; }
		public UIViewRoot restoreView(FacesContext c, String id) { return null; }
		public UIViewRoot createView(FacesContext c, String id) { return null; }
		public void renderView(FacesContext c, UIViewRoot v) { }
		public Locale calculateLocale(FacesContext c) { return Locale.GERMAN; }
		public String calculateRenderKitId(FacesContext c) { return null; }
		public String getActionURL(FacesContext c, String id) { return "/app" + id; }
		public String getResourceURL(FacesContext c, String path) { return null; }
		public String getWebsocketURL(FacesContext c, String channel) { return null; }
		public void writeState(FacesContext c) { }
	};

	@Test
	void viewProcessingGoesThroughTheWrappedLanguage() throws Exception {
		ViewHandler handler = new OepeViewHandler(application);

		ViewDeclarationLanguage vdl = handler.getViewDeclarationLanguage(context, "/page.xhtml");
		// The wrapper returns its own type, not the stub language itself.
		assertInstanceOf(OepeViewHandler.WrappingViewDeclarationLanguage.class, vdl);
		assertSame(root, vdl.createView(context, "/page.xhtml"));
		vdl.buildView(context, root);
		vdl.renderView(context, root);
		assertSame(root, vdl.restoreView(context, "/page.xhtml"));
		// Four entries in call order show that each request passed through exactly once.
		assertEquals(List.of("create /page.xhtml", "build", "render", "restore /page.xhtml"), calls);

		assertEquals(Locale.GERMAN, handler.calculateLocale(context));
		// /app followed by /page.xhtml gives /app/page.xhtml.
		assertEquals("/app/page.xhtml", handler.getActionURL(context, "/page.xhtml"));
	}

	@Test
	void compositeComponentRetargetingGoesThroughTheWrappedLanguage() {
		ViewDeclarationLanguage vdl = new OepeViewHandler(application).getViewDeclarationLanguage(context, "/page.xhtml");
		vdl.retargetAttachedObjects(context, root, new ArrayList<>());
		vdl.retargetMethodExpressions(context, root);
		// Only the two retargeting calls appear, since this test makes no other call on the
		// language.
		assertEquals(List.of("retarget objects", "retarget methods"), calls);
	}

	/**
	 * Concrete FacesContext whose abstract methods get empty or null-returning bodies; the stubs
	 * above never read from it.
	 */
	private static final class TestFacesContext extends FacesContext {
		public Application getApplication() { return null; }
		public Iterator<String> getClientIdsWithMessages() { return null; }
		public ExternalContext getExternalContext() { return null; }
		public FacesMessage.Severity getMaximumSeverity() { return null; }
		public Iterator<FacesMessage> getMessages() { return null; }
		public Iterator<FacesMessage> getMessages(String clientId) { return null; }
		public RenderKit getRenderKit() { return null; }
		public boolean getRenderResponse() { return false; }
		public boolean getResponseComplete() { return false; }
		public ResponseStream getResponseStream() { return null; }
		public void setResponseStream(ResponseStream stream) { }
		public ResponseWriter getResponseWriter() { return null; }
		public void setResponseWriter(ResponseWriter writer) { }
		public UIViewRoot getViewRoot() { return null; }
		public void setViewRoot(UIViewRoot root) { }
		public void addMessage(String clientId, FacesMessage message) { }
		public void release() { }
		public void renderResponse() { }
		public void responseComplete() { }
	}
}
