/*
 * Stand-in for the browser's applet host, which is not available here. It does what a browser
 * does for the applet and no more: a frame, an AppletStub whose code base is the folder that holds
 * jalmeza.jar and help/, then init, start, and stop and destroy on close.
 *
 * Usage: java -jar target/jalmeza.jar [codebase folder, default target]
 */
package applethost;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jalmeza.applet.JalmeZa;

public class AppletHost implements AppletStub {

	private final URL codeBase;

	public AppletHost(File folder) throws MalformedURLException {
		codeBase = folder.getAbsoluteFile().toURI().toURL();
	}

	public boolean isActive() { return true; }
	public URL getDocumentBase() { return codeBase; }
	public URL getCodeBase() { return codeBase; }
	public String getParameter(String name) { return null; }
	public AppletContext getAppletContext() { return null; }
	public void appletResize(int width, int height) { }

	/** Open the applet in a frame, as a browser page would, and return it once started. */
	public static JalmeZa open(File folder) throws Exception {
		JalmeZa applet = new JalmeZa();
		applet.setStub(new AppletHost(folder));
		JFrame frame = new JFrame("JalmeZa");
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				applet.stop();
				applet.destroy();
			}
		});
		applet.init();
		frame.getContentPane().add(applet);
		frame.setSize(820, 640);
		frame.setVisible(true);
		applet.start();
		return applet;
	}

	public static void main(String[] args) throws Exception {
		File folder = new File(args.length > 0 ? args[0] : "target");
		SwingUtilities.invokeAndWait(() -> {
			try {
				open(folder);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}
}
