/*
 * Generates the source text of a JAX-RS Application subclass from a RESTServiceTemplateModel by
 * concatenating fixed text pieces around the package and class name.
 */
package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

public class ApplicationClassTemplate
{
	static String nl;

	public static synchronized ApplicationClassTemplate create(
			String lineSeparator)
	{
		nl = lineSeparator;
		ApplicationClassTemplate result = new ApplicationClassTemplate();
		nl = null;
		return result;
	}

	public static final String NL = nl == null ? System.getProperties()
		.getProperty("line.separator") : nl; //$NON-NLS-1$

	protected static final String TEXT_1 = "package "; //$NON-NLS-1$
	protected static final String TEXT_2 = ";"; //$NON-NLS-1$
	protected static final String TEXT_3 = NL
			+ NL
			+ "import java.util.Set;"
			+ NL
			+ "import javax.ws.rs.core.Application;"
			+ NL
			+ "import javax.ws.rs.ApplicationPath;"
			+ NL
			+ NL
			+ "@ApplicationPath(\"resources\")"
			+ NL
			+ "public class " //$NON-NLS-1$
	;
	protected static final String TEXT_4 = " extends Application {" //$NON-NLS-1$
			+ NL
			+ NL
			+ "\tpublic Set<Class<?>> getClasses() {" //$NON-NLS-1$
			+ NL
			+ "        return getRestClasses();" //$NON-NLS-1$
			+ NL
			+ "    }" //$NON-NLS-1$
			+ NL
			+ "    " //$NON-NLS-1$
			+ NL
			+ "\t//Auto-generated from RESTful web service wizard" //$NON-NLS-1$
			+ NL
			+ "    private Set<Class<?>> getRestClasses() {" //$NON-NLS-1$
			+ NL
			+ "\t\tSet<Class<?>> resources = new java.util.HashSet<Class<?>>();" //$NON-NLS-1$
			+ NL
			+ "\t\t" //$NON-NLS-1$
			+ NL
			+ "\t\treturn resources;    " //$NON-NLS-1$
			+ NL
			+ "    }" //$NON-NLS-1$
			+ NL
			+ "}" //$NON-NLS-1$
	;

	public String generate(Object argument)
	{
		final StringBuilder stringBuffer = new StringBuilder();
		RESTServiceTemplateModel model = (RESTServiceTemplateModel) argument;
		String pkgName = model.getApplicationClassPackage();
		// A null or empty package omits the package statement, so the class lands in the default
		// package and the text starts with two line breaks.
		if (pkgName != null && pkgName.length() > 0)
		{
			stringBuffer.append(TEXT_1);
			stringBuffer.append(pkgName);
			stringBuffer.append(TEXT_2);
		}

		stringBuffer.append(TEXT_3);
		stringBuffer.append(model.getApplicationClassName());
		stringBuffer.append(TEXT_4);
		return stringBuffer.toString();
	}
}
