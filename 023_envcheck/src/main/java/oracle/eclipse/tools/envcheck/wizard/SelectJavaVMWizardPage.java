/*
 * Lets the user pick a Java installation directory, pre-filling a drop-down with matching JRE
 * homes read from the Windows registry and checking each choice by running its java -version. The
 * first time the page is shown, setVisible scans the registry under a progress dialog and fills
 * the combo on the UI thread, so createControl must have built the combo before then. Every typed
 * change or Browse result goes through verifyJvmVersion, which sets the error message and the
 * page-complete state. getVmLocation then gives callers the chosen home's bin folder.
 */
package oracle.eclipse.tools.envcheck.wizard;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.eclipse.tools.envcheck.LaunchUtil;
import oracle.eclipse.tools.envcheck.LauncherPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.PlatformUI;

public class SelectJavaVMWizardPage extends WizardPage {
  private final static String JRE_REGISTRY_KEY = "HKEY_LOCAL_MACHINE\\Software\\JavaSoft\\Java Runtime Environment";
  private static final String JAVA_DOWNLOAD_URL = "http://www.oracle.com/technetwork/java/javase/downloads/index.html";
  /**
   * find() is used later, so the match need not start the output; for `java version "1.8.0_201"`
   * group 1 is 1.8.0_201.
   */
  private static final Pattern JAVA_VERSION_PATTERN = Pattern.compile("java version \"(.*)\".*");

  /**
   * Set only inside the UI-thread callback after the combo is filled, so a cancelled or failed
   * scan is retried the next time the page becomes visible.
   */
  private boolean isJVMListCreated = false;
  /**
   * Turned into text by string concatenation, so 1.8f becomes "1.8", which is then used as a
   * substring filter on registry version names.
   */
  private float fJvmVersion = 0.0f;
  /**
   * Written by the worker thread and read afterwards in the asyncExec callback.
   */
  private List validJREInstall = null;
  private Combo jvmLocationCombo = null;

  protected SelectJavaVMWizardPage(String pageName, float jvmVersion) {
    super(pageName);
    this.fJvmVersion = jvmVersion;
    setTitle(Resources.selectJVM);
    setMessage(Resources.selectJVMDesc);
  }

  public void setVisible(boolean visible) {
    super.setVisible(visible);
    if (isJVMListCreated == false) {
      try {
        IRunnableWithProgress operation = new IRunnableWithProgress() {

          @Override
          public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
            monitor.setTaskName(Resources.detectingJvm);
            // Find the installation locations of the required JRE version
            validJREInstall = findJREInstallationsOnWindows(fJvmVersion + "", monitor);
            Display.getDefault().asyncExec(new Runnable() {
              
              @Override
              public void run() {
              for (int i=0; i<validJREInstall.size(); i++) {
                File f = (File)validJREInstall.get(i);
                jvmLocationCombo.add(f.getAbsolutePath());
              }
              if (validJREInstall.size() > 0) {
                jvmLocationCombo.select(0);
              }
              isJVMListCreated = true;
            }});
          }};
        
        // Fork and cancellable; a cancel or failure is swallowed, leaving the combo empty so the
        // user can still type or browse.
        new ProgressMonitorDialog(Display.getDefault().getActiveShell()).run(true, true, operation);
      } catch (InvocationTargetException | InterruptedException e1) {
      }
    }
  }
  
  /**
   * Lists the subkeys under the JRE key, keeps those whose version name contains jreVersion (so
   * "1.8" matches both "1.8" and "1.8.0_201"), then reads each kept subkey for its JavaHome value;
   * the progress total is the line count but only kept subkeys advance it.
   */
  List findJREInstallationsOnWindows(String jreVersion, IProgressMonitor monitor) {
    ArrayList ret = new ArrayList();
    List lines = LaunchUtil.readWindowsRegistry(JRE_REGISTRY_KEY);
    monitor.beginTask(Resources.checkingJREs, lines.size());
    HashSet uniqueJavaHomes = new HashSet();
    for (int i = 0; i < lines.size(); i++) {
      String line = (String) lines.get(i);
      if (line.startsWith(JRE_REGISTRY_KEY) 
          && line.length() > JRE_REGISTRY_KEY.length()) {
        // The +1 skips the backslash, so a line ending in "Environment\1.8.0_201" yields
        // "1.8.0_201".
        String version = line.substring(JRE_REGISTRY_KEY.length() + 1);
        if (version.indexOf(jreVersion) >= 0) {
          monitor.worked(1);
          List jreSettings = LaunchUtil.readWindowsRegistry(line);
          Iterator it = jreSettings.iterator();
          while (it.hasNext()) {
            String s = (String) it.next();
            // Requires "JavaHome" to appear after the first character of the value line.
            if (s.indexOf("JavaHome") > 0) {
              // skip to last REG_SZ
              int n = s.lastIndexOf("REG_SZ");
              // Takes everything after the last REG_SZ and one separator, then trims, so spaces
              // inside the path survive, e.g. "JavaHome    REG_SZ    C:\Program Files\jre8" gives
              // "C:\Program Files\jre8".
              String javaHome = s.substring(n + "REG_SZ".length() + 1).trim();
              File f = new File(javaHome);
              // Skips homes that no longer exist and exact duplicates when several version subkeys
              // point at the same directory.
              if (f.exists() && !uniqueJavaHomes.contains(javaHome)) {
                uniqueJavaHomes.add(javaHome);
                ret.add(f);
              }
            }
          }
        }
      }
    }
    return ret;
  }


  @Override
  public void createControl(Composite parent) {
    Composite pageControl = new Composite(parent, SWT.NONE);
    // Two columns: the combo and Browse button share a row, while the label and link span both.
    pageControl.setLayout(new GridLayout(2, false));
    
    Label label = new Label(pageControl, SWT.NONE);
    label.setText(Resources.specifyJVM);
    GridData gd = new GridData();
    gd.horizontalSpan = 2;
    gd.grabExcessHorizontalSpace = true;
    label.setLayoutData(gd);
    
    jvmLocationCombo = new Combo(pageControl, SWT.DROP_DOWN);
    gd = new GridData();
    gd.grabExcessHorizontalSpace = true;
    gd.horizontalAlignment = GridData.FILL;
    jvmLocationCombo.setLayoutData(gd);
    // Validation runs on every text change, launching a java process each time.
    jvmLocationCombo.addModifyListener(new ModifyListener() {

      @Override
      public void modifyText(ModifyEvent e) {
        String path = jvmLocationCombo.getText();
        boolean isValid = verifyJvmVersion(path);
        setPageComplete(isValid);
      }});
    
    Button browseBtn = new Button(pageControl, SWT.NONE);
    gd = new GridData();
    browseBtn.setText(Resources.browse);
    browseBtn.setLayoutData(gd);
    browseBtn.addSelectionListener(new SelectionListener() {
      
      @Override
      public void widgetSelected(SelectionEvent e) {
        DirectoryDialog dlg = new DirectoryDialog(Display.getCurrent().getActiveShell());
        dlg.setFilterPath(jvmLocationCombo.getText());
        String path = dlg.open();
        if (path != null) {
          // The combo's modify listener also fires on setText and validates the same path again.
          boolean isValid = verifyJvmVersion(path);
          jvmLocationCombo.setText(path);
          setPageComplete(isValid);
        }
      }
      
      @Override
      public void widgetDefaultSelected(SelectionEvent e) {}
    });
    
    // JRE download Link
    Link downloadLink = new Link(pageControl, SWT.NONE);
    downloadLink.setText(Resources.downloadJvm);
    downloadLink.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        try {
          URL url = new URL(JAVA_DOWNLOAD_URL);
          PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(url);
        } catch (Exception e) {
          // A failure to open the browser is only logged; the user sees nothing.
          LauncherPlugin.log(e);
        }
      }
    });
    gd = new GridData();
    gd.grabExcessHorizontalSpace = true;
    gd.horizontalSpan = 2;
    downloadLink.setLayoutData(gd);

    setControl(pageControl);
  }

  /**
   * Joins lines with '\n' and no trailing newline, so an empty stream gives "", and always closes
   * the stream, even when reading fails.
   */
  private static String readFully(InputStream in) throws IOException {
    StringBuffer buf = new StringBuffer();
    try {
      BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
      String line = reader.readLine();
      while (line != null) {
        if (buf.length() > 0) {
          buf.append('\n');
        }
        buf.append(line);
        line = reader.readLine();
      }
    } finally {
      in.close();
    }
    return buf.toString();
  }

  /**
   * Requires a bin folder, runs bin/java -version with bin as the working directory, and accepts
   * only 1.7.x or 1.8.x, whatever fJvmVersion holds; the selected JVM's bitness must then match
   * the running platform's.
   */
  private boolean verifyJvmVersion(String path) {
    String versionString = null;
    Process process = null;
    try{
      File javaBinFolder = new File(path, "bin");
      if (!javaBinFolder.exists() || !javaBinFolder.isDirectory()) {
        setErrorMessage(Resources.invalidJavaHome);
        return false;
      }
      process = Runtime.getRuntime().exec(new String[] { javaBinFolder + "/" + "java", "-version" }, null,
          javaBinFolder);
      String javaVersionOutput = readFully(process.getInputStream());
      // java -version commonly prints to stderr, so stderr is read when stdout gives nothing.
      if (javaVersionOutput.length() == 0) {
        javaVersionOutput = readFully(process.getErrorStream());
      }
      Matcher javaVersionPatternMatcher = JAVA_VERSION_PATTERN.matcher(javaVersionOutput);
      if (javaVersionPatternMatcher.find()) {
        versionString = javaVersionPatternMatcher.group(1);
      }
      if ((versionString != null)
              && (versionString.startsWith("1.7.") || (versionString.startsWith("1.8.")))) {
        String vmArch = System.getProperty("osgi.arch");
        // Only "x86" counts as 32-bit; any other value, including a missing property, is treated
        // as 64-bit, e.g. x86_64 with output lacking "64-bit" yields require64bitJava.
        boolean isEclipseJvm64bit = !"x86".equalsIgnoreCase(vmArch);
        boolean isSelectedJvm64bit = false;
        //"HotSpot 64-Bit Server"
        if (javaVersionOutput.toLowerCase().indexOf("64-bit") != -1) {
          isSelectedJvm64bit = true;
        }
        if (isSelectedJvm64bit) {
          if (!isEclipseJvm64bit) {
            setErrorMessage(Resources.require32bitJava);
            return false;
          }
        } else {
          if (isEclipseJvm64bit) {
            setErrorMessage(Resources.require64bitJava);
            return false;
          }
        }
        setErrorMessage(null);
        return true;
      }
    } catch (Exception e) {
    } finally {
      // Closes the child's streams and destroys it so the java process does not linger after each
      // check.
      if (process != null) {
        try {
          process.getOutputStream().close();
          process.getErrorStream().close();
        } catch (IOException e) {
        }
        process.destroy();
      }
    }
    // A null version means no parsable output; otherwise the version was read but is outside the
    // allowed range.
    if (versionString == null) {
      setErrorMessage(Resources.invalidJavaHome);
    } else {
      setErrorMessage(NLS.bind(Resources.invalidJavaVersion, versionString));
    }
    return false;
  }
  
  /**
   * Returns the bin folder of whatever text the combo holds, not the home itself; valid only after
   * createControl.
   */
  public File getVmLocation() {
    return new File(jvmLocationCombo.getText(), "bin");
  }
  
  /**
   * NLS fills these static fields from a properties bundle named after the page class's fully
   * qualified name; invalidJavaVersion is bound with the detected version string.
   */
  public static final class Resources extends NLS {
    public static String require64bitJava;
    public static String require32bitJava;
    public static String selectJVM;
    public static String selectJVMDesc;
    public static String specifyJVM;
    public static String detectingJvm;
    public static String downloadJvm;
    public static String checkingJREs;
    public static String browse;
    public static String invalidJavaHome;
    public static String invalidJavaVersion;
    
    static {
      NLS.initializeMessages(SelectJavaVMWizardPage.class.getName(), Resources.class);
    }
  }


}
