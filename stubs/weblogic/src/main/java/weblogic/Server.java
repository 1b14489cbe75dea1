/* Stand-in for the WebLogic server (Server): no server runs here. It reads the admin server's listen port
 * from the domain's config/config.xml, listens on it on this machine only, and closes each connection it
 * accepts, so tools can see it running; a connection that sends DOMAIN is told the domain's name and the
 * listen port (a line each), one that sends CONFIG the domain folder (a line) and then its config.xml; where
 * the domain enables SSL it answers the same on the SSL listen port (t3s, unencrypted here); it stops when
 * its process ends or a connection sends SHUTDOWN (what "Server -stop t3://host:port", run by the domain's
 * stop script, does). */
package weblogic;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Server {
	public static void main(String[] args) throws Exception {
		if (args.length > 1 && "-stop".equals(args[0])) {
			String url = args[1].replaceFirst("^[a-z0-9]+://", "");
			int colon = url.lastIndexOf(':');
			try (Socket s = new Socket(url.substring(0, colon), Integer.parseInt(url.substring(colon + 1).replaceAll("/.*", "")))) {
				s.getOutputStream().write("SHUTDOWN\n".getBytes("US-ASCII"));
			}
			System.out.println("WebLogic stand-in: shutdown sent to " + args[1]);
			return;
		}
		File domain = new File(args.length > 0 ? args[0] : ".");
		int port = 7001;
		int sslPort = -1;
		String name = domain.getName();
		File config = new File(domain, "config/config.xml");
		if (config.isFile()) {
			Element root = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().parse(config).getDocumentElement();
			for (org.w3c.dom.Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
				if ("name".equals(n.getNodeName())) name = n.getTextContent().trim();
			NodeList ports = root.getElementsByTagName("listen-port");
			for (int i = 0; i < ports.getLength(); i++)
				if (!"ssl".equals(ports.item(i).getParentNode().getNodeName())) {
					port = Integer.parseInt(((Element) ports.item(i)).getTextContent().trim());
					break;
				}
			Element ssl = (Element) root.getElementsByTagName("ssl").item(0);
			if (ssl != null && "true".equals(ssl.getElementsByTagName("enabled").item(0).getTextContent().trim()))
				sslPort = Integer.parseInt(ssl.getElementsByTagName("listen-port").item(0).getTextContent().trim());
		}
		String reply = name + "\n" + port + "\n";
		if (sslPort >= 0) {
			ServerSocket ss = new ServerSocket(sslPort, 50, InetAddress.getLoopbackAddress());
			Thread t = new Thread(() -> serve(ss, domain, reply, config));
			t.setDaemon(true);
			t.start();
			System.out.println("WebLogic stand-in: SSL listen port " + sslPort);
		}
		try (ServerSocket ss = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
			System.out.println("WebLogic stand-in: domain " + domain.getAbsolutePath() + " listening on port " + port + " (RUNNING)");
			serve(ss, domain, reply, config);
		}
	}

	/** Answers each connection of one listen port on its own thread, so a slow client holds up no other. */
	private static void serve(ServerSocket ss, File domain, String reply, File config) {
		try {
			while (true) {
				Socket s = ss.accept();
				Thread t = new Thread(() -> answer(s, domain, reply, config));
				t.setDaemon(true);
				t.start();
			}
		} catch (IOException e) {
			System.out.println("WebLogic stand-in: listen port closed: " + e);
		}
	}

	/** Answers the request line the client sends, however long it takes to come; a SHUTDOWN ends the server. */
	private static void answer(Socket socket, File domain, String reply, File config) {
		try (Socket s = socket) {
			String line = new BufferedReader(new InputStreamReader(s.getInputStream(), "US-ASCII")).readLine();
			if ("DOMAIN".equals(line)) {
				s.getOutputStream().write(reply.getBytes("US-ASCII"));
				System.out.println("WebLogic stand-in: domain name told to " + s.getRemoteSocketAddress());
			} else if ("CONFIG".equals(line)) {
				s.getOutputStream().write((domain.getAbsolutePath() + "\n").getBytes("UTF-8"));
				if (config.isFile()) java.nio.file.Files.copy(config.toPath(), s.getOutputStream());
				System.out.println("WebLogic stand-in: configuration sent to " + s.getRemoteSocketAddress());
			} else if ("SHUTDOWN".equals(line)) {
				System.out.println("WebLogic stand-in: shutdown requested (SHUTDOWN)");
				System.exit(0);
			}
			// anything else is a probe of the listening port: closed without a word
		} catch (IOException e) {
			// the client went away
		}
	}
}
