/* Stand-in for the Web Tools Platform library provider framework: only what the callers use. */
package org.eclipse.jst.common.project.facet.core.libprov.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jst.common.project.facet.core.libprov.EnablementExpressionContext;
import org.eclipse.jst.common.project.facet.core.libprov.ILibraryProvider;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperation;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperationConfig;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectBase;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/** A provider registered with org.eclipse.jst.common.project.facet.core.libraryProviders. */
public final class LibraryProvider implements ILibraryProvider {
	public static final String EP = "org.eclipse.jst.common.project.facet.core.libraryProviders";
	private static Map<String, LibraryProvider> all;

	private final IConfigurationElement element;

	private LibraryProvider(IConfigurationElement element) {
		this.element = element;
	}

	public static synchronized Map<String, LibraryProvider> all() {
		if (all == null) {
			all = new LinkedHashMap<>();
			for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(EP)) {
				if ("provider".equals(e.getName())) {
					all.put(e.getAttribute("id"), new LibraryProvider(e));
				}
			}
		}
		return all;
	}

	public String getId() { return element.getAttribute("id"); }

	public String getLabel() {
		String l = element.getAttribute("label");
		if (l == null && element.getChildren("label").length > 0) {
			l = element.getChildren("label")[0].getValue();
		}
		return l == null && getBaseProvider() != null ? getBaseProvider().getLabel() : l == null ? getId() : l.trim();
	}

	public boolean isAbstract() { return "true".equals(element.getAttribute("abstract")); }

	public int getPriority() {
		String p = element.getAttribute("priority");
		return p == null ? (getBaseProvider() == null ? 0 : getBaseProvider().getPriority()) : Integer.parseInt(p.trim());
	}

	public ILibraryProvider getBaseProvider() {
		String ext = element.getAttribute("extends");
		return ext == null ? null : all().get(ext);
	}

	public Map<String, String> getParams() {
		Map<String, String> m = getBaseProvider() == null ? new HashMap<>() : new HashMap<>(getBaseProvider().getParams());
		for (IConfigurationElement p : element.getChildren("param")) {
			m.put(p.getAttribute("name"), p.getAttribute("value"));
		}
		return m;
	}

	/** An instance of the class a parameter names, loaded by the bundle of the provider that sets the parameter. */
	public Object createParamInstance(String name) throws ReflectiveOperationException {
		for (IConfigurationElement p : element.getChildren("param")) {
			if (name.equals(p.getAttribute("name"))) {
				return Platform.getBundle(element.getContributor().getName()).loadClass(p.getAttribute("value").trim())
						.getDeclaredConstructor().newInstance();
			}
		}
		return getBaseProvider() == null ? null : ((LibraryProvider) getBaseProvider()).createParamInstance(name);
	}

	public boolean isEnabledFor(IFacetedProjectBase fproj, IProjectFacetVersion fv) {
		IConfigurationElement[] en = element.getChildren("enablement");
		if (en.length == 0) {
			return getBaseProvider() == null || getBaseProvider().isEnabledFor(fproj, fv);
		}
		try {
			Expression x = ExpressionConverter.getDefault().perform(en[0]);
			EvaluationContext ctx = new EvaluationContext(null, new EnablementExpressionContext(fproj, fv, this));
			ctx.addVariable("requestingProjectFacet", fv);
			return x.evaluate(ctx) == EvaluationResult.TRUE;
		} catch (CoreException e) {
			return false;
		}
	}

	/** The action element of the given type, here or in the provider extended. */
	private IConfigurationElement action(String type) {
		for (IConfigurationElement a : element.getChildren("action")) {
			String t = a.getAttribute("type");
			if (t == null || t.equalsIgnoreCase(type)) {
				return a;
			}
		}
		return getBaseProvider() == null ? null : ((LibraryProvider) getBaseProvider()).action(type);
	}

	private static Object create(IConfigurationElement action, String child) throws CoreException {
		if (action == null) {
			return null;
		}
		if (action.getAttribute(child) != null) {
			return action.createExecutableExtension(child);
		}
		IConfigurationElement[] c = action.getChildren(child);
		return c.length == 0 ? null : c[0].createExecutableExtension("class");
	}

	public LibraryProviderOperationConfig createConfig(String type, IFacetedProjectBase fproj, IProjectFacetVersion fv) {
		LibraryProviderOperationConfig c = null;
		try {
			c = (LibraryProviderOperationConfig) create(action(type), "config");
		} catch (CoreException e) {
			Platform.getLog(LibraryProvider.class).log(e.getStatus());
		}
		if (c == null) {
			c = new LibraryProviderOperationConfig();
		}
		c.init(fproj, fv, this);
		return c;
	}

	public LibraryProviderOperation createOperation(String type) throws CoreException {
		return (LibraryProviderOperation) create(action(type), "operation");
	}

	/** The enabled concrete providers, highest priority first. */
	public static List<ILibraryProvider> enabled(IFacetedProjectBase fproj, IProjectFacetVersion fv) {
		List<ILibraryProvider> l = new ArrayList<>();
		for (LibraryProvider p : all().values()) {
			if (!p.isAbstract() && p.isEnabledFor(fproj, fv)) {
				l.add(p);
			}
		}
		l.sort((a, b) -> b.getPriority() - a.getPriority());
		return l;
	}

	public String toString() { return getId(); }
}
